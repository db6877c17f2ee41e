/*
 * Base actor for progress bars whose drawing is split into a background step and one bar step
 * chosen by direction. The three drawing hooks are empty here, so subclasses supply the drawing.
 * Progress is a raw value out of totalProgress, clamped into 0..total when drawn or read as a
 * ratio. The actor's tint, multiplied by the parent alpha, is set on the batch before the hooks
 * run.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 扩展原有进度条
 * 可根据需要自定义绘制进度条
 *
 */
public class BaseProgressBar extends Actor{

    protected float totalProgress;

    protected float currentProgress;

    protected ProgressType progressType;//进度方向

    /**
     * 进度方向类型
     */
    public static enum ProgressType {
        horizontal, vertical
    }

    protected Color progressBarColor;//进度条的颜色

    protected Color progressBgColor;//进度条背景的颜色

    public BaseProgressBar(float totalProgress){
        // Both colours start as the same shared Color.WHITE instance, so mutating one in place
        // instead of replacing it changes both.
        this.progressBarColor = this.progressBgColor = Color.WHITE;
        this.totalProgress = totalProgress;
        this.progressType = ProgressType.horizontal;
    }

    public void draw(Batch batch, float parentAlpha) {

        final Color actorColor = getColor();
        batch.setColor(actorColor.r,actorColor.g,actorColor.b, actorColor.a * parentAlpha);

        // Clamping writes back into currentProgress, so an out-of-range value is corrected for
        // good at draw time; for example, 150 of 100 becomes 100.
        if(currentProgress<0){
            currentProgress = 0;
        }
        if(currentProgress>totalProgress) {
            currentProgress = totalProgress;
        }

        drawBg(batch, parentAlpha);//背景条

        // The bar step is skipped at zero progress, so an empty bar shows only the background.
        if(currentProgress>0){
            if(progressType==ProgressType.horizontal){
                drawHorizontalBar(batch, parentAlpha);
            }
            else if(progressType==ProgressType.vertical){
                drawVerticalBar(batch, parentAlpha);
            }
        }
    }

    public void   drawBg(Batch batch, float parentAlpha){

    }

    public void  drawHorizontalBar(Batch batch, float parentAlpha){

    }

    public void  drawVerticalBar(Batch batch, float parentAlpha){

    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public float getProgress() {
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        if (currentProgress > totalProgress) {
            currentProgress = totalProgress;
        }
        // Returns a fraction, for example 0.25 for 30 of 120; with totalProgress 0 the clamped
        // value is also 0, and 0/0 gives NaN.
        return currentProgress / totalProgress;
    }

    public Color getProgressBarColor() {
        return progressBarColor;
    }

    public Color getProgressBgColor() {
        return progressBgColor;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public float getTotalProgress() {
        return totalProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setProgressBarColor(Color progressBarColor) {
        this.progressBarColor = progressBarColor;
    }


    public void setProgressBgColor(Color progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }


    public void setTotalProgress(float totalProgress) {
        this.totalProgress = totalProgress;
    }
}

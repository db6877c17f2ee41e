/*
 * Draws ProgressBar's background and fill as nine-patches built from the inherited bar and
 * background regions, so corners keep their size while the middle stretches. Border sizes come
 * from setNineData or default to a third of the bar region. Any change of borders or regions
 * rebuilds both patches through initNinePath. The fill is inset by half the padding on each side,
 * and its length scales with getProgress().
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NinePatchProgressBar extends ProgressBar {
    NinePatch progressBgNinePath;
    NinePatch progressNinePath;
    int patchTop;
    int patchLeft;
    int patchRight;
    int patchBottom;

    float paddingWidth;
    float paddingHeight;

    /**
     * padding holds width then height padding; nineData holds the left, right, top and bottom
     * borders; a null nineData falls back to thirds of the bar region.
     */
    public NinePatchProgressBar(float maxValue, TextureRegion progressBar, TextureRegion progressBg, float[] padding, int[] nineData) {
        super(maxValue, progressBar, progressBg);
        if (padding != null) {
            setPadding(padding[0], padding[1]);
        }
        if (nineData != null) {
            setNineData(nineData[0], nineData[1], nineData[2], nineData[3]);
        } else {
            this.setNineDataDefault();
        }
    }

    private void initNinePath() {
        progressNinePath = new NinePatch(progressBar, patchLeft, patchRight, patchTop, patchBottom);
        // The fill patch is always rebuilt; without a background region drawBg draws nothing.
        if (progressBg != null) {
            progressBgNinePath = new NinePatch(progressBg, patchLeft, patchRight, patchTop, patchBottom);
        } else {
            progressBgNinePath = null;
        }
    }

    @Override
    public void drawBg(Batch batch, float parentAlpha) {
        if (progressBgNinePath != null) {
            // Tint alpha is the background color's alpha times the actor alpha and parentAlpha.
            batch.setColor(progressBgColor.r, progressBgColor.g, progressBgColor.b, progressBgColor.a * getColor().a * parentAlpha);
            progressBgNinePath.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void drawHorizontalBar(Batch batch, float parentAlpha) {
        if (progressNinePath != null) {
            batch.setColor(progressBarColor.r, progressBarColor.g, progressBarColor.b, progressBarColor.a * getColor().a * parentAlpha);
            // For width 200, padding 20 and progress 0.5 the fill is 90 wide. At progress 0.01 it
            // would be 1.8, and with 10-pixel side borders the clamp below raises it to 20 so the
            // two ends never overlap.
            float width = (getWidth() - paddingWidth) * getProgress();
            if (width < patchLeft + patchRight) {
                width = patchLeft + patchRight;
            }
            progressNinePath.draw(batch, getX() + paddingWidth / 2, getY() + paddingHeight / 2, width, getHeight() - paddingHeight);
        }
    }

    @Override
    public void drawVerticalBar(Batch batch, float parentAlpha) {
        if (progressNinePath != null) {
            batch.setColor(progressBarColor.r, progressBarColor.g, progressBarColor.b, progressBarColor.a * getColor().a * parentAlpha);
            // Same clamp vertically: the fill is never shorter than the top plus bottom borders,
            // even at zero progress.
            float height = (getHeight() - paddingHeight) * getProgress();
            if (height < patchBottom + patchTop) {
                height = patchTop + patchBottom;
            }
            progressNinePath.draw(batch, getX() + paddingWidth / 2, getY() + paddingHeight / 2, getWidth() - paddingWidth, height);
        }
    }

    public float getPaddingHeight() {
        return paddingHeight;
    }

    public float getPaddingWidth() {
        return paddingWidth;
    }

    public int getPatchBottom() {
        return patchBottom;
    }

    public int getPatchLeft() {
        return patchLeft;
    }

    public int getPatchRight() {
        return patchRight;
    }

    public int getPatchTop() {
        return patchTop;
    }


    public void setNineData(int left, int right, int top, int bottom) {
        this.patchLeft = left;
        this.patchRight = right;
        this.patchTop = top;
        this.patchBottom = bottom;
        initNinePath();
    }

    public void setNineDataDefault() {
        // Integer division: a 30 by 12 region gives side borders of 10 and top and bottom borders
        // of 4.
        this.setNineData(progressBar.getRegionWidth() / 3, progressBar.getRegionWidth() / 3, progressBar.getRegionHeight() / 3, progressBar.getRegionHeight() / 3);
    }

    public void setPadding(float widthPadding, float heightPadding) {
        // Padding does not rebuild the patches; it takes effect on the next draw.
        this.paddingWidth = widthPadding;
        this.paddingHeight = heightPadding;
    }

    @Override
    public void setProgressBar(TextureRegion progressBar) {
        super.setProgressBar(progressBar);
        initNinePath();
    }

    @Override
    public void setProgressBg(TextureRegion progressBg) {
        super.setProgressBg(progressBg);
        initNinePath();
    }


}

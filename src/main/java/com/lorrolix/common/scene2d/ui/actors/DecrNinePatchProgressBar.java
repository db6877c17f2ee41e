/*
 * Nine-patch progress bar whose public progress value runs the other way. Each value set is stored
 * as totalProgress minus it and reversed on read, so setting 30 of 100 stores 70 and reading
 * returns 30.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 进度值减少型进度条
 * 扩展了原有九宫格进度条
 *
 */
public class DecrNinePatchProgressBar extends NinePatchProgressBar {

    public DecrNinePatchProgressBar(float totalProgress, TextureRegion bgTexture, TextureRegion barRegion, float[] padding, int[] splits) {
        super(totalProgress, bgTexture, barRegion, padding, splits);
    }

    @Override
    public float getCurrentProgress() {
        return totalProgress - currentProgress;
    }

    @Override
    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = totalProgress - currentProgress;
    }
}

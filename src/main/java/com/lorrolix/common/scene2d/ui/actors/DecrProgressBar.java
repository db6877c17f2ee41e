/*
 * Progress bar that stores each set value as totalProgress minus it and reverses that on read.
 * With a total of 50, setting 20 stores 30, and getCurrentProgress returns 20.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 进度值减少型进度条
 * 扩展了原有进度条
 *
 */
public class DecrProgressBar extends ProgressBar {

    public DecrProgressBar(float totalProgress, TextureRegion bgTexture, TextureRegion barTexture) {
        super(totalProgress, bgTexture, barTexture);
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

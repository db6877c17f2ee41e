/*
 * Extends the sound listener, and its clicked only delegates to the parent. It declares its own
 * btnSoundPath, which hides the parent's field; playback reads the parent field, set through
 * super(btnSoundPath).
 */
package com.lorrolix.common.scene2d.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.asset.AssetCache;

public abstract class SoundVibrationClickListener extends SoundClickListener {
    /**
     * Static, so shared by all instances; defaults to 50 and is not read in this class.
     */
    public static long milliseconds = 50;
    protected String btnSoundPath;

    public SoundVibrationClickListener() {
        super();
        // 确保资源缓存已初始化
        AssetCache.getInstance().loadQueue.getClass();
        btnSoundPath = null;
    }
    public SoundVibrationClickListener(String btnSoundPath){
        super(btnSoundPath);
        this.btnSoundPath=btnSoundPath;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}

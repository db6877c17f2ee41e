/*
 * Plays an optional sound whenever ClickListener reports a click. Subclasses that override clicked
 * must call super to keep the sound. Only the no-arg constructor touches AssetCache.
 */
package com.lorrolix.common.scene2d.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.asset.AssetCache;

import app.media.AudioManager;

public abstract class SoundClickListener extends ClickListener {
    protected String btnSoundPath;
    public SoundClickListener() {
        // 确保资源缓存已初始化
        AssetCache.getInstance().loadQueue.getClass();
        btnSoundPath = null;
    }
    public SoundClickListener(String btnSoundPath){
        this.btnSoundPath=btnSoundPath;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // A null path means a silent click.
        if (btnSoundPath != null) {
            AudioManager.playSound(btnSoundPath);
        }
    }
}

/*
 * Plays one sound and finishes on its first act; the played flag stops a repeat if act is called
 * again before restart, which Action.reset also calls.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import app.media.AudioManager;

public class PlaySoundAction extends Action {
	
	private String sound;
	private boolean played;

	@Override
	public boolean act(float delta) {
		if (!played) {
			played = true;
			AudioManager.playSound(sound);
		}
		return true;
	}
	
	@Override
	public void restart() {
		played = false;
	}
	
	public void setSound(String sound) {
		this.sound = sound;
	}
}

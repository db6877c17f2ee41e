/*
 * Wraps one cached Sound together with its play ids. Play either starts the sound once or, for a
 * looping instance, starts a loop only if none is running. It returns the id held in soundId.
 */
package app.sound;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 *************************
 * 封装音效实例播放接口
 *************************
 */
public final class SoundInstance implements Disposable {

	public Sound sound;			//音效
	public boolean looping;
	public Array<Long> loopIds;

	public boolean loopStarted;

	/**
	 * Id from the latest one-shot play or loop start. It stays unchanged when a running loop makes
	 * play do nothing.
	 */
	public long soundId;
	
	public final long play(){
		if (this.looping) {
			if (!this.loopStarted) {
				this.soundId = this.sound.loop(1.0f);
				this.loopStarted = true;
			}
		} else {
			this.soundId = this.sound.play(1.0f);
		}
		return this.soundId;
	}

	@Override
	public final void dispose() {
		this.sound.dispose();
		loopIds.clear();
	}

}

/*
 * Runs sound commands on a dedicated SoundPlay thread. Each processQueue pass moves everything in
 * pending into ready while holding lock, then executes the ready commands in order. Play commands
 * go through SoundManager.playSound; stop, pause, resume and volume commands act directly on the
 * manager's cached instances. processQueue and dispose both hold the queue's own monitor, so a
 * pass never overlaps disposal, and the disposed flag makes any later pass return at once. The
 * thread repeats processQueue with an 8 ms sleep until running turns false.
 */
package app.sound;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

/**
 *********************************************************************
 * 播放音效指令队列。
 * 音效播放和控制由独立线程队列处理。
 *********************************************************************
 */
public final class SoundCommandQueue implements Disposable{

	/** 音效播放命令队列 */
	public Array<SoundCommand> pending;
	/**
	 * Commands taken out of pending. This list is read and emptied only inside processQueue, under
	 * the queue's monitor.
	 */
	public Array<SoundCommand> ready;
	/**
	 * Monitor guarding pending during the hand-off into ready and during the clear in dispose.
	 */
	public Object lock;
	public SoundManager manager;
	/**
	 * Volatile so the play thread sees dispose's false on its next loop check.
	 */
	public volatile boolean running;
	/** Set by dispose under the queue monitor; no pass runs after it is set. */
	private boolean disposed;
    
	public final class SoundPlayThread extends Thread {
		public SoundPlayThread() {
			super("SoundPlay");
		}
		
		@Override
        public final void run() {
            // Exceptions from a pass or the sleep are printed and the loop continues, so the
            // thread keeps running.
            while (SoundCommandQueue.this.running) {
                try {
                	processQueue();
                	Thread.sleep(8);
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }
	}
	
	public final synchronized void processQueue() {
		if (this.disposed) {
			return;
		}
		// 若有新的指令，放入待执行列表
		synchronized (this.lock) {
			int count = this.pending.size;
            if (count > 0) {
            	// Moving the whole batch at once keeps lock held only for the copy, not while
            	// commands execute.
            	this.ready.addAll(this.pending);
            	this.pending.clear();
            }
        }
		int count = this.ready.size;
		// Size is re-read after each command, so the loop ends only when ready is empty.
		while (count > 0) {
			SoundCommand command = this.ready.removeIndex(0);
			HashMap<String, SoundInstance> registry = this.manager.soundCache;
			String path = command.soundPath;
			switch (command.controlType) {
				case SE_Play:
					this.manager.playSound(path, false);
					break;
				case SE_PlayLoop:
					this.manager.playSound(path, true);
					break;
				case SE_Stop: {
					// 停止某个音效所有播放实例
					SoundInstance instance = registry.get(path);
					if (instance != null) {
						if (instance.loopStarted) {
							instance.loopStarted = false;
						}
						// Stops every playing id of this sound, then clears the tracked extra ids.
						instance.sound.stop();
						instance.loopIds.clear();
					}
					break;
				}
				case SE_PauseAll:
					// 暂停所有音效播放
					for (SoundInstance instance : registry.values()) {
						instance.sound.pause();
					}
					break;
				case SE_ResumeAll:
					// 恢复播放所有音效
					for (SoundInstance instance : registry.values()) {
						instance.sound.resume();
					}
					break;
				case SE_Stop_All:
					// 停止所有音效播放
					for (SoundInstance instance : registry.values()) {
						if (instance.loopStarted) {
							instance.loopStarted = false;
						}
						instance.sound.stop();
						instance.loopIds.clear();
					}
					break;
				case SE_Stop_ID: {
					// 停止指定id的播放实例
					SoundInstance instance = registry.get(path);
					if (instance != null) {
						long id = command.soundId;
						// Ids other than the main soundId are removed from loopIds. The stop(id)
						// call below runs in both cases.
						if (instance.soundId != id) {
							instance.loopIds.removeValue(id, false);
						}
						instance.sound.stop(id);
					}
					break;
				}
				case SE_UpdateOnOff:
					// 调整音效音量
					for (SoundInstance instance : registry.values()) {
						Sound sound = instance.sound;
						// Volume 1.0 is applied to the main id and to every tracked id of every
						// cached sound.
						sound.setVolume(instance.soundId, 1.0F);
						Array.ArrayIterator<Long> lp = instance.loopIds.iterator();
						while (lp.hasNext()) {
							sound.setVolume(lp.next().longValue(), 1.0F);
						}
					}
					break;
				default:
					break;
			}
			count = this.ready.size;
		}
	}

	@Override
	public final void dispose() {
		// This is cleared before taking the monitor, so the thread loop can exit once any pass in
		// progress finishes.
		running = false;
		synchronized (this) {
			this.disposed = true;
			synchronized (this.lock) {
				this.pending.clear();
			}
			this.manager.dispose();
		}
	}

}

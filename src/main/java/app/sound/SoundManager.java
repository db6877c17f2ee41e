/*
 * Caches one SoundInstance per path, loading each sound from AssetCache on first use. Sounds are
 * played under a per-frame limit: within one frame id a path plays once, and further non-loop
 * requests in that frame are dropped. frameCounts maps each path to its FrameSoundCount. Dispose
 * disposes every cached sound and then empties the cache.
 */
package app.sound;

import app.asset.AssetCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Iterator;

/**
 *****************************************************************************
 * 【声音管理】
 * 相关声音：
 * 1、单次播放 
 * 2、循环播放 
 * 
 * 【播放控制：】
 * 同一帧，播放两次以上，则留下第一次，其余过滤。该控制对循环音效无效
 *****************************************************************************
 */
public final class SoundManager implements Disposable {

	/** 硬缓存 */
	public HashMap<String, SoundInstance> soundCache;
	
	/** 按帧统计播放次数 */
	public HashMap frameCounts;

	public final SoundInstance loadSound(String path, boolean loop){
		SoundInstance soundInstance = null;
		HashMap<String, SoundInstance> registry = this.soundCache;
		try {
			soundInstance = registry.get(path);
			if (soundInstance == null) {
				// When the asset is missing, nothing is cached and null is returned, so a later
				// call will try again.
				Sound sound = (Sound) AssetCache.getInstance().assetRegistry.get(Sound.class, path);
				if (sound != null) {
					soundInstance = new SoundInstance();
					soundInstance.loopIds = new Array<Long>(8);
					// Looping is fixed at first load. Later calls with a different loop flag reuse
					// this instance unchanged.
					soundInstance.looping = loop;
					soundInstance.sound = sound;
					registry.put(path, soundInstance);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return soundInstance;
		
	}

	/**
	 * 播放单次或循环音效
	 */
	public final void playSound(String path, boolean loop) {
		SoundInstance instance = null;
		try {
			HashMap frameCountMap = this.frameCounts;
			FrameSoundCount soundCount = (FrameSoundCount) frameCountMap.get(path);
			if (soundCount == null) {
				soundCount = new FrameSoundCount();
				frameCountMap.put(path, soundCount);
			}
			long currentFrameId = Gdx.graphics.getFrameId();
			if (soundCount.frameId == currentFrameId) {
				soundCount.count += 1;
				// Example: three non-loop requests in frame 40 give counts 1, 2 and 3, and only
				// the first plays. A loop request at count 2 still goes on to load.
				if (soundCount.count < 2 || loop) {
					instance = loadSound(path, loop);
				} else {
					return;
				}
			} else {
				// A new frame id resets the count to 1, and the request plays.
				soundCount.frameId = currentFrameId;
				soundCount.count = 1;
				instance = loadSound(path, loop);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (instance != null) {
			// A non-zero soundId means it has played before, so the new id goes to loopIds; a
			// loop that still runs goes to SoundInstance.play, which starts no second one.
			// Looping follows the instance, not the loop argument.
			if (instance.soundId > 0L && !instance.loopStarted) {
				long id;
				if (instance.looping) {
					id = instance.sound.loop(1.0f);
					instance.loopStarted = true;
				} else {
					id = instance.sound.play(1.0f);
				}
				// An id already tracked is not added a second time.
				if (!instance.loopIds.contains(id, false)){
					instance.loopIds.add(id);
				}
			} else {
				instance.play();
			}
		}
	}

	/**
	 * 同一帧内同一声音播放次数过于频繁，削减播放频率的性能控制方案 最多播放1次（循环音效除外），多余播放次数直接丢弃
	 */
	public final class FrameSoundCount {
		public long frameId;// 当前帧的id
		public int count;	// 当前帧的声音播放次数
	}

	@Override
	public final void dispose() {
		HashMap<String, SoundInstance> registry = this.soundCache;
		try {
			Iterator<SoundInstance> it = registry.values().iterator();
			while (it.hasNext()) {
				it.next().dispose();
			}
			// Exceptions are swallowed here. If one dispose throws, this clear is never reached
			// and the cache keeps its entries.
			registry.clear();
		} catch (Exception e) {
		}

	}

}

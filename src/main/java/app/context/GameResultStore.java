/*
 * Keeps per-level play statistics in the "_gameResult" preference store, one entry per level keyed
 * by the level id's text and holding the text "times|wins|losses". Both static methods first fetch
 * the shared instance from ServiceRegistry, creating and registering it when absent, so neither
 * needs setup. recordResult reads the current entry through getResult, adds one play and one win
 * or loss, and writes the whole entry back.
 */
package app.context;

import app.asset.ServiceRegistry;
import app.asset.SettingsStore;
import storage.PreferenceStore;

import com.badlogic.gdx.utils.Disposable;
import com.google.common.collect.AppUtils;

import app.level.LevelConfig2;

/**
 * 游戏结果存储
 * <p>记录每关的游戏次数、成功次数和失败次数
 */
public final class GameResultStore implements Disposable {

	/** 游戏结果的持久化存储 */
	public final PreferenceStore store = SettingsStore.getStore("_gameResult");

	/**
	 * 获取某一关的通过情况
	 * @param levelId 关卡ID
	 * @return 过关情况
	 */
	public static LevelConfig2 getResult(int levelId) {
		// Either static method may run first, and each creates and registers the instance when
		// none exists.
		GameResultStore g = ServiceRegistry.get(GameResultStore.class);
		if (null == g) {
			g = new GameResultStore();
			ServiceRegistry.register(GameResultStore.class, g);
		}
		LevelConfig2 result = null;
		String key = String.valueOf(levelId);
		//加载结果数据
		String val = g.store.getString(key, null);
		// A missing, empty or not-three-field entry yields null; for example "5|3|2" gives times
		// 5, wins 3, losses 2.
		if (null != val && !"".equals(val)) {
			// split takes a regular expression, so the pipe must be escaped to split on the
			// literal character.
			String[] arr = val.split("\\|");
			if (null != arr && arr.length == 3) {
				result = new LevelConfig2();
				result.id = levelId;
				result.times = AppUtils.toInt(arr[0]);
				result.winTimes = AppUtils.toInt(arr[1]);
				result.loseTimes = AppUtils.toInt(arr[2]);
				result.id = levelId;
			}
		}
		return result;
	}

	/**
	 * 记录一次游戏通过情况
	 * @param levelId 关卡ID
	 * @param win true=成功,false=失败
	 */
	public static void recordResult(int levelId, boolean win) {
		// A null here (no entry or a malformed one) starts a zeroed record, so a malformed entry
		// is replaced by counts starting from one.
		LevelConfig2 result = getResult(levelId);
		if (null == result) {
			result = new LevelConfig2();
			result.id = levelId;
			result.winTimes = 0;
			result.loseTimes = 0;
			result.times = 0;
		}
		result.times = result.times + 1;
		if (win) {
			result.winTimes = result.winTimes + 1;
		} else {
			result.loseTimes = result.loseTimes + 1;
		}
		String levId = String.valueOf(result.id);
		// For example, a stored "5|3|2" with win false is written back as "6|3|3".
		String val = result.times + "|" + result.winTimes + "|" + result.loseTimes;
		
		GameResultStore g = ServiceRegistry.get(GameResultStore.class);
		if (null == g) {
			g = new GameResultStore();
			ServiceRegistry.register(GameResultStore.class, g);
		}
		g.store.putString(levId, val, true);
	}

	@Override
	public void dispose() {
		
	}
}

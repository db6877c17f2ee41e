/*
 * Builds and holds the player's GameUser, whose fields are preference objects bound to the
 * "_gameSetting" store. Static helpers read and write that store directly. Daily counters are kept
 * as "yyyyMMdd,count" and treated as zero once the stored date is not today. A one-time flag
 * guards the starting booster grant. A server-side user is copied into the local preferences, and
 * accumulated online time is maintained. getInstance lazily creates and registers the shared
 * instance, so the constructor runs on the first helper that touches settings. updateOnlineTime
 * pairs the onlineTime text with scoreA, the "startTime" preference, as the moment of the last
 * update.
 */
package app.context;


import app.asset.ServiceRegistry;
import app.asset.SettingsStore;
import app.barcode.aztec.GameUtils;
import app.daily.UpgradeConfig;
import app.media.LogUtil;
import app.media.TimeFormatter;
import app.param.AppHelper;
import app.rank.model.GameUser;
import storage.PreferenceStore;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

import java.text.SimpleDateFormat;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.IntPreferenceWithMin;
import preferences.LongCounterPreference;
import preferences.LongPreference;
import preferences.StringPreference;

import app.time.TimeUtil;


/**
 * 游戏设置
 */
public final class GameSettings implements Disposable {
	
	/** 日期格式化 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	
	/** 获取每日次数 */
	public static int getDailyCount(String key) {
		PreferenceStore s = SettingsStore.getStore("_gameSetting");
		String val = s.getString(key, null);
		// A key never written counts as zero.
		if (null == val) {
			return 0;
		}
		try {
			String[] arr = val.split(",");
			String datePart = arr[0];
			// A value without a comma or with a non-numeric count throws, is caught and yields 0.
			// A stored date other than today's formatted date also yields 0, so counts reset each
			// day without any write.
			int n = Integer.parseInt(arr[1]);
			if (dateFormat.format(TimeUtil.currentDate()).equals(datePart)) {
				return n;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** 获取道具每日看广告次数 */
	public static int getBoosterWatchCount(BoosterType type) {
		// Uses the same "date,count" format as getDailyCount, under a key built from the booster
		// type's code.
		String key = "watchAdBooster_" + type.code;
		PreferenceStore s = SettingsStore.getStore("_gameSetting");
		String val = s.getString(key, null);
		if (null == val) {
			return 0;
		}
		try {
			String[] arr = val.split(",");
			String datePart = arr[0];
			int n = Integer.parseInt(arr[1]);
			if (dateFormat.format(TimeUtil.currentDate()).equals(datePart)) {
				return n;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** 是否已经初始化道具 */
	public static boolean isRewardInitialized(BoosterType type) {
		return GameUtils.getSettingBool("init_reward_"+type.code, false);
	}
	
	/** 实例 */
	public static GameSettings getInstance() {
		GameSettings obj = ServiceRegistry.get(GameSettings.class);
		if (null == obj) {
			obj = new GameSettings();
			ServiceRegistry.register(GameSettings.class, obj);
		}
		return obj;
	}
	
	/** 增加每日次数 */
	public static void incrementDailyCount(String key) {
		// getDailyCount returns 0 for an entry from an earlier day, so the first increment of a
		// new day overwrites it with today's date and a count of 1.
		int old = getDailyCount(key);
		String datePart = dateFormat.format(TimeUtil.currentDate());
		String val = datePart + "," + (old + 1);
		PreferenceStore s = SettingsStore.getStore("_gameSetting");
		s.putString(key, val, true);
	}
	
	/** 增加道具每日看广告次数 */
	public static void incrementBoosterWatchCount(BoosterType type) {
		// Follows the same reset-then-increment rule as incrementDailyCount, keyed per booster
		// type.
		int old = getBoosterWatchCount(type);
		String datePart = dateFormat.format(TimeUtil.currentDate());
		String val = datePart + "," + (old + 1);
		String key = "watchAdBooster_" + type.code;
		
		PreferenceStore s = SettingsStore.getStore("_gameSetting");
		s.putString(key, val, true);
	}
	
	/** 首次调用时发放初始道具并标志为已经设置 */
	public static void markRewardInitialized(BoosterType type) {
		// Only the first call for a given type adds three boosters. The flag is stored after the
		// booster is added, and every later call does nothing.
		boolean flag = isRewardInitialized(type);
		if (!flag) {
			//增加道具
			GameUser u = GameSettings.getInstance().settings;
			u.addBooster(type, 3);
			
			GameUtils.putSettingBool("init_reward_" + type.code, true, true);
		}
	}
	
	public static void saveSocializeUser(SocializeUser user) {
		GameSettings gs = GameSettings.getInstance();
		
		LogUtil.logDebug("_saveSocializeUser() - user="+user);
		
		//设置头像
		if (null == user.getHeadPicFileName()
				|| user.getHeadPicFileName().trim().isEmpty() 
				|| !user.getHeadPicFileName().startsWith("head")) {
			// A head picture name that is null, blank or does not start with "head" is replaced
			// with GameUser.getHeadPicKey() before being copied.
			user.setHeadPicFileName(GameUser.getHeadPicKey());
		}
		
		GameUser u = gs.settings;
		// Null string fields become "" and null long fields become 0L. Int fields pass through
		// AppHelper.unboxIntOrZero. Fields not copied here, such as vip, dash and dailyTickets,
		// keep their local values.
		u.userId.setValue(AppHelper.unboxIntOrZero(user.getId()));
		u.channelUserId.setValue(null==user.getChannalUserId()?"":user.getChannalUserId());
		u.channelCode.setValue(null==user.getChannalCode()?"":user.getChannalCode());
		u.country.setValue(null==user.getCountry()?"":user.getCountry());
		u.username.setValue(null==user.getUsername()?"":user.getUsername());
		u.displayName.setValue(null==user.getDisplayName()?"":user.getDisplayName());
		u.headPicFileName.setValue(null==user.getHeadPicFileName()?"":user.getHeadPicFileName());
		u.gender.setValue(AppHelper.unboxIntOrZero(user.getGender()));
		u.coin.setValue(null==user.getCoin()?0L:user.getCoin());
		u.cash.setValue(null==user.getCash()?0L:user.getCash());
		u.energy.setValue(AppHelper.unboxIntOrZero(user.getEnergy()));
		u.tickets.setValue(AppHelper.unboxIntOrZero(user.getTickets()));
		u.dailyCups.setValue(AppHelper.unboxIntOrZero(user.getDailyCups()));
		u.removeAd.setValue(AppHelper.unboxIntOrZero(user.getRemoveAd()));
		u.beginnerPack.setValue(AppHelper.unboxIntOrZero(user.getBeginnerPack()));
		u.crack.setValue(AppHelper.unboxIntOrZero(user.getCrack()));
		u.onlineTime.setValue(null==user.getOnlineTime()?"":user.getOnlineTime());
		u.succTimes.setValue(AppHelper.unboxIntOrZero(user.getSuccTimes()));
		u.failTimes.setValue(AppHelper.unboxIntOrZero(user.getFailTimes()));
		u.totalTimes.setValue(AppHelper.unboxIntOrZero(user.getTotalTimes()));
		u.star.setValue(null==user.getStar()?0L:user.getStar());
		u.passLevels.setValue(AppHelper.unboxIntOrZero(user.getPassLevels()));
		u.pkScore.setValue(null==user.getPkScore()?0L:user.getPkScore());
		u.currentRoomId.setValue(AppHelper.unboxIntOrZero(user.getCurrentRoomId()));
		u.finishedRoomId.setValue(AppHelper.unboxIntOrZero(user.getFinishedRoomId()));
		u.storageCapacity.setValue(AppHelper.unboxIntOrZero(user.getStorageCapacity()));
		
		// Every field is set first and saveUser is called once at the end.
		u.saveUser();
	}
	
	/** 更新累计在线时长 */
	public static void updateOnlineTime() {
		LogUtil.logDebug("updateOnlineTime()");
		
		StringPreference onlineTimePref = getInstance().settings.onlineTime;

		long now = TimeUtil.now();
		// scoreA holds the time of the previous update, so currSpan is the time elapsed since
		// then. The code treats it as milliseconds, matching the factor of 1000 applied to
		// oldSpanSeconds below.
		long last = getInstance().settings.scoreA.value;
		long currSpan = now - last;
		
		String oldSpan = getInstance().settings.onlineTime.value;
		String[] arr = null;
		
		long oldSpanSeconds = 0;
		if (null != oldSpan && !oldSpan.isEmpty()) {
			// Accepts "h:m:s", "m:s" or a bare seconds count. Any other shape contributes 0
			// seconds; for example "01:02:03" is 3723 seconds.
			arr = oldSpan.split(":");
			if(arr.length == 3) {
				oldSpanSeconds = TimeFormatter.parseInt(arr[0]) * 3600 + TimeFormatter.parseInt(arr[1]) * 60 + TimeFormatter.parseInt(arr[2]);
			} else if(arr.length == 2) {
				oldSpanSeconds = TimeFormatter.parseInt(arr[0]) * 60 + TimeFormatter.parseInt(arr[1]);
			} else if(arr.length == 1) {
				oldSpanSeconds = TimeFormatter.parseInt(arr[0]);
			}
		}
		
		// For example, a stored "00:00:30" with currSpan 45500 gives a span of 75500, which is 75
		// seconds and is written as "00:01:15". Hours are not wrapped at 24 and may take more than
		// two digits.
		long span = currSpan + 1000 * oldSpanSeconds;
		
		int totalSeconds = (int)((span) / 1000);
		int h = totalSeconds / 3600;
		int m = (totalSeconds / 60) % 60;
		int s = totalSeconds % 60;
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(h < 10 ? "0" + h : "" + h);
		sb.append(":");
		sb.append(m < 10 ? "0" + m : "" + m);		
		sb.append(":");
		sb.append(s < 10 ? "0" + s : "" + s);
				
		onlineTimePref.setValue(sb.toString());
		
		// Moves the reference point to now, so the next call adds only the time elapsed after this
		// one.
		getInstance().settings.scoreA.setValue(TimeUtil.now());
	}
	
	/** 游戏设置 */
	public final GameUser settings;

	/**
	 * 构造函数
	 */
	public GameSettings() {
		//加载游戏设置
		GameUser u = new GameUser();
		// The same store name is used by the static helpers, so their daily-count keys share one
		// key space with these preferences.
		PreferenceStore s = SettingsStore.getStore("_gameSetting");
		u.store = s;
		u.lastExitTime = new LongPreference("lastExitTime", 0L, s);
		u.lastLostEnergyTime = new LongPreference("lastLostEnergyTime", 0L, s);
		u.comment = new IntPreference("comment", 0, s);
		u.weeklyFlag = new IntPreference("weeklyFlag", 0, s);
		// The chosen language: the language dialog reads and writes it as boosterStock.
		u.language = u.boosterStock = new StringPreference("language", "", s);
		u.guideSeq = new IntPreference("guideSeq", 0, s);
		u.loginPlatform = new StringPreference("loginPlatform", null, s);
		u.firstPlay = new BooleanPreference("firstPlay", true, s);
		u.acceptConsent = new BooleanPreference("acceptConsent", false, s);
		// When nothing is stored, the default is the clock at construction, so the first
		// online-time update measures from the first construction.
		u.scoreA = new LongPreference("startTime", TimeUtil.now(), s);
		s.getLong(0L, "unlimitedLifeExpireTime");
		u.lastWatchAdTimeGetCoin = new LongPreference("lastWatchAdTimeGetCoin", 0L, s);
		u.lastWatchAdTimeGetCash = new LongPreference("lastWatchAdTimeGetCash", 0L, s);
		u.preferentialTime = new LongPreference("preferentialTime", 0L, s);
		u.userId = new IntPreference("id", 0, s);
		u.channelUserId = new StringPreference("channalUserId", null, s);
		u.channelCode = new StringPreference("channalCode", null, s);
		u.country = new StringPreference("country", GameUser.getCountry2(), s);
		u.username = new StringPreference("username", null, s);
		// The default name is "Player ", the country code and the digits of the current time value
		// from the ninth digit on.
		u.displayName = new StringPreference("displayName", "Player " + GameUser.getCountry2() + ("" + TimeUtil.now()).substring(8), s);
		// Kept from the first start on: a default made again from the clock would differ at each start.
		u.displayName.setValue(u.displayName.value);
		u.displayName.flush();
		u.gender = new IntPreference("gender", 0, s);
		u.dailyCups = new IntPreferenceWithMin("dailyCups", 0, 0, s);
		u.coin = new LongCounterPreference(s, "coins");
		// cash is kept in a local so the baseCost default below can be derived from it.
		LongCounterPreference cash = u.cash = new LongCounterPreference(s, "cash");
		u.energy = new IntPreferenceWithMin("energy", 0, 0, s);
		u.tickets = new IntPreferenceWithMin("tickets", 0, 0, s);
		u.dailyTickets = new IntPreferenceWithMin("dailyTickets", 0, 0, s);
		u.dash = new LongCounterPreference(s, "dash");
		u.headPicFileName = new StringPreference("headPicFileName", GameUser.getHeadPicKey(), s);
		u.removeAd = new IntPreference("removeAd", 0, s);
		u.beginnerPack = new IntPreference("beginnerPack", 0, s);
		u.crack = new IntPreference("crack", 0, s);
		u.onlineTime = new StringPreference("onlineTime", "00:00:00", s);
		u.succTimes = new IntPreference("succTimes", 0, s);
		u.failTimes = new IntPreference("failTimes", 0, s);
		u.totalTimes = new IntPreference("totalTimes", 0, s);
		u.vip = new IntPreference("vip", 0, s);
		u.star = new LongCounterPreference(s, "star");
		// passLevels is kept in a local so the grade default below can be derived from it.
		IntPreferenceWithMin passLevels = u.passLevels = new IntPreferenceWithMin("passLevels", 0, 0, s);
		u.pkScore = new LongCounterPreference(s, "pkScore");
		IntPreferenceWithMin currentRoomId = new IntPreferenceWithMin("mergeCurrentRoomId", 1, 0, s);
		u.currentRoomId = currentRoomId;
		//房间号限制在 1~20
		currentRoomId.setValue(MathUtils.clamp(currentRoomId.value, 1, 20));
		u.finishedRoomId = new IntPreferenceWithMin("mergeFinishedRoomId", 0, 0, s);
		u.storageCapacity = new IntPreferenceWithMin("mergeStorageCapacity", 4, 0, s);
		u.winStreakLevels = new IntPreferenceWithMin("winStreakLevels", 0, 0, s);
		u.endlessTreasureStep = new IntPreferenceWithMin("endlessTreasureStep", 0, 0, s);
		u.lotteryTimes = new IntPreferenceWithMin("lotteryTimes", 0, 0, s);
		u.collectKeyProgress = new IntPreferenceWithMin("collectKeyProgress", 0, 0, s);
		u.gameVersion = new StringPreference("gameVersion", "", s);
		// UpgradeConfig's level for the current passed-level count serves only as the default when
		// no grade is stored.
		u.grade = new IntPreference("grade", UpgradeConfig.getInstance().levelForCost(passLevels.value), s);
		LongPreference baseCost = new LongPreference("baseCost", 0L, s);
		u.baseCost = baseCost;
		if (baseCost.value == 0L) {
			//按现金折算默认基础花费，不少于 500
			baseCost.value = Math.max(cash.value / 100L / 100L * 100L, 500L);
			// Saving and flushing stores a nonzero value, so later constructions skip this
			// derivation.
			baseCost.save();
			baseCost.flush();
		}
		settings = u;
	}

	@Override
	public void dispose() {
		
	}

}

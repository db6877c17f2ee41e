/*
 * Runs a timed chips event stored in the _chips preference store, which holds a round's start and
 * end times, the reward level reached, earned and bonus chips, and the ids of claimed rewards.
 * Tier thresholds come from configs/chips_rewards.txt, keyed by level. getInstance creates one
 * shared manager, and reset opens a round once the player is past level 50 and the previous round
 * is over or was never started. The query methods derive remaining time, tier costs and pending
 * rewards from the stored values.
 */
package chips;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import util.ObjectSextet;

import app.asset.SettingsStore;
import app.audio.ButtonSound;
import app.context.GameSettings;
import app.media.LogUtil;
import app.media.StringUtil;
import app.resource.ConfigLineParser;
import storage.PreferenceStore;
import app.time.TimeUtil;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringListPreference;
import utils.ArrayEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChipsManager {

    public static ChipsManager instance;
    public final HashMap rewards = new HashMap();
    /**
     * Field initialisers run before the constructor, so prefs exists when the preferences below
     * bind to it.
     */
    public final PreferenceStore prefs = SettingsStore.getStore("_chips");
    /**
     * Slots a to f hold, in order, the start time, end time, claimed level, chips, bonus chips and
     * claimed reward ids.
     */
    public final ObjectSextet data = new ObjectSextet();

    public ChipsManager() {
        data.a = new LongPreference("startTime", 0, prefs);
        data.b = new LongPreference("endedTime", 0, prefs);
        data.c = new IntPreference("level", 0, prefs);
        data.d = new IntPreference("chips", 0, prefs);
        data.e = new IntPreference("addChips", 0, prefs);
        data.f = new StringListPreference(new ArrayList(), prefs);
        ArrayEncoder.readTsvLines(Gdx.files.internal("configs/chips_rewards.txt"),
                new RewardConfigLoader());
    }

    /**
     * Synchronised so that concurrent first calls build only one manager.
     */
    public static synchronized ChipsManager getInstance() {
        if (instance == null) {
            instance = new ChipsManager();

        }
        return instance;
    }

    /**
     * 功能解锁判断
     */
    public static boolean isUnlocked() {
        GameSettings settings = GameSettings.getInstance();
        return settings.settings.getLevel() >= 51;
    }

    /**
     * 开启新一轮活动并重置数据
     */
    public final void reset() {
        if (!isUnlocked()) {
            return;
        }
        // A round that was never started skips these checks and is reset at once.
        if (isStarted()) {
            // A running round is kept; an ended one is replaced only after 172800000 ms, which is
            // 48 h, so a round that ended 47 h ago stays and one that ended 49 h ago restarts.
            if (!isEnded()) {
                // 还未结束, 直接返回
                return;

            } else if (TimeUtil.now() - ((LongPreference) data.b).value
                    < 172800000L) {
                // 上次结束后还不到2天, 直接返回
                return;

            } else {
                LogUtil.logDebug("开启新活动");

            }
        }

        // 重置活动开始时间
        ((LongPreference) data.a).setValue(TimeUtil.now());
        // 重置活动结束时间
        ((LongPreference) data.b).setValue(0);
        // 重置积累数量
        ((IntPreference) data.d).setValue(0);
        // 重置额外加成的筹码
        ((IntPreference) data.e).setValue(0);
        // 重置领取级别
        ((IntPreference) data.c).setValue(0);
        // 清除已领取的奖励
        StringListPreference stringListProp = ((StringListPreference) data.f);
        // The claimed list is emptied in memory and written back as an empty joined string, so the
        // stored and in-memory lists agree.
        stringListProp.items = new ArrayList();
        stringListProp.store.putString(stringListProp.key, StringUtil.join(",", stringListProp.items),
                false);
        // 保存到存储
        prefs.flush();
    }

    /**
     * 活动剩余时间(单位:毫秒)
     */
    public final long getRemainingTime() {
        // 79200000 ms is 22 h counted from the stored start, so a round started 20 h ago has
        // 7200000 left; with no start time the elapsed value is the whole clock, giving 0.
        long remainingTime = 79200000L
                - (TimeUtil.now() - ((LongPreference) data.a).value);
        if (remainingTime > 0) {
            return remainingTime;
        }
        return 0;
    }

    /**
     * 领取第{level}档位需要积累的筹码 level > 0
     */
    public final int getReward(int level) {
        // The level is clamped to 1..3, so 0 reads tier 1 and 5 reads tier 3; it autoboxes to
        // Integer to match the loader's keys, and a tier missing from the config costs 0.
        level = MathUtils.clamp(level, 1, 3);
        ChipsReward config = (ChipsReward) rewards.get(level);
        return config != null ? config.chips : 0;
    }

    /**
     * 是否已领取
     */
    public final boolean hasClaimed(String id) {
        List list = ((StringListPreference) data.f).items;
        // A null list counts as nothing claimed.
        return list != null && list.contains(id);
    }

    /**
     * 是否还有未领取的筹码奖励
     */
    public final boolean hasUnclaimed() {
        // Bonus chips count toward the next tier too; for example, level 1 with 80 + 30 chips and
        // tier 2 at 100 counts as level 2, so R_1 and R_2 are checked.
        int chips = ((IntPreference) data.d).value
                + ((IntPreference) data.e).value;
        int level = ((IntPreference) data.c).value;

        // Only one tier beyond the stored level is counted, even when the total covers more.
        if (level < 3 && chips >= getReward(Math.min(level + 1, 3))) {
            ++level;
        }

        for (int i = 1; i <= level; ++i) {
            if (!hasClaimed("R_" + i)) {
                return true;
            }
        }
        return false;
    }

    public final boolean canShowRedDot() {
        // Every condition must hold; the remaining-time check also rejects a round older than 22 h
        // that was never marked ended.
        return isUnlocked()
                && isStarted()
                && !isEnded()
                && getRemainingTime() > 0;
    }

    /**
     * 活动是否已结束
     */
    public final boolean isEnded() {
        // reset writes an end time of 0, so a fresh round reads as not ended until a later end
        // time is stored.
        return ((LongPreference) data.b).value
                > ((LongPreference) data.a).value;
    }

    /**
     * 活动是否已开始
     */
    public final boolean isStarted() {
        // A start time of 0, the preference default, means no round has begun.
        return ((LongPreference) data.a).value > 0;
    }

    public final class RewardConfigLoader implements ConfigLineParser {

        @Override
        public final void parseLine(String line, String[] parts) {

            // Columns are level, chips and bonus chips; a repeated level replaces the earlier row
            // in the map.
            int level = ButtonSound.parseIntAt(0, parts);
            int chips = ButtonSound.parseIntAt(1, parts);
            int extraChipsProp = ButtonSound.parseIntAt(2, parts);
            ChipsReward config = new ChipsReward();
            config.level = level;
            config.chips = chips;
            config.addChips = extraChipsProp;
            rewards.put(level, config);
        }
    }
}

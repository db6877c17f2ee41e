/*
 * Runs a recurring pass event: a 20-day season whose state lives in the "_pass" preference store
 * and whose per-level requirements and rewards come from configs/pass_rewards.txt. The constructor
 * loads that file row by row into levelConfigs, and getRewards and getLevelRequirement clamp
 * levels to 1..90 before looking them up. resetPass starts a season when none has started, or when
 * one ended at least five days ago, zeroing progress and the claimed keys. Free rewards are
 * claimed under keys "R_<level>" and gold rewards under "GR_<level>". The event is available only
 * from player level 11.
 */
package pass.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;

import app.asset.SettingsStore;
import app.audio.ButtonSound;
import app.context.GameSettings;
import app.media.LogUtil;
import app.media.StringUtil;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.resource.ConfigLineParser;

import storage.PreferenceStore;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringListPreference;

import utils.ArrayEncoder;

import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PassManager {

    /**
     * getInstance creates this once, under the class lock.
     */
    public static PassManager instance;

    public final PassSaveData data;
    public final PreferenceStore prefs;
    public final HashMap<Integer, PassLevelConfig> levelConfigs;

    public PassManager() {
        // Created before the config is read, because RewardRowParser, an inner class, writes
        // parsed rows into this map during the constructor.
        levelConfigs = new HashMap<>();
        prefs = SettingsStore.getStore("_pass");
        data = new PassSaveData();
        // Each field is bound to its key in the "_pass" store with a zero or false default, so
        // fresh state reads as not started.
        data.startTime = new LongPreference("startTime", 0L, prefs);
        data.endedTime = new LongPreference("endedTime", 0L, prefs);
        data.level = new IntPreference("level", 0, prefs);
        data.pass = new IntPreference("pass", 0, prefs);
        data.addPass = new IntPreference("addPass", 0, prefs);
        data.gold = new BooleanPreference("gold", false, prefs);
        data.claimedRewards = new StringListPreference(new ArrayList(), prefs);
        FileHandle configFile = Gdx.files.internal("configs/pass_rewards.txt");
        ArrayEncoder.readTsvLines(configFile, new RewardRowParser());
    }

    public static boolean isUnlocked() {
        return GameSettings.getInstance().settings.getLevel() >= 11;
    }

    public static synchronized PassManager getInstance() {
        if (instance == null) {
            instance = new PassManager();
        }
        return instance;
    }

    public static RewardBox createBox(int index, ArrayList items, boolean gold) {
        // Returns null for an empty list. One item shows that item's own image and count; two or
        // more show a gold or free box image and leave amount at 0.
        if (items.isEmpty()) {
            return null;
        }
        RewardBox box = new RewardBox();
        box.items = items;
        box.index = index;
        if (items.size() == 1) {
            RewardItem2 item = (RewardItem2) items.get(0);
            box.amount = item.count;
            box.image = item.type.image;
            box.isSingle = true;
        } else {
            box.image = gold ? "pass/goldBox" : "pass/freeBox";
            box.isSingle = false;
        }
        return box;
    }

    /**
     * 自动重置过期活动
     */
    public final void resetPass() {
        if (!isUnlocked()) {
            return;
        }
        if (isStarted()) {
            // A started pass blocks the reset unless it has ended and 432000000 ms (5 days) have
            // passed since endedTime; a pass that never started falls through and starts now.
            if (hasEnded() && TimeUtil.now() - data.endedTime.value >= 432000000L) {
                LogUtil.logDebug("开启新活动");
            } else {
                return;
            }
        }
        data.startTime.setValue(TimeUtil.now());
        data.endedTime.setValue(0L);
        data.pass.setValue(0);
        data.addPass.setValue(0);
        data.level.setValue(0);
        data.gold.setValue(false);
        StringListPreference claimed = data.claimedRewards;
        // Replaces the in-memory list with an empty one first, then saves its joined form under
        // the list's key, so memory and store agree.
        String joined = StringUtil.join(",", claimed.items = new ArrayList<>());
        String key = claimed.key;
        claimed.store.putString(key, joined, false);
        // One flush persists all the resets above together.
        prefs.flush();
    }

    public final List<RewardItem2> getRewards(int level) {
        // Levels outside 1..90 are clamped: 0 reads level 1 and 120 reads level 90; the result is
        // null if that level has no row.
        PassLevelConfig cfg = levelConfigs.get(MathUtils.clamp(level, 1, 90));
        return cfg != null ? cfg.freeRewards : null;
    }

    public final long getRemainingTime() {
        // The season lasts 1728000000 ms (20 days) from startTime. Starting 19 days ago leaves
        // 86400000 ms, and anything past 20 days reads 0.
        long remaining = 1728000000L - (TimeUtil.now() - data.startTime.value);
        return remaining > 0L ? remaining : 0L;
    }

    public final int getLevelRequirement(int level) {
        PassLevelConfig cfg = levelConfigs.get(MathUtils.clamp(level, 1, 90));
        if (cfg != null) {
            return cfg.requirement;
        }
        // A level with no row has requirement 0.
        return 0;
    }

    public final HashMap getRewardsInRange(int start, int end) {
        HashMap rewardMap = new HashMap();
        // Sums counts per reward type over start..end inclusive, free rewards before gold, and
        // includes gold rewards whatever the gold flag holds. For example, 100 coins free at level
        // 1 and 50 at level 2 give one coin entry of 150.
        for (int lvl = start; lvl <= end; lvl++) {
            List<RewardItem2> freeRewards = getRewards(lvl);
            PassLevelConfig cfg = levelConfigs.get(lvl);
            List<RewardItem2> goldRewards = cfg != null ? cfg.goldRewards : null;
            if (freeRewards != null) {
                for (RewardItem2 item : freeRewards) {
                    RewardItem2 existing = (RewardItem2) rewardMap.get(item.type);
                    if (existing == null) {
                        // The first item of a type is stored as a new RewardItem2 built from it;
                        // later items of that type add their count to it.
                        RewardItem2 copy = new RewardItem2(item);
                        rewardMap.put(item.type, copy);
                    } else {
                        existing.count += item.count;
                    }
                }
            }
            if (goldRewards != null) {
                for (RewardItem2 item : goldRewards) {
                    RewardItem2 existing = (RewardItem2) rewardMap.get(item.type);
                    if (existing == null) {
                        RewardItem2 copy = new RewardItem2(item);
                        rewardMap.put(item.type, copy);
                    } else {
                        existing.count += item.count;
                    }
                }
            }
        }
        return rewardMap;
    }

    public final boolean isRewardClaimed(String key) {
        List<String> claimed = data.claimedRewards.items;
        // A null list counts as nothing claimed.
        return claimed != null && claimed.contains(key);
    }

    public final boolean hasUnclaimedReward() {
        int totalPass = data.pass.value + data.addPass.value;
        int level = data.level.value;
        // If the points already cover the next level's requirement, that level counts as reached
        // before level is advanced. For example, level 3 with pass 40 and addPass 10 against a
        // requirement of 50 checks levels 1..4.
        if (level < 90 && totalPass >= getLevelRequirement(Math.min(level + 1, 90))) {
            level++;
        }
        for (int i = 1; i <= level; i++) {
            if (!isRewardClaimed("R_" + i)) {
                return true;
            }
            String goldKey = "GR_" + i;
            // Gold keys are checked only when gold is owned.
            if (data.gold.value && !isRewardClaimed(goldKey)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isCountingDown() {
        // Same as isInPass, but it also needs time left, so it turns false once 20 days pass even
        // if no end time is stored.
        return isUnlocked() && isStarted() && !hasEnded() && getRemainingTime() > 0L;
    }

    public final boolean hasEnded() {
        // After resetPass sets endedTime to 0, this stays false until an end time later than the
        // start is stored.
        return data.endedTime.value > data.startTime.value;
    }

    public final boolean isStarted() {
        return data.startTime.value > 0L;
    }

    public final boolean isInPass() {
        return isUnlocked() && isStarted() && !hasEnded();
    }

    public final class RewardRowParser implements ConfigLineParser {
        @Override
        public final void parseLine(String line, String[] parts) {
            // Columns are 0 level, 1 requirement, 2 free rewards and 3 gold rewards. A missing
            // reward column is parsed from an empty string, and a repeated level replaces the
            // earlier row.
            int level = ButtonSound.parseIntAt(0, parts);
            int requirement = ButtonSound.parseIntAt(1, parts);
            String freePart = 2 < parts.length ? parts[2] : "";
            String goldPart = 3 < parts.length ? parts[3] : "";
            PassLevelConfig cfg = new PassLevelConfig();
            cfg.requirement = requirement;
            cfg.freeRewards = RewardUtils.parseRewards(freePart);
            cfg.goldRewards = RewardUtils.parseRewards(goldPart);
            levelConfigs.put(level, cfg);
        }
    }
}

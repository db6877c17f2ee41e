/*
 * Keeps race state in the "_PonyRace" preference store through one shared RaceManager. The
 * constructor binds each RaceData field to a preference key, parses the saved rewardUsers list and
 * builds five stages. The methods read and update those preferences and call save, which flushes
 * the store. reset starts the current stage over. remainingCooldown, isInProgress, isFull and
 * isNewDay answer questions by comparing the stored times and dates.
 */
package app.race.model;

import app.asset.SettingsStore;
import app.context.GameSettings;
import com.google.common.collect.AppUtils;
import preferences.IntListPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringPreference;
import storage.PreferenceStore;
import app.time.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class RaceManager {
    public static RaceManager instance;

    /**
     * Formats a day as year, month and day with no separators, the form isNewDay compares openDate
     * in.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    public final PreferenceStore prefs;
    public final RaceData data;

    public RaceManager() {
        PreferenceStore store = SettingsStore.getStore("_PonyRace");
        this.prefs = store;

        RaceData game = new RaceData();
        this.data = game;
        game.openDate = new StringPreference("openDate", "", store);
        game.openTime = new LongPreference("openTime", 0L, store);
        game.endedTime = new LongPreference("endedTime", 0L, store);
        game.startTime = new LongPreference("startTime", 0L, store);
        game.joinTimes = new IntPreference("joinTimes", 0, store);
        game.rewardTimes = new IntPreference("rewardTimes", 0, store);
        ArrayList<Integer> emptyList = new ArrayList<Integer>();
        IntListPreference rewardUsers = new IntListPreference(store, "rewardUsers");
        rewardUsers.separator = ",";
        // Stored as a comma separated list of ids
        String saved = store.getString("rewardUsers", "");
        // A missing or empty string gives an empty list. Otherwise the text is split on commas.
        // For example, "3,7,x" yields [3, 7], and the bad part's stack trace is printed before it
        // is skipped.
        if (AppUtils.isNotEmpty(saved)) {
            ArrayList<Integer> parsed = new ArrayList<Integer>();
            if (AppUtils.isNotEmpty(saved)) {
                String[] parts = {saved};
                if (saved.contains(",")) {
                    parts = saved.split(",");
                }
                for (String part : parts) {
                    try {
                        parsed.add(Integer.valueOf(Integer.parseInt(part)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            rewardUsers.values = parsed;
        } else {
            rewardUsers.values = emptyList;
        }
        game.rewardUsers = rewardUsers;

        ArrayList<RaceStage> stages = new ArrayList<RaceStage>();
        // Builds five stages, indexes 0 to 4, whose keys end in their index, such as levels_3.
        // lastPassTime is stored under lastPassLevelTime_ plus the index. Unsaved names default to
        // User0 to User4, and only stage 0 starts as passed.
        for (int i = 0; i <= 4; i++) {
            RaceStage stageData = new RaceStage();
            stageData.index = i;
            stageData.name = new StringPreference("name_" + i, "User" + i, store);
            stageData.levels = new IntPreference("levels_" + i, 0, store);
            stageData.addLevels = new IntPreference("addLevels_" + i, 0, store);
            stageData.lastPassTime = new LongPreference("lastPassLevelTime_" + i, 0L, store);
            if (i == 0) {
                stageData.passed = true;
            }
            stages.add(stageData);
        }
        game.stages = stages;
    }

    /**
     * Creates the manager on first call. The method is synchronized, so concurrent first calls
     * still build only one instance.
     */
    public static synchronized RaceManager getInstance() {
        if (instance == null) {
            instance = new RaceManager();
        }
        return instance;
    }

    /**
     * True when the game settings level is 16 or higher.
     */
    public static boolean isApiLevelAtLeast16() {
        return GameSettings.getInstance().settings.getLevel() >= 16;
    }

    /**
     * Zeroes the current stage's levels and addLevels and stamps its lastPassTime. It clears
     * startTime, so isInProgress turns false, and empties rewardUsers. It counts one more join,
     * plus one more reward when rewardCount is positive, and then flushes.
     */
    public final void reset(int rewardCount) {
        data.currentStage().levels.setValue(0);
        data.currentStage().addLevels.setValue(0);
        data.currentStage().lastPassTime.setValue(TimeUtil.now());
        data.startTime.setValue(0L);
        data.rewardUsers.values.clear();
        data.joinTimes.add(1);
        if (rewardCount > 0) {
            data.rewardTimes.add(1);
        }
        save();
    }

    public final void save() {
        prefs.flush();
    }

    /**
     * Counts down from 3,600,000 by the time elapsed since openTime and never goes below 0. An
     * elapsed 1,200,000 leaves 2,400,000, and anything past 3,600,000 gives 0.
     */
    public final long remainingCooldown() {
        long start = data.openTime.value;
        long elapsed = TimeUtil.now() - start;
        long remaining = 3600000 - elapsed;
        if (remaining < 0) {
            return 0L;
        }
        return remaining;
    }

    /**
     * A race is on from its start (the matching dialog stamps startTime) until reset zeroes it.
     */
    public final boolean isInProgress() {
        return data.startTime.value > 0L;
    }

    /**
     * True once endedTime is later than startTime. With both at 0 it is false.
     */
    public final boolean isFull() {
        return data.endedTime.value > (data.startTime).value;
    }

    /**
     * True only when openDate equals today in the format above, so an empty openDate never
     * matches.
     */
    public final boolean isNewDay() {
        String today = DATE_FORMAT.format(TimeUtil.currentDate());
        return today.equals(data.openDate.value);
    }
}

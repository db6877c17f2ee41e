/*
 * Builds three rank-band reward tables (star, PK and dash) from tab-separated config files when
 * the single instance is created. It also keeps downloaded weekly ranking lists as JSON strings in
 * the "_weekly_rewards" preference store. The callback classes write lists through saveRewards,
 * each under its own key, and loadWeeklyInfo reads a key back as WeeklyInfo objects.
 * findRewardsForValue maps a rank onto the first band that contains it and parses that band's
 * reward string.
 */
package app.daily;

import cn.lorrolix.restful.entity.WeeklyInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.google.common.collect.AppUtils;

import app.asset.SettingsStore;
import app.audio.ButtonSound;
import app.model.RewardUtils;
import storage.PreferenceStore;
import app.rank.model.WeeklyRewardConfig;
import app.resource.ConfigLineParser;
import utils.ArrayEncoder;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyRewards {
    public static WeeklyRewards instance;

    public static synchronized WeeklyRewards getInstance() {
        if (instance == null) {
            instance = new WeeklyRewards();
        }

        return instance;
    }

    /**
     * Rows from weekly_star_rewards.txt in file order; findRewardsForValue depends on this order
     * when bands overlap.
     */
    public final ArrayList<WeeklyRewardConfig> starRewards;//周排行星数

    public final ArrayList<WeeklyRewardConfig> pkRewards;//周排行PK赛

    public final ArrayList<WeeklyRewardConfig> dashRewards;//周排行Dash

    /**
     * Shared with the callbacks through saveRewards; the star, PK and dash lists use separate
     * keys, so they do not overwrite each other.
     */
    public final PreferenceStore store;

    /**
     * Serializes the whole list with libGDX Json, declared as a List, replaces whatever string was
     * stored under key, and flushes the store right away.
     */
    public static void saveRewards(WeeklyRewards rewards, List list, String key) {
        Json json = new Json();
        String jsonText = json.toJson(list, List.class);// 转换成json字符串
        PreferenceStore store = rewards.store;

        store.putString(key, jsonText, false);
        store.flush();
    }

    /**
     * Returns null when nothing, or an empty string, is stored under key. If parsing throws, the
     * error is printed and the empty list created just before is returned, so callers must handle
     * both null and an empty list.
     */
    public List<WeeklyInfo> loadWeeklyInfo(String key) {
        List<WeeklyInfo> list = null;

        String jsonText = store.getString(key, null);
        if (!AppUtils.isEmpty(jsonText)) {
            Json json = new Json();
            list = new ArrayList<WeeklyInfo>();
            try {
                // 转换List
                list = json.fromJson(List.class, WeeklyInfo.class, jsonText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public WeeklyRewards() {
        starRewards = new ArrayList<WeeklyRewardConfig>();
        pkRewards = new ArrayList<WeeklyRewardConfig>();
        dashRewards = new ArrayList<WeeklyRewardConfig>();

        store = SettingsStore.getStore("_weekly_rewards");

        // Each row of each file becomes one WeeklyRewardConfig: level, rankStart and rankEnd come
        // from the first three columns and the reward string from the fourth. The reward string is
        // empty when the row has no fourth column.
        FileHandle rewardsFile = Gdx.files.internal("configs/weekly_star_rewards.txt");//周排行星数
        ArrayEncoder.readTsvLines(rewardsFile, new ConfigLineParser() {
            @Override
            public void parseLine(String line, String[] fields) {
                int i = 0;
                int level = ButtonSound.parseIntAt(i++, fields);
                int rankStart = ButtonSound.parseIntAt(i++, fields);
                int rankEnd = ButtonSound.parseIntAt(i++, fields);
                // Example: a row with the fields 2, 1 and 10 and no fourth column gives level 2,
                // ranks 1 to 10 and an empty reward string.
                String rewards = i >= fields.length ? "" : fields[i++];

                WeeklyRewardConfig rewardCfg = new WeeklyRewardConfig();
                rewardCfg.level = level;
                rewardCfg.rankStart = rankStart;
                rewardCfg.rankEnd = rankEnd;
                rewardCfg.rewards = rewards;

                starRewards.add(rewardCfg);
            }
        });

        rewardsFile = Gdx.files.internal("configs/weekly_pk_rewards.txt");//PK赛
        ArrayEncoder.readTsvLines(rewardsFile, new ConfigLineParser() {
            @Override
            public void parseLine(String line, String[] fields) {
                int i = 0;
                int level = ButtonSound.parseIntAt(i++, fields);
                int rankStart = ButtonSound.parseIntAt(i++, fields);
                int rankEnd = ButtonSound.parseIntAt(i++, fields);
                String rewards = i >= fields.length ? "" : fields[i++];

                WeeklyRewardConfig rewardCfg = new WeeklyRewardConfig();
                rewardCfg.level = level;
                rewardCfg.rankStart = rankStart;
                rewardCfg.rankEnd = rankEnd;
                rewardCfg.rewards = rewards;

                pkRewards.add(rewardCfg);
            }
        });

        rewardsFile = Gdx.files.internal("configs/weekly_dash_rewards.txt");//DASH
        ArrayEncoder.readTsvLines(rewardsFile, new ConfigLineParser() {
            @Override
            public void parseLine(String line, String[] fields) {
                int i = 0;
                int level = ButtonSound.parseIntAt(i++, fields);
                int rankStart = ButtonSound.parseIntAt(i++, fields);
                int rankEnd = ButtonSound.parseIntAt(i++, fields);
                String rewards = i >= fields.length ? "" : fields[i++];

                WeeklyRewardConfig rewardCfg = new WeeklyRewardConfig();
                rewardCfg.level = level;
                rewardCfg.rankStart = rankStart;
                rewardCfg.rankEnd = rankEnd;
                rewardCfg.rewards = rewards;

                dashRewards.add(rewardCfg);
            }
        });
    }

    /**
     * Scans the configs in list order and returns the parsed rewards of the first one whose
     * inclusive range holds value. For example, value 5 with the bands 1–3 and 4–10 matches the
     * second band. It returns null when no band matches or the list is empty.
     */
    public static ArrayList findRewardsForValue(int value, ArrayList<WeeklyRewardConfig> rewardConfigs) {
        for (WeeklyRewardConfig cfg : rewardConfigs) {
            int startRank = cfg.rankStart;
            int endRank = cfg.rankEnd;

            if (value >= startRank && value <= endRank) {
                return RewardUtils.parseRewards(cfg.rewards);
            }
        }

        return null;
    }
}

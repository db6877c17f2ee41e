/*
 * Loads lottery rewards once, on the first getInstance call, by feeding each tab-separated line of
 * configs/lottery_rewards.txt to RewardLineParser, which maps the integer in column 0 to the
 * integer in column 1. randomOtherType picks a random reward type index other than the given one.
 */
package app.lottery;

import cn.lorrolix.lottery.LotteryRewardType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;

import app.audio.ButtonSound;
import utils.ArrayEncoder;
import app.resource.ConfigLineParser;

public final class LotteryRewardManager {
    public static LotteryRewardManager instance;
    public HashMap rewardMap;
    public ArrayList rewardList;

    /**
     * With four types and type 1, the candidates are 0, 2 and 3; there must be at least two types,
     * and a type outside the range leaves every index eligible.
     */
    public static int randomOtherType(int type) {
        Array array = new Array();
        for (int i = 0; i < LotteryRewardType.values().length; i++) {
            if (i != type) {
                array.add(Integer.valueOf(i));
            }
        }
        return (Integer) array.random();
    }

    /**
     * Synchronized so that concurrent first calls build a single manager; instance is set only
     * after parsing, so a read that throws leaves it null and the next call tries again.
     */
    public static synchronized LotteryRewardManager getInstance() {
        if (instance == null) {
            LotteryRewardManager manager = new LotteryRewardManager();
            manager.rewardMap = new HashMap();
            ArrayEncoder.readTsvLines(Gdx.files.internal("configs/lottery_rewards.txt"), manager.new RewardLineParser());
            instance = manager;
        }
        return instance;
    }

    public final class RewardLineParser implements ConfigLineParser {
        @Override
        public final void parseLine(String str, String[] strArr) {
            // If a key repeats, the later line overwrites the earlier value.
            rewardMap.put(ButtonSound.parseIntAt(0, strArr), ButtonSound.parseIntAt(1, strArr));
        }
    }
}

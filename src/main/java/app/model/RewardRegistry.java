/*
 * Lazily loads reward bundles from configs/rewards.txt and expands them into lists of RewardItem2.
 * The first getInstance call creates the registry, gives it an empty map, and passes each
 * tab-separated row of the file through ArrayEncoder.readTsvLines to ConfigLoader.parseLine. That
 * method builds one Reward per row and stores it under the RewardConfigType named in the row's
 * first column. getRewards then looks up a config type and hands its Reward to toRewards, which
 * turns each positive count into a typed item.
 */
package app.model;

import app.resource.ConfigLineParser;
import app.audio.ButtonSound;

import cn.lorrolix.reward.RewardConfigType;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.HashMap;

import utils.ArrayEncoder;

public final class RewardRegistry {
    public static RewardRegistry instance;
    public HashMap configs;

    public static synchronized RewardRegistry getInstance() {
        if (instance == null) {
            RewardRegistry r = new RewardRegistry();
            r.configs = new HashMap<RewardConfigType, Reward>();
            // configs must exist before parsing starts, because the inner loader writes into the
            // enclosing registry's map.
            ArrayEncoder.readTsvLines(Gdx.files.internal("configs/rewards.txt"), r.new ConfigLoader());
            // The singleton is published only after loading, so if reading throws, the field stays
            // null and the next call tries again.
            instance = r;
        }
        return instance;
    }

    public ArrayList getRewards(RewardConfigType type) {
        Reward r = (Reward) configs.get(type);
        // Returns null, not an empty list, when no row configured this type.
        if (r == null) return null;
        return toRewards(r);
    }

    /**
     * Items come out in a fixed order: coin, cash, energy, boosters, pre-boosters, then daily
     * ticket. Zero or negative counts are dropped, so a Reward with coin 100, cash 0 and energy 5
     * yields [coin x100, energy x5].
     */
    public static ArrayList toRewards(Reward r) {
        ArrayList<RewardItem2> list = new ArrayList<RewardItem2>();
        if (r.coin > 0) list.add(new RewardItem2(RewardType.coin, r.coin));
        if (r.cash > 0) list.add(new RewardItem2(RewardType.cash, r.cash));
        if (r.energy > 0) list.add(new RewardItem2(RewardType.energy, r.energy));
        if (r.boosterUndo > 0) list.add(new RewardItem2(RewardType.boosterUndo, r.boosterUndo));
        if (r.boosterGoldCard > 0) list.add(new RewardItem2(RewardType.boosterGoldCard, r.boosterGoldCard));
        if (r.boosterAdd5Moves > 0) list.add(new RewardItem2(RewardType.boosterAdd5Moves, r.boosterAdd5Moves));
        if (r.boosterHint > 0) list.add(new RewardItem2(RewardType.boosterHint, r.boosterHint));
        if (r.boosterShuffle > 0) list.add(new RewardItem2(RewardType.boosterShuffle, r.boosterShuffle));
        if (r.preBoosterHelper3 > 0) list.add(new RewardItem2(RewardType.preBoosterHelper3, r.preBoosterHelper3));
        if (r.preBoosterGoldCard > 0) list.add(new RewardItem2(RewardType.preBoosterGoldCard, r.preBoosterGoldCard));
        if (r.preBoosterFan > 0) list.add(new RewardItem2(RewardType.preBoosterFan, r.preBoosterFan));
        if (r.dailyTicket > 0) list.add(new RewardItem2(RewardType.dailyTicket, r.dailyTicket));
        return list;
    }

    public final class ConfigLoader implements ConfigLineParser {
        @Override
        public void parseLine(String name, String[] values) {
            // Column 0 names the config; columns 1 to 12 hold the counts in the same order as the
            // Reward fields assigned below.
            String cfgStr = (values.length > 0) ? values[0] : "";
            int coin = ButtonSound.parseIntAt(1, values);
            // Cash is read as an int, widened to long, and passed through convertCash before it is
            // stored, the same conversion parseRewards applies.
            long cash = ButtonSound.parseIntAt(2, values);
            int energy = ButtonSound.parseIntAt(3, values);
            int boosterUndo = ButtonSound.parseIntAt(4, values);
            int boosterGoldCard = ButtonSound.parseIntAt(5, values);
            int boosterAdd5Moves = ButtonSound.parseIntAt(6, values);
            int boosterHint = ButtonSound.parseIntAt(7, values);
            int boosterShuffle = ButtonSound.parseIntAt(8, values);
            int preBoosterHelper3 = ButtonSound.parseIntAt(9, values);
            int preBoosterGoldCard = ButtonSound.parseIntAt(10, values);
            int preBoosterFan = ButtonSound.parseIntAt(11, values);
            int dailyTicket = ButtonSound.parseIntAt(12, values);

            Reward r = new Reward();
            r.coin = coin;
            r.cash = ButtonSound.convertCash(cash);
            r.energy = energy;
            r.boosterUndo = boosterUndo;
            r.boosterGoldCard = boosterGoldCard;
            r.boosterAdd5Moves = boosterAdd5Moves;
            r.boosterHint = boosterHint;
            r.boosterShuffle = boosterShuffle;
            r.preBoosterHelper3 = preBoosterHelper3;
            r.preBoosterGoldCard = preBoosterGoldCard;
            r.preBoosterFan = preBoosterFan;
            r.dailyTicket = dailyTicket;

            // Because HashMap.put replaces, a later row with the same config key overwrites an
            // earlier one.
            RewardRegistry.this.configs.put(RewardConfigType.getRewardConfigType(cfgStr), r);
        }
    }
}

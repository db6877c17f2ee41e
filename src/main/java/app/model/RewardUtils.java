/*
 * Helpers that turn reward configuration into player gains and UI. The pack and pony lookups map
 * their input to a RewardConfigType and fetch the expanded list from RewardRegistry. grantReward
 * adds a count to the matching GameSettings counter or booster stock and saves the user, and
 * createRewardView builds a BoosterButton for one RewardItem2. parseRewards reads inline reward
 * strings, while getEndlessRewards loads the endless treasure schedule once, converts it into
 * BuyTreasureEntry rows, and rotates them so the entry at the persisted endlessTreasureStep comes
 * first.
 */
package app.model;

import app.asset.AssetCache;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.event.EventItem;
import app.event.EventSchedule;
import app.media.GroupCopier;
import app.rank.model.BuyTreasureEntry;
import app.audio.ButtonSound;

import booster.Add5MovesBooster;
import booster.BoosterButton;
import booster.ExtraCoinsBooster;
import booster.ExtraLivesBooster;
import booster.ExtraMovesBooster;
import booster.ExtraStarsBooster;
import booster.ExtraTimeBooster;
import booster.FanPreBooster;
import booster.GoldCardBooster;
import booster.GoldCardPreBooster;
import booster.Helper3PreBooster;
import booster.HintBooster;
import booster.ShuffleBooster;
import booster.UndoBooster;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.entities.BuyTreasureType;
import cn.lorrolix.reward.RewardConfigType;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.ArrayEncoder;

public final class RewardUtils {
	public static ArrayList getPackRewards(BuyPackType packType) {
        // pack_beginner is the default, so pack_beginner itself and any pack type without a case
        // below both resolve to the beginner config.
        RewardConfigType cfg = RewardConfigType.pack_beginner;
        switch (packType) {
        case pack_advanced: cfg = RewardConfigType.pack_advanced; break;
        case pack_honor: cfg = RewardConfigType.pack_honor; break;
        case pack_discount: cfg = RewardConfigType.pack_discount; break;
        case pack_gold_card: cfg = RewardConfigType.pack_gold_card; break;
        case pack_llk_puzzle: cfg = RewardConfigType.pack_llk_puzzle; break;
        case pack_apprentice: cfg = RewardConfigType.pack_apprentice; break;
        case pack_pro: cfg = RewardConfigType.pack_pro; break;
        case pack_master: cfg = RewardConfigType.pack_master; break;
        case pack_champion: cfg = RewardConfigType.pack_champion; break;
        }
        return RewardRegistry.getInstance().getRewards(cfg);
    }
	
	public static ArrayList getPonyRewards(int type) {
        // Types other than 1, 2 or 3 fall back to pony_reward_1; the result is null if that config
        // has no row.
        RewardConfigType cfg = RewardConfigType.pony_reward_1;
        if (type == 1) cfg = RewardConfigType.pony_reward_1;
        else if (type == 2) cfg = RewardConfigType.pony_reward_2;
        else if (type == 3) cfg = RewardConfigType.pony_reward_3;
        return RewardRegistry.getInstance().getRewards(cfg);
    }
	
	public static void grantReward(RewardType type, long count) {
		switch (type) {
		case coin: GameSettings.getInstance().settings.coin.add(count); break;
		case cash: GameSettings.getInstance().settings.cash.add(count); break;
		// Every type except coin and cash is narrowed to int, so a count above Integer.MAX_VALUE
		// wraps around.
		case energy: GameSettings.getInstance().settings.energy.add((int) count); break;
		case ticket: GameSettings.getInstance().settings.tickets.add((int) count); break;
		case dailyTicket: GameSettings.getInstance().settings.dailyTickets.add((int) count); break;
		case boosterUndo: GameSettings.getInstance().settings.addBooster(BoosterType.boosterUndo, (int) count); break;
		case boosterGoldCard: GameSettings.getInstance().settings.addBooster(BoosterType.boosterGoldCard, (int) count); break;
		case boosterAdd5Moves: GameSettings.getInstance().settings.addBooster(BoosterType.boosterAdd5Moves, (int) count); break;
		case boosterHint: GameSettings.getInstance().settings.addBooster(BoosterType.boosterHint, (int) count); break;
		case boosterShuffle: GameSettings.getInstance().settings.addBooster(BoosterType.boosterShuffle, (int) count); break;
		case preBoosterHelper3: GameSettings.getInstance().settings.addBooster(BoosterType.preBoosterHelper3, (int) count); break;
		case preBoosterGoldCard: GameSettings.getInstance().settings.addBooster(BoosterType.preBoosterGoldCard, (int) count); break;
		case preBoosterFan: GameSettings.getInstance().settings.addBooster(BoosterType.preBoosterFan, (int) count); break;
		}
		// The user is saved after every call, even for a type with no case, which leaves the
		// settings unchanged.
		GameSettings.getInstance().settings.saveUser();
	}
	
	public static BoosterButton createRewardView(RewardItem2 r) {
		BoosterButton rv = null;
		switch (r.type) {
		case energy: rv = new ExtraLivesBooster(r); break;
		case ticket: rv = new ExtraMovesBooster(r); break;
		case dailyTicket: rv = new ExtraStarsBooster(r); break;
		case coin: rv = new ExtraCoinsBooster(r); break;
		case cash: rv = new ExtraTimeBooster(r); break;
		case boosterUndo: rv = new UndoBooster(r); break;
		case boosterGoldCard: rv = new GoldCardBooster(r); break;
		case boosterAdd5Moves: rv = new Add5MovesBooster(r); break;
		case boosterHint: rv = new HintBooster(r); break;
		case boosterShuffle: rv = new ShuffleBooster(r); break;
		case preBoosterHelper3: rv = new Helper3PreBooster(r); break;
		case preBoosterGoldCard: rv = new GoldCardPreBooster(r); break;
		case preBoosterFan: rv = new FanPreBooster(r); break;
		}
		// Dereferences rv, so a RewardType with no view case fails here with a
		// NullPointerException rather than inside the layout copy.
		rv.getClass();
		// The copied "rewardItem" layout must provide actors named numLabel and img, which the
		// next lines look up and cast.
		GroupCopier.copyGroup(rv, "rewardItem");
		rv.numLabel = ((Label) rv.findActor("numLabel"));
		((Image) rv.findActor("img")).setDrawable(AssetCache.getInstance().textureCache
				.getDrawable(rv.game.type.image));
		rv.numLabel.setText("x" + NumberFormatter.abbreviate(7, rv.game.count));
		// Centring the origin makes later scale or rotation actions pivot around the middle of the
		// view.
		rv.setOrigin(Align.center);
		return rv;
	}
	
	public static long getCountFromMap(HashMap m, RewardType rt) {
		// Expects a map from RewardType to RewardItem2; a missing key gives 0 rather than null.
		RewardItem2 bR = (RewardItem2) m.get(rt);
		if (bR != null)
			return bR.count;
		return 0;
	}

	public static long getCountFromList(List<RewardItem2> itemRewards, RewardType rt) {
		// Returns the count of the first matching item, so duplicate entries of a type are not
		// summed; returns 0 if none match.
		for (RewardItem2 r : itemRewards) {
			if (r.type.equals(rt)) {
				return r.count;
			}
		}
		return 0;
	}
	
	public static ArrayList parseRewards(String rewards) {
		// format: "type:count,type:count"
		ArrayList<RewardItem2> rs = new ArrayList<RewardItem2>();
		// Each comma-separated piece is a numeric type id and a count, split on a colon. For
		// "2:50,7" the piece "7" has no colon, so reading index 1 throws; the stack trace is
		// printed and only the first piece is kept.
		String[] aRI = rewards.split(",");
		for (String s : aRI) {
			String[] aRIi = s.split(":");
			try {
				RewardType t = RewardType.getType(AppUtils.toInt(aRIi[0]));
				long value = AppUtils.toInt(aRIi[1]);
				if (t == RewardType.cash)
					value = ButtonSound.convertCash(value);
				rs.add(new RewardItem2(t, value));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return rs;
	}
	
	public static ArrayList getEndlessRewards() {
		ArrayList<BuyTreasureEntry> rV = new ArrayList<BuyTreasureEntry>();
		EventSchedule schedule;
		// The class lock makes concurrent first calls load endless_rewards.txt only once; instance
		// is set only after all rows are parsed.
		synchronized (EventSchedule.class) {
			if (EventSchedule.instance == null) {
				EventSchedule created = new EventSchedule();
				created.entries = new ArrayList<>();
				ArrayEncoder.readTsvLines(Gdx.files.internal("configs/endless_rewards.txt"), created.new RewardRowParser());
				EventSchedule.instance = created;
			}
			schedule = EventSchedule.instance;
		}
		for (EventItem i : (ArrayList<EventItem>) schedule.entries) {
			BuyTreasureEntry r = null;
			// Labelled rows become disabled treasure entries of the labelled BuyTreasureType with
			// a new item list; unlabelled rows use the default constructor.
			if (!AppUtils.isEmpty(i.label)) {
				BuyTreasureType treasureType = BuyTreasureType.getTreasureType(i.label);
				r = new BuyTreasureEntry(0);
				r.items = new ArrayList<>();
				r.type = treasureType;
				r.enabled = false;
			} else
				r = new BuyTreasureEntry();
			// Items are appended from the row's Reward in toRewards order, with zero counts
			// skipped.
			r.items.addAll(RewardRegistry.toRewards(i.reward));
			rV.add(r);
		}
		for (int it = 1; it <= rV.size(); it++) {
			rV.get(it - 1).getClass();
		}
		// The persisted step picks the entry shown first. A step at or past the list size resets
		// to 0 and is saved and flushed, and with an empty list any step resets.
		int n = GameSettings.getInstance().settings.endlessTreasureStep.value;
		if (n >= rV.size()) {
			GameSettings.getInstance().settings.endlessTreasureStep.value = 0;
			GameSettings.getInstance().settings.endlessTreasureStep.save();
			GameSettings.getInstance().settings.endlessTreasureStep.flush();
			n = 0;
		}
		// rotate so that the current entry comes first
		for (int it = 0; it < n; it++)
			rV.add(rV.remove(0));
		return rV;
	}
	
	public static ArrayList getDoubleCashRewards() {
		ArrayList list = new ArrayList();
		// A single cash item worth twice ButtonSound.getBaseCash(), built directly without the
		// registry.
		list.add(new RewardItem2(RewardType.cash, ButtonSound.getBaseCash() * 2));
		return list;
	}
}

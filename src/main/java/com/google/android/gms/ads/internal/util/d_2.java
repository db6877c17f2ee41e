package com.google.android.gms.ads.internal.util;

import app.asset.SettingsStore;
import app.booster.BuyGoldCardPackDialog;
import app.booster.ui.BoosterAddPanel;
import app.booster3.PauseController;
import app.dash.DashController;
import app.dialog.CommonRewardDialog2;
import app.lottery3.AttackMainDialog;
import app.param.AppHelper;
import app.pk.PkAdvancedDialog;
import app.producer.RewardSlot;
import app.rank.RankEntry;
import app.ripple.BoatActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectPair;

import game.llk.GameState;

import java.util.ArrayList;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind picks
 * what runs with the captured value, the moment an animation, guide or dialog it waits for ends.
 */
public final class d_2 implements Runnable {
	public final int kind;
	public final Object target;

	public d_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 2: {
			// The dash net guide is over: it is not shown again and the board runs on.
			DashController view = (DashController) target;
			view.finished = true;
			SettingsStore.getStore("_gameGuide").putBoolean("_new_features_dash_net", true, true);
			view.state.locked = false;
			break;
		}
		case 3: {
			// The gold card pack's rewards have been collected: the pack dialog closes.
			BuyGoldCardPackDialog dialog = (BuyGoldCardPackDialog) target;
			dialog.hide(dialog.closeCallback);
			break;
		}
		case 4: {
			// The received items have flown off: the reward dialog closes.
			CommonRewardDialog2 dialog = (CommonRewardDialog2) target;
			dialog.hide(CommonRewardDialog2.getCloseCallback(dialog));
			break;
		}
		case 5:
			// A boat has come in: its player's head and name show.
			((Group) ((BoatActor) target).views.headGroup).setVisible(true);
			break;
		case 6:
			// The player confirmed leaving the card game: back to the levels page.
			AppHelper.goToMainPage(2);
			break;
		case 10:
			// The player confirmed leaving the link game: a daily step back to the daily page.
			AppHelper.goToMainPage(((GameState) ((ObjectPair) target).b).boosterSource != null ? 3 : 2);
			break;
		case 9:
			// The quit dialog opened from the pause dialog was closed: the level goes on.
			((PauseController) target).state.paused = false;
			break;
		case 11:
			// The add-moves panel has entered: its 10-second countdown starts.
			((BoosterAddPanel) target).running = true;
			break;
		case 12:
			// The cannon has fired: it idles again.
			((SpineActor) ((AttackMainDialog) target).ui.spineProvider).setAnimation("idle", true);
			break;
		case 13: {
			// Enough players are through: the next round starts with them (the first rankThreshold
			// of the sorted ranking, the player among them), each from no score.
			PkAdvancedDialog dialog = (PkAdvancedDialog) target;
			ArrayList<RankEntry> through = new ArrayList<RankEntry>(dialog.pkInfo.rankings.subList(0, dialog.rankThreshold));
			for (RankEntry entry : through) {
				entry.baseScore = 0;
				entry.hasTimeBonus = false;
				if (entry.reward != null) {
					entry.reward.type = 0;
					entry.reward.extra = 0f;
				}
			}
			AppHelper.startPkGame(through, dialog.pkInfo.rankType + 1);
			break;
		}
		case 14:
			// The flipped head's step between the flip and the ranking update (as in
			// PlayerHeadActor.playFlipAnimation) does nothing.
			target.getClass();
			break;
		case 16:
			// The slot's scale step has finished: no step is pending on it any more.
			((RewardSlot) target).pendingAction = null;
			break;
		default:
			break;
		}
	}
}

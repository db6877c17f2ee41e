/*
 * Handles clicks in two ways, chosen by mode. With mode 0 the target is a TaskTopBar, and the
 * click shows either the task's reward preview or its claim popup. With any other mode the target
 * is a ProducerWidget, and the click tries to produce a merge element on the board. The checks run
 * in order: lock, energy, a free cell, capacity. Only the first that fails is reported. A produce
 * spends one energy, places the element and updates the producer's stored counters.
 */
package task;

import app.audio.ButtonSound;
import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.context.GameSettings;
import app.media.AudioManager;
import app.media.LogUtil;
import app.media.ValueUtil;
import app.producer.ProducerWidget;
import app.resources.LocalizedStrings;
import app.reward.ItemBase;
import app.task.TaskGroup;
import app.ui.effect.EffectLauncher;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;

import com.android.billingclient.api.q0_2;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectPair;

import game.merge.ElementType2;
import game.merge.Producer;

import level.BoardState;
import level.MergeController;

import preferences.IntPreference;

import app.time.TimeUtil;

import java.util.HashMap;

public final class TaskClickListener extends ClickListener {
	/**
	 * 0 expects a TaskTopBar and anything else a ProducerWidget. The wrong target type fails at
	 * the cast.
	 */
	public final int mode;
	public final Group target;

	public TaskClickListener(Group paramGroup, int mode) {
		this.mode = mode;
		this.target = paramGroup;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
		switch(mode) {
		case 0:
			ButtonSound.play();
			TaskTopBar topBar = (TaskTopBar)target;
			TaskGroup task = topBar.task;
			// showRewardAdditionalPopup does nothing once the reward has been claimed.
			if (!task.completed) {
				GameUtils.showRewardDialog(topBar.ui.rewardGroup, task.rewards);
				return;
			}
			else {
				topBar.showRewardAdditionalPopup();
				return;
			}
		default:
			ProducerWidget pw = (ProducerWidget)target;
			// Top-centre of the widget in stage coordinates, used as the anchor for floating
			// messages.
			Vector2 v = pw.localToStageCoordinates(new Vector2(pw.getWidth() / 2F, pw.getHeight()));
			// A positive unlocked value blocks production, and that number is put into the
			// message.
			if (pw.getProducer().catalog.unlocked > 0) {
				ButtonSound.play();
				EffectLauncher.show(2, LocalizedStrings.format2("vmerge/msg_unlock_at", pw.getProducer().catalog.unlocked), v.x, v.y);
			} else {
				int energy = GameSettings.getInstance().settings.energy.value;
				MergeController ms = pw.session;
				// With no energy, merge progress is saved, and the shop dialog opens only if the
				// current screen is a MainScreen.
				if (energy<=0) {
					MergeHelper.saveMergeProgress2(ms.model);
					if (GameHolder.getScreen() instanceof MainScreen) {
						MainScreen mainScreen = (MainScreen)GameHolder.getScreen();
						mainScreen.getMainPage().showShopDialog();
					}
					ButtonSound.play();
				} else if (!pw.gameData.purchase.hasFreeCell()) {
					ButtonSound.play();
					EffectLauncher.show(2, LocalizedStrings.get("vmerge/msg_board_full"), v.x, v.y);
					// Replays the hint animation on the cloud, unless "hint" is already playing,
					// then queues a looping "close".
					ObjectPair holder = ms.cloud.hintView.animation;
					if (!"hint".equals(((SpineActor) holder.b).getCurrAnimationName())) {
						((SpineActor) holder.b).setAnimation("hint", false);
						((SpineActor) holder.b).addAnimation(0, "hint", false, 0F);
						((SpineActor) holder.b).addAnimation(0, "close", true, 0F);
					}
				} else if(pw.capacityPref.value<=0){//库存不足
					ButtonSound.play();
					EffectLauncher.show(2, LocalizedStrings.get("vmerge/msg_recharging"), v.x, v.y);
				}else {
					AudioManager.playSound("merge/sound.produce");
					Producer pro = pw.getProducer();
					BoardState gm = ms.model;
					q0_2 grid = gm.purchase;
					Actor actor = null;
					ElementType2 et;
					if (pro != null) {
						// A key is drawn by weight from probabilityMap and passed to grid.k to get
						// the element type.
						et = grid.k((String) ValueUtil.pickWeighted((HashMap) pro.probabilityMap));
					} else {
						et = null;
					}
					GridPoint2 gp;
					// A queued cell is used up first. If it is null or already occupied, gp
					// becomes null and nothing is placed, but the cell stays removed. Otherwise gp
					// comes from grid.h().
					if (gm.cells != null && !gm.cells.isEmpty()) {
						gp = (GridPoint2) gm.cells.remove(0);
						if (gp == null || gm.getPieceAt(gp.x, gp.y) != null)
							gp = null;
					} else {
						gp = grid.h();
					}
					// Energy is spent only when both a cell and an element type exist.
					if (gp != null && et != null) {
						// The first point spent from a full bar starts its refill timer.
						if (GameSettings.getInstance().settings.energy.value >= 30)
							GameSettings.getInstance().settings.lastLostEnergyTime.setValue(TimeUtil.now());
						GameSettings.getInstance().settings.energy.subtract(1);
						Stage s = ms.stage;
						ItemBase ib = (ItemBase)s.getRoot().findActor("MyEnergyItem");
						if (ib != null)
							ib.animate();
						// After placement, a "create" cloud animation plays at the centre of the
						// new actor.
						actor = ms.boardController.placeElement(gp.x, gp.y, et);
						Vector2 v2 = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2.0F, actor.getHeight() / 2.0F));
						AztecEncoder.addSpineWithAnimation("merge/cloud", "create", v2.x, v2.y, s);
					}
					// Capacity, the last-produce time and the shared counter change even when
					// nothing was placed.
					pw.capacityPref.subtract(1);
					pw.lastProducePref.setValue(TimeUtil.now());
					IntPreference ipf = pw.sharedPref;
					ipf.add(1);
					ipf.flush();
					// Only a successful placement refreshes the finished state. A failure is just
					// logged.
					if (actor != null)
						pw.updateFinishedState();
					else
						LogUtil.logDebug("Produce Fail.....");
				}
			}
			return;
		}
	}
}

/*
 * Runs a slot-style lottery: a play click spends tickets, picks a weighted outcome and spins three
 * reels toward it, and act() resolves that outcome once the first reel stops. Three equal symbols
 * either fly an icon to the key or shield slot, start the cannon or shovel match flows, or grant
 * item rewards scaled by the chosen multiplier; a mismatch only plays a cash effect. Input is
 * switched off when a spin resolves and switched back on by a mismatch, by a reward dialog's
 * close, or by the cannon and shovel flows. initUI reads userData, which only initProperties
 * assigns, and bindListeners uses the infoPanel that initUI creates.
 */
package app.lottery3;

import app.async.UiActionRunner;
import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.booster.BuyTicketDialog;
import app.context.GameSettings;
import app.daily.HeadImageHelper;
import app.listener.ActionTask;
import app.listener.TaskDispatcher;
import app.lottery.LotteryResult;
import app.lottery.LotteryRewardManager;
import app.lottery.LotteryRewards;
import app.lottery2.RewardWheel;
import app.media.ActorUtils;
import app.media.AudioManager;
import app.media.LogUtil;
import app.media.ValueUtil;
import app.model.RewardItem2;
import app.model.RewardRegistry;
import home.MessageButton;
import app.producer.ShieldPanel;
import app.rank.model.GameUser;
import app.rank.view.BigRewardPanel;
import app.rank.view.LotteryRewardViews;
import app.resources.LocalizedStrings;
import app.pass.PassRewardDispatcher;
import app.task.TaskManager;
import game.merge.RankedEntry;
import preferences.IntPreference;
import preferences.IntPreferenceWithMin;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.VStage;
import cn.lorrolix.lottery.LotteryRewardType;
import cn.lorrolix.reward.RewardConfigType;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.actions.ProgressChageAction;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import util.ObjectTriple;

import java.util.ArrayList;

public final class LotteryDialog extends EUIDialog {
	public static final int ZERO = 0;
	/**
	 * Named actor references filled in initUI; every handler reaches its widgets through this
	 * holder.
	 */
	public final BigRewardPanel ui;
	/**
	 * Set by the play click and cleared in act() once the first reel stops; while true, play and
	 * multiplier clicks are ignored.
	 */
	public boolean isSpinning;
	/**
	 * Tickets charged per spin; refreshMultiple keeps it equal to multiple.
	 */
	public int cost;
	/**
	 * Index 0..5 into the LotteryRewards multiplier and label tables.
	 */
	public int multipleIndex;
	/**
	 * Factor applied to a single won reward and read by the cannon and shovel follow-up dialogs.
	 */
	public int multiple;
	
	public RewardWheel reel1;
	public RewardWheel reel2;
	public RewardWheel reel3;
	
	/**
	 * Outcome of the latest spin, written by the play click before the reels start and read by
	 * act() when they stop.
	 */
	public LotteryResult lotteryResult;
	
	public GameUser userData;
	
	public MessageButton infoPanel;
	/**
	 * Opponent shown in the message area; set and cleared through setRevengeTarget and read by the
	 * cannon and shovel flows.
	 */
	public RankedEntry revengeTarget;
	
	public ShieldPanel shieldView;
	
	public LotteryDialog(){
		super(false, false);
		ui = new BigRewardPanel();
		
		isSpinning = false;
		multipleIndex = 0;
		multiple = 1;
		cost = 0;
	}
	
	/**
	 * Exposes the inherited touch-reset runnable so the cannon flow can hand it to its matching
	 * dialog; the Alt variant returns the same object for the shovel flow.
	 */
	public static Runnable getResetTouchRunnable(LotteryDialog dialog) {
		return dialog.setCanTouchTrueRunnable;
	}
	
	public static Runnable getResetTouchRunnableAlt(LotteryDialog dialog) {
		return dialog.setCanTouchTrueRunnable;
	}
	
	@Override
	public String getPageConfigPath() {
		return "ui/dialog/lottery/lottery_dialog.xml";
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Runs every frame, but only while a spin is in progress and only once the first reel
		// reports state 2; the other reels are not checked.
		if (!isSpinning) return;
		if (reel1.state != 2) return;
		
		// Clearing the flag first makes this block run once per spin; the play button is restored
		// and the cost group moves back up the 35 units the play click moved it down.
		isSpinning = false;
		BigRewardPanel panel = ui;
		panel.playOff.setVisible(true);
		panel.playOn.setVisible(false);
		panel.groupCost.moveBy(0, 35);
		// The cannon, shovel and item-reward branches below hand on setCanTouchTrueRunnable or a
		// close callback to turn input back on; a mismatch turns it on at once.
		setCanTouch(false);
		
		LotteryResult res = lotteryResult;
		// A win needs all three reels equal; the play click either gives all three one index or
		// draws reels 2 and 3 away from reel 1.
		if (res.result1 == res.result2 && res.result1 == res.result3) {
			LotteryRewardType result = LotteryRewardType.getType(res.result1);
			if (result == LotteryRewardType.key) {
				AudioManager.playSound("merge/sound.cheer");
				Image img = createRewardImage(result);
				// Centre of imgKey in stage coordinates, because the flying image sits on the
				// stage rather than in the dialog.
				Vector2 targetPos = ui.imgKey.localToStageCoordinates(new Vector2(ui.imgKey.getWidth() / 2, ui.imgKey.getHeight() / 2));
				
				// Pop to 3x, settle at 2x, hold 0.5 s, fly to the key while shrinking to 1x, play
				// the coin sound, fade, then run the runner just before removal.
				img.addAction(Actions.sequence(
					Actions.scaleTo(3, 3, 0.2f),
					Actions.scaleTo(2, 2, 0.1f),
					Actions.delay(0.5f),
					
					Actions.parallel(Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, 0.3f, Interpolation.pow2In),
							Actions.scaleTo(1f, 1f, 0.3f)),
					
					MyActions.playSound("common/sound.coin"),
					Actions.parallel(Actions.scaleTo(0f, 0f, 0.1f),
							Actions.alpha(0, 0.1f)),
					
					Actions.run(new UiActionRunner(11, this)),
					Actions.removeActor()));
				
			} else if (result == LotteryRewardType.shield) {
				AudioManager.playSound("merge/sound.cheer");
				Image img = createRewardImage(result);
				// the image flies to the shield slot picked by the current shield count
				int shieldIndex = MathUtils.clamp(((IntPreference) MergeHelper.getInstance().state.shields).value, 0, 3);
				ObjectTriple icons = shieldView.shields;
				// A shield count of 0 targets icons.b, 1 targets icons.c, and 2 or 3 keep icons.a.
				Actor target = (Image) icons.a;
				if (shieldIndex == 0) {
					target = (Image) icons.b;
				} else if (shieldIndex == 1) {
					target = (Image) icons.c;
				}
				Vector2 targetPos = target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
				
				// Same flight as the key, but the dispatcher runs on arrival, before the coin
				// sound and the fade.
				img.addAction(Actions.sequence(
					Actions.scaleTo(3, 3, 0.2f),
					Actions.scaleTo(2, 2, 0.1f),
					Actions.delay(0.5f),
					
					Actions.parallel(Actions.moveToAligned(targetPos.x, targetPos.y, Align.center, 0.3f, Interpolation.pow2In),
							Actions.scaleTo(1f, 1f, 0.3f)),
					
					Actions.run(new TaskDispatcher(23, this)),
					MyActions.playSound("common/sound.coin"),
					Actions.parallel(Actions.scaleTo(0f, 0f, 0.1f),
							Actions.alpha(0, 0.1f)),
					Actions.removeActor()));
			
			}  else if (result == LotteryRewardType.cannon) {
				AudioManager.playSound("merge/sound.cheer");
				Image img = createRewardImage(result);
				
				// Larger pop and a 1 s hold, then PkMatchCannonRunnable opens the attack matching
				// flow while the icon fades out.
				img.addAction(Actions.sequence(
					Actions.scaleTo(3, 3, 0.2f),
					Actions.scaleTo(2.5f, 2.5f, 0.2f),
					Actions.delay(1f),
					 
					Actions.run(new PkMatchCannonRunnable(this)),
					
					Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f),
							Actions.alpha(0, 0.2f)),
					Actions.removeActor()));
				
			}  else if (result == LotteryRewardType.shovel) {
				AudioManager.playSound("merge/sound.cheer");
				Image img = createRewardImage(result);
				
				// Same timing as the cannon branch, starting the shovel matching flow instead.
				img.addAction(Actions.sequence(
					Actions.scaleTo(3, 3, 0.2f),
					Actions.scaleTo(2.5f, 2.5f, 0.2f),
					Actions.delay(1f),
					
					Actions.run(new PkMatchShovelRunnable(this)),
					
					Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f),
							Actions.alpha(0, 0.2f)),
					Actions.removeActor()));
				
			} else {
				LotteryRewardManager.getInstance();
				ArrayList<RewardItem2> rewards = new ArrayList<>();
				ButtonSound.getInstance();
				// Base cash sizes the cash and doubt rewards; doubt gives half, truncated by the
				// long cast, so a base of 301 yields 150.
				long cash = ButtonSound.getBaseCash();
				switch (result) {
					case coin:
						rewards.add(new RewardItem2(RewardType.coin, 3L));
						break;
					case cash:
						rewards.add(new RewardItem2(RewardType.cash, cash));
						break;
					case energy:
						rewards.add(new RewardItem2(RewardType.energy, 5L));
						break;
					// Jackpot adds six items, so it always takes the multi-reward dispatcher path
					// below.
					case jackPot:
						rewards.add(new RewardItem2(RewardType.coin, 2L));
						rewards.add(new RewardItem2(RewardType.energy, 5L));
						rewards.add(new RewardItem2(RewardType.boosterUndo, 1L));
						rewards.add(new RewardItem2(RewardType.preBoosterGoldCard, 1L));
						rewards.add(new RewardItem2(RewardType.preBoosterHelper3, 1L));
						rewards.add(new RewardItem2(RewardType.preBoosterFan, 1L));
						break;
					case doubt:
						rewards.add(new RewardItem2(RewardType.cash, (long) (cash * 0.5)));
						break;
					case boosterUndo:
						rewards.add(new RewardItem2(RewardType.boosterUndo, 1L));
						break;
					case boosterGoldCard:
						rewards.add(new RewardItem2(RewardType.boosterGoldCard, 1L));
						break;
					case boosterAdd5Move:
						rewards.add(new RewardItem2(RewardType.boosterAdd5Moves, 1L));
						break;
					case preBoosterHelper3:
						rewards.add(new RewardItem2(RewardType.preBoosterHelper3, 1L));
						break;
					case preBoosterGoldCard:
						rewards.add(new RewardItem2(RewardType.preBoosterGoldCard, 1L));
						break;
					case preBoosterFan:
						rewards.add(new RewardItem2(RewardType.preBoosterFan, 1L));
						break;
					// Any other type adds nothing, so the empty list opens no dialog.
					default:
						break;
				}
				
				if (!rewards.isEmpty()) {
					// One item opens LotteryRewardDialog with its count times the multiplier, e.g.
					// 5 energy at multiplier 3 shows 15; several items go to PassRewardDispatcher
					// without the multiplier. Both pass setCanTouchTrueRunnable on as their
					// completion callback.
					if (rewards.size() == 1) {
						RewardItem2 cr = rewards.get(0);
						
						AudioManager.playSound("merge/sound.cheer");
						LotteryRewardDialog rewardDialog = new LotteryRewardDialog(true);
						rewardDialog.views = new LotteryRewardViews();
						rewardDialog.reward = cr;
						rewardDialog.multiple = multiple;
						rewardDialog.amount = cr.count * multiple;
						((LotteryRewardDialog) rewardDialog.build())
							.setCloseCallback(setCanTouchTrueRunnable);
						
					} else PassRewardDispatcher.dispatch(rewards, null, setCanTouchTrueRunnable);
				}
			}
			
		} else {
			// Mismatch: a cash spine effect 100 units below the stage centre, and input is
			// re-enabled right away.
			AudioManager.playSound("common/sound.buy.success");
			AztecEncoder.addSpineEffect("cash",
				getStage().getWidth() / 2f,
				getStage().getHeight() / 2f - 100f,
				getStage());
			
			setCanTouch(true);
		}
	}
	
	/**
	 * Builds a 100x100 icon centred on the middle reel group and adds it to the stage so win
	 * animations can move it anywhere on screen; each caller's action sequence ends with
	 * removeActor.
	 */
	public Image createRewardImage(LotteryRewardType result) {
		VStage stage = getStage();
		
		Image image = AssetCache.getInstance().textureCache.createImage(result.image1);
		image.setSize(100f, 100f);
		ActorUtils.prepare(image);
		
		Vector2 targetPos = ui.group2.localToStageCoordinates(new Vector2(ui.group2.getWidth() / 2, ui.group2.getHeight() / 2));
		image.setPosition(targetPos.x, targetPos.y, Align.center);
		stage.addActor(image);
		return image;
	}
	
	@Override
	public void postProcessUI() {
		// Pins the close button top-left and the shield and message groups top-right of the stage,
		// whatever the dialog layout.
		ActorUtils.alignToStage(ui.close, getStage(), Align.topLeft);
		ActorUtils.alignToStage(ui.shieldGroup, getStage(), Align.topRight);
		ActorUtils.alignToStage(ui.msgGroup, getStage(), Align.topRight);
	}
	
	@Override
	public void bindListeners() {
		ui.play.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignored while reels spin, so a second click can neither restart them nor charge
				// again.
				if (isSpinning) return;
				ButtonSound.play();
				// With enough tickets a spin starts; otherwise the ticket shop opens.
				if (userData.tickets.value >= cost) {
					ui.playOff.setVisible(false);
					ui.playOn.setVisible(true);
					ui.groupCost.moveBy(0, -35);
					
					isSpinning = true;
					
					// Weighted pick over the reward map gives a type index, or 1000 for no win.
					Integer i = (Integer) ValueUtil.pickWeighted(LotteryRewardManager.getInstance().rewardMap);
					LogUtil.logDebug("getLotteryResult() - i="+i);
					// The counter is read before this spin increments it, so spins made at counts
					// 0, 10, 20 and so on land on three cannons or three shovels at even odds,
					// overriding even a no-win pick.
					if (GameSettings.getInstance().settings.lotteryTimes.value % 10 == 0) {
						// inject cannon/shovel lottery
						if (MathUtils.randomBoolean())
							 i = LotteryRewardType.cannon.index;
						 else i = LotteryRewardType.shovel.index;
					}
					LotteryResult result = new LotteryResult();
					if (i == 1000) {
						// no win: the other reels get a type other than the first one
						result.result1 = MathUtils.random(0, LotteryRewardType.values().length-1);
						result.result2 = LotteryRewardManager.randomOtherType(result.result1);
						result.result3 = LotteryRewardManager.randomOtherType(result.result1);
					} else {
						result.result1 = i;
						result.result2 = i;
						result.result3 = i;
					}
					String s = String.valueOf(result);
					LogUtil.logDebug("LotteryHelper.getLotteryResult() - i="+i+",result="+s);
					
					lotteryResult = result;
					// Reels start before the charge; act() reads the outcome from lotteryResult
					// when reel1 stops.
					reel1.spinTo(lotteryResult.result1);
					reel2.spinTo(lotteryResult.result2);
					reel3.spinTo(lotteryResult.result3);
					
					// Tickets and the play counter change only after the reels are set spinning;
					// the counter is flushed right away.
					userData.tickets.subtract(cost);
					LotteryRewardManager.getInstance();
					IntPreferenceWithMin plays = GameSettings.getInstance().settings.lotteryTimes;
					plays.add(1);
					plays.flush();
					
					// lbl tickets
					ui.lblChips.setText(userData.tickets.value);
					
					// Reports each spin to TaskManager as a lottery event.
					TaskManager.getInstance().onEvent("lottery", null);
					
					
				} else ((BuyTicketDialog) new BuyTicketDialog().build())
					.setCloseCallback(new ActionTask(11, LotteryDialog.this));
			}
		});
		
		// Tapping the ticket counter opens the shop whether or not reels are spinning.
		ui.chipsGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				((BuyTicketDialog) new BuyTicketDialog().build())
					.setCloseCallback(new ActionTask(11, LotteryDialog.this));
				}
		});
		
		ui.btnMultiple.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				if (isSpinning) return;
				// Cycles through six multipliers, wrapping index 5 back to 0; the click sound
				// plays even when the change is refused.
				multipleIndex = (multipleIndex + 1) % 6;
				refreshMultiple();
			}
			
		});
		
		ui.rewardBox.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// Previews the progress-bar reward list, anchored at the reward box.
				GameUtils.showRewardDialog(ui.rewardBox, RewardRegistry.getInstance().getRewards(RewardConfigType.lottery_progress_reward));
			}
			
		});
		
		
		// Opens the attack news dialog and refreshes the message button when it closes.
		infoPanel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				((AttackNewsDialog) new AttackNewsDialog().build())
					.setCloseCallback(new Runnable(){
						@Override
						public void run() {
							infoPanel.refresh();
						}});
			}
		});
	}
	
	@Override
	public void initProperties() {
		userData = GameSettings.getInstance().settings;
	}
	
	/**
	 * Clamps the index to the 0..5 tables, then sets multiplier, button image and cost; cost
	 * always equals multiple, so a multiplier of 5 charges 5 tickets and shows X5.
	 */
	public void refreshMultiple() {
		multipleIndex = MathUtils.clamp(multipleIndex, 0, 5);
		multiple = LotteryRewards.multipliers[multipleIndex];
		
		ui.btnMultiple.setDrawable(AssetCache.getInstance().textureCache.getDrawable(LotteryRewards.multiplierLabels[multipleIndex]));
		
		cost = multiple;
		ui.lblCost.setText("X"+cost);
	}
	
	public void refreshProgress() {
		// Key progress caps at 30: a stored 34 shows 30/30 and animates the bar to full.
		final int progress = Math.min(GameSettings.getInstance().settings.collectKeyProgress.value, 30);
		ui.lblProgress.setText(progress+"/30");
		ui.progressBar.setTotalProgress(30f);
		NinePatchProgressBar bar = ui.progressBar;
		ProgressChageAction anim = new ProgressChageAction(bar, bar.getCurrentProgress(), progress, 0.3f);
		// After the 0.3 s fill and a further 0.3 s pause, reaching 30 grants the progress reward;
		// its completion resets the stored value to 0, saves and flushes it, and calls
		// refreshProgress again, which animates back to empty and stops because 0 is below 30.
		ui.progressBar.addAction(Actions.sequence(anim, Actions.delay(0.3f), Actions.run(new Runnable(){
			@Override
			public void run() {
				if (progress >= 30) {
					PassRewardDispatcher.dispatch(RewardRegistry.getInstance().getRewards(RewardConfigType.lottery_progress_reward), null, new Runnable(){
						@Override
						public void run() {
							LotteryRewardManager.getInstance();
							IntPreferenceWithMin lotteryProgress = GameSettings.getInstance().settings.collectKeyProgress;
							lotteryProgress.value = 0;
							lotteryProgress.save();
							lotteryProgress.flush();
							int i = LotteryDialog.ZERO;
							refreshProgress();
						}});
						
				}
			}}
			)));
	}
	
	@Override
	public void initUI() {
		// Binds named actors from lottery_dialog.xml; bg, contentGroup, progressGroup and add are
		// looked up but kept only as locals.
		BigRewardPanel panel = ui;
		panel.lblChips = (Label) findActor("lblChips");
		panel.lblCost = (Label) findActor("lblCost");
		panel.lblProgress = (Label) findActor("lblProgress");
		Group bg = (Group) findActor("bg");
		panel.chipsGroup = (Group) findActor("chipsGroup");
		Group contentGroup = (Group) findActor("contentGroup");
		panel.group1 = (Group) findActor("group1");
		panel.group2 = (Group) findActor("group2");
		panel.group3 = (Group) findActor("group3");
		panel.groupCost = (Group) findActor("groupCost");
		panel.msgGroup = (Group) findActor("msgGroup");
		panel.msgInfoGroup = (Group) findActor("msgInfoGroup");
		panel.myInfoGroup = (Group) findActor("myInfoGroup");
		panel.play = (Group) findActor("play");
		Group progressGroup = (Group) findActor("progressGroup");
		panel.shieldGroup = (Group) findActor("shieldGroup");
		panel.btnMultiple = (Image) findActor("btnMultiple");
		panel.headImg = (Image) findActor("headImg");
		panel.imgKey = (Image) findActor("imgKey");
		panel.msgHeadImg = (Image) findActor("msgHeadImg");
		panel.playOff = (Image) findActor("playOff");
		panel.playOn = (Image) findActor("playOn");
		panel.rewardBox = (Image) findActor("rewardBox");
		ImageButton add = (ImageButton) findActor("add");
		panel.close = (ImageButton) findActor("close");
		panel.lblMsgInfo = (Label) findActor("lblMsgInfo");
		panel.progressBar = (NinePatchProgressBar) findActor("progressBar");
		
		infoPanel = new MessageButton();
		panel.msgGroup.addActor(infoPanel);
		
		// Reads userData, so initProperties must have run first.
		HeadImageHelper.setHeadImage(userData.headPicFileName.value, panel.headImg);
		
		// reels
		reel1 = new RewardWheel(panel.group1.getWidth(), panel.group1.getHeight());
		// Each reel takes its group's size, so the layout decides how large each wheel is.
		reel2 = new RewardWheel(panel.group2.getWidth(), panel.group2.getHeight());
		reel3 = new RewardWheel(panel.group3.getWidth(), panel.group3.getHeight());
		
		panel.group1.addActor(reel1);
		panel.group2.addActor(reel2);
		panel.group3.addActor(reel3);
		
		shieldView = new ShieldPanel();
		panel.shieldGroup.addActor(shieldView);
		
		
		// Sets cost and multiple before any play click can read them.
		refreshMultiple();
		ui.lblChips.setText(userData.tickets.value);
		
		refreshProgress();
	}
	
	/**
	 * A non-null entry switches the message area to the revenge target; null restores the player's
	 * own info only after marking the stored target visible and saving it through MergeHelper;
	 * null with no target set does nothing.
	 */
	public void setRevengeTarget(RankedEntry news) {
		if (news != null) {
			HeadImageHelper.setHeadImage(news.label, ui.msgHeadImg);
			String tx = LocalizedStrings.get("vmerge/lael_revenge") + ": " + news.name;
			ui.lblMsgInfo.setText(tx);
			
			ui.myInfoGroup.setVisible(false);
			ui.msgInfoGroup.setVisible(true);
			
			revengeTarget = news;
		
		} else if (revengeTarget != null) {
			RankedEntry news2 = revengeTarget;
			news2.visible = true;
			MergeHelper helper = MergeHelper.getInstance();
			helper.saveMessage(news2);
			helper.prefs.flush();
			
			ui.myInfoGroup.setVisible(true);
			ui.msgInfoGroup.setVisible(false);
			
			revengeTarget = null;
		}
	}
}

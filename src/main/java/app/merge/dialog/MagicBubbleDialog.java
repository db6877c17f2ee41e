/*
 * Runs a timed bonus bubble offering a row of reward slots, granted either by watching an ad (one
 * slot, chosen by grade weight) or by paying 4 coins (every remaining slot). initUI builds one
 * RewardSlot per entry in rewards and fills items and pendingItems; the listeners then move slots
 * from pendingItems to finishedItems. The ad path fills animQueue with slot indices that
 * ItemSpawnLoopAction consumes to flash slots in turn, ending on the winner, after which
 * ShowItemRunnable reveals it and restores touch. act keeps the countdown label and progress bar
 * in step with timer. The lists, rewards, ui, timer and mergeState must all be assigned before
 * initUI, since the constructor creates none of them.
 */
package app.merge.dialog;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.battle.ActorLayout;
import app.booster.BuyDialog;
import app.context.GameSettings;
import app.daily.AdController;
import app.level.LevelEntry;
import app.listener.ActionTask;
import app.media.ActorUtils;
import app.media.AudioManager;
import app.media.GroupCopier;
import app.media.ValueUtil;
import app.producer.AdBubble;
import app.producer.RewardSlot;
import app.rank.view.IconButtonPanel;
import app.rank.view.RewardSlotViews;
import app.reward.ItemBase;
import cn.lorrolix.frame.EUIDialog;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import level.MergeController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MagicBubbleDialog extends EUIDialog {
	
	public AdBubble timer;
	public IconButtonPanel ui;
	/**
	 * Input entries, one per slot; each needs level.image, level.grade and index.
	 */
	public List<LevelEntry> rewards;
	/**
	 * Every slot in display order; animQueue values and the winner index refer to positions in
	 * this list.
	 */
	public ArrayList<RewardSlot> items;
	/**
	 * Slots not yet granted; starts as a copy of items.
	 */
	public ArrayList<RewardSlot> pendingItems;
	/**
	 * Slots already granted by ad or purchase.
	 */
	public ArrayList<RewardSlot> finishedItems;
	/**
	 * Slot indices to highlight, consumed front first by ItemSpawnLoopAction.
	 */
	public ArrayList<Integer> animQueue;
	public MergeController mergeState;
	
	public MagicBubbleDialog() {}

	// lifecycle
	public String getPageConfigPath() {
		return "ui/dialog/merge/magic_bubble_dialog.xml";
	}

	public void initUI() {
		ui.progressBar = (DecrNinePatchProgressBar)findActor("progressBar");
		ui.label = (Label)findActor("lblProgress");
		ui.firstGroup = (Group)findActor("adGroup");
		ui.secondGroup = (Group)findActor("buyGroup");
		Group contentGroup = (Group)findActor("contentGroup");
		ui.thirdGroup = (Group)findActor("itemsGroup");
		ui.fourthGroup = (Group)findActor("progressGroup");
		Group titleGroup = (Group)findActor("titleGroup");
		ui.iconButtonA = (IconTextImageButton)findActor("btnBuy");
		ui.iconButtonB = (IconTextImageButton)findActor("btnWatchAd");
		ImageButton closeButton = (ImageButton)findActor("close");
		// 60 matches the 60 second countdown computed in act, so the bar empties as the label
		// reaches 0s.
		ui.progressBar.setTotalProgress(60);
		// The shown price agrees with the 4 coins checked and charged in the buy listener.
		ui.iconButtonA.setText("4");
		for(LevelEntry reward : rewards){
			RewardSlot item = new RewardSlot();
			RewardSlotViews views =             new RewardSlotViews();
			item.view = views;
			item.reward = reward;
			// Fills the slot from the "MergeADRewardPanel" template, which must happen before the
			// child lookups below can find anything.
			GroupCopier.copyGroup(item, "MergeADRewardPanel");
			views.levelLabel = (Label)item.findActor("lblLv");
			views.numberLabel = (Label)item.findActor("lblNumber");
			views.bgGroup1 = (Group)item.findActor("bg1");
			views.bgGroup2 = (Group)item.findActor("bg2");
			views.bgGroup3 = (Group)item.findActor("bg3");
			views.bgGroup4 = (Group)item.findActor("bg4");
			views.imageGroup = (Group)item.findActor("imgGroup");
			views.okImage = (Image)item.findActor("ok");
			AssetCache cache = AssetCache.getInstance();
			Actor imgActor = cache.textureCache.createImage(reward.level.image);
			// Fits the image inside the image group keeping its aspect ratio, e.g. a 200x100 image
			// in a 100x100 group becomes 100x50.
			Vector2 imgSize = Scaling.fit.apply(
				imgActor.getWidth(), imgActor.getHeight(),
				views.imageGroup.getWidth(), views.imageGroup.getHeight()
			);
			imgActor.setSize(imgSize.x, imgSize.y);
			views.imageGroup.addActor(imgActor);
			ActorUtils.prepare(imgActor);
			((Label)views.numberLabel).setText("x " + reward.index);
			((Label)views.levelLabel).setText("Lv. " + reward.level.grade);
			int grade = reward.level.grade;
			// All four backgrounds are hidden first so exactly one shows for grades 1 to 4; any
			// other grade leaves none visible.
			views.bgGroup1.setVisible(false);
			views.bgGroup2.setVisible(false);
			views.bgGroup3.setVisible(false);
			views.bgGroup4.setVisible(false);
			switch(grade){
				case 1: views.bgGroup1.setVisible(true); break;
				case 2: views.bgGroup2.setVisible(true); break;
				case 3: views.bgGroup3.setVisible(true); break;
				case 4: views.bgGroup4.setVisible(true); break;
			}
			item.setSelected(false);
			items.add(item);
		}
		// Every slot starts ungranted; the listeners later move entries out of this list.
		pendingItems.addAll(items);
		// The slots are laid out in a fresh group that is then placed inside the items group.
		Actor[] actores = items.toArray(new Actor[0]);
		Group localGroup = new Group();
		ActorLayout.arrange(
			localGroup, 20, actores
		);
		ui.thirdGroup.addActor(localGroup);
		ActorUtils.prepare(localGroup);
	}

	public void bindListeners() {
		ui.iconButtonB.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				AdController.watchAd(new Runnable() {

					@Override
					public void run() {
						// Runs only after the ad completes; stopping the timer and hiding the ad
						// offer and countdown keeps either path from being taken again.
						timer.dismiss();
						ui.firstGroup.setVisible(false);
						ui.fourthGroup.setVisible(false);

						HashMap<RewardSlot, Integer> weights = new HashMap<>();
						for(RewardSlot leaf : items){
							int weight;
							// Lower grades get larger weights: grade 1 is 50, 2 is 25, 3 is 15, 4
							// is 10 and anything else 1.
							switch(leaf.reward.level.grade){
								case 1: weight = 50; break;
								case 2: weight = 25; break;
								case 3: weight = 15; break;
								case 4: weight = 10; break;
								default: weight = 1;
							}
							weights.put(leaf, weight);
						}
						RewardSlot selected = (RewardSlot) ValueUtil.pickWeighted(weights);

						// Three fixed cycles over indices 0, 1, 2 give the spin its lead-in before
						// the final run.
						animQueue.add(0);
						animQueue.add(1);
						animQueue.add(2);
						animQueue.add(0);
						animQueue.add(1);
						animQueue.add(2);
						animQueue.add(0);
						animQueue.add(1);
						animQueue.add(2);

						// The final run counts up to the winner, so its index is last, e.g. winner
						// 1 appends 0, 1 and the queue ends 0,1,2,0,1,2,0,1,2,0,1.
						int counter = items.indexOf(selected);
						for(int i=0;i<=counter;i++)
							animQueue.add(i);
						RewardSlot item = items.get(counter);
						// The winner is recorded as granted at once, before its reveal animation
						// plays.
						pendingItems.remove(item);
						finishedItems.add(item);

						// Touch stays off until ShowItemRunnable turns it back on after the spin.
						setCanTouch(false);
						// The sequence waits for the loop action to finish, that is until
						// animQueue is empty, before revealing the winner.
						addAction(Actions.sequence(
							new ItemSpawnLoopAction(),
							Actions.run(new ShowItemRunnable(MagicBubbleDialog.this, item))
						));
					}
				}, null);
			}
		});
		ui.iconButtonA.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// A purchase needs at least 4 coins; the balance is reduced and saved before any
				// visual update.
				if(GameSettings.getInstance().settings.coin.value>=4L){
					GameSettings.getInstance().settings.coin.subtract(4L);
					GameSettings.getInstance().settings.saveUser();
					// Refreshes the coin counter on the game stage only if an actor named
					// "MyCoinItem" exists there.
					ItemBase myCoinItem = (ItemBase) mergeState.stage.getRoot().findActor("MyCoinItem");
					if(myCoinItem != null) myCoinItem.refresh();
					timer.dismiss();
					// Buying grants every slot not yet won, including after an ad win, and leaves
					// pendingItems empty.
					for(RewardSlot obj : pendingItems)
						obj.setSelected(true);
					ui.firstGroup.setVisible(false);
					ui.secondGroup.setVisible(false);
					finishedItems.addAll(pendingItems);
					pendingItems.clear();
					setCanTouch(false);
					// Touch is disabled and the follow-up task runs after a 0.2 second delay.
					addAction(
						Actions.delay(
							0.2f, 
							Actions.run(
								new ActionTask(14, MagicBubbleDialog.this)
							)
						)
					);
				}else{
					// With too few coins a purchase dialog opens instead and nothing is charged.
					BuyDialog dialog = new BuyDialog(0);
					dialog.build();
				}
			}
		});
	}

	public void act(float delta) {
		super.act(delta);		
		// Remaining seconds are clamped at zero and truncated, e.g. elapsed 12.7 shows "47s" and
		// elapsed 65 shows "0s".
		float remaining = 60 - timer.elapsed;
		if(remaining<0) remaining = 0;
		ui.label.setText((int)remaining+"s");
		ui.progressBar.setCurrentProgress(timer.elapsed);
	}

	/**
	 * Drives the ad spin: each loopCall takes one index from animQueue and enlarges that slot
	 * while shrinking the rest.
	 */
	public final class ItemSpawnLoopAction extends TimeLoopAction {

		public ItemSpawnLoopAction(){
			super(0.15f);
		}

		@Override
		public void loopCall() {
			if(!animQueue.isEmpty()){
				// Passing an int removes by position, so this takes the head of the queue.
				int counter = animQueue.remove(0);
				AudioManager.playSound("merge/sound.produce");
				for(int i = 0; i < items.size(); i++){
					RewardSlot item = items.get(i);
					boolean select = i == counter;
					// Cancels the slot's previous scale sequence so tweens from earlier ticks do
					// not pile up on the same actor.
					if(item.pendingAction != null){
						item.removeAction(item.pendingAction);
					}
					// The highlighted slot grows to 1.4 over 0.1 seconds; all others return to
					// normal size.
					float scale = select ? 1.4f : 1f;
					item.addAction(
						item.pendingAction = Actions.sequence(
							Actions.scaleTo(
								scale, scale, 
								0.1f, 
								Interpolation.pow2In
							),
							Actions.run(
								new com.google.android.gms.ads.internal.util.d_2(16, item)
							)
						)
					);
				}
			}else{
				// An empty queue ends the loop, which lets the enclosing sequence go on to
				// ShowItemRunnable.
				setLoopDone(true);
			}
		}

	}

}

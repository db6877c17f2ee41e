/*
 * Reward popup that grants a list of rewards and animates them out of a gift. setRewards reads the
 * groups cached by initUI, grants each reward, and places its view at a slot centre, kept at scale
 * 0 in itemActors. It must run after initUI and before the gift's enter animation ends. show fades
 * the dialog in and queues the gift's enter, open and looping opened animations: enter's callback
 * pops the items up, and open's callback reveals the receive button. Tapping receive animates the
 * items away, then hides the dialog and runs the close callback.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.ButtonSound;
import app.media.AudioManager;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.rank.view.CommonRewardDialogViews;

import java.util.ArrayList;
import java.util.List;

public final class CommonRewardDialog extends EUIDialog {
   public final CommonRewardDialogViews views = new CommonRewardDialogViews();
   /**
    * Only views added here are animated by showItems and by the receive click.
    */
   public final ArrayList itemActors = new ArrayList<>();
   public ArrayList rewardItems;
   /**
    * Centres of the chosen group's slot children, in child order; reward i is placed at entry i.
    */
   public ArrayList itemPositions;
   public final String pageConfigPath;

   public CommonRewardDialog() {
      super(true, false);
      this.pageConfigPath = "ui/dialog/common/common_reward_dialog.xml";
   }

   public static Runnable getCloseCallback(CommonRewardDialog dialog) {
      return dialog.closeCallback;
   }

   public final void bindListeners() {
      this.views.receiveButton.addListener(new ClickListener() {
         public final void clicked(InputEvent event, float x, float y) {
            ButtonSound.play();
            CommonRewardDialog dialog = CommonRewardDialog.this;
            // Disabling the button first keeps a second tap from restarting the item animation and
            // queuing another hide.
            dialog.views.receiveButton.setTouchable(Touchable.disabled);
            for (Actor actor : (ArrayList<Actor>)dialog.itemActors) {
               ScaleToAction scaleUp = Actions.scaleTo(1.3F, 1.3F, 0.1F);
               Interpolation.PowIn pow2In = Interpolation.pow2In;
               // Each item grows to 1.3 in 0.1 s, then fades and shrinks to 0 over 0.2 s, so it is
               // gone 0.3 s after the tap.
               actor.addAction(Actions.sequence(scaleUp,
                     Actions.parallel(Actions.alpha(0.0F, 0.2F, pow2In),
                     Actions.scaleTo(0.0F, 0.0F, 0.2F, pow2In))));
            }
            // The 0.5 s delay outlasts the 0.3 s item animation, so the items have vanished before
            // the dialog starts its own fade.
            dialog.addAction(Actions.delay(0.5F, Actions.run(() -> dialog.hide(getCloseCallback(dialog)))));
         }
      });
   }

   public final String getPageConfigPath() {
      return this.pageConfigPath;
   }

   public final void initUI() {
      CommonRewardDialogViews views = this.views;
      views.group1 = (Group)this.findActor("g1");
      views.group2 = (Group)this.findActor("g2");
      views.group3 = (Group)this.findActor("g3");
      views.group4 = (Group)this.findActor("g4");
      views.group5 = (Group)this.findActor("g5");
      views.group6 = (Group)this.findActor("g6");
      views.group7 = (Group)this.findActor("g7");
      views.group8 = (Group)this.findActor("g8");
      views.group9 = (Group)this.findActor("g9");
      Group titleGroup = (Group)this.findActor("titleGroup");
      views.receiveButton = (TextImageButton)this.findActor("receive");
      Label titleLabel = (Label)this.findActor("titleLabel");
      views.giftSpine = (SpineActor)this.findActor("gift");
      // Stays hidden until the callback of the gift's open animation in show makes it visible.
      views.receiveButton.setVisible(false);
   }

   public final void show() {
      // Starting fully transparent lets the alpha action fade the whole dialog in over 0.2 s.
      this.setColor(Color.CLEAR);
      this.addAction(Actions.alpha(1.0F, 0.2F));
      AudioManager.playSound("common/sound.open.rewards");
      CommonRewardDialogViews views = this.views;
      // enter starts at once, and open and then opened are queued after it on track 0. opened
      // loops, so the gift stays on screen after opening.
      views.giftSpine.setAnimation("enter", false, this::showItems);
      views.giftSpine.addAnimation(0, "open", false, 0.0F, () -> views.receiveButton.setVisible(true));
      views.giftSpine.addAnimation(0, "opened", true, 0.0F);
   }

   public final void hide(Runnable callback) {
      // Fade out over 0.15 s, run the callback, then remove the dialog, so the callback fires
      // while the dialog is still attached.
      this.addAction(Actions.sequence(Actions.alpha(0.0F, 0.15F), Actions.run(new RewardDialogHideRunnable(callback)), Actions.removeActor()));
   }

   /** Shows the title in the title group. */
   public final void setTitle(String title) {
      ((Label)this.findActor("titleLabel")).setText(title);
      // The title group is made visible only by this call.
      this.findActor("titleGroup").setVisible(true);
   }

   /**
    * Grants the rewards and lays their views on the slots of the group for their count (g1 to g8,
    * g9 for more); they stay hidden until the gift has entered.
    */
   public final void setRewards(List<RewardItem2> rewards) {
      this.rewardItems = new ArrayList<>(rewards);
      Group[] groups = {views.group1, views.group2, views.group3, views.group4, views.group5, views.group6,
            views.group7, views.group8, views.group9};
      // The group index comes from the reward count clamped to 1..9: zero or one reward uses g1,
      // four use g4, and twelve use g9.
      Group itemGroup = groups[Math.min(Math.max(rewards.size(), 1), 9) - 1];
      this.itemPositions = new ArrayList<>();
      // Slot centres are read before any item is added to this group, so the new item views are
      // not counted as slots.
      for (int i = 0; i < itemGroup.getChildren().size; i++) {
         Actor slot = itemGroup.getChild(i);
         this.itemPositions.add(new Vector2(slot.getX(Align.center), slot.getY(Align.center)));
      }
      // Only as many rewards as the group has slot children are granted and shown; any rewards
      // past that count are skipped.
      for (int i = 0; i < rewards.size() && i < this.itemPositions.size(); i++) {
         RewardItem2 reward = rewards.get(i);
         // Rewards are granted when the list is set, not when the player taps receive.
         RewardUtils.grantReward(reward.type, reward.count);
         Actor item = RewardUtils.createRewardView(reward);
         Vector2 position = (Vector2)this.itemPositions.get(i);
         item.setPosition(position.x, position.y, Align.center);
         // Scale 0 keeps each item invisible until showItems scales it to 1.
         item.setScale(0.0F);
         itemGroup.addActor(item);
         this.itemActors.add(item);
      }
   }

   /** The items pop up once the gift has entered. */
   final void showItems() {
      for (Actor item : (ArrayList<Actor>)this.itemActors) {
         // swingOut overshoots slightly before settling at full size after 0.2 s.
         item.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.swingOut));
      }
   }
}

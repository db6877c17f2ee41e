/*
 * Tap-to-collect reward popup. setRewardItems copies the items, picks the slot group for their
 * count and records the slot centres. show fades the dialog in with touch disabled and runs two
 * tasks at 0.2 s and 1.2 s. A tap on the layer mask animates the views in itemActors away, and a
 * delayed action runs 0.5 s later. The views are cached in initUI, so setTitle and setRewardItems
 * need initUI to have run first.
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

import app.listener.ActionTask;
import app.listener.TaskDispatcher;
import app.audio.ButtonSound;
import app.model.RewardItem2;
import app.rank.view.CommonRewardDialog2Views;

import java.util.ArrayList;
import java.util.List;

public final class CommonRewardDialog2 extends EUIDialog {
   public final CommonRewardDialog2Views views = new CommonRewardDialog2Views();
   public final ArrayList itemActors = new ArrayList<>();
   public ArrayList rewardItems;
   public ArrayList itemPositions;

   public CommonRewardDialog2() {
      super(true, false);
   }

   public static Runnable getCloseCallback(CommonRewardDialog2 dialog) {
      return dialog.closeCallback;
   }

   public final void bindListeners() {
      // Listening on the layer mask lets a tap anywhere on it collect the rewards.
      this.layerMask.addListener(new ClickListener() {
         public final void clicked(InputEvent event, float x, float y) {
            ButtonSound.play();
            CommonRewardDialog2 dialog = CommonRewardDialog2.this;
            // Turning off touch on the dialog stops its own actors from reacting while the collect
            // animation runs.
            dialog.setCanTouch(false);
            // The mask still takes taps while the dialog takes none, so only the first one collects.
            dialog.layerMask.removeListener(this);
            dialog.views.receiveLabel.setTouchable(Touchable.disabled);
            for (Actor actor : (ArrayList<Actor>)dialog.itemActors) {
               ScaleToAction scaleUp = Actions.scaleTo(1.3F, 1.3F, 0.1F);
               Interpolation.PowIn pow2In = Interpolation.pow2In;
               // Each item grows to 1.3 in 0.1 s, then fades and shrinks to 0 over 0.2 s.
               actor.addAction(Actions.sequence(scaleUp,
                     Actions.parallel(Actions.alpha(0.0F, 0.2F, pow2In),
                     Actions.scaleTo(0.0F, 0.0F, 0.2F, pow2In))));
            }
            // The 0.5 s delay lets the 0.3 s item animation finish first.
            dialog.addAction(Actions.delay(0.5F, Actions.run(new com.google.android.gms.ads.internal.util.d_2(4, dialog))));
         }
      });
   }

   public final void setRewardItems(List<RewardItem2> rewardItems) {
      // The items are copied into a new list, so later changes to the caller's list do not reach
      // the dialog.
      ArrayList items = new ArrayList<>();
      for (RewardItem2 item : rewardItems) {
         items.add(item);
      }
      this.rewardItems = items;
      int size = items.size();
      CommonRewardDialog2Views views = this.views;
      Group itemGroup = views.group1;
      // For example, three items select g3, while zero items or more than eight fall to the
      // default and select g9.
      switch (size) {
      case 1:
         break;
      case 2:
         itemGroup = views.group2;
         break;
      case 3:
         itemGroup = views.group3;
         break;
      case 4:
         itemGroup = views.group4;
         break;
      case 5:
         itemGroup = views.group5;
         break;
      case 6:
         itemGroup = views.group6;
         break;
      case 7:
         itemGroup = views.group7;
         break;
      case 8:
         itemGroup = views.group8;
         break;
      default:
         itemGroup = (Group)views.group9;
         break;
      }

      this.itemPositions = new ArrayList<>();
      // Centres are recorded in child order, one per slot child of the chosen group.
      for (int i = 0; i < itemGroup.getChildren().size; i++) {
         Actor child = itemGroup.getChild(i);
         this.itemPositions.add(new Vector2(child.getX(Align.center), child.getY(Align.center)));
      }

   }

   public final String getPageConfigPath() {
      return "ui/dialog/common/common_reward_dialog2.xml";
   }

   public final void setTitle(String title) {
      CommonRewardDialog2Views views = this.views;
      ((Label)views.titleLabel).setText(title);
      // The title group is made visible only by this call.
      views.titleGroup.setVisible(true);
   }

   public final void initUI() {
      CommonRewardDialog2Views views = this.views;
      views.group1 = (Group)this.findActor("g1");
      views.group2 = (Group)this.findActor("g2");
      views.group3 = (Group)this.findActor("g3");
      views.group4 = (Group)this.findActor("g4");
      views.group5 = (Group)this.findActor("g5");
      views.group6 = (Group)this.findActor("g6");
      views.group7 = (Group)this.findActor("g7");
      views.group8 = (Group)this.findActor("g8");
      views.group9 = (Group)this.findActor("g9");
      views.titleGroup = (Group)this.findActor("titleGroup");
      views.receiveLabel = (Label)this.findActor("receive");
      views.titleLabel = (Label)this.findActor("titleLabel");
      views.receiveLabel.setVisible(false);
   }

   public final void show() {
      // Dialog touch is off from the start, so while the popup is open only the layer mask
      // listener reacts.
      this.setCanTouch(false);
      this.setColor(Color.CLEAR);
      this.addAction(Actions.alpha(1.0F, 0.2F));
      // The first task runs 0.2 s after show, when the fade-in has finished, and the second runs
      // 1.0 s after that.
      this.addAction(Actions.sequence(Actions.delay(0.2F), Actions.run(new TaskDispatcher(15, this)), Actions.delay(1.0F),
            Actions.run(new ActionTask(3, this))));
   }

   public final void hide(Runnable callback) {
      // Fade out over 0.15 s, run the callback, then remove the dialog, so the callback runs while
      // the dialog is still attached.
      this.addAction(Actions.sequence(Actions.alpha(0.0F, 0.15F), Actions.run(new RewardDialog2HideRunnable(callback)), Actions.removeActor()));
   }
}

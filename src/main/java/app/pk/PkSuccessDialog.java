/*
 * Result screen after a won PK game. initUI reads the PkRankLoader in data, so data must be set
 * first. It shows the reward, a row of defeated opponents' heads and, when ranking users exist, a
 * ranking list. show blocks touch, and one second later RewardRunnable flies the reward as score
 * icons. The finish runnables then refresh the panels, sync the user, re-enable touch and slide in
 * the bottom buttons. The watch-ad button repeats the fly with the same reward.
 */
package app.pk;

import app.asset.AssetCache;
import app.battle.ActorLayout;
import app.dialog.AnimatedDialog;
import app.listener.ActionTask;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.pk.ui.PkRankLoader;
import app.rank.RankEntry;
import app.rank.view.ItemPanel;
import app.resources.LocalizedStrings;
import app.reward.PkScoreItem;
import app.reward.RankingList;
import app.ui.effect.FlyEffect;
import utils.ArrayEncoder;
import rank.PkScoreRankItem;
import rank.ProfileGroup;

import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;

public final class PkSuccessDialog extends AnimatedDialog {
   public ItemPanel ui;
   public PkRankLoader data;
   /**
    * Null when the ranking info has no users; every reader in these files checks it for null
    * first.
    */
   public PkScoreRankItem rankingView;

   public PkSuccessDialog(boolean z) {
      super(z);
   }

   /**
    * Starts from the center of fromActor in stage coordinates and flies to the player's ranking
    * row or the score panel. ArrayEncoder.splitIntoParts turns the reward into a list of amounts,
    * with one flying icon per amount. CoinRewardCallback credits each amount as it lands, and
    * after the last icon DelayedRunnable waits 0.5 s before running onFinish. This method needs
    * dialog.fourthPanel, which initUI creates.
    */
   public static void flyRewardCoins(PkSuccessDialog dialog, int reward, Actor fromActor, Runnable onFinish) {
      Vector2 startPosition = fromActor.localToStageCoordinates(new Vector2(fromActor.getWidth() / 2.0F, fromActor.getHeight() / 2.0F));
      Vector2 panelPosition = dialog.fourthPanel.getIconPosition();
      RankingList rankingList = dialog.rankingView;
      // Fly to the player's row when the ranking list is shown, otherwise to the score panel
      Vector2 targetPosition = rankingList != null && rankingList.getMyRowStagePosition() != null ? dialog.rankingView.getMyRowStagePosition() : panelPosition;
      ArrayList parts = ArrayEncoder.splitIntoParts(reward, 10);
      FlyEffect effect = new ScoreIconEffect(parts.size());
      // Icons leave 0.1 s apart and each one flies for 0.3 s.
      effect.stepDelay = 0.1F;
      effect.moveDuration = 0.3F;
      effect.position = startPosition;
      effect.target = targetPosition;
      effect.listener = new CoinRewardCallback(dialog, parts);
      effect.onComplete = new DelayedRunnable(dialog, onFinish);
      // The effect goes on the stage, where its start and target positions are expressed.
      dialog.getStage().addActor(effect);
      effect.start();
   }

   /**
    * Reveals the close button and slides the bottom group up 300 units over 0.2 s, which cancels
    * the 300-unit offset set in initUI. It then runs ActionTask(12, dialog).
    */
   public static void showBottomGroup(PkSuccessDialog dialog) {
      ItemPanel panel = dialog.ui;
      panel.imageButton.setVisible(true);
      panel.groupA.addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0.0F, 300.0F, 0.2F, Interpolation.pow2), Actions.run(new ActionTask(12, dialog))));
   }

   /**
    * By actor name: "next" starts a rematch, "watchAd" plays the ad for the bonus, "close" goes to
    * main page 2 and "rank" goes to main tab 2.
    */
   @Override
   public final void bindListeners() {
      ItemPanel panel = this.ui;
      panel.button.addListener(new RematchClickListener());
      panel.iconButton.addListener(new WatchAdClickListener(this));
      panel.imageButton.addListener(new NextClickListener());
      panel.imageA.addListener(new HomeClickListener());
   }

   @Override
   public final String getPageConfigPath() {
      return "ui/dialog/pk/pk_success_dialog.xml";
   }

   @Override
   public final void initUI() {
      ItemPanel panel = this.ui;
      panel.getClass();
      panel.label = (Label)this.findActor("rewardStartLabel");
      panel.groupA = (Group)this.findActor("bottomGroup");
      Group contentGroup = (Group)this.findActor("contentGroup");
      panel.groupB = (Group)this.findActor("failGroup");
      Group headGroup = (Group)this.findActor("headGroup");
      panel.groupC = (Group)this.findActor("infoGroup");
      panel.groupD = (Group)this.findActor("rankingGroup");
      Group rewardGroup = (Group)this.findActor("rewardGroup");
      panel.groupE = (Group)this.findActor("topGroup");
      panel.iconButton = (IconTextImageButton)this.findActor("watchAd");
      Image headImage = (Image)this.findActor("headImg");
      panel.imageA = (Image)this.findActor("rank");
      panel.imageB = (Image)this.findActor("star");
      panel.imageButton = (ImageButton)this.findActor("close");
      panel.button = (TextImageButton)this.findActor("next");
      panel.label.setText(this.data.rewardScore);
      // The x2 label matches the ad path, which flies rewardScore a second time.
      panel.iconButton.setText(LocalizedStrings.get("vstring/label_reward") + " x2");
      this.fourthPanel = new PkScoreItem(false);
      this.panels.add(this.fourthPanel);
      this.layoutPanels();
      this.slideIn();
      ArrayList heads = new ArrayList();

      // Show the heads of all defeated opponents
      for(RankEntry entry : this.data.rankings) {
         // Entries with hasBonus are skipped; PkMatchingDialog sets that flag only on the local
         // player's entry.
         if(!entry.hasBonus) {
            ProfileGroup head = new ProfileGroup();
            head.data = entry;
            GroupCopier.copyGroup(head, "FailHead");
            Image headFrame = (Image)head.findActor("headFrame");
            Image headImg = (Image)head.findActor("headImg");
            head.data = head.data;
            String headPath = head.data.user.getHeadPicFileName();
            // A picture name starting with "head" maps to a "common/" region when the cache has
            // it, so "head3" becomes "common/head3". A null name, any other name, or a missing
            // region falls back to "common/head_undefine".
            if(headPath != null && headPath.startsWith("head")) {
               headPath = "common/" + headPath;
               if(!AssetCache.getInstance().textureCache.hasRegion(headPath)) {
                  headPath = "common/head_undefine";
               }
            } else {
               headPath = "common/head_undefine";
            }

            headImg.setDrawable(AssetCache.getInstance().textureCache.getDrawable(headPath));
            heads.add(head);
         }
      }

      Group headsGroup = new Group();
      ActorLayout.arrange(headsGroup, 0.0F, (Actor[])heads.toArray(new Actor[0]));
      panel.groupB.addActor(headsGroup);
      ActorUtils.centerInParent(headsGroup);
      // With no ranking users, the info group moves down 100, the watch-ad button moves up 100 and
      // the ranking area is hidden, which leaves rankingView null.
      if(this.data.rankingInfo == null || this.data.rankingInfo.getUsers() == null || this.data.rankingInfo.getUsers().size() <= 0) {
         panel.groupC.moveBy(0.0F, -100.0F);
         panel.iconButton.moveBy(0.0F, 100.0F);
         panel.groupD.setVisible(false);
      } else {
         this.rankingView = new PkScoreRankItem(this.data.rankingInfo, panel.groupD.getWidth(), panel.groupD.getHeight());
         panel.groupD.addActor(this.rankingView);
      }

      panel.imageButton.setVisible(false);
      panel.groupA.setVisible(false);
      // The bottom group starts hidden and 300 units down so that showBottomGroup can slide it
      // into place.
      panel.groupA.addAction(Actions.sequence(Actions.moveBy(0.0F, -300.0F, 0.0F)));
   }

   @Override
   public final void postProcessUI() {
      VStage stage = this.getStage();
      if(stage != null) {
         ActorUtils.alignToStage(this.ui.groupE, stage, 2);
      }
   }

   @Override
   public final void show() {
      super.show();
      // Touch stays off until the reward fly finishes or, for a zero reward, until RewardRunnable
      // reaches its other branch.
      this.setCanTouch(false);
      this.addAction(Actions.delay(1.0F, Actions.run(new RewardRunnable(this))));
   }
}

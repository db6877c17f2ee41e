/*
 * Shows the PK matching screen: a grid of 32 seats with the local player in seat 0, a counter of
 * matched users out of 32, and a repeating loading step. initUI builds every seat before it sends
 * the random-user request, because MatchUsersCallback fills rankItems by index. On each frame, act
 * shows the matchedUsers count. Once that count reaches 32, act starts the PK game one second
 * later with every seat's data in seat order.
 */
package app.pk;

import app.battle.ActorLayout;
import app.context.GameSettings;
import app.dialog.AnimatedDialog;
import app.media.ActorUtils;
import app.api.ApiConfig;
import app.param.AppHelper;
import app.rank.RankEntry;
import app.resources.LocalizedStrings;
import app.reward.PkScoreItem;
import rank.MyPlayerHead;
import rank.PlayerHeadActor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import util.ObjectSextet;

import java.util.ArrayList;

public final class PkMatchingDialog extends AnimatedDialog {
   public static final int INIT_STATE = 0;
   public final ArrayList matchedUsers;
   public String matchLabelPath = "";
   /**
    * Set once the game start has been scheduled, so act schedules it only once even though it runs
    * every frame.
    */
   public boolean matchFull = false;
   /**
    * Seat actors in grid order: index 0 is the local MyPlayerHead and indexes 1 to 31 are
    * PlayerHeadActor.
    */
   public ArrayList rankItems;
   /**
    * Counts the re-requests MatchUsersCallback has already made for this dialog.
    */
   public int retryCount = 0;
   public int pendingCount = 0;
   public final ObjectSextet ui = new ObjectSextet();
   public String statusText = "";

   public PkMatchingDialog() {
      super(true);
      this.matchLabelPath = LocalizedStrings.get("vpk/pk_label_matching");
      this.matchedUsers = new ArrayList();
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      ((Label)this.ui.b).setText(this.matchedUsers.size());
      if(this.matchedUsers.size() >= 32 && !this.matchFull) {
         // All seats are filled: start the match once
         this.matchFull = true;
         this.addAction(Actions.delay(1.0F, Actions.run(new Runnable() {
            @Override
            public final void run() {
               PkMatchingDialog matchingDialog = PkMatchingDialog.this;
               matchingDialog.getClass();
               ArrayList entries = new ArrayList();

               for(PlayerHeadActor headActor : (ArrayList<PlayerHeadActor>)matchingDialog.rankItems) {
                  entries.add(headActor.data);
               }

               AppHelper.startPkGame(entries);
            }
         })));
      }

   }

   /**
    * The image found as "rank" serves as the back control and returns to main tab 2.
    */
   @Override
   public final void bindListeners() {
      ((Image)this.ui.e).addListener(new BackClickListener());
   }

   @Override
   public final String getPageConfigPath() {
      return "ui/dialog/pk/pk_matching_dialog.xml";
   }

   @Override
   public final void initUI() {
      ObjectSextet holder = this.ui;
      holder.getClass();
      holder.a = (Label)this.findActor("allNumLabel");
      holder.b = (Label)this.findActor("numLabel");
      holder.c = (Group)this.findActor("contentGroup");
      holder.d = (Group)this.findActor("topGroup");
      holder.e = (Image)this.findActor("rank");
      ImageButton closeButton = (ImageButton)this.findActor("close");
      holder.f = (Label)this.findActor("titleLabel");
      ((Label)holder.b).setText(0);
      ((Label)holder.a).setText("/32");
      MyPlayerHead myHead = new MyPlayerHead();
      RankEntry myEntry = new RankEntry(GameSettings.getInstance().settings.toSocializeUser());
      // hasBonus marks the local entry, and PkSuccessDialog leaves entries with hasBonus out of
      // its row of defeated opponents.
      myEntry.hasBonus = true;
      myHead.bindData(myEntry);
      // The local player counts as the first matched user, so act raises the counter from its
      // initial 0 to 1.
      this.matchedUsers.add(myEntry);
      this.rankItems = new ArrayList();
      this.rankItems.add(myHead);

      for(int index = 1; index < 32; ++index) {
         PlayerHeadActor headActor = new PlayerHeadActor();
         this.rankItems.add(headActor);
      }

      Group headsGroup = new Group();
      ActorLayout.layoutGrid(headsGroup, 6, 0.0F, 0.0F, (Actor[])this.rankItems.toArray(new Actor[0]));
      ((Group)holder.c).addActor(headsGroup);
      ActorUtils.centerInParent(headsGroup);
      // LoadingDotsRunnable runs again every second for as long as the dialog acts.
      this.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0F), Actions.run(new LoadingDotsRunnable(this)))));
      // Requests 32 random users from a random offset between 0 and 1000; the seats above must
      // already exist when the reply is handled.
      ApiConfig.userService.findRandomUsers(32, MathUtils.random(0, 1000), new MatchUsersCallback(this));
      this.fourthPanel = new PkScoreItem(false);
      this.panels.add(this.fourthPanel);
      this.layoutPanels();
      this.slideIn();
   }

   @Override
   public final void postProcessUI() {
      ActorUtils.alignToStage((Group)this.ui.d, this.getStage(), 10);
   }
}

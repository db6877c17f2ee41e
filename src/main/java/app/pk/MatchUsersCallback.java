/*
 * Handles the random-user reply for PkMatchingDialog. A successful reply with exactly 32 users is
 * bound into the dialog's head seats through Gdx.app.postRunnable. Any other successful reply
 * sends a new request until the dialog's retry count reaches 3. After that, or after any failed
 * request, a no-network dialog is shown.
 */
package app.pk;

import app.dash.DispatchRunnable;
import app.dialog.NoNetworkDialog;
import app.api.ApiConfig;
import app.api.Callback;
import app.rank.RankEntry;
import rank.PlayerHeadActor;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public final class MatchUsersCallback implements Callback {
   public final PkMatchingDialog dialog;

   public MatchUsersCallback(PkMatchingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void callback(final Callback.CallbackData result) {
      if(result.success) {
         final List users = (List)result.data;
         // A list of fewer or more than 32 users counts as a bad reply and goes to the retry
         // branch.
         if(users != null && users.size() == 32) {
            Gdx.app.postRunnable(new Runnable() {
               @Override
               public final void run() {
                  PkMatchingDialog matchingDialog = MatchUsersCallback.this.dialog;
                  int initState = PkMatchingDialog.INIT_STATE;
                  matchingDialog.getClass();

                  // Seat 0 is the local player, the fetched users fill the remaining seats
                  for(int index = 1; index < users.size(); ++index) {
                     // Each seat takes the user at index - 1, so seats 1 to 31 use the first 31
                     // users of the list.
                     SocializeUser user = (SocializeUser)users.get(index - 1);
                     PlayerHeadActor headActor = (PlayerHeadActor)matchingDialog.rankItems.get(index);
                     RankEntry entry = new RankEntry(user);
                     headActor.bindData(entry);
                     // The flips are staggered by 0.1 s after a 2 s wait, so seat 1 starts at 2.1
                     // s and seat 31 at 5.1 s.
                     headActor.playFlipAnimation((float)index * 0.1F + 2.0F, new com.google.android.gms.ads.internal.util.k_2(2, matchingDialog, entry));
                  }

               }
            });
         } else {
            PkMatchingDialog matchingDialog = this.dialog;
            // retryCount lives on the dialog and each retry builds a fresh callback for it.
            // Starting from 0, this allows three retries, so at most four requests are made before
            // giving up.
            if(matchingDialog.retryCount < 3) {
               // Retry with another random offset
               ApiConfig.userService.findRandomUsers(32, MathUtils.random(0, 1000), new MatchUsersCallback(matchingDialog));
               ++matchingDialog.retryCount;
            } else {
               Gdx.app.postRunnable(new Runnable() {
                  @Override
                  public final void run() {
                     PkMatchingDialog matchingDialog = MatchUsersCallback.this.dialog;
                     int initState = PkMatchingDialog.INIT_STATE;
                     matchingDialog.getClass();
                     NoNetworkDialog noNetworkDialog = (NoNetworkDialog)(new NoNetworkDialog()).build();
                     noNetworkDialog.setCloseCallback(new DispatchRunnable(8, matchingDialog));
                  }
               });
            }
         }
      } else {
         // A failed request does not retry; it goes straight to the no-network dialog.
         Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
               PkMatchingDialog matchingDialog = MatchUsersCallback.this.dialog;
               int initState = PkMatchingDialog.INIT_STATE;
               matchingDialog.getClass();
               NoNetworkDialog noNetworkDialog = (NoNetworkDialog)(new NoNetworkDialog()).build();
               noNetworkDialog.setCloseCallback(new DispatchRunnable(8, matchingDialog));
            }
         });
      }

   }
}

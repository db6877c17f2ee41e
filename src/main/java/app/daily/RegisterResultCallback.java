/*
 * Completes registration: on success it stores the returned id in the session user's userId, saves
 * that user and runs the follow-up task; a failure changes nothing.
 */
package app.daily;

import app.api.Callback;
import app.media.LogUtil;
import app.rank.model.GameUser;
import app.rank.view.MyGame;
import galvaLin.SafeUtils;

public final class RegisterResultCallback implements Callback {
   public final GameUser session;
   public final Runnable onSuccess;

   public RegisterResultCallback(GameUser user, MyGame.SyncTask callback) {
      this.session = user;
      this.onSuccess = callback;
   }

   @Override
   public final void callback(CallbackData result) {
      if(result.success) {
         // The result data must be an Integer id; any other type makes this cast throw.
         Integer id = (Integer) result.data;
         GameUser user = this.session;
         user.userId.setValue(id);
         user.saveUser();
         LogUtil.logInfo("register.handle() - success, id=" + id);
         SafeUtils.runIfNotNull(this.onSuccess);
      }

   }
}

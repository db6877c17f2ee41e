/*
 * Handles a call's result for the sync task. On success with null data, it sends the current
 * GameUser through userService.saveUser and hands the task to RegisterResultCallback. On success
 * with data, it runs the task directly. A failed call runs nothing.
 */
package app.daily;

import app.api.ApiConfig;
import app.api.Callback;
import app.context.GameSettings;
import app.media.LogUtil;
import app.rank.model.GameUser;
import app.rank.view.MyGame;
import cn.lorrolix.restful.entity.SocializeUser;
import galvaLin.SafeUtils;

public final class RegisterCallback implements Callback {
   public final Runnable onSuccess;

   public RegisterCallback(MyGame.SyncTask task) {
      this.onSuccess = task;
   }

   @Override
   public final void callback(CallbackData result) {
      if(result.success) {
         Object data = result.data;
         Runnable runnable = this.onSuccess;
         if(data == null) {
            // The stored Runnable is cast back to the constructor's SyncTask type, which
            // RegisterResultCallback expects.
            MyGame.SyncTask task = (MyGame.SyncTask) runnable;
            LogUtil.logInfo("register() - start");
            GameUser gameUser = GameSettings.getInstance().settings;
            SocializeUser user = gameUser.toSocializeUser();
            ApiConfig.userService.saveUser(user, new RegisterResultCallback(gameUser, task));
         } else {
            SafeUtils.runIfNotNull(runnable);
         }
      }

   }
}

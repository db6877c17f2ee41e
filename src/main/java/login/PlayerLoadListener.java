/*
 * Completion listener for a Play Games player-load task. On success it turns the Player into a
 * SocializeUser and marks the shared callback data as a successful login. In both outcomes it
 * reports that data to the service's stored callback, if one is set. The data object is changed in
 * place, so whoever holds it sees the success fields afterwards.
 */
package login;

import cn.lorrolix.restful.entity.SocializeUser;

import app.media.LogUtil;

import com.lorrolix.common.LorroLixCallback;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PlayerLoadListener implements OnCompleteListener {
    public final LorroLixCallback.CallbackData callbackData;
    public final PlayGamesLoginService service;
    public final Task task;

    public PlayerLoadListener(PlayGamesLoginService playGamesLoginService, LorroLixCallback.CallbackData callbackData, Task task) {
        this.service = playGamesLoginService;
        this.callbackData = callbackData;
        this.task = task;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        PlayGamesLoginService playGamesLoginService = this.service;
        playGamesLoginService.getClass();
        boolean isSuccessful = task.isSuccessful();
        LorroLixCallback.CallbackData callbackData = this.callbackData;
        if (isSuccessful) {
            Player player = (Player) task.getResult();
            LogUtil.logInfo("PlayGamesLoginService.loginWithGUI() - getCurrentPlayer success -" + player.getPlayerId() + "," + player.getDisplayName() + "," + player.getIconImageUri());
            LogUtil.logInfo("PlayGamesLoginService.parseGpgsUser() - player=" + player);
            // The player id becomes the channel user id, and the display name fills both the
            // username and the display name; gender is fixed at 0.
            SocializeUser socializeUser = new SocializeUser();
            socializeUser.setChannalCode("2");
            socializeUser.setChannalUserId(player.getPlayerId());
            socializeUser.setUsername(player.getDisplayName());
            socializeUser.setDisplayName(player.getDisplayName());
            socializeUser.setGender(0);
            LogUtil.logInfo("PlayGamesLoginService.parseGpgsUser() -" + player.getPlayerId() + "," + player.getDisplayName() + "," + player.getIconImageUri());
            // Only this branch changes result, msg and data; the failure branch passes the data on
            // with whatever values it already holds.
            callbackData.result = true;
            callbackData.msg = "vstring/msg_login_succeed";
            callbackData.data = socializeUser;
            // The callback is read from the service at completion time, so a callback replaced by
            // a later login receives this result.
            LorroLixCallback lorroLixCallback = playGamesLoginService.callback;
            if (lorroLixCallback != null) {
                lorroLixCallback.callback(callbackData);
                return;
            }
            return;
        }
        LogUtil.logInfo("PlayGamesLoginService.loginWithGUI() - getCurrentPlayer failed," + this.task.getException());
        LorroLixCallback lorroLixCallback2 = playGamesLoginService.callback;
        if (lorroLixCallback2 != null) {
            lorroLixCallback2.callback(callbackData);
        }
    }
}

/*
 * Finishes a Play Games sign-in. On success with an authenticated result, it asks the players
 * client for the current player and hands that pending task to a PlayerLoadListener. Otherwise it
 * logs the task's exception and passes the unchanged callbackData to the service's callback, if
 * one is set.
 */
package games;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lorrolix.common.LorroLixCallback;

import app.media.LogUtil;
import login.PlayGamesLoginService;
import login.PlayerLoadListener;

/**
 * The end of the Play Games sign-in: when signed in, loads the current player for
 * PlayerLoadListener; otherwise reports the failed data to the service's callback.
 */
public final class SignInListener implements OnCompleteListener<AuthenticationResult> {
    public final PlayGamesLoginService service;
    public final LorroLixCallback.CallbackData callbackData;

    public SignInListener(PlayGamesLoginService service, LorroLixCallback.CallbackData callbackData) {
        this.service = service;
        this.callbackData = callbackData;
    }

    @Override
    public void onComplete(Task<AuthenticationResult> task) {
        // Both tests are needed because a successful task can still report an unauthenticated
        // player.
        if (task.isSuccessful() && task.getResult().isAuthenticated()) {
            Task player = PlayGames.getPlayersClient(service.activity).getCurrentPlayer();
            player.addOnCompleteListener(new PlayerLoadListener(service, callbackData, player));
            // Returning here keeps a signed-in player from also reaching the failure callback
            // below.
            return;
        }
        LogUtil.logInfo("PlayGamesLoginService.login() - sign-in failed," + task.getException());
        if (service.callback != null) {
            service.callback.callback(callbackData);
        }
    }
}

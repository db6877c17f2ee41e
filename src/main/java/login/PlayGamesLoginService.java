/*
 * Play Games sign-in behind the FacebookPlatform interface. login starts an asynchronous sign-in
 * for the activity and hands the outcome to a SignInListener; signOut and handleResult only write
 * log lines.
 */
package login;

import android.app.Activity;

import app.media.LogUtil;

import com.lorrolix.common.LorroLixCallback;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;

import games.SignInListener;

import app.login.SocializeUserCallback;

import app.platform.FacebookPlatform;

public final class PlayGamesLoginService implements FacebookPlatform {
    public Activity activity;
    public LorroLixCallback callback;
    public GamesSignInClient signInClient;

    @Override // platform.FacebookPlatform
    public void signOut() {
        LogUtil.logInfo("PlayGamesLoginService.signOut() - lorroLixCallback=null");
        LogUtil.logInfo("PlayGamesLoginService.signOut() - called, but was not signed in!");
    }

    @Override // platform.FacebookPlatform
    public void login(SocializeUserCallback socializeUserCallback) {
        LogUtil.logInfo("PlayGamesLoginService() - login...");
        this.callback = socializeUserCallback;
        this.signInClient = PlayGames.getGamesSignInClient(this.activity);
        LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
        callbackData.result = false;
        callbackData.msg = "vstring/msg_login_failed";
        this.signInClient.signIn().addOnCompleteListener(new SignInListener(this, callbackData));
    }

    @Override // platform.LoginResultHandler
    public boolean handleResult(int i, int i2, Object obj) {
        LogUtil.logInfo("PlayGamesLoginService.handleResult() - requestCode=" + i + ",resultCode=" + i2 + ",data=" + obj);
        return true;
    }
}

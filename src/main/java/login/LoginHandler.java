/*
 * Android Handler that runs login and logout on its looper thread, chosen by the "oper" integer in
 * the message data: 1 starts login, 2 logs out, and other values are ignored. Login builds a
 * chained ActionQueue that begins with the sign-in handler of the selected platform, and result
 * callbacks are forwarded to that same handler. The platform field and the handlers map must be
 * filled before these paths run.
 */
package login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.context.GameSettings;
import app.rank.model.GameUser;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.HashMap;

import app.login.DoneHandler;
import app.login.FinishHandler;
import app.login.GetServerUserHandler;
import app.login.GetSocializeUserHandler;
import app.login.ProcessMergeHandler;
import app.login.ProcessVipHandler;
import app.login.RegisterHandler;

import chain.ActionQueue;

import app.platform.FacebookPlatform;
import services.LoginCallbackHandler;
import services.LoginResultHandler;

public final class LoginHandler extends Handler implements LoginCallbackHandler {
    public LorroLixCallback loginCallback;
    public LorroLixCallback logoutCallback;
    public LorroLix.LoginPlatform platform;
    public HashMap handlers;

    /**
     * Looks up the sign-in handler registered for the current platform. Returns null when no
     * platform is selected or the map has no entry for it.
     */
    public FacebookPlatform getHandler() {
        LorroLix.LoginPlatform loginPlatform = this.platform;
        if (loginPlatform != null) {
            return (FacebookPlatform) this.handlers.get(loginPlatform);
        }
        return null;
    }

    /**
     * Posts an oper 2 message instead of logging out directly, so the logout work runs later on
     * this handler's thread.
     */
    public void requestLogout() {
        Bundle bundle = new Bundle();
        bundle.putInt("oper", 2);
        Message message = new Message();
        message.setData(bundle);
        sendMessage(message);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.getData().getInt("oper");
        if (i != 1) {
            if (i == 2) {
                // clear the stored user before signing out of the platform
                GameUser user = GameSettings.getInstance().settings;
                user.userId.setValue(0);
                user.saveUser();
                if (getHandler() != null) {
                    getHandler().signOut();
                    return;
                }
                return;
            }
            return;
        }
        // The steps run in the order they are added, starting with the platform handler's
        // socialize-user step. The shared map passed to start begins with a false result, a
        // failure message and the login callback.
        ActionQueue actionQueue = new ActionQueue();
        actionQueue.finishHandler = new FinishHandler();
        HashMap map = new HashMap();
        map.put("result", Boolean.FALSE);
        map.put("msg", "msg_login_failed");
        map.put("callback", this.loginCallback);
        GetSocializeUserHandler getSocializeUserHandler = new GetSocializeUserHandler();
        getSocializeUserHandler.platform = getHandler();
        actionQueue.add(getSocializeUserHandler);
        actionQueue.add(new GetServerUserHandler());
        actionQueue.add(new RegisterHandler());
        actionQueue.add(new ProcessMergeHandler());
        actionQueue.add(new ProcessVipHandler());
        actionQueue.add(new DoneHandler());
        actionQueue.start(map);
    }

    @Override // platform.LoginCallbackHandler
    public boolean handleResult(int i, int i2, Object obj) {
        LoginResultHandler handler = getHandler();
        return handler != null ? handler.handleResult(i, i2, obj) : false;
    }
}

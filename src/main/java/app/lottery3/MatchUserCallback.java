/*
 * Handles the reply to a random-user search for DiggingMatchDialog. A successful, non-empty reply
 * stores the first user as the dialog's matchedUser on the libGDX render thread via
 * Gdx.app.postRunnable, where the dialog's loop actions read it. An empty or null list starts a
 * fresh search while retryCount is below 3. After that, or on any failed request, a
 * NoNetworkDialog opens whose close callback is built from the dialog.
 */
package app.lottery3;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import app.api.ApiConfig;
import app.api.Callback;
import app.dash.DispatchRunnable;
import app.dialog.NoNetworkDialog;

import java.util.List;

public final class MatchUserCallback implements Callback {
    public final DiggingMatchDialog dialog;

    public MatchUserCallback(DiggingMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Callback.CallbackData data) {
        if (data.success) {
            List<SocializeUser> users = (List<SocializeUser>) data.data;
            if (users == null || users.isEmpty()) {
                // With retryCount at 0 on the first reply, up to three more searches follow the
                // first one, four requests in all, before the no-network dialog shows.
                if (dialog.retryCount < 3) {
                    int minOnlineSeconds = MathUtils.random(0, 1000);
                    ApiConfig.userService.findRandomUsers(1, minOnlineSeconds, new MatchUserCallback(dialog));
                    dialog.retryCount++;
                } else {
                    //显示无网络提示框
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            DiggingMatchDialog me = dialog;
                            ((NoNetworkDialog) new NoNetworkDialog().build())
                                    .setCloseCallback(new DispatchRunnable(7, me));
                        }
                    });
                }
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        DiggingMatchDialog me = dialog;
                        if (!users.isEmpty()) {
                            me.matchedUser = users.get(0);
                        }
                    }
                });
            }
        } else {
            //显示无网络提示框
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    DiggingMatchDialog me = dialog;
                    //显示无网络
                    ((NoNetworkDialog) new NoNetworkDialog().build())
                            .setCloseCallback(new DispatchRunnable(7, me));
                }
            });
        }
    }
}

/*
 * Runnable that asks the registered login service to log out and then returns to the menu screen,
 * doing nothing when no service is registered.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.lorrolix.common.LorroLix;
import services.LoginCallbackHandler;
import login.LoginHandler;

public final class LogoutRunnable implements Runnable {
    @Override
    public void run() {
        LoginCallbackHandler loginService = LorroLix.loginService;
        if (loginService != null) {
            ((LoginHandler)loginService).requestLogout();
            GameHolder.get().goScreen(MenuScreen.class);
        }

    }
}

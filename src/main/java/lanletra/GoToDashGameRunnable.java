/*
 * When run, switches the game holder to the dash game screen.
 */
package lanletra;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.DashGameScreen;

public final class GoToDashGameRunnable implements Runnable {
    @Override
    public final void run() {
        GameHolder.get().goScreen(DashGameScreen.class);
    }
}

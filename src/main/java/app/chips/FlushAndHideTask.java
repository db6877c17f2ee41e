/*
 * Saves the long preference in slot a of the dialog's chip state, hides the reward group, and then
 * runs an optional follow-up. The constructor takes only a LevelUpAction, so the follow-up is
 * either that or null.
 */
package app.chips;

import util.ObjectSextet;

import app.media.LogUtil;
import preferences.LongPreference;

public final class FlushAndHideTask implements Runnable {
    public final ChipsMainDialog game;
    public final Runnable callback;

    public FlushAndHideTask(ChipsMainDialog game, LevelUpAction callback) {
        this.game = game;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ChipsMainDialog dialog = this.game;
        ObjectSextet chipState = dialog.chipState;
        LogUtil.logDebug("GameUser.flush()");
        ((LongPreference) chipState.a).flush();
        dialog.ui.rewardGroup.setVisible(false);
        Runnable cb = this.callback;
        // A null callback ends the task after the hide, with no follow-up.
        if (cb != null) {
            cb.run();
        }
    }
}

package app.pk.ui;

import app.media.LogUtil;
import app.pk.PkPauseDialog;
import com.google.android.gms.internal.ads.dg;
import game.GameContext;
import game.PauseHandler;

public final class PkPauseController implements PauseHandler {
    public PkRankLoader ui;
    public GameContext listener;

    @Override
    public final void showConfirmDialog() {
    }

    /**
     * Builds a pause dialog whose closeCallback resumes the round through listener.
     */
    @Override
    public final void showPauseDialog() {
        LogUtil.logDebug("showPauseDialog");
        PkPauseDialog pkPauseDialog = new PkPauseDialog();
        pkPauseDialog.ui = new dg();
        PkPauseDialog build = (PkPauseDialog) pkPauseDialog.build();
        build.closeCallback = new Runnable() {
            @Override
            public final void run() {
                PkPauseController.this.listener.startFlow();
            }
        };
        build.setCloseCallback(new EmptyCloseCallback());
    }
}

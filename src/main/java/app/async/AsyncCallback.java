package app.async;

import app.level.ui.PassDialog;

/**
 * A callback at the end of an animation; kind picks the job. 2: the season pass's points have all
 * flown into its bar: the points are saved and their count hidden (as the chips' FlushAndHideTask
 * does), then the next step runs.
 */
public final class AsyncCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Runnable next;

    public AsyncCallback(int kind, Object target, Runnable next) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((PassDialog) target).passData.pass.flush();
                ((PassDialog) target).ui.groupF.setVisible(false);
                next.run();
                break;
            default:
                break;
        }
    }
}

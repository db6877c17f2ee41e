/*
 * Mode 0 runs the target as a Runnable through SafeUtils.runIfNotNull. Any other mode treats it as
 * an InterstitialLoadListener and posts an InterstitialLoadTask for its state to the activity's UI
 * thread, so the target's type must match the mode.
 */
package app.flow.handlers;

import app.ads.InterstitialLoadListener;
import app.ads.InterstitialLoadTask;
import app.ads.InterstitialState;
import galvaLin.SafeUtils;

public final class TaggedRunnable
    implements Runnable
{

    public TaggedRunnable(int i, Object obj) {
        mode = i;
        target = obj;
    }

    public void run() {
        switch(mode) {
        case 0:
            SafeUtils.runIfNotNull((Runnable)target);
            break;

        default:
            InterstitialState state = ((InterstitialLoadListener) (target)).state;
            InterstitialLoadTask loadTask = new InterstitialLoadTask(0, state);
            state.activity.runOnUiThread(loadTask);
            break;
        }
    }

    public final Object target;
    public final int mode;
}

package app.reward.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Runs onFinish 0.5 s after run() is called. The delay is an action on owner, so it only elapses
 * while owner is on a stage and acting.
 */
public final class DelayedRunnable implements Runnable {

    // A reference to the dialog owning this action.
    public final LlkSuccessDialog owner;
    // The runnable to execute after the delay.
    public final Runnable onFinish;

    /**
     * Constructor.
     *
     * @param owner The dialog the delayed action is added to.
     * @param onFinish The runnable to execute after the delay.
     */
    public DelayedRunnable(LlkSuccessDialog owner, Runnable onFinish) {
        this.owner = owner;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        SequenceAction action = Actions.sequence(
            Actions.delay(0.5f),
            Actions.run(new Runnable() {
                  @Override
                  public void run() {
                      // A null onFinish is allowed. In that case only the delay runs.
                      if (DelayedRunnable.this.onFinish != null) {
                          DelayedRunnable.this.onFinish.run();
                      }
                  }
              })
        );

        this.owner.addAction(action);
    }
}

/*
 * Serves as a fly effect's completion callback: it waits half a second through the dialog's action
 * queue, then runs the follow-up if one was given.
 */
package app.pk;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedRunnable implements Runnable {
   public final PkSuccessDialog dialog;
   public final Runnable onFinish;

   public DelayedRunnable(PkSuccessDialog dialog, Runnable onFinish) {
      this.dialog = dialog;
      this.onFinish = onFinish;
   }

   @Override
   public final void run() {
      SequenceAction action = Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
         @Override
         public final void run() {
            Runnable finish = DelayedRunnable.this.onFinish;
            if(finish != null) {
               finish.run();
            }

         }
      }));
      // The action is attached to the dialog, so the delay only advances while the dialog is
      // acting.
      this.dialog.addAction(action);
   }
}

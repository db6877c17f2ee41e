/*
 * Delayed follow-up for a BuyDialog. When run, it adds an action that waits half a second, then
 * refreshes the dialog's panels, submits the user and runs the optional callback.
 */
package app.booster;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.daily.UserSync;
import galvaLin.SafeUtils;

public final class ShowAfterDelayRunnable
  implements Runnable
{
  public final BuyDialog parentDialog;
  public final Runnable callback;
  
  public ShowAfterDelayRunnable(BuyDialog paramBuyDialog, Runnable paramRunnable)
  {
    this.parentDialog = paramBuyDialog;
    this.callback = paramRunnable;
  }
  
  @Override
  public final void run()
  {
    // Because the work runs as an action on the dialog, it happens only while the dialog is on a
    // stage that updates its actions.
    SequenceAction local1 = Actions.sequence(
      Actions.delay(0.5F), 
      Actions.run(new Runnable()
      {
        @Override
        public void run()
        {
          parentDialog.refreshPanels();
          UserSync.submitUser2(null);
          // A null callback is skipped, so callers may pass none.
          SafeUtils.runIfNotNull(callback);
        }
      }));
    parentDialog.addAction(local1);
  }
}

/*
 * Completes a task with the Intent passed to zzc, replacing ShortcutsTaskCallback's default
 * failure for that call.
 */
package shortcuts;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ShortcutsIntentCallback extends ShortcutsTaskCallback {
  public ShortcutsIntentCallback(TaskCompletionSource completionSource) {
    super(completionSource);
  }

  @Override
  public final void zzc(Intent intent) {
    // A null intent fails the task through zzd with status 17 instead of completing it with null.
    if (intent == null) {
      zzd(new Status(17));
      return;
    }
    completionSource.trySetResult(intent);
  }
}

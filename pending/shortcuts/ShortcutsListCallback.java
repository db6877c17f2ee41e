/*
 * Completes a task with the zzh list passed to zzb, while the other callbacks keep the base
 * class's failure handling.
 */
package shortcuts;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.v2.appshortcuts.zzh;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ShortcutsListCallback extends ShortcutsTaskCallback {
  public ShortcutsListCallback(TaskCompletionSource completionSource) {
    super(completionSource);
  }

  @Override
  public final void zzb(zzh shortcutsList) {
    // A null list fails the task through zzd with status 17, so the task never succeeds with a
    // null result.
    if (shortcutsList == null) {
      zzd(new Status(17));
      return;
    }
    completionSource.trySetResult(shortcutsList);
  }
}

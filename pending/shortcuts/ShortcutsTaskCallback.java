/*
 * Bridges zzx callbacks to a TaskCompletionSource. Both result callbacks fail with status 10
 * unless a subclass overrides them, and every failure goes through zzd, which turns the status
 * into an exception.
 */
package shortcuts;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.games.internal.v2.appshortcuts.zzh;
import com.google.android.gms.games.internal.v2.appshortcuts.zzx;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ShortcutsTaskCallback extends zzx {
  public final TaskCompletionSource completionSource;

  public ShortcutsTaskCallback(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public void zzb(zzh shortcutsList) {
    zzd(new Status(10));
  }

  @Override
  public void zzc(Intent intent) {
    zzd(new Status(10));
  }

  @Override
  public final void zzd(Status status) {
    // trySetException does nothing on a task that is already complete, so a second callback cannot
    // throw.
    completionSource.trySetException(ApiExceptionUtil.fromStatus(status));
  }
}

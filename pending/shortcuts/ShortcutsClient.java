/*
 * Turns the platform's ShortcutInfo list into a zzfz of zzj entries, reduces such a zzfz to the
 * IDs it holds, and starts shortcut setup off the calling thread. collectPlayShortcuts keeps only
 * mutable shortcuts whose ID starts with "PLAY_GAMES_SERVICES_", and filterIds reads each entry's
 * ID through zza().
 */
package shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;

import com.google.android.gms.games.internal.v2.appshortcuts.zzd;
import com.google.android.gms.games.internal.v2.appshortcuts.zzg;
import com.google.android.gms.games.internal.v2.appshortcuts.zzj;
import com.google.android.gms.internal.games_v2.zzfk;
import com.google.android.gms.internal.games_v2.zzfw;
import com.google.android.gms.internal.games_v2.zzfz;

import java.util.List;

public final class ShortcutsClient extends zzg {
  public final Context context;

  public ShortcutsClient(Context context) {
    // Keeps the application context instead of the one passed in, so the client does not hold onto
    // a shorter-lived context such as an activity.
    this.context = context.getApplicationContext();
  }

  public static zzfz filterIds(zzfz shortcuts) {
    zzfw builder = new zzfw();
    for (int i = 0, count = shortcuts.size(); i < count; i++) {
      String id = ((zzj) shortcuts.get(i)).zza();
      // Entries whose zza() returns null are skipped, so the result can be shorter than the input.
      if (id != null) {
        builder.zza(id);
      }
    }
    return builder.zzb();
  }

  // Collects the mutable shortcuts that were created by Play Games Services.
  public static zzfz collectPlayShortcuts(List<ShortcutInfo> shortcutInfos) {
    zzfw builder = new zzfw();
    for (ShortcutInfo si : shortcutInfos) {
      // isImmutable is checked first, so shortcuts the app cannot change are left out even when
      // their ID has the prefix.
      if (!si.isImmutable() && si.getId().startsWith("PLAY_GAMES_SERVICES_")) {
        String id = si.getId();
        PersistableBundle extras = si.getExtras();
        Boolean pinned = si.isPinned();
        Boolean enabled = si.isEnabled();
        builder.zza(new zzj(id, extras, pinned, enabled));
      }
    }
    return builder.zzb();
  }

  @Override
  public final void zzc() {
    zzfk.zza();
    // The work runs on a new thread named "initialize-shortcuts", so zzc returns at once, and zzd
    // gets this client.
    new Thread(new zzd(this), "initialize-shortcuts").start();
  }
}

/*
 * A static wrapper that passes the given ShortcutInfo list unchanged to
 * ShortcutManager.addDynamicShortcuts.
 */
package shortcuts;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutManagerHelper {
  public static void addShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> arrayList) {
    shortcutManager.addDynamicShortcuts(arrayList);
  }
}

/*
 * Declares a final, empty subclass of zzg that adds no members of its own.
 */
package shortcuts;

import com.google.android.gms.games.internal.v2.appshortcuts.zzg;

public final class ShortcutsHelper extends zzg {
}

package androidx.appcompat.widget;

import com.lorrolix.common.LorroLix;

/**
 * A link's address by its key (a name the game's obfuscator left under this package): the
 * platform's remote config holds the more-games store links; null where the platform has none.
 */
public final class t0_2 {
	public static String e(Object dialog, String key) {
		return LorroLix.remoteConfigService == null ? null : LorroLix.remoteConfigService.getStringParam(key);
	}
}

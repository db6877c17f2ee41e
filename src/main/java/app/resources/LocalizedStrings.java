/*
 * Looks up translated text in I18NBundle objects, first in its own map and then in the resource
 * loader's asset registry, and fixes the locale once from the saved language setting. A key
 * "name/key" picks bundle "name"; a key without a slash uses the "vstring" bundle. The single
 * instance lives in ServiceRegistry and getInstance creates it on first use.
 */
package app.resources;

import app.asset.AssetCache;
import app.asset.ServiceRegistry;
import app.asset.SettingsStore;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.HashMap;
import java.util.Locale;

public final class LocalizedStrings
        implements Disposable {
    public final HashMap bundles = new HashMap();
    public Locale locale = null;

    /**
     * Splits at the first slash only: "vstring/msg_unlock_level" gives bundle "vstring" and key
     * "msg_unlock_level", while "a/b/c" gives bundle "a" and key "b/c". Any failure, such as a
     * bundle found in neither place (null, so format throws), is printed and the empty result is
     * returned.
     */
    public static String format2(String key, Object... args) {
        String result = "";
        String bundleName = "vstring";

        // A key of the form "bundle/key" selects the bundle explicitly
        if (key.contains("/")) {
            int index = key.indexOf("/");
            bundleName = key.substring(0, index);
            key = key.substring(index + 1);
        }

        try {
            I18NBundle bundle = (I18NBundle) getInstance().bundles.get(bundleName);
            if (bundle == null) {
                bundle = (I18NBundle) AssetCache.getInstance().assetRegistry.get(I18NBundle.class, bundleName);
            }

            result = bundle.format(key, args);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * The locale is taken once, from the language the player chose (the language setting) or else
     * the JVM default, and kept after that.
     */
    public static Locale getLocale() {
        if (getInstance().locale == null) {
            // Read from its store: the settings themselves ask for the locale while they are made.
            String chosen = SettingsStore.getStore("_gameSetting").getString("language", "");
            // Example: a setting of "de" with a default locale of en_US gives de_US; an empty
            // setting gives the default locale itself.
            getInstance().locale = chosen.isEmpty() ? Locale.getDefault() : new Locale(chosen, Locale.getDefault().getCountry());
        }
        return getInstance().locale;
    }

    /**
     * Uses the same bundle choice and error handling as format2, but returns the raw text with no
     * argument substitution.
     */
    public static String get(String key) {
        String result = "";
        String bundleName = "vstring";

        if (key.contains("/")) {
            int index = key.indexOf("/");
            bundleName = key.substring(0, index);
            key = key.substring(index + 1);
        }

        try {
            I18NBundle bundle = (I18NBundle) getInstance().bundles.get(bundleName);
            if (bundle == null) {
                bundle = (I18NBundle) AssetCache.getInstance().assetRegistry.get(I18NBundle.class, bundleName);
            }

            result = bundle.get(key);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    public static synchronized LocalizedStrings getInstance() {
        LocalizedStrings instance = ServiceRegistry.get(LocalizedStrings.class);
        if (instance == null) {
            instance = new LocalizedStrings();
            ServiceRegistry.register(LocalizedStrings.class, instance);
        }

        return instance;
    }

    @Override
    public final void dispose() {
        // Only forgets the cached bundles; the bundles themselves are not disposed here, and the
        // locale is kept.
        this.bundles.clear();
    }
}

/*
 * Wraps a platform LocaleList behind LocaleListInterface and delegates equals, hashCode and
 * toString to that implementation. EMPTY holds a list with no locales.
 */
package elteren;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static final LocaleListCompat EMPTY =
            new LocaleListCompat(new LocaleListPlatformImpl(new LocaleList(new Locale[0])));
    public final LocaleListInterface mImpl;

    public LocaleListCompat(LocaleListPlatformImpl impl) {
        this.mImpl = impl;
    }

    public static final class PseudoLocales {

        public static final int DEFAULT_FLAGS = 0;

        static {
            new Locale("en", "XA");
            new Locale("ar", "XB");
        }

    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleListCompat) {
            // Two wrappers are equal only when their implementations compare equal; any other
            // type, or null, gives false.
            return mImpl.equals(((LocaleListCompat) other).mImpl);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return mImpl.hashCode();
    }

    @Override
    public final String toString() {
        return mImpl.toString();
    }
}

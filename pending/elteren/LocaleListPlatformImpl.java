/*
 * Adapter that exposes an android.os.LocaleList through LocaleListInterface and delegates
 * emptiness, hashing, text and equality to it.
 */
package elteren;

import android.os.LocaleList;

public final class LocaleListPlatformImpl implements LocaleListInterface {

    public final LocaleList mLocaleList;

    /**
     * The argument is cast, so anything but a LocaleList throws ClassCastException.
     */
    public LocaleListPlatformImpl(Object localeList) {
        this.mLocaleList = (LocaleList)localeList;
    }

    @Override
    public final Object getLocaleList() {
        return mLocaleList;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares against the other implementation's underlying list, so the argument must
        // implement LocaleListInterface.
        return mLocaleList.equals(((LocaleListInterface)other).getLocaleList());
    }

    @Override
    public final int hashCode() {
        return mLocaleList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return mLocaleList.isEmpty();
    }

    @Override
    public final String toString() {
        return mLocaleList.toString();
    }
}

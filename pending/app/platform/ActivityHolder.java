package app.platform;

import android.app.Activity;

import app.listener.StoreListener;

/** Holds the current Activity. */
public final class ActivityHolder implements StoreListener.StoreHandle {
    /**
     * Set by the owner; this class never reads it.
     */
    public Activity activity;

}

/*
 * Keeps an Activity reference as a StoreLauncher.StoreHandle and declares no methods.
 */
package app.platform;

import android.app.Activity;

import app.daily.StoreLauncher;

/** Holds the current Activity. */
public final class ActivityHolder implements StoreLauncher.StoreHandle {
    public Activity activity;

}

package app.dash;

/**
 * Remote call that requests activity transition updates.
 * Its two fields are also used to hold the generated dash level data. The remote call itself
 * waits in pending for the location SDK.
 */
public final class ActivityTransitionCall {

    public Object request;

    public Object pendingIntent;
}

/*
 * One zzat instance that both consent classes pass wherever a request factory is taken.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzat;

public final class RequestFactoryHolder {
   public static final zzat requestFactory = new zzat();
}

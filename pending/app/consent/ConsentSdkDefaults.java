/*
 * One zzaf instance, made when the class loads; ConsentComponent wraps it as sdkProvider.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzaf;

public final class ConsentSdkDefaults {
   public static final zzaf consentSdk = new zzaf();
}

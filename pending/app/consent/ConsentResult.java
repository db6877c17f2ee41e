/*
 * Carries one consent outcome: an int status code, the privacy-options requirement status and the
 * zzbq configuration, all in final fields set once by the constructor.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.ump.ConsentInformation;

public final class ConsentResult {
   public final int statusCode;
   public final ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsStatus;
   public final zzbq configuration;

   public ConsentResult(int statusCode, ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsStatus, zzbq configuration) {
      this.statusCode = statusCode;
      this.privacyOptionsStatus = privacyOptionsStatus;
      this.configuration = configuration;
   }
}

/*
 * Lets one object be passed wherever either form-load listener is expected, while the success and
 * failure handling stay in two separate listeners.
 */
package app.consent;

import ca.ConsentForm;
import ca.FormError;
import ca.OnConsentFormLoadFailureListener;
import ca.OnConsentFormLoadSuccessListener;

// forwards form load results to separate success and failure listeners
public final class ConsentFormCallbackDelegate implements OnConsentFormLoadSuccessListener, OnConsentFormLoadFailureListener {
   /**
    * Both listeners are stored as given; a null one throws NullPointerException only when its own
    * callback arrives, not at construction.
    */
   public final OnConsentFormLoadSuccessListener successListener;
   public final OnConsentFormLoadFailureListener failureListener;

   public ConsentFormCallbackDelegate(OnConsentFormLoadSuccessListener successListener, OnConsentFormLoadFailureListener failureListener) {
      this.successListener = successListener;
      this.failureListener = failureListener;
   }

   @Override
   public void onConsentFormLoadFailure(FormError formError) {
      failureListener.onConsentFormLoadFailure(formError);
   }

   @Override
   public void onConsentFormLoadSuccess(ConsentForm consentForm) {
      successListener.onConsentFormLoadSuccess(consentForm);
   }
}

package ralberix;

import android.adservices.customaudience.CustomAudience;

/**
 * Convenience methods that wrap around {@link CustomAudience#Builder()}.
 */
public final class CustomAudienceBuilders {
  /**
   * Returns a new, empty builder on each call.
   */
  public static CustomAudience.Builder newBuilder() {
    return new CustomAudience.Builder();
  }
}

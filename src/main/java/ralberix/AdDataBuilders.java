package ralberix;

import android.adservices.common.AdData;

/**
 * Convenience methods that wrap around {@link AdData#Builder()}.
 */
public final class AdDataBuilders {
  /**
   * Returns a new, empty builder on each call.
   */
  public static AdData.Builder newBuilder() {
    return new AdData.Builder();
  }
}

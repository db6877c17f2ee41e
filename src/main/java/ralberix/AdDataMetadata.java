package ralberix;

import android.adservices.common.AdData;

/** Utilities for {@link AdData} metadata. */
public final class AdDataMetadata {
  /** Sets the new metadata on an {@link AdData} builder. */
  public static AdData.Builder withNonRealMetadata(AdData.Builder adDataBuilder) {
    // Replaces the builder's metadata and returns the builder for chaining.
    return adDataBuilder.setMetadata("{'isRealAd': false}");
  }

  /**
   * Does nothing.
   */
  public static void noop() {}
}

/*
 * Immutable holder for the minimum fetch interval in seconds, copied from a mutable Builder at
 * construction; the Builder's field defaults to 0.
 */
package app.config;

public final class FetchSettings {

   public final long minimumFetchIntervalSeconds;

   public FetchSettings(Builder builder) {
      this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
   }

   public static final class Builder {
      public long minimumFetchIntervalSeconds;
   }
}

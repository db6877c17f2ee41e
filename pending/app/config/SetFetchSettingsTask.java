/*
 * Callable that stores fetch settings in the SharedPreferences held by the config's
 * metadataClient, while holding that client's b lock during the edit. The fetch timeout is always
 * written as 60 seconds, and the minimum fetch interval is copied from the FetchSettings. call
 * returns null.
 */
package app.config;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SetFetchSettingsTask implements Callable {

   public final RemoteConfig2 config;
   public final FetchSettings settings;

   public SetFetchSettingsTask(RemoteConfig2 config, FetchSettings settings) {
      this.config = config;
      this.settings = settings;
   }

   @Override
   public final Object call() {
      RemoteConfig2 config = this.config;
      FetchSettings settings = this.settings;
      com.google.firebase.remoteconfig.internal.d_2 metadata = config.metadataClient;
      synchronized (metadata.b) {
         SharedPreferences.Editor editor = metadata.a.edit();
         // commit writes synchronously, so both values are persisted before call returns; its
         // boolean result is not checked.
         editor.putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds).commit();
         return null;
      }
   }
}

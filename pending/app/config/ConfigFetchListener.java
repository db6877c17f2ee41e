package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * Callback that receives a FirebaseRemoteConfigException through onError.
 */
public interface ConfigFetchListener {

   void onError(FirebaseRemoteConfigException error);
}

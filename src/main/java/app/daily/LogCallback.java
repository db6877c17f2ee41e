/*
 * Callback that only logs the call's success flag at debug level.
 */
package app.daily;

import app.api.Callback;
import app.media.LogUtil;

public final class LogCallback implements Callback {
   @Override
   public final void callback(CallbackData result) {
      LogUtil.logDebug("" + result.success);
   }
}

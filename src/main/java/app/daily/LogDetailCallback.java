/*
 * Callback that logs a call's success flag, data and message at debug level, one line each.
 */
package app.daily;

import app.api.Callback;
import app.media.LogUtil;

public final class LogDetailCallback implements Callback {
   @Override
   public final void callback(CallbackData result) {
      LogUtil.logDebug("" + result.success);
      LogUtil.logDebug(String.valueOf(result.data));
      LogUtil.logDebug("" + result.message);
   }
}

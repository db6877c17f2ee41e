/*
 * Callback for a user deletion request that only logs the deleted id, whatever the request's
 * outcome.
 */
package app.login;

import app.media.LogUtil;
import app.api.Callback;

public final class DeleteTempUserCallback implements Callback{
	private final int userId;
	
	public DeleteTempUserCallback(final int userId){
		this.userId=userId;
	}

	@Override
	public void callback(CallbackData callbackData) {
		LogUtil.logDebug("RegisterHandler.deleteTempUser() -id=" + userId);
	}
}

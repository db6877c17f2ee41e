/*
 * Handles the reply to a random-user search for MatchingDialog. Exactly four users are added to
 * the dialog on the render thread, which lets its act method start the race. A wrong count
 * triggers a new search, up to three retries, and then a no-network dialog; a failed request shows
 * that dialog at once.
 */
package app.pony;

import app.api.ApiConfig;
import app.api.Callback;
import app.dialog.NoNetworkDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public final class UserSearchCallback implements Callback {
	public final MatchingDialog dialog;

	public UserSearchCallback(final MatchingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void callback(final Callback.CallbackData callbackData) {
		if (callbackData.success) {
			final List users = (List) callbackData.data;
			final MatchingDialog matchingDialog = this.dialog;
			if (users != null && users.size() == matchingDialog.requiredUsers) {
				// Posted to the render thread because act reads matchedUsers there, while the
				// reply may arrive on another thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
                    public final void run() {
						UserSearchCallback.this.dialog.matchedUsers.addAll(users);
					}
				});
			} else {
				// retryCount counts the retries already made: values 0, 1 and 2 each start one
				// more search, so at most four searches run in total.
				if (matchingDialog.retryCount < 3) {
					final int offset = MathUtils.random(0, 1000);
					ApiConfig.userService.findRandomUsers(4, offset, new UserSearchCallback(matchingDialog));
					matchingDialog.retryCount++;
				} else {
					Gdx.app.postRunnable(new Runnable() {
						@Override
                        public final void run() {
							final MatchingDialog owner = UserSearchCallback.this.dialog;
							final int index = MatchingDialog.INDEX;
							final NoNetworkDialog noNetworkDialog = (NoNetworkDialog) new NoNetworkDialog().build();
							noNetworkDialog.setCloseCallback(new com.google.android.gms.ads.internal.overlay.d_2(8, owner));
						}
					});
				}
			}
		} else {
			Gdx.app.postRunnable(new Runnable() {
				@Override
                public final void run() {
					final MatchingDialog owner = UserSearchCallback.this.dialog;
					final int index = MatchingDialog.INDEX;
					final NoNetworkDialog noNetworkDialog = (NoNetworkDialog) new NoNetworkDialog().build();
					noNetworkDialog.setCloseCallback(new com.google.android.gms.ads.internal.overlay.d_2(8, owner));
				}
			});
		}
	}
}

/*
 * Receives the result of the random-user query for the matching dialog. A non-empty result is
 * posted to the render thread, where its first user becomes the opponent that the dialog's loops
 * pick up. An empty result retries, and a failed request or repeated empty results open a
 * no-network dialog.
 */
package app.lottery3;

import app.dialog.NoNetworkDialog;
import app.listener.CallbackRunnable;
import app.api.ApiConfig;
import app.api.Callback;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public final class MatchingCallback implements Callback {
	public final AttackMatchingDialog dialog;

	public MatchingCallback(AttackMatchingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void callback(final CallbackData data) {
		if (data.success) {
			final List users = (List)data.data;
			if (users != null && !users.isEmpty()) {
				// Posting moves the opponent change onto the render thread, where the loop actions
				// read it.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public final void run() {
						AttackMatchingDialog target = MatchingCallback.this.dialog;
						int DEFAULT_INDEX = AttackMatchingDialog.DEFAULT_INDEX;
						if (!users.isEmpty()) {
							target.opponent = (SocializeUser)users.get(0);
						}

					}
				});
			} else {
				// No user found: retry a few times before showing the no-network dialog
				if (dialog.failCount < 3) {
					// failCount lives on the dialog and is shared by every new callback, so the
					// first request plus three retries gives at most four queries before giving
					// up; the count rises after each retry is sent.
					int random = MathUtils.random(0, 1000);
					ApiConfig.userService.findRandomUsers(1, random, new MatchingCallback(this.dialog));
					dialog.failCount++;
				} else {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public final void run() {
							AttackMatchingDialog target = MatchingCallback.this.dialog;
							int DEFAULT_INDEX = AttackMatchingDialog.DEFAULT_INDEX;
							NoNetworkDialog noNetworkDialog = ((NoNetworkDialog)(new NoNetworkDialog()).build());
							noNetworkDialog.setCloseCallback(new CallbackRunnable(9, target));
						}
					});
				}
			}
		} else {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public final void run() {
					AttackMatchingDialog target = MatchingCallback.this.dialog;
					int DEFAULT_INDEX = AttackMatchingDialog.DEFAULT_INDEX;
					((NoNetworkDialog)(new NoNetworkDialog()).build()).setCloseCallback(new CallbackRunnable(9, target));
				}
			});
		}

	}
}

package app.pass;

import app.dialog.BuyFailedDialog;
import app.dialog.CommonRewardDialog;
import app.purchase.PurchaseService;
import app.resources.LocalizedStrings;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.List;

/** Buying a product through the platform's billing, and handing out rewards with the reward dialog. */
public final class PassRewardDispatcher {

	/**
	 * Asks billing for the product. onSuccess runs once it is paid; a refusal, a cancel or no billing
	 * shows the purchase-failed dialog. onDone runs after either answer, on the game's thread.
	 */
	public static void purchase(boolean subscription, String productId, final Runnable onSuccess, final Runnable onDone) {
		if (!(LorroLix.billingService instanceof PurchaseService)) {
			finish(false, onSuccess, onDone);
			return;
		}
		((PurchaseService) LorroLix.billingService).purchase(subscription, productId, new LorroLixCallback() {
			@Override
			public void callback(final CallbackData data) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						finish(data.result, onSuccess, onDone);
					}
				});
			}
		});
	}

	static void finish(boolean paid, Runnable onSuccess, Runnable onDone) {
		if (paid) {
			if (onSuccess != null) onSuccess.run();
		} else {
			new BuyFailedDialog().build();
		}
		if (onDone != null) onDone.run();
	}

	/** Runs the next step on the game's thread once the current frame is done (the result dialogs' next button). */
	public static void dispatch(Runnable next) {
		Gdx.app.postRunnable(next);
	}

	/**
	 * Shows the rewards in the reward dialog, which grants them, under the title's string when one is
	 * given. onClose runs when the dialog closes.
	 */
	public static void dispatch(List rewards, String title, Runnable onClose) {
		CommonRewardDialog dialog = (CommonRewardDialog) new CommonRewardDialog().build();
		if (title != null) dialog.setTitle(LocalizedStrings.get(title));
		dialog.setRewards(rewards);
		dialog.setCloseCallback(onClose);
	}
}

package com.google.android.gms.ads.internal.util;

import app.barcode.aztec.GameUtils;
import app.booster3.ElementBoardView;
import app.card.ElementCard;
import app.dash.DashController;
import app.dialog.RedeemCodeDialog;
import app.resources.LocalizedStrings;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The kinds of y_2 (src/main/java/com/google/android/gms/ads/internal/util/y_2.java) that wait
 * here for the game classes they use; each goes back into y_2's switch once these compile.
 */
public final class y_2Waiting implements Runnable {
	public final int kind;
	public final Object target;

	public y_2Waiting(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 10:
			// The fan's blast is over: the dash board runs on.
			((DashController) target).state.paused = false;
			break;
		case 12: {
			// The public code is outside its time window: submit shows again with the warning.
			RedeemCodeDialog dialog = (RedeemCodeDialog) target;
			((TextImageButton) dialog.ui.f).setVisible(true);
			GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_redeem_code_expired"));
			break;
		}
		case 14:
			// The undo has played out: the board takes touches again.
			((ElementBoardView) target).model.canTouchDown = true;
			break;
		case 20:
			// The lock has exploded: its card leaves the stage.
			((ElementCard) target).remove();
			break;
		default:
			break;
		}
	}
}

package com.google.android.gms.ads.internal.util;

import app.barcode.aztec.GameUtils;
import app.booster3.ElementBoardView;
import app.card.ElementCard;
import app.dash.DashController;
import app.dialog.RedeemCodeDialog;
import app.resources.LocalizedStrings;
import app.sider.MoreGamesBtn;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind picks
 * what runs with the captured value.
 */
public final class y_2 implements Runnable {
	public final int kind;
	public final Object target;

	public y_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 10:
			// The fan's blast is over: the dash board runs on; a board the fan has emptied goes on
			// to the next round's rows, as a cleared one does.
			((DashController) target).state.paused = false;
			((DashController) target).advanceLevel();
			break;
		case 12: {
			// The public code is outside its time window: submit shows again with the warning.
			RedeemCodeDialog dialog = (RedeemCodeDialog) target;
			((TextImageButton) dialog.ui.submit).setVisible(true);
			GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_redeem_code_expired"));
			break;
		}
		case 14:
			// The undo has played out: the board takes touches again.
			((ElementBoardView) target).model.canTouchDown = true;
			break;
		case 17:
			// The more-games button's intro has ended: it plays again.
			((MoreGamesBtn) target).playIntro();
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

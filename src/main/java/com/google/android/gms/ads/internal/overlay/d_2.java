package com.google.android.gms.ads.internal.overlay;

import app.barcode.aztec.GameUtils;
import app.dialog.RedeemCodeDialog;
import app.param.AppHelper;
import app.pony.MatchingDialog;
import app.reward2.DailyRewardDialog;
import app.resources.LocalizedStrings;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import game.dialog.SuccessDialog;
import game.llk.ElementDrop;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind picks
 * what runs with the captured value once the step it waits for is over.
 */
public final class d_2 implements Runnable {
	public final int kind;
	public final Object target;

	public d_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 1: {
			// The code is unknown: submit shows again with the warning.
			RedeemCodeDialog dialog = (RedeemCodeDialog) target;
			((TextImageButton) dialog.ui.submit).setVisible(true);
			GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_redeem_code_invalid"));
			break;
		}
		case 2: {
			// The daily level's rewards are collected: back to the page it was started from.
			DailyRewardDialog dialog = (DailyRewardDialog) target;
			AppHelper.goToMainPage(dialog.data.timer != null ? 3 : 2);
			break;
		}
		case 3: {
			// The level's rewards are collected: the level is saved and the next one starts.
			SuccessDialog dialog = (SuccessDialog) target;
			SuccessDialog.saveLevelAndExit(dialog);
			AppHelper.openLevel(dialog.levelData.level + 1);
			break;
		}
		case 5:
			// The column's drop has ended: no move of it is running any more.
			((ElementDrop) target).element.setUserObject(null);
			break;
		case 8: {
			// The no-network dialog was closed: the matching dialog closes too.
			MatchingDialog dialog = (MatchingDialog) target;
			dialog.hide(dialog.closeCallback);
			break;
		}
		default:
			break;
		}
	}
}

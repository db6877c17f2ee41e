package com.android.billingclient.api;

import app.barcode.aztec.GameUtils;
import app.booster.ui.BoosterCountGroup;
import app.card.SwitchConverterElement;
import app.dialog.RedeemCodeDialog;
import app.lottery3.DiggingMatchDialog;
import app.producer.RewardBubble;
import app.resources.LocalizedStrings;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The game's merged callbacks (kept under this package, where the game's obfuscator left them):
 * kind picks what runs with the captured value once the step it waits for is over.
 */
public final class StepEndRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public StepEndRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 4: {
			// A public code needs a logged-in player: submit shows again with the warning.
			RedeemCodeDialog dialog = (RedeemCodeDialog) target;
			((TextImageButton) dialog.ui.submit).setVisible(true);
			GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_redeem_need_login"));
			break;
		}
		case 7:
			// The add-cards panel has entered: it shows its count.
			BoosterCountGroup.updateCount((BoosterCountGroup) target);
			break;
		case 8:
			// The match has been shown: the dialog closes.
			DiggingMatchDialog.closeDialog((DiggingMatchDialog) target);
			break;
		case 10: {
			// One unit leaves the reward bubble for the board.
			RewardBubble bubble = (RewardBubble) target;
			bubble.count--;
			if (bubble.count <= 0) {
				bubble.remove();
			} else {
				bubble.refreshCount();
			}
			break;
		}
		case 12:
			// The switch overlay has exploded: it leaves the stage.
			((SwitchConverterElement) target).switchActor.remove();
			break;
		default:
			break;
		}
	}
}

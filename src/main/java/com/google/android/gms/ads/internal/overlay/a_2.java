package com.google.android.gms.ads.internal.overlay;

import app.booster.BuyTicketDialog;
import app.booster3.ElementQueueView;
import app.daily.HeadImageHelper;
import app.dialog.ProfileDialog;
import app.level.ui.PassUpgradeDialog;
import app.media.ActorUtils;
import cn.lorrolix.frame.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind picks
 * what runs with the captured value once the dialog or animation it waits for is over.
 */
public final class a_2 implements Runnable {
	public final int kind;
	public final Object target;

	public a_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 2: {
			// The coin store was closed: the ticket dialog's currency panels show again, refreshed.
			BuyTicketDialog dialog = (BuyTicketDialog) target;
			dialog.refreshPanels();
			dialog.slideIn();
			break;
		}
		case 3: {
			// A head was picked: the profile shows it.
			ProfileDialog dialog = (ProfileDialog) target;
			HeadImageHelper.setHeadImage(dialog.profile.headPicFileName.value, dialog.views.headImage);
			break;
		}
		case 4: {
			// The actor's turn has come: it pops in.
			Actor actor = (Actor) target;
			actor.setScale(0f);
			actor.setVisible(true);
			ActorUtils.popIn(actor);
			break;
		}
		case 5:
			// A card has come back to the queue: the queue lines up again.
			((ElementQueueView) target).refreshPositions(0f, 0.1f);
			break;
		case 6: {
			// The upgrade is bought and the dialog gone: its close step (the levels it gives) runs.
			Runnable onClose = ((PassUpgradeDialog) target).onClose;
			if (onClose != null) {
				onClose.run();
			}
			break;
		}
		case 7: {
			// The last reward is collected: the dialog closes.
			BaseDialog dialog = (BaseDialog) target;
			dialog.hide(dialog.closeCallback);
			break;
		}
		case 9:
			// A player who is out fades away.
			((Actor) target).addAction(Actions.fadeOut(0.3f));
			break;
		default:
			break;
		}
	}
}

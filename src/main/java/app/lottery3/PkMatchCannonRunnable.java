/*
 * Runs when three cannons land: opens the attack matching dialog with its counters and text reset
 * and the lottery dialog's revenge target attached, then wires its close to PkMatchCannonCallback.
 */
package app.lottery3;

import app.rank.model.GameUser;
import app.rank.view.AttackMatchingViews;
import app.resources.LocalizedStrings;
import game.merge.RankedEntry;

import com.badlogic.gdx.math.MathUtils;

public final class PkMatchCannonRunnable implements Runnable {
	public final LotteryDialog dialog;
	
	public PkMatchCannonRunnable(LotteryDialog source) {
		dialog = source;
	}
	
	@Override
	public void run() {
		LotteryDialog source = dialog;
		RankedEntry news = source.revengeTarget;
		AttackMatchingDialog matching = new AttackMatchingDialog();
		matching.ui = new AttackMatchingViews();
		matching.failCount = 0;
		matching.dotsText = "";
		matching.baseText = "";
		matching.picIndex = 0;
		matching.dotCounter = 0;
		matching.elapsed = 0f;
		matching.news = news;
		matching.baseText = LocalizedStrings.get("vpk/pk_label_matching");
		matching.headPicFileNames = GameUser.headCodes;
		AttackMatchingDialog shown = (AttackMatchingDialog) matching.build();
		// Level for the coming attack, uniform over 1..20 inclusive, rolled now and carried by the
		// callback.
		int random = MathUtils.random(1, 20);
		shown.setCloseCallback(
				new PkMatchCannonCallback(this, random, shown));
		// onDone receives the lottery dialog's touch-reset runnable.
		shown.onDone = LotteryDialog.getResetTouchRunnable(source);
	}
}

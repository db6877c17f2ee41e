/*
 * Runs when three shovels land: opens the digging match dialog with its counters and text reset
 * and the lottery dialog's revenge target attached, then wires its close to PkMatchShovelCallback.
 */
package app.lottery3;

import app.rank.model.GameUser;
import app.resources.LocalizedStrings;
import game.merge.RankedEntry;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.internal.ads.vp;

public final class PkMatchShovelRunnable implements Runnable {
	public final LotteryDialog dialog;
	
	public PkMatchShovelRunnable(LotteryDialog source) {
		dialog = source;
	}
	
	@Override
	public void run() {
		LotteryDialog source = dialog;
		RankedEntry news = source.revengeTarget;
		DiggingMatchDialog matching = new DiggingMatchDialog();
		matching.views = new vp();
		matching.retryCount = 0;
		matching.dotsText = "";
		matching.baseTitle = "";
		matching.headIndex = 0;
		matching.dotsTick = 0;
		matching.elapsed = 0f;
		matching.targetNews = news;
		matching.baseTitle = LocalizedStrings.get("vpk/pk_label_matching");
		matching.headPics = GameUser.headCodes;
		DiggingMatchDialog shown = (DiggingMatchDialog) matching.build();
		// Level for the coming dig, uniform over 1..20 inclusive, rolled now and carried by the
		// callback.
		int random = MathUtils.random(1, 20);
		shown.setCloseCallback(
				new PkMatchShovelCallback(this, random, shown));
		// doneCallback receives the lottery dialog's touch-reset runnable.
		shown.doneCallback = LotteryDialog.getResetTouchRunnableAlt(source);
	}
}

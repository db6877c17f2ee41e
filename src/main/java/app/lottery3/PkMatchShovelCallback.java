/*
 * Runs when the digging match dialog closes: opens the digging dialog against the matched user
 * with three digs, the level rolled in PkMatchShovelRunnable and the lottery dialog's multiplier
 * as read now, and chains PkMatchShovelCloseCallback for when it ends.
 */
package app.lottery3;

import cn.lorrolix.restful.entity.SocializeUser;

import app.rank.view.ButtonPanel;


public final class PkMatchShovelCallback implements Runnable {
	public final PkMatchShovelRunnable runnable;
	public final int randomValue;
	public final DiggingMatchDialog matchDialog;
	
	public PkMatchShovelCallback(PkMatchShovelRunnable source, int random, DiggingMatchDialog dialog) {
		runnable = source;
		randomValue = random;
		matchDialog = dialog;
	}
	
	@Override
	public void run() {
		SocializeUser opponent = matchDialog.matchedUser;
		int multiple = runnable.dialog.multiple;
		
		IconFntTextImageButtonSpec digging = new IconFntTextImageButtonSpec(false, false);
		digging.buttonPanel = new ButtonPanel();
		digging.helper = new MergeMapGroups(8);
		digging.remainingDigs = 3;
		digging.digIndex = 0;
		digging.opponent = opponent;
		digging.level = randomValue;
		digging.multiple = multiple;
		((IconFntTextImageButtonSpec) digging.build())
		.setCloseCallback(new PkMatchShovelCloseCallback(this));
	}
}

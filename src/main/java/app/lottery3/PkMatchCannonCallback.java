/*
 * Runs when the attack matching dialog closes: opens AttackMainDialog against the opponent that
 * dialog matched, with the level rolled in PkMatchCannonRunnable and the lottery dialog's
 * multiplier as read at this moment, and chains PkMatchCannonCloseCallback for when the attack
 * ends.
 */
package app.lottery3;

import cn.lorrolix.restful.entity.SocializeUser;

import app.rank.view.AttackMainViews;


public final class PkMatchCannonCallback implements Runnable {
	public final PkMatchCannonRunnable runnable;
	public final int randomValue;
	public final AttackMatchingDialog matchDialog;
	
	public PkMatchCannonCallback(PkMatchCannonRunnable source, int random, AttackMatchingDialog dialog) {
		runnable = source;
		randomValue = random;
		matchDialog = dialog;
	}
	
	@Override
	public void run() {
		SocializeUser opponent = matchDialog.opponent;
		int multiple = runnable.dialog.multiple;
		
		AttackMainDialog attack = new AttackMainDialog(false, false);
		attack.ui = new AttackMainViews();
		attack.mapHolder = new MergeMapGroups(8);
		attack.level = randomValue;
		attack.user = opponent;
		attack.multiple = multiple;
		((AttackMainDialog) attack.build()
		).setCloseCallback(new PkMatchCannonCloseCallback(this));
		
	}
}

/*
 * Runs the opponent-matching screen before an attack. With a news entry set, the opponent is built
 * from that entry's head picture and name and shown after 1 s. Otherwise the head image cycles
 * through stored pictures every 0.15 s, the title gains dots every 0.8 s, and a random user is
 * requested from the user service. Both loops read opponent and elapsed, which act advances each
 * frame, so whichever callback sets opponent lets the loops stop on their next tick.
 */
package app.lottery3;

import app.daily.HeadImageHelper;
import app.listener.ItemHideRunnable;
import app.media.AudioManager;
import app.api.ApiConfig;
import app.rank.view.AttackMatchingViews;
import game.merge.RankedEntry;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.ArrayList;

public final class AttackMatchingDialog extends EUIDialog {
	public AttackMatchingViews ui;
	public int picIndex;
	/**
	 * Seconds since the dialog began acting; the dots loop waits for 1.5 s of it and the picture
	 * loop for 2 s, so a fast match still shows the search animation first.
	 */
	public float elapsed;
	public SocializeUser opponent;
	public Runnable onDone;
	public int failCount;
	public RankedEntry news;
	public ArrayList headPicFileNames;
	public String baseText;
	public String dotsText;
	/**
	 * Grows by one on each dots tick; its remainder modulo 4 selects the dot string.
	 */
	public int dotCounter;
	public static final int DEFAULT_INDEX = 0;

	@Override
	public final String getPageConfigPath() {
		return "ui/dialog/lottery/attack_matching_dialog.xml";
	}

	@Override
	public final void initUI() {
		AttackMatchingViews views = this.ui;

		views.nameLabel = (Label)this.findActor("lblName");
		views.titleLabel = (Label)this.findActor("titleLabel");
		views.headGroup = (Group)this.findActor("headGroup");
		views.nameGroup = (Group)this.findActor("nameGroup");
		views.headImage = (Image)this.findActor("imgHead");
		views.cannonSpine = (SpineActor)this.findActor("spineCannon");
		((SpineActor)views.cannonSpine).setAnimation("open", false);
		((SpineActor)views.cannonSpine).addAnimation(0, "idle", true, 0.0F);
		// With a news entry the opponent is already known, so no query runs and the title is
		// hidden at once.
		if (this.news != null) {
			((Label)views.titleLabel).setVisible(false);
			this.opponent = new SocializeUser();
			this.opponent.setHeadPicFileName(this.news.label);
			this.opponent.setDisplayName(this.news.name);
			this.addAction(Actions.delay(1.0F, Actions.run(new Runnable() {
				@Override
				public final void run() {
					AttackMatchingDialog.showOpponent(AttackMatchingDialog.this, AttackMatchingDialog.this.opponent);
				}
			})));
		} else {
			((Group)views.nameGroup).setVisible(false);
			((Image)views.headImage).addAction(new HeadPicLoopAction());
			((Label)views.titleLabel).addAction(new DotsLoopAction());
			// A random int from 0 to 1000 inclusive is passed as the second query argument, and
			// the callback keeps this dialog so it can set the opponent or report failure.
			int random = MathUtils.random(0, 1000);
			ApiConfig.userService.findRandomUsers(1, random, new MatchingCallback(this));
		}

	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		this.elapsed += delta;
	}

	public static void showOpponent(AttackMatchingDialog dialog, SocializeUser user) {
		dialog.opponent = user;
		String headPicFileName = dialog.opponent.getHeadPicFileName();
		AttackMatchingViews views = dialog.ui;
		// Afterwards the name group and the head group each pop to 1.2 scale and back over 0.4 s;
		// the head group then waits 0.5 s more and runs the final runnable, about 0.9 s after this
		// call.
		HeadImageHelper.setHeadImage(headPicFileName, (Image)views.headImage);
		((Label)views.nameLabel).setText(dialog.opponent.getDisplayName());
		((Group)views.nameGroup).setVisible(true);
		((Group)views.nameGroup).addAction(Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		((Group)views.headGroup).addAction(Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.2F), Actions.delay(0.5F),
				Actions.run(new ItemHideRunnable(23, dialog))));
	}

	public static void closeDialog(AttackMatchingDialog dialog) {
		dialog.hide(dialog.closeCallback);
	}

	public final class HeadPicLoopAction extends TimeLoopAction {
		public HeadPicLoopAction() {
			super(0.15F);
		}

		@Override
		public final void loopCall() {
			AudioManager.playSound("merge/sound.produce");
			AttackMatchingDialog dialog = AttackMatchingDialog.this;
			// The pre-increment means the first tick shows the picture at index 1, and the modulo
			// wraps it: with 5 names the order is 1, 2, 3, 4, 0, 1. An empty list would throw on
			// the modulo, so the list must hold at least one name.
			int index = ++dialog.picIndex;
			HeadImageHelper.setHeadImage((String)dialog.headPicFileNames.get(index % dialog.headPicFileNames.size()),
					(Image)AttackMatchingDialog.this.ui.headImage);
			// Both an opponent and 2 s of elapsed time are required. A user that arrives at 0.5 s
			// is therefore shown on the first 0.15 s tick after 2 s, when this loop stops.
			if (AttackMatchingDialog.this.opponent != null && AttackMatchingDialog.this.elapsed >= 2.0F) {
				this.setLoopDone(true);
				AttackMatchingDialog.showOpponent(AttackMatchingDialog.this, AttackMatchingDialog.this.opponent);
			}

		}
	}

	public final class DotsLoopAction extends TimeLoopAction {
		public DotsLoopAction() {
			super(0.8F);
		}

		@Override
		public final void loopCall() {
			// This loop ends earlier than the picture loop, at 1.5 s, and hides the title instead
			// of updating it.
			if (AttackMatchingDialog.this.opponent != null && AttackMatchingDialog.this.elapsed >= 1.5D) {
				((Label)AttackMatchingDialog.this.ui.titleLabel).setVisible(false);
				this.setLoopDone(true);
			} else {
				// The counter cycles the suffix through one, two, three and zero dots: ticks 1 to
				// 4 give ".", "..", "..." and "".
				int dots = ++AttackMatchingDialog.this.dotCounter % 4;
				if (dots == 0) {
					AttackMatchingDialog.this.dotsText = "";
				} else if (dots == 1) {
					AttackMatchingDialog.this.dotsText = ".";
				} else if (dots == 2) {
					AttackMatchingDialog.this.dotsText = "..";
				} else if (dots == 3) {
					AttackMatchingDialog.this.dotsText = "...";
				}

				((Label)AttackMatchingDialog.this.ui.titleLabel).setText(AttackMatchingDialog.this.baseText + AttackMatchingDialog.this.dotsText);
			}

		}
	}

}

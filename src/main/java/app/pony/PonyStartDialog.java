/*
 * Entry dialog for the pony race. It checks whether a race is already in progress and, in that
 * case, relabels the start button as continue. A click opens MatchingDialog and hides this dialog,
 * and after showing, the dialog starts the pony guide.
 */
package app.pony;

import app.audio.ButtonSound;
import app.race.model.RaceManager;
import app.resources.LocalizedStrings;

import cn.lorrolix.frame.EUIDialog;

import com.android.billingclient.api.q0_2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import guide.GuideManager;

public final class PonyStartDialog extends EUIDialog {
	public final q0_2 startButtonHolder;
	/**
	 * Set by initProperties and read by initUI, so properties must be initialised before the UI.
	 */
	public boolean hasSaveData;

	public PonyStartDialog() {
		this.startButtonHolder = new q0_2();
	}

	@Override
	public final void afterShow() {
		GuideManager.getInstance().startGuide("guide_for_pony", this.getStage().getRoot(), (Runnable)null);
	}

	/**
	 * Uses the button stored by initUI, so listeners must be bound after the UI is built.
	 */
	@Override
	public final void bindListeners() {
		((TextImageButton)this.startButtonHolder.a).addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// Clicking always opens matching, even when continuing a race; MatchingDialog
				// keeps the existing race times in that case.
				new MatchingDialog().build();
				PonyStartDialog.this.hide((Runnable)null);
			}
		});
	}

	@Override
	public final String getPageConfigPath() {
		return "ui/dialog/pony/pony_start_dialog.xml";
	}

	@Override
	public final void initProperties() {
		this.hasSaveData = RaceManager.getInstance().isInProgress();
	}

	@Override
	public final void initUI() {
		q0_2 holder = this.startButtonHolder;
		Image dialogBg = (Image)this.findActor("dialogBg");
		Image titleBg = (Image)this.findActor("titleBg");
		ImageButton closeButton = (ImageButton)this.findActor("close");
		holder.a = (TextImageButton)this.findActor("start");
		if (this.hasSaveData) {
			((TextImageButton)holder.a).setText(LocalizedStrings.get("pony/btn_continue"));
		}

	}
}

/*
 * Builds a "DiggingCash" popup showing the given number abbreviated by NumberFormatter, set to
 * scale zero before ActorUtils.popIn is called on it.
 */
package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.daily.NumberFormatter;

import app.media.ActorUtils;
import app.media.GroupCopier;

public final class DiggingCashPopup extends Group {

	public DiggingCashPopup(int number) {
		GroupCopier.copyGroup(this, "DiggingCash");

		final Label lblNum = findActor("lblNum");
		lblNum.setText("" + NumberFormatter.abbreviate(7, number));

		this.setScale(0);

		ActorUtils.popIn(this);

	}
}

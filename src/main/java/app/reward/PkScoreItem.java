/*
 * Header item for PK score: updateValue shows the stored pkScore through
 * NumberFormatter.abbreviate, and bindUI loads "myPKScoreItem".
 */
package app.reward;

import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.media.GroupCopier;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class PkScoreItem extends ItemBase {

	public PkScoreItem(boolean addTouchListener) {
		super(addTouchListener);
	}

    @Override
    public final void updateValue() {
    	value=GameSettings.getInstance().settings.pkScore.value;
        label.setText(NumberFormatter.abbreviate(7, value));
    }
    
    @Override
    public final void bindUI() {
    	GroupCopier.copyGroup(this, "myPKScoreItem");
    }

    public final void addPkScore(long pkScore) {
        GameSettings.getInstance().settings.pkScore.add(pkScore);
        updateValue();
        // Pulse: the icon goes to full alpha while growing to 1.3x over 0.2 s, then shrinks back
        // to 1x over 0.2 s.
        icon.addAction(Actions.sequence(
		    Actions.parallel(Actions.alpha(1, 0.2f), Actions.scaleTo(1.3f, 1.3f, 0.2f)),
		    Actions.scaleTo(1, 1, 0.2f)
		));
    }
}

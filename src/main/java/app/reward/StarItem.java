/*
 * Header item for stars: updateValue shows the stored star count through
 * NumberFormatter.abbreviate. addStars adds to the stored count, refreshes the label and then
 * pulses the icon.
 */
package app.reward;

import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.media.GroupCopier;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class StarItem extends ItemBase 
{

	public StarItem(boolean addTouchListener) {

		super(addTouchListener);
	}
	
	@Override
	public final void updateValue() 
	{
		value=GameSettings.getInstance().settings.star.value;
        label.setText(NumberFormatter.abbreviate(7, value));
	}

	@Override
	public final void bindUI() {
		GroupCopier.copyGroup(this, "myStarItem");
	}
	
  public final void addStars(long stars) 
  {
    GameSettings.getInstance().settings.star.add(stars);
    updateValue();
    // Pulse: full alpha while growing to 1.3x over 0.2 s, then back to 1x over 0.2 s.
    icon.addAction(Actions.sequence(
	  Actions.parallel(Actions.alpha(1, 0.2f), Actions.scaleTo(1.3f, 1.3f, 0.2f)),
      Actions.scaleTo(1, 1, 0.2f)
    ));
  }
}

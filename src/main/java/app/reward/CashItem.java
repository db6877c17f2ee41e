/*
 * Header item for cash. updateValue copies the stored cash setting into value and shows it through
 * NumberFormatter.abbreviate, and addCash adds to the stored amount and refreshes the label. A
 * click plays the button sound and opens BuyDialog(0) on the item's stage.
 */
package app.reward;

import app.audio.ButtonSound;
import app.booster.BuyDialog;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.media.ActorUtils;
import app.media.GroupCopier;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class CashItem extends ItemBase 
{

	public CashItem(boolean addTouchListener) {
		super(addTouchListener);
	}
	
	@Override
	public final void updateValue() 
	{
		value=GameSettings.getInstance().settings.cash.value;
        label.setText(NumberFormatter.abbreviate(7, value));
	}

	@Override
	public final void bindUI() {
		GroupCopier.copyGroup(this, "myCashItem");
	}
	
  public final void addCash(long amount) 
  {
    GameSettings.getInstance().settings.cash.add(amount);
    updateValue();
  }
  
  @Override
  public void onClicked() {
	  ButtonSound.play();
      Stage stage=getStage();
      if(stage!=null)
      {
          // Nothing opens while the item is off stage, and the dialog gets no close callback.
          BaseDialog dialog=(EUIDialog)new BuyDialog(0).build();
          dialog.setCloseCallback(null);
          ActorUtils.showDialog(dialog, stage);
      }
  }
}

/*
 * Header item for tickets: updateValue shows the stored tickets count through
 * NumberFormatter.abbreviate, and bindUI loads "myTicketItem". A click plays the button sound and
 * opens BuyDialog(0), as CashItem and CoinItem do.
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

public final class TicketItem extends ItemBase {


	public TicketItem(boolean addTouchListener) {
		super(addTouchListener);
	}
	
	@Override
	public final void updateValue() 
	{
		value=GameSettings.getInstance().settings.tickets.value;
        label.setText(NumberFormatter.abbreviate(7, value));
	}

	@Override
	public final void bindUI() {
		GroupCopier.copyGroup(this, "myTicketItem");
	}
	
  @Override
  public final void onClicked() {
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

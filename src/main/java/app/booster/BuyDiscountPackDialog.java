/*
 * Shows the discount pack offer and sells it through the store. initProperties reads the pack's
 * price text and reward list, and initUI writes them into the buy button and six count labels.
 * initUI also starts a countdown that refreshes the info label every second. A successful purchase
 * dispatches the rewards and hides the buy controls. The close button hides the dialog and passes
 * along its close callback.
 */
package app.booster;

import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.dash.CallbackRunnable;
import app.model.RewardUtils;
import app.pass.PassRewardDispatcher;
import app.rank.view.StatsPanel;

public final class BuyDiscountPackDialog
  extends EUIDialog
{
  /**
   * Holds the actors looked up by initUI; bindListeners and buyPack use its button and groups, so
   * initUI must run first.
   */
  public final StatsPanel views;
  /**
   * Display price for the buy button, set by initProperties.
   */
  public String priceText;
  /**
   * Rewards of the discount pack; initUI counts them per type and buyPack dispatches them after a
   * purchase.
   */
  public ArrayList boosterRewards;
  
  public BuyDiscountPackDialog()
  {
    views = new StatsPanel();
  }
  
  /**
   * Static access to the inherited close callback, used by the close listener's anonymous class.
   */
  public static Runnable getCloseCallback(BuyDiscountPackDialog paramBuyDiscountPackDialog)
  {
    return paramBuyDiscountPackDialog.closeCallback;
  }
  
  @Override
  public final String getPageConfigPath()
  {
    return "ui/dialog/buy/buy_discount_pack_dialog.xml";
  }
  
  @Override
  public final void initUI()
  {
    views.button = ((TextImageButton)findActor("buy"));
    views.labelA = ((Label)findActor("infoLabel"));
    views.labelB = ((Label)findActor("labelBoosterA"));
    views.labelC = ((Label)findActor("labelBoosterB"));
    views.labelD = ((Label)findActor("labelBoosterC"));
    views.labelE = ((Label)findActor("labelPreBoosterA"));
    views.labelF = ((Label)findActor("labelPreBoosterB"));
    views.labelG = ((Label)findActor("labelPreBoosterC"));
    Label localOffLabel = (Label)findActor("offLabel");
    views.groupA = ((Group)findActor("offGroup"));
    views.groupB = ((Group)findActor("timeGroup"));
    Image localCloseImage = (Image)findActor("close");
    
    views.button.setText(priceText);
    // Labels B to D get the counts of the three boosters and labels E to G the three pre-boosters,
    // each with the "x " prefix.
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromList(boosterRewards, RewardType.boosterUndo), views.labelB);
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromList(boosterRewards, RewardType.boosterGoldCard), views.labelC);
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromList(boosterRewards, RewardType.boosterAdd5Moves), views.labelD);
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromList(boosterRewards, RewardType.preBoosterHelper3), views.labelE);
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromList(boosterRewards, RewardType.preBoosterGoldCard), views.labelF);
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromList(boosterRewards, RewardType.preBoosterFan), views.labelG);
    
    // Keeps the info label's countdown text current while the dialog is on stage.
    views.labelA.addAction(new BuyDiscountPackDialog.CountdownAction());
  }
  
  @Override
  public final void initProperties()
  {
    BuyPackType localBuyPackType = BuyPackType.pack_discount;
    // The fallback is a dollar string built from the pack's price, for example a price of 4.99
    // gives "$4.99".
    priceText = AppUtils.storePrice(localBuyPackType.produceId, "$" + localBuyPackType.price);
    boosterRewards = RewardUtils.getPackRewards(localBuyPackType);
  }
  
  @Override
  public final void bindListeners()
  {
    views.button.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        BuyDiscountPackDialog.this.buyPack();
      }
    });
  }
  
  @Override
  public final void bindCommonListeners()
  {
    // Closing hands the dialog's close callback to hide so whoever opened it is notified.
    close.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        BuyDiscountPackDialog.this.hide(BuyDiscountPackDialog.getCloseCallback(BuyDiscountPackDialog.this));
      }
    });
  }
  
  /**
   * Locks touch and starts the store purchase. setCanTouchTrueRunnable is the other callback that
   * gives touch back, and the inner runnable is the success path.
   */
  public final void buyPack()
  {
    Runnable local3 = new Runnable()
    {
      @Override
      public final void run()
      {
        // CallbackRunnable(1, this) is what dispatch runs once the rewards have been granted.
        PassRewardDispatcher.dispatch(boosterRewards, null, new CallbackRunnable(1, BuyDiscountPackDialog.this));
        
        // Hiding the buy button and the offer and timer groups stops this dialog from selling the
        // pack again after it succeeds.
        views.button.setVisible(false);
        views.groupA.setVisible(false);
        views.groupB.setVisible(false);
      }
    };
    setCanTouch(false);
    PassRewardDispatcher.purchase(false, BuyPackType.pack_discount.produceId, local3, 
      setCanTouchTrueRunnable);
  }
  
  // Refreshes the countdown text once per second.
  public final class CountdownAction
    extends TimeLoopAction
  {
    public CountdownAction()
    {
      super(1.0F);
    }
    
    @Override
    public final void loopCall()
    {
      // The text comes from the pass countdown in the stored settings.
      views.labelA.setText(GameSettings.getInstance().settings.getPassCountdown());
    }
  }
}

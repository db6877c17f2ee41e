/*
 * Offers the player a timed bubble holding one element, claimed by watching an ad or by paying 4
 * coins. initUI shows the element's grade and image and picks one of the two buttons from the
 * element's buyPrice; act keeps the 30 second countdown label and bar in step with timer. Both
 * claim paths end by hiding the dialog with the same callback, so what follows the claim is
 * identical. item, ui, timer and mergeState must be assigned before initUI runs.
 */
package app.merge.dialog;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.booster.BuyDialog;
import app.context.GameSettings;
import app.daily.AdController;
import app.dash.CallbackRunnable;
import app.grid.CountdownElement;
import app.media.ActorUtils;
import app.rank.view.ObjectSlots;
import app.reward.ItemBase;
import cn.lorrolix.frame.EUIDialog;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import game.merge.ElementType2;
import level.MergeController;

public final class RewardedBubbleDialog
  extends EUIDialog {
  public CountdownElement timer;
  public ObjectSlots ui;
  public ElementType2 item;
  public GridPoint2 gridPosition;
  public MergeController mergeState;
  
  public RewardedBubbleDialog(){}
  
  public String getPageConfigPath(){
    return "ui/dialog/merge/rewarded_bubble_element_dialog.xml";
  }
  
  public void initUI(){
    // The slot fields on ui are filled here and read by bindListeners and act, so initUI must come
    // before both.
    ui.slotD = (DecrNinePatchProgressBar) findActor("progressBar");
    ui.slotA = (Label) findActor("lblLv");
    ui.slotB = (Label) findActor("lblProgress");
    Group contentGroup = (Group) findActor("contentGroup");
    ui.slotC = (Group) findActor("imgGroup");
    Group progressGroup = (Group) findActor("progressGroup");
    Group titleGroup = (Group) findActor("titleGroup");
    ui.slotE = (IconTextImageButton) findActor("btnBuy");
    ui.slotF = (IconTextImageButton) findActor("btnWatchAd");
    ImageButton closeButton = (ImageButton) findActor("close");
    ((DecrNinePatchProgressBar) ui.slotD).setTotalProgress(30.0F);
    ((IconTextImageButton) ui.slotE).setText("4");
    ((Label) ui.slotA).setText("Lv. " + item.grade);
    AssetCache localAssetCache = AssetCache.getInstance();
    Actor localActor = localAssetCache.textureCache.createImage(item.image);
    // Narrow images are widened to 200 keeping aspect ratio, e.g. 100x150 becomes 200x300.
    if (localActor.getWidth() < 200.0F)
    {
      Vector2 localVector2 = Scaling.fillX.apply(localActor.getWidth(), localActor.getHeight(), 200.0F, 200.0F);
      localActor.setSize(localVector2.x, localVector2.y);
    }
    // The height cap runs after widening, e.g. 200x300 becomes about 167x250, so the final width
    // can fall below 200.
    if (localActor.getHeight() > 250.0F)
    {
      Vector2 localVector22 = Scaling.fillY.apply(localActor.getWidth(), localActor.getHeight(), 250.0F, 250.0F);
      localActor.setSize(localVector22.x, localVector22.y);
    }
    ((Group) ui.slotC).addActor(localActor);
    ActorUtils.prepare(localActor);
    // buyPrice only decides which button shows: above zero the paid button, otherwise the ad
    // button; the charge stays the constant 4.
    if (item.buyPrice > 0)
    {
      ((IconTextImageButton) ui.slotE).setVisible(true);
      ((IconTextImageButton) ui.slotF).setVisible(false);
    }
    else
    {
      ((IconTextImageButton) ui.slotE).setVisible(false);
      ((IconTextImageButton) ui.slotF).setVisible(true);
    }
  }
  
  public void bindListeners(){
    ((IconTextImageButton) ui.slotF).addListener(new ClickListener()
    {
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        // The dialog hides only from the ad's completion callback; without it nothing is claimed.
        AdController.watchAd(new Runnable()
        {
          public void run()
          {
            RewardedBubbleDialog.this.hide(new CallbackRunnable(8, RewardedBubbleDialog.this));
          }
        }, null);
      }
    });

    ((IconTextImageButton) ui.slotE).addListener(new ClickListener()
    {
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        // Coins are checked, deducted and saved before the coin display refresh and the hide.
        if(GameSettings.getInstance().settings.coin.value>=4L){
          GameSettings.getInstance().settings.coin.subtract(4L);
          GameSettings.getInstance().settings.saveUser();
          // Updates the coin counter on the game stage only when an actor named "MyCoinItem" is
          // found.
          ItemBase myCoinItem = (ItemBase) mergeState.stage.getRoot().findActor("MyCoinItem");
          if(myCoinItem != null) myCoinItem.refresh();
          RewardedBubbleDialog.this.hide(new CallbackRunnable(8, RewardedBubbleDialog.this));
        }else{
          // With fewer than 4 coins a purchase dialog opens and the bubble dialog stays open.
          BuyDialog dialog = new BuyDialog(0);
          dialog.build();
        }
      }
    });
  }
  
  public void act(float paramFloat){
    super.act(paramFloat);
    // Remaining time is clamped at zero and truncated, e.g. elapsed 12.6 shows "17s" and elapsed
    // 31 shows "0s".
    float tick = 30.0F - timer.elapsed;
    if (tick < 0.0F) {
      tick = 0.0F;
    }
    ((Label)ui.slotB).setText((int)tick + "s");
    ((DecrNinePatchProgressBar) ui.slotD).setCurrentProgress(timer.elapsed);
  }
}

/*
 * Presents a newly unlocked landmark: initUI loads its image, bounds its size and puts it in the
 * image group kept on ui. The receive button set up in bindListeners hands out the landmark reward
 * set and hides the dialog once delivery finishes. item and ui must be assigned before initUI, and
 * initUI must run before bindListeners reads ui.receiveButton.
 */
package app.merge.dialog;

import app.asset.AssetCache;
import app.barcode.aztec.LandmarkPanel;
import app.media.ActorUtils;
import app.model.RewardRegistry;
import app.pass.PassRewardDispatcher;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.reward.RewardConfigType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import game.merge.ElementType2;

public final class NewLandmarkDialog
  extends EUIDialog {
  public LandmarkPanel ui;
  public ElementType2 item;
  
  public NewLandmarkDialog(){}
  
  public String getPageConfigPath(){
    return "ui/dialog/merge/new_landmark_dialog.xml";
  }
  
  public void initUI(){
    ui.imageGroup = (Group) findActor("imgGroup");
    Group titleGroup = (Group) findActor("titleGroup");
    ui.receiveButton = (TextImageButton) findActor("receive");
    Label titleLabel = (Label) findActor("lblTitle");
    AssetCache localAssetCache = AssetCache.getInstance();
    Actor localActor = localAssetCache.textureCache.createImage(item.image);
    // Narrow images are first widened to 350 keeping aspect ratio, e.g. 200x300 becomes 350x525.
    if (localActor.getWidth() < 350.0F) {
      Vector2 localVector2 = Scaling.fillX.apply(localActor.getWidth(), localActor.getHeight(), 350.0F, 350.0F);
      localActor.setSize(localVector2.x, localVector2.y);
    }
    // Tall results are then capped at 500 high, e.g. 350x525 becomes about 333x500; the height cap
    // runs last, so it can leave the width below 350.
    if (localActor.getHeight() > 500.0F)
    {
      Vector2 localVector22 = Scaling.fillY.apply(localActor.getWidth(), localActor.getHeight(), 500.0F, 500.0F);
      localActor.setSize(localVector22.x, localVector22.y);
    }
    ((Group) ui.imageGroup).addActor(localActor);
    ActorUtils.prepare(localActor);
  }
  
  public void bindListeners(){
    ((TextImageButton) ui.receiveButton).addListener(new ClickListener()
    {
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        // Hides the dialog only from the completion callback, after the landmark rewards have been
        // dispatched.
        PassRewardDispatcher.dispatch(RewardRegistry.getInstance().getRewards(RewardConfigType.merge_landmark_reward),
          "vstring/title_merge_landmark_reward", 
          new Runnable()
          {
            public void run()
            {
              NewLandmarkDialog.this.hide(NewLandmarkDialog.this.closeCallback);
            }
          });
      }
    });
  }
}

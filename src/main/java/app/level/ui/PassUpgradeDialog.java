/*
 * Dialog offering a paid pass level-up. initProperties gathers the rewards for the coming levels
 * from PassManager. initUI looks up the layout's actors, sets the buy button's price text and
 * writes each reward type's count into its label. bindListeners routes buy clicks to purchase.
 * initUI reads the rewards map, so it depends on initProperties having run first, and purchase
 * blocks touch while the store request is pending, restoring it from whichever callback the
 * dispatcher runs.
 */
package app.level.ui;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import app.pass.PassRewardDispatcher;
import app.audio.ButtonSound;
import app.daily.NumberFormatter;
import app.media.AudioManager;
import app.model.RewardUtils;
import pass.config.PassManager;
import app.rank.view.BoardState;

import java.util.HashMap;

public final class PassUpgradeDialog extends EUIDialog {
  /**
   * Reward counts for the level range; getCountFromMap pulls one reward type's total out of it for
   * each label.
   */
  public HashMap rewards;
  public Runnable onClose;

  /**
   * Holds the actors found in initUI so that bindListeners can reach the buy button later.
   */
  public final BoardState widgets = new BoardState();

  @Override
  public void initProperties() {
    PassManager pm = PassManager.getInstance();
    int level = pm.data.level.value;
    
    int start = level;
    // The range covers the next 20 levels from the current one, capped at 90: level 10 gives 10 to
    // 30, and level 80 gives 80 to 90.
    int end = Math.min(start + 20, 90);
    
    HashMap result = pm.getRewardsInRange(start, end);
    this.rewards = result;
  }

  @Override
  public String getPageConfigPath() {
    return "ui/dialog/pass/pass_upgrade_dialog.xml";
  }

  @Override
  public void initUI() {
    BoardState state = this.widgets;
    state.boosterALabel = (Label) findActor("labelBoosterA2");
    state.boosterBLabel = (Label) findActor("labelBoosterB2");
    state.boosterCLabel = (Label) findActor("labelBoosterC2");
    state.cashLabel = (Label) findActor("labelCash2");
    state.coinLabel = (Label) findActor("labelCoin2");
    state.energyLabel = (Label) findActor("labelEnergy2");
    state.preBoosterALabel = (Label) findActor("labelPreBoosterA2");
    state.preBoosterBLabel = (Label) findActor("labelPreBoosterB2");
    state.preBoosterCLabel = (Label) findActor("labelPreBoosterC2");
    state.buyButton = (TextImageButton) findActor("buy");
    Label offLabel = (Label) findActor("offLabel");
    Group group2 = (Group) findActor("group2");
    Group offGroup = (Group) findActor("offGroup");
    ImageButton close = (ImageButton) findActor("close");
    state.infoLabel = (Label) findActor("lb_info");
    
    TextImageButton buy = (TextImageButton) state.buyButton;
    BuyCoinType pack = BuyCoinType.pass_lvup;
    String priceStr = "$" + pack.price;
    String produceId = pack.produceId;
    // The button text comes from the store lookup for the level-up product id, with the configured
    // price prefixed by "$" passed as the second argument.
    String fullText = AppUtils.storePrice(produceId, priceStr);
    buy.setText(fullText);
    
    Label lbl = (Label) state.coinLabel;
    // Each label shows "x " plus the count of one reward type; cash alone goes through
    // NumberFormatter.abbreviate instead of setCount.
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.coin), lbl);
    
    ((Label) state.cashLabel).setText("x " + NumberFormatter.abbreviate(7, RewardUtils.getCountFromMap(this.rewards, RewardType.cash)));
    
    Label lbl2 = (Label) state.energyLabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.energy), lbl2);
    
    Label lbl3 = (Label) state.boosterALabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.boosterUndo), lbl3);
    
    Label lbl4 = (Label) state.boosterBLabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.boosterGoldCard), lbl4);
    
    Label lbl5 = (Label) state.boosterCLabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.boosterAdd5Moves), lbl5);
    
    Label lbl6 = (Label) state.preBoosterALabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.preBoosterHelper3), lbl6);
    
    Label lbl7 = (Label) state.preBoosterBLabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.preBoosterGoldCard), lbl7);
    
    Label lbl8 = (Label) state.preBoosterCLabel;
    androidx.core.widget.CountLabels.setCount("x ", RewardUtils.getCountFromMap(this.rewards, RewardType.preBoosterFan), lbl8);
    
    Label info = (Label) state.infoLabel;
    // Turns on libGDX color markup for the info label's font data; the flag lives on the shared
    // BitmapFont, so every label using that font is affected.
    info.getStyle().font.getData().markupEnabled = true;
  }

  @Override
  public void bindListeners() {
    ((TextImageButton) this.widgets.buyButton).addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        PassUpgradeDialog.this.purchase();
      }
    });
  }

  public void purchase() {
    // Success callback: it re-enables touch, plays the purchase sound and hides the dialog.
    Runnable bought = new Runnable() {
      @Override
      public void run() {
        PassUpgradeDialog close = PassUpgradeDialog.this;
        close.setCanTouch(true);
        AudioManager.playSound("common/sound.buy.success");
        close.hide(new com.google.android.gms.ads.internal.overlay.a_2(6, close));
      }
    };
    // Touch stays off while the purchase is pending so the buy button cannot fire twice; the
    // success runnable and setCanTouchTrueRunnable each turn it back on.
    this.setCanTouch(false);
    Runnable unlock = this.setCanTouchTrueRunnable;
    PassRewardDispatcher.purchase(false, BuyCoinType.pass_lvup.produceId, bought, unlock);
  }
}

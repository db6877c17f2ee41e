/*
 * Shows a pass purchase offer listing the rewards the player would get now and the rewards of the
 * whole range, and starts the purchase on tap. initProperties gathers two reward maps from
 * PassManager. initUI looks up the labels from the layout and fills them from those maps, and
 * bindListeners wires up the buy button. The purchase call turns touch off until one of its
 * callbacks runs, and on success the dialog plays a sound and hides.
 */
package app.level.ui;

import androidx.core.widget.CountLabels;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.android.gms.ads.internal.util.y_2;
import com.google.common.collect.AppUtils;

import app.rank.view.PassBuyViews;
import app.audio.ButtonSound;
import app.media.AudioManager;
import app.pass.PassRewardDispatcher;
import app.model.RewardUtils;
import app.daily.NumberFormatter;
import pass.config.PassManager;

import java.util.HashMap;

public final class PassBuyDialog extends EUIDialog {

    /**
     * Actor references looked up by name in initUI; bindListeners dereferences buyButton, so
     * initUI must have run first.
     */
    public final PassBuyViews widgets = new PassBuyViews();
    /**
     * Rewards for levels 1 through ten above the current level, capped at 90; these fill the
     * labels without the 2 suffix.
     */
    public HashMap rewards;
    /**
     * Rewards for the full range 1 to 90; these fill the labels ending in 2.
     */
    public HashMap maxRewards;

    /**
     * Passed on to hide after a successful purchase; this class never assigns it.
     */
    public Runnable touchRestoreCallback;

    @Override
    public String getPageConfigPath() {
        // Layout file whose actor names initUI looks up.
        return "ui/dialog/pass/pass_buy_dialog.xml";
    }

    @Override
    public void bindListeners() {
        widgets.buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                buyPass();
            }
        });
    }

    public void buyPass() {
        // Success path: turns touch back on, plays the purchase sound and closes the dialog.
        Runnable object = new Runnable() {

            @Override
            public void run() {
                setCanTouch(true);
                AudioManager.playSound("common/sound.buy.success");
                PassBuyDialog.this.hide(touchRestoreCallback);
            }
        };
        // Touch is turned off before the purchase call and turned back on by each callback handed
        // to it; setCanTouchTrueRunnable is passed as the second callback.
        setCanTouch(false);
        PassRewardDispatcher.purchase(false, BuyCoinType.pass.produceId, object, setCanTouchTrueRunnable);
    }

    @Override
    public void initProperties() {
        PassManager passManager = PassManager.getInstance();
        final int level = passManager.data.level.value;
        // The upper bound is level + 10 capped at 90, so level 30 gives 1–40 and level 85 gives
        // 1–90.
        rewards = passManager.getRewardsInRange(1, Math.min(level + 10, 90));
        maxRewards = PassManager.getInstance().getRewardsInRange(1, 90);
    }

    @Override
    public void initUI() {
        // initUI reads rewards and maxRewards, so initProperties must have filled them first.
        widgets.labelBoosterA = (Label) findActor("labelBoosterA");
        widgets.labelBoosterA2 = (Label) findActor("labelBoosterA2");
        widgets.labelBoosterB = (Label) findActor("labelBoosterB");
        widgets.labelBoosterB2 = (Label) findActor("labelBoosterB2");
        widgets.labelBoosterC = (Label) findActor("labelBoosterC");
        widgets.labelBoosterC2 = (Label) findActor("labelBoosterC2");
        widgets.labelCash = (Label) findActor("labelCash");
        widgets.labelCash2 = (Label) findActor("labelCash2");
        widgets.labelCoin = (Label) findActor("labelCoin");
        widgets.labelCoin2 = (Label) findActor("labelCoin2");
        widgets.labelEnergy = (Label) findActor("labelEnergy");
        widgets.labelEnergy2 = (Label) findActor("labelEnergy2");
        widgets.labelPreBoosterA = (Label) findActor("labelPreBoosterA");
        widgets.labelPreBoosterA2 = (Label) findActor("labelPreBoosterA2");
        widgets.labelPreBoosterB = (Label) findActor("labelPreBoosterB");
        widgets.labelPreBoosterB2 = (Label) findActor("labelPreBoosterB2");
        widgets.labelPreBoosterC = (Label) findActor("labelPreBoosterC");
        widgets.labelPreBoosterC2 = (Label) findActor("labelPreBoosterC2");
        widgets.buyButton = (TextImageButton) findActor("buy");
        Label offLabel = (Label) findActor("offLabel");
        Group group1 = (Group) findActor("group1");
        Group group2 = (Group) findActor("group2");
        Group offGroup = (Group) findActor("offGroup");
        ImageButton closeButton = (ImageButton) findActor("close");
        widgets.infoLabel = (Label) findActor("lb_info");

        // Button text comes from AppUtils.storePrice for the pass product id, with a
        // dollar-prefixed configured price as the second argument.
        widgets.buyButton.setText(AppUtils.storePrice(BuyCoinType.pass.produceId, "$" + BuyCoinType.pass.price));

        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.coin), widgets.labelCoin);
        // Cash is the only count formatted with NumberFormatter.abbreviate instead of CountLabels.
        widgets.labelCash.setText("x " + NumberFormatter.abbreviate(7, RewardUtils.getCountFromMap(rewards, RewardType.cash)));
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.energy), widgets.labelEnergy);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.boosterUndo), widgets.labelBoosterA);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.boosterGoldCard), widgets.labelBoosterB);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.boosterAdd5Moves), widgets.labelBoosterC);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.preBoosterHelper3), widgets.labelPreBoosterA);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.preBoosterGoldCard), widgets.labelPreBoosterB);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(rewards, RewardType.preBoosterFan), widgets.labelPreBoosterC);
        // The same nine reward types as above, now taken from maxRewards into the labels ending in
        // 2.
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.coin), widgets.labelCoin2);
        widgets.labelCash2.setText("x " + NumberFormatter.abbreviate(7, RewardUtils.getCountFromMap(maxRewards, RewardType.cash)));
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.energy), widgets.labelEnergy2);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.boosterUndo), widgets.labelBoosterA2);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.boosterGoldCard), widgets.labelBoosterB2);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.boosterAdd5Moves), widgets.labelBoosterC2);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.preBoosterHelper3), widgets.labelPreBoosterA2);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.preBoosterGoldCard), widgets.labelPreBoosterB2);
        CountLabels.setCount("x ", RewardUtils.getCountFromMap(maxRewards, RewardType.preBoosterFan), widgets.labelPreBoosterC2);
        // Turns on markup parsing for the info label's font data; in libGDX this data belongs to
        // the BitmapFont, so every label sharing that font is affected.
        widgets.infoLabel.getStyle().font.getData().markupEnabled = true;
    }
}

/*
 * Shows the gold-card pack offer and runs its store purchase. initProperties fills the price text
 * and reward list from BuyPackType.pack_gold_card. initUI binds the layout actors into ui, puts
 * the price on the buy button and writes the gold-card count, and a looping action keeps the info
 * label on the pass countdown. Clicking buy starts purchase; on success the rewards are dispatched
 * and the buy button and both offer groups are hidden.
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

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;
import app.context.GameSettings;
import app.model.RewardUtils;
import app.rank.view.ViewsF;

import java.util.ArrayList;

public final class BuyGoldCardPackDialog extends EUIDialog {
    public final ViewsF ui = new ViewsF();

    /**
     * Store price text for the buy button, read by initUI, so initProperties must run before it.
     */
    public String priceText;

    /**
     * Pack reward list; initUI counts the gold cards in it and the success callback dispatches it.
     */
    public ArrayList rewards;

    public BuyGoldCardPackDialog() {
    }


    @Override
    public final void initUI() {
        ViewsF ui = this.ui;
        ui.group4 = (TextImageButton) findActor("buy");
        ui.label1 = (Label) findActor("infoLabel");
        ui.actor5 = (Label) findActor("numLabel");
        Label offLabel = (Label) findActor("offLabel");
        ui.actor2 = (Group) findActor("offGroup");
        ui.actor3 = (Group) findActor("timeGroup");
        Image closeImage = (Image) findActor("close");
        ui.label1.addAction(new GoldCardTimerAction());

        //购买按钮文本
        ((TextImageButton) ui.group4).setText(priceText);

        ((Label) ui.actor5).setText("x " + RewardUtils.getCountFromList(rewards, RewardType.boosterGoldCard));
    }

    /**
     * Loop action built with an argument of 1; each loopCall rewrites ui.label1 with the pass
     * countdown text from the settings.
     */
    public final class GoldCardTimerAction extends TimeLoopAction {

        public GoldCardTimerAction() {
            super(1);
        }

        @Override
        public final void loopCall() {
            ui.label1.setText(GameSettings.getInstance().settings.getPassCountdown());
        }
    }

    @Override
    public final void bindListeners() {
        ((TextImageButton) ui.group4).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                purchase();
            }
        });
    }

    @Override
    public final void bindCommonListeners() {
        //关闭：
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/buy/buy_goldCard_pack_dialog.xml";
    }

    public final void purchase() {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                // Rewards are handed out first, then the purchase controls are hidden so no second
                // purchase can start from this open dialog.
                PassRewardDispatcher.dispatch(rewards, null, new com.google.android.gms.ads.internal.util.d_2(3, BuyGoldCardPackDialog.this));

                //购买成功后状态
                ((TextImageButton) ui.group4).setVisible(false);
                ((Group) ui.actor2).setVisible(false);
                ((Group) ui.actor3).setVisible(false);
            }
        };

        // Input is blocked before the store flow starts so a second click can't start another
        // purchase; setCanTouchTrueRunnable is passed along with the success callback.
        setCanTouch(false);
        PassRewardDispatcher.purchase(false, BuyPackType.pack_gold_card.produceId, callback, setCanTouchTrueRunnable);
    }

    @Override
    public final void initProperties() {
        // Asks AppUtils for the store price of the pack's product id, passing a "$"-prefixed local
        // price as the second argument.
        priceText = AppUtils.storePrice(BuyPackType.pack_gold_card.produceId, "$"+BuyPackType.pack_gold_card.price);
        rewards = RewardUtils.getPackRewards(BuyPackType.pack_gold_card);
    }
}

/*
 * Shows the puzzle pack offer and runs its store purchase. initProperties reads the price text and
 * reward list for BuyPackType.pack_llk_puzzle; initUI binds the layout actors into ui, puts the
 * price on the buy button and writes the hint, shuffle and coin counts, while a looping action
 * keeps the info label on the pass countdown. Clicking buy starts purchase, whose success callback
 * dispatches the rewards and hides the buy button and both offer groups.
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
import app.listener.TaskRunner;
import app.model.RewardUtils;
import app.rank.view.WidgetPanel;

import java.util.ArrayList;

public final class BuyLlkPuzzlePackDialog extends EUIDialog {
    public final WidgetPanel ui = new WidgetPanel();

    /**
     * Both fields are filled by initProperties and read by initUI, so that order is required;
     * rewards also feeds the dispatch after a successful purchase.
     */
    public String priceText;
    public ArrayList rewards;

    public BuyLlkPuzzlePackDialog() {
    }

    @Override
    public final void initUI() {
        WidgetPanel ui = this.ui;
        ui.groupC = (TextImageButton) findActor("buy");
        ui.label = (Label) findActor("infoLabel");
        ui.actorA = (Label) findActor("labelBoosterD");
        ui.actorB = (Label) findActor("labelBoosterE");
        ui.widget = (Label) findActor("labelCoin");
        Label offLabel = (Label) findActor("offLabel");
        ui.groupA = (Group) findActor("offGroup");
        ui.groupB = (Group) findActor("timeGroup");
        Image closeImage = (Image) findActor("close");
        ui.label.addAction(new LlkPuzzleTimerAction());

        ((TextImageButton) ui.groupC).setText(priceText);

        ((Label) ui.actorA).setText("x " + RewardUtils.getCountFromList(rewards, RewardType.boosterHint));
        ((Label) ui.actorB).setText("x " + RewardUtils.getCountFromList(rewards, RewardType.boosterShuffle));
        ((Label) ui.widget).setText("x " + RewardUtils.getCountFromList(rewards, RewardType.coin));
    }

    /**
     * Loop action built with an argument of 1 whose loopCall rewrites ui.label with the current
     * pass countdown text.
     */
    public final class LlkPuzzleTimerAction extends TimeLoopAction {

        public LlkPuzzleTimerAction() {
            super(1);
        }

        @Override
        public final void loopCall() {
            ui.label.setText(GameSettings.getInstance().settings.getPassCountdown());
        }
    }

    @Override
    public final void bindListeners() {
        ((TextImageButton) ui.groupC).addListener(new ClickListener() {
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
        return "ui/dialog/buy/buy_llk_puzzle_pack_dialog.xml";
    }

    public final void purchase() {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                // Dispatches the rewards with a TaskRunner built from 3 and this dialog, then
                // hides the buy controls so no second purchase can start from this dialog.
                PassRewardDispatcher.dispatch(rewards, null, new TaskRunner(3, BuyLlkPuzzlePackDialog.this));

                ((TextImageButton) ui.groupC).setVisible(false);
                ui.groupA.setVisible(false);
                ui.groupB.setVisible(false);
            }
        };

        // Input stays blocked while the store flow runs; setCanTouchTrueRunnable goes to purchase
        // together with the success callback.
        setCanTouch(false);
        PassRewardDispatcher.purchase(false, BuyPackType.pack_llk_puzzle.produceId, callback, setCanTouchTrueRunnable);
    }

    @Override
    public final void initProperties() {
        // Price text comes from AppUtils.storePrice for the pack's product id, with a "$"-prefixed
        // local price passed as the second argument.
        priceText = AppUtils.storePrice(BuyPackType.pack_llk_puzzle.produceId, "$"+BuyPackType.pack_llk_puzzle.price);
        rewards = RewardUtils.getPackRewards(BuyPackType.pack_llk_puzzle);
    }

}

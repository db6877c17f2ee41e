/*
 * Shows the pack matching the user's beginner-pack step, with its title, discount, price, a
 * growing buyers count and each reward count, and runs its store purchase. initProperties picks
 * the pack and loads its price and rewards; initUI reads them, so it must come after. A successful
 * purchase hides the buy controls and info label, records the claim with
 * UserSync.claimBeginnerPack and dispatches the rewards.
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
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.daily.UserSync;
import app.listener.ItemHideRunnable;
import app.model.RewardUtils;
import app.rank.view.LevelInfoPanel;
import app.resources.LocalizedStrings;
import app.time.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class BuyOncePackDialog extends EUIDialog {
    public final LevelInfoPanel ui = new LevelInfoPanel();

    public String priceText;

    public ArrayList rewards;

    /**
     * Pack chosen by initProperties; its nameKey, off text, produceId and price drive the title,
     * discount label, price text and purchase.
     */
    public BuyPackType pack;

    public BuyOncePackDialog() {
    }

    @Override
    public final void initUI() {
        LevelInfoPanel ui = this.ui;
        ui.labelA = (Label) findActor("labelBoosterA");
        ui.labelB = (Label) findActor("labelBoosterB");
        ui.labelC = (Label) findActor("labelBoosterC");
        ui.labelD = (Label) findActor("labelCash");
        ui.labelE = (Label) findActor("labelCoin");
        ui.labelF = (Label) findActor("labelEnergy");
        ui.labelG = (Label) findActor("labelPreBoosterA");
        ui.labelH = (Label) findActor("labelPreBoosterB");
        ui.labelI = (Label) findActor("labelPreBoosterC");
        ui.button = (TextImageButton) findActor("buy");
        ui.labelJ = (Label) findActor("infoLabel");
        ui.labelK = (Label) findActor("offLabel");
        ui.group = (Group) findActor("offGroup");
        Image closeImage = (Image) findActor("close");
        Label lblTitle = (Label) findActor("lblTitle");

        lblTitle.setText(LocalizedStrings.get(pack.nameKey));

        ui.labelK.setText(pack.off);

        //购买按钮文本
        ui.button.setText(priceText);

        //已有人购买：
        int number = 50000;
        // Buyers shown = 50000 plus one per four minutes since the parsed start time; for example
        // one day later adds 86,400,000 / 240,000 = 360, giving 50360. If parsing throws, the
        // count stays at 50000.
        try {
            Date startDate = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss").parse("2024-7-16 00:00:00");
            Date now = new Date(TimeUtil.now());
            // Four minutes in milliseconds: 60 * 4 * 1000 = 240000.
            long peopleInterval = 60 * 4 * 1000L;
            number += (now.getTime() - startDate.getTime()) / peopleInterval;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ui.labelJ.setText(LocalizedStrings.format2("vstring/label_people_choice", String.valueOf(number)));

        //礼包内容
        ui.labelE.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.coin));
        // Cash alone is passed through NumberFormatter.abbreviate with 7 before display; the other
        // counts are shown raw.
        ui.labelD.setText("x " + NumberFormatter.abbreviate(7, RewardUtils.getCountFromList(rewards, RewardType.cash)));
        ui.labelF.setText("x "+ RewardUtils.getCountFromList(rewards, RewardType.energy));

        // Each label shows "x " plus the count of one reward type taken from the pack list.
        ui.labelA.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.boosterUndo));
        ui.labelB.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.boosterGoldCard));
        ui.labelC.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.boosterAdd5Moves));

        ui.labelG.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.preBoosterHelper3));
        ui.labelH.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.preBoosterGoldCard));
        ui.labelI.setText("x " + RewardUtils.getCountFromList(rewards, RewardType.preBoosterFan));
    }

    @Override
    public final void bindListeners() {
        ui.button.addListener(new ClickListener() {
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
        return "ui/dialog/buy/buy_once_pack_dialog.xml";
    }

    public final void purchase() {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                // Buy controls and the buyers label are hidden before the claim and dispatch, so
                // the offer can't be bought again from this open dialog.
                ui.button.setVisible(false);
                ui.labelJ.setVisible(false);
                ui.group.setVisible(false);
                // Records the claim before the rewards are dispatched with an ItemHideRunnable
                // built from 15 and this dialog.
                UserSync.claimBeginnerPack();
                PassRewardDispatcher.dispatch(rewards, null, new ItemHideRunnable(15, BuyOncePackDialog.this));
            }
        };

        // Blocks input while the store flow runs; setCanTouchTrueRunnable is handed over with the
        // success callback.
        setCanTouch(false);
        PassRewardDispatcher.purchase(false, pack.produceId, callback, setCanTouchTrueRunnable);
    }

    @Override
    public final void initProperties() {
        // Step 0 gives pack_beginner, 1 gives pack_advanced, and any other value, negative ones
        // included, gives pack_honor.
        int value = GameSettings.getInstance().settings.beginnerPack.value;

        if (value == 0) {
            pack = BuyPackType.pack_beginner;
        } else if (value == 1) {
            pack = BuyPackType.pack_advanced;
        } else {
            pack = BuyPackType.pack_honor;
        }

        // Price and rewards depend on the chosen pack, so they are read only after it is set.
        priceText = AppUtils.storePrice(pack.produceId, "$"+pack.price);
        rewards = RewardUtils.getPackRewards(pack);
    }

}

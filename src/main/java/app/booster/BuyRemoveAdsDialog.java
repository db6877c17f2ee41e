/*
 * Offers the remove-ads product and applies it after a store purchase. initProperties stores the
 * settings as gameData and builds the price text, initUI puts that text on the buy button, and a
 * click runs purchase. On success the callback restores touch and calls applyRemoveAds, which
 * hides the banner, persists the flag, syncs the user, refreshes the main screen's buttons and
 * closes the dialog.
 */
package app.booster;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import app.rank.view.BuyPanel;
import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.UserSync;
import app.rank.model.GameUser;
import preferences.IntPreference;

public final class BuyRemoveAdsDialog extends EUIDialog {
    public final BuyPanel ui = new BuyPanel();
    /**
     * User settings captured by initProperties; applyRemoveAds reads removeAd from it, so it must
     * be set before a purchase completes.
     */
    public GameUser gameData;
    public String priceText;

    public BuyRemoveAdsDialog() {
    }

    @Override
    public final void bindCommonListeners() {
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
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
    public final String getPageConfigPath() {
        return "ui/dialog/buy/buy_remove_ads_dialog.xml";
    }

    public final void purchase() {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                // Touch is restored first, then the flag is applied and the dialog closed.
                setCanTouch(true);
                applyRemoveAds(BuyRemoveAdsDialog.this);
            }
        };

        // Input is blocked while the store flow runs; setCanTouchTrueRunnable is passed with the
        // success callback.
        setCanTouch(false);
        PassRewardDispatcher.purchase(false, BuyCoinType.removeAd.produceId, callback, setCanTouchTrueRunnable);
    }

    @Override
    public final void initProperties() {
        this.gameData = GameSettings.getInstance().settings;

        priceText = AppUtils.storePrice(BuyCoinType.removeAd.produceId, "$"+BuyCoinType.removeAd.price);
    }

    @Override
    public final void initUI() {
        BuyPanel ui = this.ui;
        ui.button = (TextImageButton)findActor("buy");
        Label offLabel = (Label)findActor("offLabel");
        Group offGroup = (Group)findActor("offGroup");
        Image close = (Image)findActor("close");

        ui.button.setText(priceText);
    }

    /**
     * Static and driven only by its dialog argument, whose gameData must already be set.
     */
    public static void applyRemoveAds(BuyRemoveAdsDialog dialog) {
        AdController.setBannerVisible(false);
        IntPreference removeAd = dialog.gameData.removeAd;
        // Sets removeAd to 1, then save and flush persist it before the user is submitted.
        removeAd.value = 1;
        removeAd.save();
        removeAd.flush();
        UserSync.submitUser2((Runnable)null);
        VScreen screen = GameHolder.get().getCurrScreen();
        // Only a MainScreen that is current gets its buttons refreshed; other screens are left as
        // they are.
        if (screen != null && screen instanceof MainScreen) {
            ((MainScreen)screen).refreshButtonsState();
        }

        dialog.hide(dialog.closeCallback);
    }

}

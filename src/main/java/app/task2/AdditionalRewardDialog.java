/*
 * Shows a dialog, built from an XML page layout, that offers extra rewards for watching an ad.
 * initUI looks up the layout's actors and writes the reward count into the number label, and
 * bindListeners wires the watch-ad button. A click plays the button sound and asks AdController
 * for an ad. Its callback hands the rewards list to PassRewardDispatcher, and the dialog is hidden
 * only when dispatch reports back.
 */
package app.task2;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

import java.util.ArrayList;

import app.daily.AdController;
import app.pass.PassRewardDispatcher;
import app.audio.ButtonSound;
import widgets.CounterWidgets;

public final class AdditionalRewardDialog extends EUIDialog {
    public Runnable closeAction;
    /**
     * Raw list passed unchanged to PassRewardDispatcher when the ad callback fires.
     */
    public ArrayList rewards;
    /**
     * Shown with an "x" prefix, so a count of 3 reads "x3". It is read in initUI, so it must be
     * set before the UI is built.
     */
    public int rewardCount;
    public CounterWidgets views;

    @Override
    public final void bindListeners() {
        ((IconTextImageButton) this.views.btnWatchAd).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float x, float y) {
                ButtonSound.play();
                AdController.watchAd(new Runnable() {
                    @Override
                    public final void run() {
                        PassRewardDispatcher.dispatch(AdditionalRewardDialog.this.rewards, null, new Runnable() {
                            @Override
                            public final void run() {
                                // Hiding inside the dispatch callback keeps the dialog open until
                                // the rewards have been handed out. closeAction is passed to hide.
                                AdditionalRewardDialog.this.hide(AdditionalRewardDialog.this.closeAction);
                            }
                        });
                    }
                }, null);
            }
        });
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/task/additional_reward_dailog.xml";
    }

    @Override
    public final void initUI() {
        CounterWidgets ui = this.views;
        ui.numLabel = (Label) findActor("numLabel");
        Label offLabel = (Label) findActor("offLabel");
        Group contentGroup = (Group) findActor("contentGroup");
        Group rewardItem = (Group) findActor("rewardItem");
        Group titleGroup = (Group) findActor("titleGroup");
        ui.btnWatchAd = (IconTextImageButton) findActor("btnWatchAd");
        Image image = (Image) findActor("img");
        ImageButton closeButton = (ImageButton) findActor("close");
        ((Label) ui.numLabel).setText("x" + this.rewardCount);
    }
}

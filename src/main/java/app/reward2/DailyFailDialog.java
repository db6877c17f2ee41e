/*
 * Offers three ways out after a failed daily level. Quit hides the dialog and runs onClose. The
 * coin button spends 3 coins and then hides the dialog and runs onConfirm; with fewer coins it
 * opens a buy dialog instead. The ad button plays an ad through AdController and is shown only
 * when an ad is ready. The controls quad holds the looked-up actors: a is the win-streak group, b
 * the ad button, c the coin button and d the quit button. bindListeners casts the slots that
 * initUI fills, so it relies on initUI having run first.
 */
package app.reward2;

import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectQuad;

import app.audio.ButtonSound;
import app.booster.BuyDialog;
import app.daily.AdController;
import app.dialog.AnimatedDialog;
import app.media.ActorUtils;
import preferences.LongCounterPreference;
import app.context.GameSettings;

public final class DailyFailDialog extends AnimatedDialog {
    /**
     * Holds the looked-up actors by slot; the casts in this class depend on the slot assignments
     * made in initUI.
     */
    public final ObjectQuad controls;
    /**
     * Run after the dialog hides, once the player has paid with coins or after the ad's first
     * callback.
     */
    public Runnable onConfirm;
    public Runnable onClose;

    public DailyFailDialog() {
        super(true);
        this.controls = new ObjectQuad();
    }

    @Override
    public final void bindListeners() {
        ObjectQuad buttons = this.controls;
        ((TextImageButton)buttons.d).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                DailyFailDialog dialog = DailyFailDialog.this;
                dialog.hide(dialog.onClose);
            }
        });
        ((IconTextImageButton)buttons.c).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                GameSettings gameSettings = GameSettings.getInstance();
                // The check uses at least 3 coins, so a balance of exactly 3 is enough and leaves
                // 0 after the subtraction.
                if ((gameSettings.settings.coin.value) >= 3L) {
                    LongCounterPreference tokens = GameSettings.getInstance().settings.coin;
                    tokens.subtract(3L);
                    tokens.flush();

                    hide(onConfirm);
                } else {
                    // 金币不足，弹出购买面板
                    BuyDialog buyDialog = (BuyDialog) new BuyDialog(0).build();
                }
            }
        });
        ((IconTextImageButton)buttons.b).addListener(new AdClickListener(this));
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/daily/daily_fail_dialog.xml";
    }

    @Override
    public final void initUI() {
        ObjectQuad buttons = this.controls;
        buttons.a = (Group) this.findActor("winStreakGroup");
        buttons.b = (IconTextImageButton) this.findActor("btnAd");
        buttons.c = (IconTextImageButton) this.findActor("btnCoin");
        ImageButton closeButton = this.findActor("close");
        buttons.d = (TextImageButton) this.findActor("quit");
        this.addFirstPanel(true);
        this.layoutPanels();
        this.slideIn();

        boolean adAvailable;
        // When no ad is ready the ad button is hidden for the life of the dialog, because only
        // ShowAdButtonRunnable makes it visible again.
        if (AdController.isReady()) {
            adAvailable = true;
        } else {
            adAvailable = false;
        }

        if (!adAvailable) {
            ((IconTextImageButton)buttons.b).setVisible(false);
        }

    }

    @Override
    public final void postProcessUI() {
        Group winStreakGroup = (Group) this.controls.a;
        VStage stage = this.getStage();
        ActorUtils.alignToStage(winStreakGroup, stage, 2);
    }

    /**
     * Passed to AdController.watchAd as the first callback; it hides the dialog and then runs
     * onConfirm.
     */
    public final class HideDialogRunnable implements Runnable {
        private final DailyFailDialog.AdClickListener listener;

        public HideDialogRunnable(DailyFailDialog.AdClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            DailyFailDialog dialog = this.listener.dialog;
            dialog.hide(dialog.onConfirm);
        }
    }

    /**
     * Passed to watchAd as the second callback; it undoes what the click did by showing the ad
     * button again and re-enabling touch.
     */
    public final class ShowAdButtonRunnable implements Runnable {
        private final DailyFailDialog.AdClickListener listener;

        public ShowAdButtonRunnable(DailyFailDialog.AdClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            ((IconTextImageButton)this.listener.dialog.controls.b).setVisible(true);
            this.listener.dialog.setCanTouch(true);
        }
    }

    public final class AdClickListener extends ClickListener {
        private final DailyFailDialog dialog;

        public AdClickListener(DailyFailDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            ButtonSound.play();
            DailyFailDialog owner = this.dialog;
            ((IconTextImageButton)owner.controls.b).setVisible(false);
            owner.setCanTouch(false);
            AdController.watchAd(
                    new DailyFailDialog.HideDialogRunnable(this),
                    new DailyFailDialog.ShowAdButtonRunnable(this)
            );
        }
    }
}

/*
 * Dialog for entering and submitting a redeem code. Tapping the text group opens the platform text
 * input prefilled with the current label, and RedeemCodeInputListener writes the cleaned entry
 * back to textLabel. Submit parses that label as an int. A positive code hides the submit button
 * and starts a findRedeemCode request; its callbacks later pay out, post another runnable, or call
 * restoreSubmitButton. textLabel is the one place the entered code is kept between these steps.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import app.api.ApiConfig;
import app.audio.ButtonSound;
import app.dash.OperFailedRunnable;
import app.resources.LocalizedStrings;

import java.text.SimpleDateFormat;

/**
 * 兑换代码对话框
 */
public final class RedeemCodeDialog extends AnimatedDialog {
    public final RedeemCodeViews ui = new RedeemCodeViews();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Fallback for an empty or unparsable entry. Being 0, it fails the positive check below and
     * never reaches the service.
     */
    public static final int DEFAULT_VALUE = 0;

    public RedeemCodeDialog() {
        super(true);
    }

    @Override
    public final void bindListeners() {
        RedeemCodeViews ui = this.ui;
        ((Group) ui.textGroup).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                RedeemCodeDialog dialog = RedeemCodeDialog.this;
                dialog.getClass();
                RedeemCodeInputListener listener = new RedeemCodeInputListener(dialog);
                String title = LocalizedStrings.get("vstring/title_redeem_code");
                String text = ((Label) dialog.ui.textLabel).getText().toString();
                // The last argument is the hint. The current label text is passed as the starting
                // value, so the user edits the previous entry.
                Gdx.input.getTextInput(listener, title, text, "");
                super.clicked(event, x, y);
            }
        });
        ((TextImageButton) ui.submit).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                RedeemCodeDialog dialog = RedeemCodeDialog.this;
                String text = ((Label) dialog.ui.textLabel).getText().toString();
                int code;
                if (text == null || text.length() == 0) {
                    code = DEFAULT_VALUE;
                } else {
                    try {
                        // For example, label text "42" parses to 42 and is sent, while "0" parses
                        // to 0 and is treated like an empty entry.
                        code = AppUtils.toInt(text.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        code = DEFAULT_VALUE;
                    }
                }

                if (code > 0) {
                    ((TextImageButton) dialog.ui.submit).setVisible(false);
                    // The submit button was hidden just above so no second request starts while
                    // this one is pending; restoreSubmitButton shows it again when a step fails.
                    ApiConfig.redeemCodeService.findRedeemCode(code, new RedeemCodeCallback2(dialog, code));
                } else {
                    Gdx.app.postRunnable(new com.google.android.gms.ads.internal.overlay.d_2(1, dialog));
                }
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * 恢复提交按钮
     */
    public static void restoreSubmitButton(RedeemCodeDialog dialog) {
        ((TextImageButton) dialog.ui.submit).setVisible(true);
        // The failure notice is posted to run on the render thread after the button is shown
        // again.
        Gdx.app.postRunnable(new OperFailedRunnable(1));
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/redeem_code_dialog.xml";
    }

    @Override
    public final void initUI() {
        RedeemCodeViews ui = this.ui;
        ui.getClass();
        ui.textLabel = (Label) findActor("textLabel");
        ui.msgLabel = (Label) findActor("msgLabel");
        ui.msgGroup = (Group) findActor("msgGroup");
        ui.textGroup = (Group) findActor("textGroup");
        Image image = (Image) findActor("close");
        ui.submit = (TextImageButton) findActor("submit");
        // The panels are added and laid out before slideIn, so the slide runs on panels that
        // already have their layout.
        this.addFirstPanel(false);
        this.layoutPanels();
        this.slideIn();
    }
}

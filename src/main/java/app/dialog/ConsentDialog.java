/*
 * Shows the consent dialog from its XML page. initUI looks up the accept label and the two link
 * groups and stores them in views, and bindListeners then reads them back, so it relies on initUI
 * having run first. Accepting saves true in the acceptConsent preference and hides the dialog. The
 * privacy and terms groups open their configured links.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.audio.ButtonSound;
import app.context.GameSettings;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import util.ObjectTriple;
import preferences.BooleanPreference;

public final class ConsentDialog extends EUIDialog {
    /**
     * Holds the accept label in a, the privacy-policy group in b and the terms-of-use group in c;
     * bindListeners casts each slot back to that type.
     */
    public final ObjectTriple views = new ObjectTriple();

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/consent_dialog.xml";
    }

    @Override
    public final void initUI() {
        this.views.a = (Label) findActor("accept");
        this.views.b = (Group) findActor("privacyPolicy");
        this.views.c = (Group) findActor("termsOfUse");
    }

    @Override
    public final void bindListeners() {
        ((Label) this.views.a).addListener(new ClickListener() { 
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // Acceptance is kept in the acceptConsent preference and flushed before the dialog
                // hides.
                BooleanPreference preference = GameSettings.getInstance().settings.acceptConsent;
                preference.setValue(true);
                preference.flush();
                // The flush above comes first, so the stored acceptance is written before hide
                // runs with the opener's closeCallback.
                ConsentDialog.this.hide(ConsentDialog.this.closeCallback);
            }
        });
        ((Group) this.views.b).addListener(new PrivacyPolicyListener());
        ((Group) this.views.c).addListener(new TermsOfUseListener());
    }
}

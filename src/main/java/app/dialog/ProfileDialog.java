/*
 * Profile dialog for the current player. initProperties captures the GameUser from GameSettings.
 * initUI reads that profile to fill the name, level, cup, coin, star, score, id and grade labels,
 * the dash value from DashManager and the head image, so it depends on initProperties having run.
 * A logged-in user sees the logout button and anyone else sees the connect group. bindListeners
 * wires logout through LogoutRunnable, name editing through a text-input prompt, head selection
 * through SelectHeadDialog, id copying to the clipboard, and the connect and tier groups to
 * LoginClickListener and TierClickListener.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.dash.DashManager;
import app.daily.HeadImageHelper;
import app.rank.model.GameUser;
import app.rank.view.ProfileDialogViews;
import app.resources.LocalizedStrings;
import preferences.IntPreference;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Clipboard;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ProfileDialog extends EUIDialog {
    /**
     * Assigned in initProperties and null until then.
     */
    public GameUser profile;
    public final ProfileDialogViews views = new ProfileDialogViews();

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/profile_dialog.xml";
    }

    @Override
    public final void initProperties() {
        this.profile = GameSettings.getInstance().settings;
    }

    @Override
    public final void initUI() {
        ProfileDialogViews views = this.views;
        views.challengeLevelLabel = (Label)this.findActor("challengeLevelLabel");
        views.coinLabel = (Label)this.findActor("coinLabel");
        views.dashLabel = (Label)this.findActor("dashLabel");
        views.idLabel = (Label)this.findActor("idlLabel");
        views.gradeLabel = (Label)this.findActor("lblGrade");
        views.passLevelLabel = (Label)this.findActor("passLevelLabel");
        views.pkLabel = (Label)this.findActor("pkLabel");
        views.starLabel = (Label)this.findActor("starLabel");
        views.nameLabel = (Label)this.findActor("nameLabel");
        views.connectGroup = (Group)this.findActor("connectGroup");
        views.headGroup = (Group)this.findActor("headGroup");
        views.tierGroup = (Group)this.findActor("tierGroup");
        Image facebookImage = (Image)this.findActor("facebook");
        Image googleImage = (Image)this.findActor("google");
        views.headImage = (Image)this.findActor("head");
        Image image = (Image)this.findActor("img");
        Image vipImage = (Image)this.findActor("vip");
        ImageButton closeButton = (ImageButton)this.findActor("close");
        views.copyButton = (ImageButton)this.findActor("copy");
        views.editNameButton = (ImageButton)this.findActor("editName");
        TextImageButton connectButton = (TextImageButton)this.findActor("connect");
        views.editHeadButton = (TextImageButton)this.findActor("editHead");
        views.logoutButton = (TextImageButton)this.findActor("logout");
        String name;
        // A null stored name shows as an empty label.
        if (this.profile.displayName.value == null) {
            name = "";
        } else {
            name = this.profile.displayName.value;
        }

        views.nameLabel.setText(name);
        // Numbers become text by concatenating them with an empty string; for example, a
        // passLevels value of 12 shows as "12".
        views.passLevelLabel.setText(this.profile.passLevels.value + "");
        views.challengeLevelLabel.setText(this.profile.dailyCups.value + "");
        views.coinLabel.setText(this.profile.coin.value + "");
        views.starLabel.setText(this.profile.star.value + "");
        views.pkLabel.setText(this.profile.pkScore.value + "");
        // The label adds a prefix, so user id 12345 shows "ID: 12345", while copyId copies the id
        // without it.
        views.idLabel.setText("ID: " + this.profile.userId.value);
        views.gradeLabel.setText(this.profile.grade.value);
        // The dash store's value is cast to IntPreference, and its value is shown.
        views.dashLabel.setText(((IntPreference)DashManager.getInstance().saveStore.value).value);
        HeadImageHelper.setHeadImage(this.profile.headPicFileName.value, views.headImage);
        // Both controls are hidden first and then exactly one is shown for the login state, so the
        // two never appear together.
        views.logoutButton.setVisible(false);
        views.connectGroup.setVisible(false);
        if (this.profile.isLoggedIn()) {
            views.logoutButton.setVisible(true);
        } else {
            views.connectGroup.setVisible(true);
        }

    }

    @Override
    public final void bindListeners() {
        ProfileDialogViews views = this.views;
        views.logoutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                LogoutRunnable logout = new LogoutRunnable();
                // LogoutRunnable is handed to hide as its callback rather than run directly.
                ProfileDialog.this.hide(logout);
                super.clicked(event, x, y);
            }
        });
        // The name label and the edit button both call editName, so tapping either opens the same
        // prompt.
        views.nameLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                ProfileDialog.editName(ProfileDialog.this);
            }
        });
        views.editNameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                ProfileDialog.editName(ProfileDialog.this);
            }
        });
        // The head group and the edit-head button run the same code: each builds a new
        // SelectHeadDialog and assigns its onClose.
        views.headGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                ((SelectHeadDialog)(new SelectHeadDialog()).build()).onClose = new com.google.android.gms.ads.internal.overlay.a_2(3, ProfileDialog.this);
            }
        });
        views.editHeadButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                ((SelectHeadDialog)(new SelectHeadDialog()).build()).onClose = new com.google.android.gms.ads.internal.overlay.a_2(3, ProfileDialog.this);
            }
        });
        // The copy button and the id label both call copyId.
        views.copyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ProfileDialog.copyId(ProfileDialog.this);
            }
        });
        views.idLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ProfileDialog.copyId(ProfileDialog.this);
            }
        });
        views.connectGroup.addListener(new LoginClickListener());
        views.tierGroup.addListener(new TierClickListener());
    }

    /**
     * Puts the bare user id as text on the libGDX clipboard and then shows the localized "copied"
     * message.
     */
    public static void copyId(ProfileDialog dialog) {
        Clipboard clipboard = Gdx.app.getClipboard();
        clipboard.setContents(dialog.profile.userId.value + "");
        GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_copied"));
    }

    /**
     * Opens the platform text input with a localized title, the label's current text as the
     * starting value and an empty hint. The entered result goes to a NameInputListener built with
     * this dialog.
     */
    public static void editName(ProfileDialog dialog) {
        NameInputListener listener = new NameInputListener(dialog);
        String title = LocalizedStrings.get("vstring/title_edit");
        String text = dialog.views.nameLabel.getText().toString();
        Gdx.input.getTextInput(listener, title, text, "");
    }
}

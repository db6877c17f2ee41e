/*
 * Receives text from a libGDX text input dialog and renames the owning ProfileDialog's profile on
 * the render thread through postRunnable. The text is trimmed, and empty input or a name equal to
 * the current display name is ignored. Otherwise the possibly shortened name updates the label and
 * the profile. The settings are then saved, and the user is sent to userService with a
 * UserUpdateCallback.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.context.GameSettings;
import app.api.ApiConfig;

public final class NameInputListener implements Input.TextInputListener {

    public final ProfileDialog owner;

    public NameInputListener(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void input(final String text) {
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public final void run() {
                final String trimmed = text.trim();
                // The check runs before truncation. Re-entering the same 30-character name is
                // therefore not skipped, because the stored value is the 28-character truncated
                // form ending in "...".
                if (trimmed.length() > 0 && !trimmed.equals(owner.profile.displayName.value)) {
                    final ProfileDialog dialog = owner;
                    String nickName = trimmed;
                    int MAX_LEN = 25;
                    // Names over 25 characters keep only their first 25, with "..." appended.
                    if (nickName.length() > MAX_LEN) nickName = nickName.substring(0, MAX_LEN) + "...";
                    dialog.views.nameLabel.setText(nickName);

                    dialog.profile.displayName.setValue(nickName);
                    GameSettings.getInstance().settings.saveUser();
                    ApiConfig.userService.updateUser(dialog.profile.toSocializeUser(), new UserUpdateCallback());
                }
            }
        });
    }

    @Override
    public final void canceled() {
        //ignore
    }
}

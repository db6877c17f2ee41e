/*
 * Win-streak start dialog whose start button runs an optional confirm callback and then hides the
 * dialog.
 */
package game.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.ButtonSound;
import app.rank.view.DialogButtonViews;

final public class WinStreakStartDialog extends EUIDialog {

    public final DialogButtonViews content;
    /**
     * Optional; when it is null, the start button only hides the dialog.
     */
    public Runnable onConfirm;

    public WinStreakStartDialog() {
        this.content = new DialogButtonViews();
    }

    @Override
    public final void bindListeners() {
        // Reads content.button, which initUI assigns from the "start" actor, so initUI must run
        // before this or the call throws NullPointerException.
        content.button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                if (onConfirm != null) {
                    onConfirm.run();
                }
                WinStreakStartDialog.this.hide(null);
            }
        });
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/game/winstreak_start_dialog.xml";
    }

    @Override
    public final void initUI() {
        Image dialogBg = (Image) findActor("dialogBg");
        Image titleBg = (Image) findActor("titleBg");
        ImageButton closeButton = (ImageButton) findActor("close");
        this.content.button = (TextImageButton) findActor("start");
    }
}

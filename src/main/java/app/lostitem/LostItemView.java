package app.lostitem;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The quit dialogs' view: the group the items lost by quitting are laid out in, the button that
 * quits and the one that keeps playing. bindViews finds them in the dialog's layout.
 */
public final class LostItemView {
    public Group itemGroup;
    public TextImageButton quitButton;
    public TextImageButton closeButton;

    public void bindViews(Group dialog) {
        itemGroup = dialog.findActor("itemGroup");
        quitButton = dialog.findActor("quit");
        closeButton = dialog.findActor("cancel");
    }
}

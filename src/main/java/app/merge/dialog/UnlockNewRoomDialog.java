/*
 * Announces a newly unlocked room. initUI stores the image and OK button in viewHolder and shows
 * the thumbnail chosen by roomIndex. bindListeners makes OK play the button sound and hide the
 * dialog, passing closeCallback. viewHolder and roomIndex must be set before initUI, and
 * closeCallback before OK is pressed.
 */
package app.merge.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import widgets.CounterWidgets;
import app.audio.ButtonSound;
import app.asset.AssetCache;

public final class UnlockNewRoomDialog extends EUIDialog {
    public CounterWidgets viewHolder;
    public int roomIndex;
    public Runnable closeCallback;
    @Override
    public void initUI() {
        Group imgGroup = (Group) findActor("imgGroup");
        this.viewHolder.image = (Image) findActor("img");
        ImageButton close = (ImageButton) findActor("close");
        this.viewHolder.okButton = (TextImageButton) findActor("ok");
        Label lblTitle = (Label) findActor("lblTitle");

        // Uses the same path pattern as SelectRoomDialog, so room n shows the same thumbnail as
        // chapter n.
        String imgPath = "mergeThumbnail/island" + roomIndex;
        AssetCache assetCache = AssetCache.getInstance();
        ((Image) this.viewHolder.image).setDrawable(assetCache.textureCache.getDrawable(imgPath));
    }

    @Override
    public void bindListeners() {
        ((TextImageButton) this.viewHolder.okButton).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(closeCallback);
            }
        });

    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/merge/unlock_new_room_dialog.xml";
    }
}

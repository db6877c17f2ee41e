/*
 * Handles clicks for two kinds of buttons, chosen by mode: with mode 0 it selects a tab in a
 * TabPanel, and with any other mode it treats the button as a level tag in the room selection
 * dialog. A level tag click plays the button sound, then closes the dialog, enters an unlocked
 * level, or shows an unlock hint above the tag.
 */
package app.ui.listeners;

import app.audio.ButtonSound;

import app.battle.MergeHelper;

import app.merge.dialog.SelectRoomDialog;

import app.producer.LevelTag;

import app.resources.LocalizedStrings;

import app.ui.effect.EffectLauncher;

import cn.lorrolix.ui.actors.TabButton;

import cn.lorrolix.ui.actors.TabPanel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import level.ScoreTiers;

public final class LevelMapClickListener
        extends ClickListener {
    public final int mode;
    public final Group owner;
    public final Group button;

    /**
     * owner and button must match mode: a TabPanel and a TabButton for 0, or a SelectRoomDialog
     * and a LevelTag otherwise, or the casts in clicked throw.
     */
    public LevelMapClickListener(Group owner, Group button, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        switch (mode) {
            case 0: {
                TabPanel tabPanel = (TabPanel) this.owner;
                tabPanel.select((TabButton) this.button);
                break;
            }
            default: {
                ButtonSound.play();
                LevelTag tag = (LevelTag) this.button;
                int n = tag.level;
                // The top centre of the tag in stage coordinates, where the locked hint appears.
                Vector2 vector2 = tag.localToStageCoordinates(new Vector2(tag.getWidth() / 2.0f, tag.getHeight()));
                SelectRoomDialog selectRoomDialog = (SelectRoomDialog) this.owner;
                // Tapping the level at chapterOffset while the dialog's view is hidden just closes
                // the dialog.
                if (n == selectRoomDialog.chapterOffset && selectRoomDialog.view.hidden) {
                    selectRoomDialog.remove();
                    return;
                }
                // Levels up to getCurrentRoom() can be started. Level numbers start at 1, because the
                // locked branch reads emptyTiers[n - 1].
                if (n <= MergeHelper.getCurrentRoom()) {
                    selectRoomDialog.remove();
                    selectRoomDialog.view.enterLevel(tag.level);
                } else {
                    // Level still locked: show a hint above the tapped tag
                    String string = LocalizedStrings.format2("vstring/msg_unlock_level", ScoreTiers.emptyTiers[n - 1]);
                    EffectLauncher.show(2, string, vector2.x, vector2.y);
                }
            }
        }
        return;
    }
}

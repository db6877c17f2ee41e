/*
 * In-game pause dialog with music and sound toggles plus quit and retry actions. initUI collects
 * the actors and paints the switch images from the current AudioManager flags. bindListeners
 * attaches handlers to those actors. Each toggle flips the static AudioManager flag, persists it
 * through GameUtils and repaints both switches through refreshSwitches. Quit and retry hide the
 * dialog and hand quitCallback or retryCallback to hide, so the opener sets those public fields
 * before the player taps.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.media.AudioManager;
import app.rank.view.PauseDialogViews;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PauseDialog extends EUIDialog {
    public final PauseDialogViews views = new PauseDialogViews();
    /**
     * Public and mutable: the opener assigns these after construction, and whatever value is there
     * at tap time, including null, is passed to hide.
     */
    public Runnable quitCallback;
    public Runnable retryCallback;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/game/pause_dialog.xml";
    }

    @Override
    public final void initUI() {
        PauseDialogViews views = this.views;
        views.musicGroup = (Group)this.findActor("music");
        views.quitGroup = (Group)this.findActor("quit");
        views.retryGroup = (Group)this.findActor("retry");
        views.soundGroup = (Group)this.findActor("sound");
        views.musicSwitch = (Image)this.findActor("switchMusic");
        views.soundSwitch = (Image)this.findActor("switchSound");
        ImageButton closeButton = (ImageButton)this.findActor("close");
        // Painting the switches at build time makes them match the flags before any tap.
        this.refreshSwitches();
    }

    @Override
    public final void bindListeners() {
        PauseDialogViews views = this.views;
        views.musicGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the off branch calls pauseMusic; the on branch updates just the flag and
                // the stored setting.
                if (AudioManager.musicOn) {
                    AudioManager.musicOn = false;
                    AudioManager.pauseMusic();
                    GameUtils.putSettingBool("musicOn", false, true);
                    AudioManager.musicOn = false;
                } else {
                    AudioManager.musicOn = true;
                    GameUtils.putSettingBool("musicOn", true, true);
                    AudioManager.musicOn = true;
                }

                // Repaints after the flag change so the switch image shows the new state.
                PauseDialog.this.refreshSwitches();
                ButtonSound.play();
            }
        });
        ((Group)views.soundGroup).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This mirrors the music toggle for soundOn and its "soundOn" setting, with no
                // playback call in either branch.
                if (AudioManager.soundOn) {
                    AudioManager.soundOn = false;
                    GameUtils.putSettingBool("soundOn", false, true);
                    AudioManager.soundOn = false;
                } else {
                    AudioManager.soundOn = true;
                    GameUtils.putSettingBool("soundOn", true, true);
                    AudioManager.soundOn = true;
                }

                PauseDialog.this.refreshSwitches();
                ButtonSound.play();
            }
        });
        views.quitGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                PauseDialog.this.hide(PauseDialog.this.quitCallback);
            }
        });
        views.retryGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                PauseDialog.this.hide(PauseDialog.this.retryCallback);
            }
        });
    }

    /**
     * Maps each flag to "core/switchOn" or "core/switchOff" in the texture cache and sets that
     * drawable on the matching switch image. For example, musicOn true and soundOn false give
     * switchOn for music and switchOff for sound. It reads only the static AudioManager flags, so
     * it works any time after initUI has stored the images.
     */
    public final void refreshSwitches() {
        GameSettings.getInstance();
        PauseDialogViews views = this.views;
        boolean musicOn = AudioManager.musicOn;
        AssetCache musicCache = AssetCache.getInstance();
        String musicDrawable;
        if (musicOn) {
            musicDrawable = "core/switchOn";
        } else {
            musicDrawable = "core/switchOff";
        }

        views.musicSwitch.setDrawable(musicCache.textureCache.getDrawable(musicDrawable));
        boolean soundOn = AudioManager.soundOn;
        AssetCache soundCache = AssetCache.getInstance();
        String soundDrawable;
        if (soundOn) {
            soundDrawable = "core/switchOn";
        } else {
            soundDrawable = "core/switchOff";
        }

        views.soundSwitch.setDrawable(soundCache.textureCache.getDrawable(soundDrawable));
    }
}

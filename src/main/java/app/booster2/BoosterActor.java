/*
 * Base scene2d group for a booster button. The constructor lets a subclass fill the group from a
 * UI template through bindUI, looks up the named child actors it needs, then calls refresh.
 * refresh reads the stored count and the unlock state from the game settings and chooses which
 * parts are shown. setCount writes a clamped count back to the settings store and refreshes, so
 * the settings store is the one source of the displayed count.
 */
package app.booster2;

import cn.lorrolix.entities.BoosterType;

import app.context.GameSettings;
import app.media.GroupCopier;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.android.gms.internal.ads.vp;

public abstract class BoosterActor extends Group {

    public final BoosterType type;
    public final boolean unlimited;
    public final vp views = new vp();
    public boolean unlocked;
    public int count;

    public BoosterActor(BoosterType type, boolean unlimited) {
        this.type = type;
        this.unlimited = unlimited;

        // bindUI runs inside the superclass constructor, before any subclass fields are set, so an
        // override must not depend on subclass state; the lookups below need the template to
        // contain actors with these names.
        bindUI();
        views.a = (Label) findActor("numLabel");
        views.b = (Group) findActor("numGroup");
        Image numBg = (Image) findActor("numBg");
        views.c = (Image) findActor("unlimited");
        views.d = (ImageButton) findActor("boosterAdd");
        views.f = (SpineActor) findActor("spine");
        refresh();
        // The actor name is the booster code, the same key used to store its count.
        setName(type.code);
    }

	public void bindUI() {
		GroupCopier.copyGroup(this, "boosterUndo");
	}

    /**
     * The hint animation is set looping, then four one-shot hints and a looping idle are queued on
     * track 0 to play after it.
     */
    public final void playHintAnimation() {
        SpineActor view = (SpineActor) views.f;
        view.setAnimation("hint", true);
        view.addAnimation(0, "hint", false, 0);
        view.addAnimation(0, "hint", false, 0);
        view.addAnimation(0, "hint", false, 0);
        view.addAnimation(0, "hint", false, 0);
        view.addAnimation(0, "idle", true, 0);
    }

    public final void refresh() {
        count = GameSettings.getInstance().settings.getBoosterCount(type);
        // Unlocked once the next playable level reaches the booster's unlock level
        unlocked = GameSettings.getInstance().settings.passLevels.value + 1 >= type.unlockedLevel;
        vp v = views;
        ((Label) v.a).setText(count + "");
        if (unlocked) {
            setVisible(true);
            if (unlimited) {
                ((Image) v.c).setVisible(true);
                ((Label) v.a).setVisible(false);
                ((ImageButton) v.d).setVisible(false);
            } else {
                ((Image) v.c).setVisible(false);
                // A limited booster with nothing left hides the count badge and shows the add
                // button instead; for example, a count of 0 shows the add button.
                if (count <= 0) {
                    ((ImageButton) v.d).setVisible(true);
                    ((Group) v.b).setVisible(false);
                } else {
                    ((ImageButton) v.d).setVisible(false);
                    ((Group) v.b).setVisible(true);
                }
            }
        } else {
            setVisible(false);
        }
    }

    public final void setCount(int count) {
        // Locked boosters ignore count changes.
        if (!unlocked) {
            return;
        }
        // Negative counts are stored as 0, so a count of -2 is saved as 0.
        if (count < 0) {
            count = 0;
        }
        // The count is saved under the booster's code, and refresh then reads it back through
        // getBoosterCount.
        GameSettings.getInstance().settings.store.putInt(count, this.type.code, true);
        refresh();
    }
}

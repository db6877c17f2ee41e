/*
 * Group built from the "labelToast" layout by GroupCopier, with its child named "textLabel" cast
 * to Label and kept in holder.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.media.GroupCopier;

public final class LabelToast extends Group {
    public float duration = 1.5f;
    public final float fadeDuration = 0.3F;

    public final util.ObjectHolder holder = new util.ObjectHolder();

    public LabelToast() {
        GroupCopier.copyGroup(this, "labelToast");

        holder.a = (Label) findActor("textLabel");
    }
}

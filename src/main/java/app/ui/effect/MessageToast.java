/*
 * Centered toast made from the "toast" layout, with a nine-patch background, an icon and a text
 * label. The constructor reads the background's border sizes once. setMessage then sizes the label
 * and the group around it. show fades and scales the toast in, holds it, fades it out and removes
 * it. Call setMessage before show, since centering uses the current size.
 */
package app.ui.effect;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import util.ObjectTriple;

import app.media.GroupCopier;

public final class MessageToast extends Group {
    public float displayTime = 1.5F;
    public final float fadeDuration = 0.3F;

    public final float bottomInset;
    public final float topInset;
    public final float rightInset;
    public final float contentLeft;

    public final ObjectTriple views = new ObjectTriple();

    public MessageToast() {
        GroupCopier.copyGroup(this, "toast");

        views.b = (Label) findActor("textLabel");
        views.c  = (Image) findActor("bg");
        views.a = (Image) findActor("img");

        NinePatchDrawable bgDrawable = (NinePatchDrawable) ((Image) views.c).getDrawable();
        float bgLeftInset = bgDrawable.getLeftWidth();
        float bgRightInset = bgDrawable.getRightWidth();

        // The label starts just after the left border and the icon; for example, a 20 px border
        // and a 60 px icon put it at x = 80.
        contentLeft = bgLeftInset + ((Image) views.a).getWidth();
        rightInset = bgRightInset;

        topInset = bgDrawable.getTopHeight();
        bottomInset = bgDrawable.getBottomHeight();
    }

    public final void setMessage(String message) {
        ((Label) views.b).setWrap(false);
        ((Label) views.b).setText(message);

        // Wrapping was turned off first, so this preferred width is that of one unbroken line.
        float labelWidth = ((Label) views.b).getPrefWidth();
        float labelHeight = ((Label) views.b).getPrefHeight();

        // Width is held between 300 and 500. A 720 px line becomes 500 with wrapping on, and its
        // height is measured again for the wrapped lines.
        labelWidth = Math.max(labelWidth, 300f);
        if (labelWidth > 500f) {
            labelWidth = 500f;
            ((Label) views.b).setWrap(true);
            ((Label) views.b).setWidth(labelWidth);

            labelHeight = ((Label) views.b).getPrefHeight();
        }

        // Height never drops below 100, so short text sits centered in a taller box.
        labelHeight = Math.max(labelHeight, 100f);

        // Example: a contentLeft of 80, a label width of 300 and a right border of 20 give a group
        // 400 wide.
        float groupWidth = contentLeft + labelWidth + rightInset;
        float groupHeight = topInset + labelHeight + bottomInset;

        setSize(groupWidth, groupHeight);

        ((Image) views.c).setSize(getWidth(), getHeight());
        ((Label) views.b).setSize(labelWidth, labelHeight);
        ((Label) views.b).setPosition(contentLeft, getHeight() / 2f - ((Label) views.b).getHeight() / 2f);

        ((Image) views.a).setY(getHeight() / 2f - ((Image) views.a).getHeight() / 2f);
    }

    public final void show() {
        VStage stage = GameHolder.getStage();
        if (stage != null) {
            // Alignment 1 is Align.center, so the group's center goes to the stage center based on
            // its current size; with no stage, nothing is shown.
            setPosition(stage.getWidth() / 2f, stage.getHeight() / 2f, 1);
            stage.addActor(this);

            setColor(Color.CLEAR);
            setScale(0.9F);
            // With the default values, the toast lasts 0.3 + 1.5 + 0.3 = 2.1 s before removeActor
            // takes it off the stage.
            addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1f, 1f, fadeDuration, Interpolation.pow2In), Actions.alpha(1f, fadeDuration, Interpolation.pow2In)),
                    Actions.delay(displayTime), Actions.parallel(Actions.scaleTo(0.9f, 0.9f, fadeDuration, Interpolation.pow2Out), Actions.alpha(0f, fadeDuration, Interpolation.pow2Out)), Actions.removeActor()));
        }
    }
}

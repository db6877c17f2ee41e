package app.booster.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.common.collect.AppUtils;

import app.audio.ButtonSound;
import app.resources.LocalizedStrings;
import app.rank.view.SiderBtnViews;
import app.sider.SiderBtn;
import app.ui.effect.EffectLauncher;

/**
 * Mode 0 takes target as the button group, and every other mode casts it to SiderBtn. A target of
 * the wrong type throws ClassCastException.
 */
public final class ModeClickListener extends ClickListener {

    public final int mode;
    public final Group target;
    public ModeClickListener(Group target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void clicked(InputEvent event, float f, float f2) {
        switch (mode) {
        case 0:
            ButtonSound.play();
            final String text = LocalizedStrings.get("vstring/btn_double_reward");
            Group buttonGroup = target;
            // The effect starts at the bottom center of the button group, converted to stage
            // coordinates.
            Vector2 localCoords = buttonGroup
                    .localToStageCoordinates(new Vector2(buttonGroup.getWidth() / 2.0F, 0.0F));
            EffectLauncher.show(4, text, localCoords.x, localCoords.y);
            return;
        default:
            ButtonSound.play();
            SiderBtnViews views = ((SiderBtn) target).views;
            String currAnimationName = ((SpineActor) views.spine).getCurrAnimationName();
            // Plays touch once, then returns to the current animation, or to idle when
            // AppUtils.isEmpty(name) is true.
            String nextAnimation = AppUtils.isEmpty(currAnimationName) ? "idle" : currAnimationName;
            ((SpineActor) views.spine).setAnimation("touch", false);
            ((SpineActor) views.spine).addAnimation(0, nextAnimation, true, 0.0F);
            return;
        }

    }
}

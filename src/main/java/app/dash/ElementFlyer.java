/*
 * Starts the flight of a matched element from the board to the center of the controller's group.
 * flyTo shows a star effect where the element stood, takes it out of state.elements and makes it
 * the controller's current actor. It then runs a scale bounce, a parabolic move and a spin
 * together.
 */
package app.dash;

import app.barcode.aztec.AztecEncoder;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorrolix.common.scene2d.actions.MyActions;

/**
 * Flies an element off the board to the controller's target actor with a parabolic animation.
 */
public final class ElementFlyer {
    public DashController helper;
    public BoardState state;
    /**
     * Combo step that ElementClickListener reads and advances, keeping it in 1 to 8.
     */
    public int counter;

    public final void flyTo(BaseElement element, float angle) {
        Vector2 from = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0F, element.getHeight() / 2.0F));
        float originX = from.x;
        float originY = from.y;
        DashController helper = this.helper;
        AztecEncoder.addSpineEffect("star", originX, originY, helper.stage);
        helper.dismissCurrentActor(0.45F);
        this.state.elements.remove(element);
        helper.setCurrentActor(element);
        Actor group = helper.group;
        // Measured again after setCurrentActor, so the side test uses wherever that call leaves
        // the element.
        Vector2 elementCenter = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0F, element.getHeight() / 2.0F));
        Vector2 groupCenter = group.localToStageCoordinates(new Vector2(group.getWidth() / 2.0F, group.getHeight() / 2.0F));
        int direction = elementCenter.x < groupCenter.x ? -1 : 1;
        float currentRotation = element.getRotation();
        float delta = angle - currentRotation;
        // Elements on the right of the group center get a positive delta and those on the left a
        // negative one, always at least half a turn. For example, rotation 0 and angle 90 give 90,
        // which becomes 450 on the right; on the left, 90 becomes -270.
        if (direction > 0) {
            while (delta <= 0.0F) delta += 360.0F;
            if (Math.abs(delta) < 180.0F) delta += 360.0F;
        } else {
            while (delta >= 0.0F) delta -= 360.0F;
            if (Math.abs(delta) < 180.0F) delta -= 360.0F;
        }
        // A landing at 90 degrees ends 36 higher than landings at other angles.
        float yOffset = angle == 90.0F ? 36.0F : 0.0F;
        element.playJumpAnim(angle);
        SequenceAction elementBounce = Actions.sequence(
            Actions.scaleTo(1.5F, 1.5F, 0.1F),
            Actions.scaleTo(1.3F, 1.3F, 0.1F),
            Actions.delay(0.1F),
            Actions.scaleTo(1.0F, 1.0F, 0.2F));
        // The flight lasts 0.56 + 0.08 + 0.07 = 0.71 seconds, longer than the 0.66 second spin and
        // the 0.5 second bounce.
        SequenceAction flightAction = Actions.sequence(
            MyActions.parabolaMoveToAligned(group.getWidth() / 2.0F, group.getHeight() / 2.0F + yOffset - 30.0F,
                1, 1000.0F, 0.56F, Interpolation.pow2Out),
            Actions.moveBy(0.0F, 40.0F, 0.08F),
            Actions.moveBy(0.0F, -10.0F, 0.07F));
        RotateByAction rotateAction = Actions.rotateBy(delta, 0.66F, Interpolation.pow3Out);
        ParallelAction flyAnim = Actions.parallel(elementBounce, flightAction, rotateAction);
        element.addAction(Actions.sequence(flyAnim));
    }
}

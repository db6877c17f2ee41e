package app.dash;

import app.media.ActorUtils;
import model.BaseSection;
import app.util.DifficultyTable;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * Spine-animated element base for the pair and gold card elements.
 * Uses flip/idle/jump animations based on rotation angle.
 */
public class SpineElement extends BaseElement {

    /** The spine animation actor */
    public SpineActor spine;

    public SpineElement(BaseSection elementInfo) {
        super(elementInfo);
    }

    @Override
    public final void playEnterAnim() {
        // Flips to the current rotation, then loops the matching idle.
        String flipName = this.flipAnimName(this.getRotation());
        String idleName = this.idleAnimName(this.getRotation());
        this.spine.setAnimation(0, flipName, false, false);
        this.spine.addAnimation(0, idleName, true, 0f);
    }

    @Override
    public final void playExitAnim() {
        String flipName = this.flipAnimName(this.getRotation());
        // Whatever the current rotation, the exit ends on the idle for 270 degrees.
        String idleName = this.idleAnimName(270f);
        this.spine.setAnimation(0, flipName, false, false);
        this.spine.addAnimation(0, idleName, true, -0.2f);
    }

    @Override
    public final void playJumpAnim(float angle) {
        String idleName = this.idleAnimName(angle);
        this.spine.setAnimation(0, "jump", false, false);
        this.spine.addAnimation(0, idleName, true, -0.1f);
        // A jump counts as a started animation.
        this.initialized = true;
    }

    @Override
    public final void initView() {
        this.spine = this.createSpine();
        this.addActor(this.spine);
        ActorUtils.prepare(this.spine);
    }

    /**
     * Subclasses must override this; the base throws a NullPointerException.
     */
    public SpineActor createSpine() {
        throw null;
    }

    /** Name of the flip animation for the angle rounded to the nearest 30 degrees. */
    public final String flipAnimName(float angle) {
        // Rounds to the nearest 30 degrees: 100 gives index 3 (90 degrees), and 45 rounds up to
        // index 2.
        float rotation = DifficultyTable.normalizeAngle(angle) % 360f;
        int idx = (int)(rotation / 30f);
        if (rotation % 30f >= 15f) {
            ++idx;
        }

        // Angles from 345 up round to 360, which wraps back to index 0.
        if(idx >= 12) {
            idx = 0;
        }

        return "flip" + idx * 30;
    }

    /** Name of the idle animation for the angle rounded to the nearest 30 degrees. */
    public final String idleAnimName(float angle) {
        float rotation = DifficultyTable.normalizeAngle(angle) % 360f;
        int idx = (int)(rotation / 30f);
        if (rotation % 30f >= 15f) {
            ++idx;
        }

        if(idx >= 12) {
            idx = 0;
        }

        return "idle" + idx * 30;
    }
}

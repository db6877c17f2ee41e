/*
 * Moves the spinner from one animation cycle to the next on each repeat of its ValueAnimator. It
 * writes the final frame, stores it as the base for the next cycle and steps to the next color. It
 * then either ends the shrink phase by restarting at the normal duration or counts the finished
 * cycle.
 */
package app.ui.progress;

import android.animation.Animator;

public final class RingAnimatorListener implements Animator.AnimatorListener {

    public final ProgressSpinnerDrawable drawable;
    public final ProgressSpinnerDrawable.Ring ring;

    public RingAnimatorListener(final ProgressSpinnerDrawable drawable, final ProgressSpinnerDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
        // Applied with finalApply set because the update listener skips value 1.0.
        drawable.applyAnimationFrame(1.0f, ring, true);
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (drawable.restarting) {
            drawable.restarting = false;
            // Restarting fires onAnimationStart, which resets rotationCount to 0.
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            if (ring.showArrow) {
                ring.showArrow = false;
            }
        } else {
            drawable.rotationCount += 1.0f;
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        drawable.rotationCount = 0f;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }
}

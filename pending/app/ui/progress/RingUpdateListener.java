/*
 * Runs once per animator frame: updates the ring's color and geometry from the animated value,
 * then invalidates the drawable so draw repaints with the new state.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressSpinnerDrawable drawable;
    public final ProgressSpinnerDrawable.Ring ring;

    public RingUpdateListener(final ProgressSpinnerDrawable drawable, final ProgressSpinnerDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The value lies in 0–1 because the animator is created with ofFloat(0f, 1f).
        float progress = (Float) animation.getAnimatedValue();
        ProgressSpinnerDrawable.updateCurrentColor(progress, ring);
        drawable.applyAnimationFrame(progress, ring, false);
        drawable.invalidateSelf();
    }
}

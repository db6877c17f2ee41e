/*
 * Fades the spinner drawable held by a SwipeRefreshLayout by blending its alpha linearly from
 * startAlpha to endAlpha as the animation runs, setting the result directly on that drawable each
 * frame.
 */
package app.ui.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAlphaAnimation extends Animation {

    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout layout, int startingAlpha, int endingAlpha) {
        this.layout = layout;
        startAlpha = startingAlpha;
        endAlpha = endingAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime/* 0f - 1f */, Transformation t) {
        ProgressSpinnerDrawable progress = layout.mProgress;
        // Linear blend: for example, start 76 and end 255 at time 0.5 give 76 + 179 × 0.5 = 165.5,
        // which the cast below truncates to 165.
        final float currentAlpha = startAlpha + ((endAlpha - startAlpha) * interpolatedTime);
        progress.setAlpha((int) currentAlpha);
    }
}

/*
 * Draws an animated circular progress arc, with an optional arrowhead, as an Android Drawable. A
 * ValueAnimator that repeats from 0 to 1 drives two listeners. On each frame, RingUpdateListener
 * sets the arc color and calls applyAnimationFrame, which turns the animated value into start and
 * end trim fractions plus rotations. On each repeat, RingAnimatorListener copies those values into
 * the Ring's previous fields as the base for the next cycle. draw reads the Ring state and the
 * whole-drawable rotation to paint the arc; start either shrinks an already visible arc over 666
 * ms first or resets the ring and begins a 1332 ms cycle, and stop cancels the animator and zeroes
 * everything.
 */
package app.ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import interpolator.CurveInterpolator;

/**
 * Progressbar implementation
 */

public final class ProgressSpinnerDrawable extends Drawable implements Animatable {

    /**
     * Duration in milliseconds of one normal grow-and-shrink cycle, which start sets on the
     * animator.
     */
    private static final int MAX_VALUE = 1332;

    /**
     * Linear timing for the animator, so its animated value tracks the elapsed fraction of each
     * cycle directly.
     */
    public static final LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Shapes how fast the arc's leading and trailing ends move within each half of a cycle in
     * applyAnimationFrame.
     */
    public static final CurveInterpolator startInterpolator = new CurveInterpolator();

    /**
     * Whole-drawable rotation in degrees, which draw applies around the bounds center before
     * drawing the arc; applyAnimationFrame sets it each frame and stop sets it back to 0.
     */
    public float rotation;

    /**
     * Arc colors, advanced by one per animator repeat; with a single entry, the blend in
     * updateCurrentColor goes from this color to itself.
     */
    public static final int[] colors = new int[]{
            0xFF000000,
    };

    public final Ring ring;
    public final ValueAnimator animator;
    public final Resources resources;

    /**
     * True while start's 666 ms shrink phase runs; RingAnimatorListener clears it on the next
     * repeat and restarts the animator at the normal duration.
     */
    public boolean restarting;
    /**
     * Number of completed normal cycles since the animator last started, used so the group
     * rotation continues across repeats instead of jumping back.
     */
    public float rotationCount;

    public ProgressSpinnerDrawable(Context context) {
        this.resources = context.getResources();

        ring = new Ring();

        // colors must be assigned before setColorIndex, which reads colors[colorIndex].
        ring.colors = colors;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;
        ring.paint.setStrokeWidth(2.5f);

        invalidateSelf();

        // Duration is left to start(), which picks 666 or 1332 ms depending on whether an arc is
        // already visible.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new RingUpdateListener(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(interpolator);
        animator.addListener(new RingAnimatorListener(this, ring));
    }

    /**
     * Keeps the current color for the first three quarters of a cycle, then blends each ARGB
     * channel toward the next color in the list.
     */
    public static void updateCurrentColor(final float progress, final Ring ring) {
        if (progress > 0.75) {
            // Remaps progress 0.75–1 onto 0–1; for example, 0.875 gives 0.5, so each channel ends
            // halfway between the start and end values.
            float maxProgress = (progress - 0.75f) / (1.0f - 0.75f);
            int startColor = ring.colors[ring.colorIndex];
            // Wraps back to index 0 after the last color.
            int endColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            int startA = (startColor >> 24) & 0xff;
            int startR = (startColor >> 16) & 0xff;
            int startG = (startColor >> 8) & 0xff;
            int startB = startColor & 0xff;
            int endA = (endColor >> 24) & 0xff;
            int endR = (endColor >> 16) & 0xff;
            int endG = (endColor >> 8) & 0xff;
            int endB = endColor & 0xff;
            // Each blended channel lies between two byte values and so stays within 0–255, which
            // means shifting the channels back into place rebuilds a valid ARGB int.
            ring.currentColor = (startA + (int) (maxProgress * (endA - startA))) << 24 |
                                (startR + (int) (maxProgress * (endR - startR))) << 16 |
                                (startG + (int) (maxProgress * (endG - startG))) << 8 |
                                (startB + (int) (maxProgress * (endB - startB)));
        } else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    /**
     * Turns an animated value in 0–1 into trim and rotation values on the ring, measured from the
     * previous* snapshot taken at the last start or repeat; trims and ring.rotation are fractions
     * of a full turn, which draw multiplies by 360.
     */
    public void applyAnimationFrame(final float value, final Ring ring, final boolean finalApply) {
        if (restarting) {
            updateCurrentColor(value, ring);
            float oldRotation = ring.previousRotation;
            // For example, previousRotation 0.5 gives floor(0.625) + 1 = 1.
            float newRotation = (float) (Math.floor(ring.previousRotation / (0.8f)) + 1f);
            float prevEndTrim = ring.previousEndTrim;
            float prevStartTrim = ring.previousStartTrim;
            // Moves the start trim toward the end trim over the shrink phase, stopping 0.01 short
            // so the arc keeps some length; for example, start 0.1 and end 0.6 at value 0.5 give
            // 0.1 + 0.49 × 0.5 = 0.345.
            ring.startTrim = prevStartTrim + (prevEndTrim - 0.01f - prevStartTrim) * value;
            ring.endTrim = prevEndTrim;
            ring.rotation = com.badlogic.gdx.graphics.g2d.a_2.h(newRotation, oldRotation, value, oldRotation);
        } else if (value != 1.0f || finalApply) {
            float startingRotation = ring.previousRotation;
            float endTrim, startTrim;
            // First half: the trailing end stays put while the leading end grows from 0.01 to 0.80
            // of a turn ahead of it, following the curve interpolator's output for the half-cycle
            // fraction (value 0.25 passes 0.5).
            if (value < 0.5f) {
                startTrim = ring.previousStartTrim;
                endTrim = startTrim + (startInterpolator.getInterpolation(value / 0.5f) * 0.79f + 0.01f);
            } else {
                // Second half: the leading end is held 0.79 ahead of the previous start while the
                // trailing end catches up, again timed by the curve interpolator.
                endTrim = ring.previousStartTrim + 0f + 0.79f;
                startTrim = endTrim - ((1.0f - startInterpolator.getInterpolation((value - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }

            // The ring moves forward about 0.21 of a turn per cycle; for example, a base of 0.42
            // at value 0.5 gives 0.525.
            float rotation = startingRotation + 0.20999998f * value;
            // Group rotation in degrees: value 0.5 with rotationCount 2 gives 540, and value 1
            // with count n equals value 0 with count n + 1, so there is no jump at a repeat.
            float groupRotation = (value + rotationCount) * 216f;
            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            ring.rotation = rotation;
            this.rotation = groupRotation;
        }
    }

    /**
     * Converts dp sizes to pixels using display density, so density 2 and stroke 3 give a 6 px
     * stroke; arrow sizes are truncated to whole pixels, and the color index is reset to 0.
     */
    public void setDimensions(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        final float density = this.resources.getDisplayMetrics().density;
        final float scaledStrokeWidth = strokeWidth * density;
        ring.strokeWidth = scaledStrokeWidth;
        ring.paint.setStrokeWidth(scaledStrokeWidth);
        ring.centerRadius = centerRadius * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    /**
     * Size 0 selects the larger preset, and any other value selects the smaller one.
     */
    public void setSize(final int size) {
        if (size == 0) {
            setDimensions(11f, 3f, 12f, 6f);
        } else {
            setDimensions(7.5f, 2.5f, 10f, 5f);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas c) {
        // The outer save is matched by the final restore, so the group rotation does not carry
        // over onto the caller's canvas.
        Rect bounds = getBounds();
        c.save();
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());

        RectF arcBounds = ring.bounds;
        float arcRadius = ring.centerRadius + ring.strokeWidth / 2f;
        // With no positive center radius, the arc is fitted to the bounds, leaving room for half
        // the wider of arrow or stroke; for example, 100×80 bounds with arrow 10 at scale 1 and
        // stroke 4 give 40 − 5 = 35.
        if (ring.centerRadius <= 0) {
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2f - Math.max((float) (ring.arrowWidth * ring.arrowScale) / 2f, ring.strokeWidth / 2f);
        }
        arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        // Trim plus ring rotation as a fraction of a turn, times 360; for example, startTrim 0.1
        // and rotation 0.05 give 54 degrees.
        final float startAngle = (ring.startTrim + ring.rotation) * 360f;
        final float endAngle = (ring.endTrim + ring.rotation) * 360f;
        float sweepAngle = endAngle - startAngle;

        final Paint paint = ring.paint;
        paint.setColor(ring.currentColor);
        // setAlpha comes after setColor because setColor also replaces the paint's alpha with the
        // color's own alpha.
        paint.setAlpha(ring.alpha);

        float arcWidth = ring.strokeWidth / 2f;
        // Insets by half the stroke to draw the inner circle, then undoes the inset so the arc is
        // stroked on the original radius.
        arcBounds.inset(arcWidth, arcWidth);
        c.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2f, ring.circlePaint);
        arcBounds.inset(-arcWidth, -arcWidth);
        c.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        if (ring.showArrow) {
            // The path is created once and reused, with a reset on later frames.
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }
            // The arrow is built as a triangle at the origin, then moved to the arc's rightmost
            // point (zero degrees), centered on that point and dropped by half the stroke.
            float x = (float) ((Math.min(arcBounds.width(), arcBounds.height()) / 2f) * (1.0f));
            float y = (float) (ring.arrowWidth * ring.arrowScale / 2f);
            ring.arrowPath.moveTo(0, 0);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale), 0);
            ring.arrowPath.lineTo(((ring.arrowWidth * ring.arrowScale) / 2f), (ring.arrowHeight * ring.arrowScale));
            ring.arrowPath.offset(x + arcBounds.centerX() - y, arcBounds.centerY() + (ring.strokeWidth / 2f));
            ring.arrowPath.close();

            final Paint arrowPaint = ring.arrowPaint;
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);

            c.save();
            // Rotates the canvas to the arc's end angle so the arrow sits at the leading end.
            c.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            c.drawPath(ring.arrowPath, arrowPaint);
            c.restore();
        }
        c.restore();
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the arc covers only part of the bounds and its alpha
        // varies.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // Cancelling first stops per-frame updates, so the snapshot below reads the ring as it
        // stands.
        animator.cancel();
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;

        // A visible arc (the trims differ) is first shrunk over 666 ms from where it is; otherwise
        // the ring is reset and a normal cycle starts from zero.
        if (ring.previousEndTrim != ring.previousStartTrim) {
            restarting = true;
            animator.setDuration(666);
            animator.start();
        } else {
            ring.setColorIndex(0);
            ring.previousStartTrim = ring.previousEndTrim = 0f;
            ring.previousRotation = 0f;
            ring.startTrim = ring.endTrim = 0f;
            ring.rotation = 0f;
            animator.setDuration(ProgressSpinnerDrawable.MAX_VALUE);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Resets all ring geometry and the group rotation, then invalidates so the cleared state
        // is drawn.
        animator.cancel();
        rotation = 0;
        if (ring.showArrow) {
            ring.showArrow = false;
        }
        ring.setColorIndex(0);
        ring.previousStartTrim = ring.previousEndTrim = 0f;
        ring.previousRotation = 0f;
        ring.startTrim = ring.endTrim = 0f;
        ring.rotation = 0f;
        invalidateSelf();
    }

    /**
     * Mutable arc state shared by the drawable and both animator listeners; the previous* fields
     * hold the snapshot that each cycle is measured from.
     */
    public static final class Ring {

        public final RectF bounds = new RectF();
        public final Paint paint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        public Path arrowPath;
        public float startTrim = 0f;
        public float endTrim = 0f;
        public float rotation = 0f;
        public float strokeWidth = 5f;
        public float arrowScale = 1f;
        public float centerRadius;
        public int arrowWidth;
        public int arrowHeight;
        public int alpha = 255;
        public boolean showArrow;
        public float previousStartTrim;
        public float previousEndTrim;
        public float previousRotation;

        public int[] colors;
        public int colorIndex;
        public int currentColor;

        public Ring() {
            // The arc is stroked and unfilled, the arrow uses a filled paint, and the inner circle
            // is painted transparent.
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            circlePaint.setColor(Color.TRANSPARENT);
        }

        /**
         * Sets currentColor directly, so color blending starts again from this entry.
         */
        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }
    }
}

/*
 * Draws an animated progress ring with an optional arrowhead on an Android canvas. A ValueAnimator
 * runs from 0 to 1 and carries two attached listeners. updateRing turns a fraction into arc trims,
 * a rotation offset and a canvas rotation, and interpolateColor picks the stroke color; both write
 * into RingState and the rotation field, which draw then reads. start plays a 666 ms pass in
 * ending mode when an arc is still visible; otherwise it resets the state and plays 1332 ms
 * cycles. stop cancels the animator and zeroes the state. Arc positions are kept in turns, so 1.0
 * means 360 degrees.
 */
package app.spinner;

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

import m0.b_2;

public final class SpinnerDrawable extends Drawable implements Animatable {

    /**
     * Set on the animator so the fraction passed to listeners grows evenly with time.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final b_2 SHARED_INTERPOLATOR = new b_2();
    /**
     * Length in milliseconds of one normal cycle; start uses 666 instead for the ending pass.
     */
    private static final int ANIMATION_DURATION = 1332;
    /**
     * Default one-color palette; with a single entry the modulo in interpolateColor wraps back to
     * the same color, so no visible blend happens.
     */
    public static final int[] SINGLE_COLOR = new int[]{Color.BLACK};
    public final Resources resources;
    public final RingState ringState;
    public ValueAnimator animator;
    /**
     * Degrees the whole canvas is turned by in draw.
     */
    public float rotation;
    public float rotationOffset;
    /**
     * Once set by start, updateRing shrinks the current arc instead of running the grow-and-shrink
     * cycle.
     */
    public boolean endingMode;

    public SpinnerDrawable(Context context) {
        resources = context.getResources();

        ringState = new RingState();
        // Colors must be assigned before setColorIndex, which reads colors[index].
        ringState.colors = SINGLE_COLOR;
        ringState.setColorIndex(0);
        ringState.strokeWidth = 2.5f;
        ringState.strokePaint.setStrokeWidth(2.5f);
        invalidateSelf();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new RingUpdateListener(this, ringState));
        // RESTART makes the fraction jump back to 0 at each repeat rather than run backwards.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new RingAnimatorListener(this, ringState));
        this.animator = animator;
    }

    /**
     * Keeps the current palette color up to fraction 0.75. Above that it blends each ARGB channel
     * linearly toward the next color, wrapping to the first. For example, fraction 0.875 gives
     * colorFraction 0.5, so a channel going from 0 to 255 becomes (int) 127.5 = 127.
     */
    public static void interpolateColor(float fraction, RingState state) {
        if (fraction > 0.75f) {
            float colorFraction = (fraction - 0.75f) / 0.25f;
            int startColor = state.colors[state.colorIndex];
            int endColor = state.colors[(state.colorIndex + 1) % state.colors.length];
            // Masking after the shift drops the sign extension that >> adds when alpha is 128 or
            // more.
            int startA = (startColor >> 24) & 0xff;
            int startR = (startColor >> 16) & 0xff;
            int startG = (startColor >> 8) & 0xff;
            int startB = startColor & 0xff;
            state.currentColor = ((startA + (int) (colorFraction * (((endColor >> 24) & 0xff) - startA))) << 24)
                    | ((startR + (int) (colorFraction * (((endColor >> 16) & 0xff) - startR))) << 16)
                    | ((startG + (int) (colorFraction * (((endColor >> 8) & 0xff) - startG))) << 8)
                    | (startB + (int) (colorFraction * ((endColor & 0xff) - startB)));
        } else {
            state.currentColor = state.colors[state.colorIndex];
        }
    }

    /**
     * When lastFrameSkipMode is false, a fraction of exactly 1 leaves the state untouched.
     */
    public void updateRing(float progressFraction, RingState state, boolean lastFrameSkipMode) {
        if (endingMode) {
            // shrink the remaining arc and turn on to the next whole segment
            interpolateColor(progressFraction, state);
            // Example: startRotation 0.5 gives floor(0.625) + 1 = 1, so the offset moves from 0.5
            // turn to 1.0 turn over the pass.
            float lastSeg = (float) (Math.floor(state.startRotation / 0.8f) + 1.0);
            // The tail moves up to 0.01 short of the head, so at fraction 1 a 0.01-turn (3.6
            // degree) arc remains.
            state.trimStartOffset = state.startTrim + ((state.endTrim - 0.01f - state.startTrim) * progressFraction);
            state.trimEndOffset = state.endTrim;
            state.rotationOffsetAngle = state.startRotation + (((lastSeg - state.startRotation) * progressFraction));
            return;
        }
        if (progressFraction == 1f && !lastFrameSkipMode) {
            return;
        }
        float startAngle = state.startRotation;
        float startFraction;
        float endFraction;
        // In the first half the tail stays at startTrim and the head sits 0.01 plus 0.79 times the
        // interpolated value ahead of it. In the second half the head is pinned at startTrim +
        // 0.79 and the tail follows with the interpolated value reversed. Each half rescales its
        // share of the fraction to 0..1 before interpolating.
        if (progressFraction < 0.5f) {
            startFraction = state.startTrim;
            endFraction = (0.79f * SHARED_INTERPOLATOR.getInterpolation(progressFraction / 0.5f)) + 0.01f + state.startTrim;
        } else {
            endFraction = state.startTrim + 0.79f;
            startFraction = endFraction - ((0.79f * (1f - SHARED_INTERPOLATOR.getInterpolation((progressFraction - 0.5f) / 0.5f))) + 0.01f);
        }
        float rotateFraction = progressFraction + rotationOffset;
        // Each cycle turns the canvas 216 degrees plus rotationOffset cycles; fraction 0.5 with
        // offset 0 gives 108 degrees.
        float rotateAngle = rotateFraction * 216f;
        state.trimStartOffset = startFraction;
        state.trimEndOffset = endFraction;
        // Advances the arc's own offset by about 0.21 turn (about 75.6 degrees) over a cycle.
        state.rotationOffsetAngle = startAngle + (progressFraction * 0.20999998f);
        this.rotation = rotateAngle;
    }

    /**
     * Arguments are in dp and are multiplied by display density; arrow sizes are truncated to
     * whole pixels. At density 2, stroke 3 gives 6 px and arrowWidth 12 gives 24 px. This also
     * resets the color index but does not invalidate.
     */
    public void setStrokeAndSize(float circleRadius, float stroke, float arrowWidth, float arrowHeight) {
        final float dp = resources.getDisplayMetrics().density;
        final float strokeWidth = (stroke * dp);
        ringState.strokeWidth = strokeWidth;
        ringState.strokePaint.setStrokeWidth(strokeWidth);
        ringState.arrowRadius = circleRadius * dp;
        ringState.setColorIndex(0);
        ringState.arrowWidth = (int) (arrowWidth * dp);
        ringState.arrowHeight = (int) (arrowHeight * dp);
    }

    public void setSizeMode(int mode) {
        // Mode 0 selects the larger set (radius 11, stroke 3, arrow 12 by 6 dp); any other value
        // selects the smaller one.
        if (mode == 0) {
            setStrokeAndSize(11f, 3f, 12f, 6f);
        } else {
            setStrokeAndSize(7.5f, 2.5f, 10f, 5f);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas c) {
        Rect bounds = getBounds();
        c.save();
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState state = ringState;
        RectF arcBounds = state.bounds;
        // With a fixed radius, the outer edge of the stroke lies at arrowRadius plus half the
        // stroke.
        float arcRadius = state.arrowRadius + state.strokeWidth / 2f;
        if (state.arrowRadius <= 0f) {
            // no fixed radius: fit the ring into the bounds
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2f - Math.max((state.arrowWidth * state.arrowScale) / 2f, state.strokeWidth / 2f);
        }
        arcBounds.set(bounds.centerX() - arcRadius,
                bounds.centerY() - arcRadius,
                bounds.centerX() + arcRadius,
                bounds.centerY() + arcRadius
        );
        // Trims plus the rotation offset are in turns and are converted to degrees here: trims 0.1
        // and 0.5 with offset 0.25 give a start of 126, an end of 270 and a sweep of 144.
        float startAngle = (state.trimStartOffset + state.rotationOffsetAngle) * 360f;
        float endAngle = (state.trimEndOffset + state.rotationOffsetAngle) * 360f;
        float sweepAngle = endAngle - startAngle;
        Paint paint = state.strokePaint;
        paint.setColor(state.currentColor);
        // Alpha is applied after setColor, because setColor also replaces the paint's alpha with
        // the color's own.
        paint.setAlpha(state.alpha);

        float shadowOffset = state.strokeWidth / 2f;
        // The shared RectF is shrunk by half the stroke for the background circle, then grown back
        // so that drawArc uses the unshrunk rectangle.
        arcBounds.inset(shadowOffset, shadowOffset);
        c.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2f, state.circlePaint);
        float shadowInsetOffset = -shadowOffset;
        arcBounds.inset(shadowInsetOffset, shadowInsetOffset);
        c.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        /* arrowhead drawing */
        if (state.arrowEnabled) {
            Path arrowPath = state.arrowPath;
            // The path is created once and reset on later frames, so drawing does not allocate a
            // new Path each time.
            if (arrowPath == null) {
                arrowPath = new Path();
                state.arrowPath = arrowPath;
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                arrowPath.reset();
            }
            // A triangle of scaled width and height pointing down is centered on the ring's point
            // at angle 0, then the canvas is turned to the arc's end angle so the arrow sits at
            // the head.
            float arrowInset = Math.min(arcBounds.width(), arcBounds.height()) / 2f;
            float endX = state.arrowWidth * state.arrowScale / 2f;
            state.arrowPath.moveTo(0, 0);
            state.arrowPath.lineTo(state.arrowWidth * state.arrowScale, 0f);
            state.arrowPath.lineTo(
                    (state.arrowWidth * state.arrowScale / 2f),
                    (state.arrowHeight * state.arrowScale));
            state.arrowPath.offset(arcBounds.centerX() + arrowInset - endX, arcBounds.centerY() + state.strokeWidth / 2f);
            state.arrowPath.close();
            Paint arrowPaint = state.arrowPaint;
            arrowPaint.setColor(state.currentColor);
            arrowPaint.setAlpha(state.alpha);
            // A nested save keeps the arrow's rotation from affecting the outer restore.
            c.save();
            c.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            c.drawPath(state.arrowPath, arrowPaint);
            c.restore();
        }
        c.restore();
    }

    @Override
    public int getAlpha() {
        return ringState.alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        ringState.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        ringState.strokePaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever alpha or colors are set.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    public void start() {
        animator.cancel();
        // The current per-frame values are copied into the start fields first, so an ending pass
        // continues from where the arc was drawn.
        ringState.startTrim = ringState.trimStartOffset;
        ringState.endTrim = ringState.trimEndOffset;
        ringState.startRotation = ringState.rotationOffsetAngle;
        // A non-empty arc (different trims) takes the ending path; an empty one restarts from
        // zero.
        boolean needsEndAnim = ringState.endTrim != ringState.startTrim;
        if (needsEndAnim) {
            endingMode = true;
            animator.setDuration(666);
            animator.start();
        } else {
            ringState.setColorIndex(0);
            ringState.startTrim = 0;
            ringState.endTrim = 0;
            ringState.startRotation = 0;
            ringState.trimStartOffset = 0;
            ringState.trimEndOffset = 0;
            ringState.rotationOffsetAngle = 0;
            animator.setDuration(ANIMATION_DURATION);
            animator.start();
        }
    }

    /**
     * Cancels first so no listener runs during the reset, then clears the rotation, the arrow, the
     * color index and all trims and redraws.
     */
    public void stop() {
        animator.cancel();
        rotation = 0;
        RingState state = ringState;
        if (state.arrowEnabled) {
            state.arrowEnabled = false;
        }
        state.setColorIndex(0);
        state.startTrim = 0;
        state.endTrim = 0;
        state.startRotation = 0;
        state.trimStartOffset = 0;
        state.trimEndOffset = 0;
        state.rotationOffsetAngle = 0;
        invalidateSelf();
    }

    /**
     * Mutable state shared between updateRing, interpolateColor and draw.
     */
    public static final class RingState {

        public final RectF bounds = new RectF();
        public final Paint strokePaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        public int[] colors;
        public int colorIndex;
        /**
         * startTrim, endTrim and startRotation are snapshots taken in start; the trimStartOffset,
         * trimEndOffset and rotationOffsetAngle fields hold each frame's values.
         */
        public float startTrim = 0f;
        public float endTrim = 0f;
        public float rotationOffsetAngle = 0f;
        public float strokeWidth = 5f;
        public float startRotation;
        /**
         * When 0 or less, draw fits the ring into the bounds instead of using this radius.
         */
        public float arrowRadius;
        public int arrowWidth;
        public int arrowHeight;
        /**
         * Multiplies the arrow's width and height and the fit margin in draw.
         */
        public float arrowScale = 1f;
        /**
         * Range 0 to 255, applied to both stroke and arrow paints on every draw.
         */
        public int alpha = 255;
        public int currentColor;
        public Path arrowPath;
        public boolean arrowEnabled;
        public float trimStartOffset = 0f;
        public float trimEndOffset = 0f;

        public RingState() {
            // SQUARE caps extend each arc end by half the stroke width past its angle.
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            // Transparent by default, so the background circle drawn in draw is invisible unless
            // its color is changed.
            circlePaint.setColor(Color.TRANSPARENT);
        }

        /**
         * colors must be non-null and the index within its length, or the lookup throws.
         */
        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }
    }
}

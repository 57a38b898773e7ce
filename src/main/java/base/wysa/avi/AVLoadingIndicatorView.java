/*
 * Draws three dots, each centred in its own third of the padded width, and redraws them on every
 * frame of one ValueAnimator. The animator runs from 0 to 3 in 900 ms and repeats forever.
 * setVisibility and onAttachedToWindow both go through updateAnimation, so the animator runs only
 * while the view is both visible and attached. Detaching cancels it.
 */
package base.wysa.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three dots that pulse in turn while the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 3;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The value runs from 0 to 3, one unit per dot, so each dot's turn lasts a third of the 900 ms
     * cycle.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, DOTS);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF9E9E9E);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            // The isStarted check keeps a repeated VISIBLE call from restarting the cycle at the
            // first dot.
            if (!animator.isStarted()) animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / DOTS;
        // Halving the smaller of cell width and height lets a full-size dot fit its cell both
        // ways; the 0.8 factor below leaves a gap between neighbours.
        float maxRadius = Math.min(cell, height) / 2f;
        float phase = (Float) animator.getAnimatedValue();
        for (int i = 0; i < DOTS; i++) {
            // The dot whose turn it is is full size; the others shrink with their distance from it.
            float distance = Math.abs(phase - i - 0.5f);
            // Example with phase 1.5: dot 1 has distance 0 and scale 1, and dots 0 and 2 have
            // distance 1 and scale 1 - 1/3 * 1.2 = 0.6. With phase 0, dot 2 has distance 2.5,
            // which gives 1 - 1.0 = 0, so it is clamped to the 0.4 floor.
            float scale = Math.max(0.4f, 1f - distance / DOTS * 1.2f);
            canvas.drawCircle(getPaddingLeft() + cell * i + cell / 2f, getPaddingTop() + height / 2f,
                    maxRadius * scale * 0.8f, paint);
        }
    }
}

/*
 * Draws five blue balls in a centred row and moves only the two end balls. start runs a repeating
 * one-second animator from 0 to 2, and its value becomes phase. onDraw swings the left ball out
 * and back during 0..1 and the right ball during 1..2. stop, and detaching from the window, cancel
 * the animator and redraw the balls at rest.
 */
package cn.seldarix.pony.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading animation of five balls in a row, the outer ones swinging out in turn like a Newton's
 * cradle while {@link #start()} runs; {@link #stop()} lets them rest.
 */
public class NewtonCradleLoading extends View {

    private static final int BALLS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null while stopped; each start after a stop builds a new animator.
     */
    private ValueAnimator animator;
    /** 0..1 swing of the left ball, then 1..2 swing of the right ball. */
    private float phase;

    public NewtonCradleLoading(Context context) {
        this(context, null);
    }

    public NewtonCradleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
    }

    public void start() {
        // Returns instead of starting, since a second start while running would stack another
        // animator.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 2f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (120 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is capped by a quarter of the height and by the width over 14. That leaves
        // room for the row, 10 radii wide, plus a 1.5-radius swing on each side. For example, 120
        // x 40 px gives min(10, 8.57) = 8.57.
        float radius = Math.min(getHeight() / 4f, getWidth() / (BALLS * 2f + 4));
        // With balls spaced two radii apart, the first ball sits four radii left of centre, so the
        // middle ball lands on the view centre.
        float startX = getWidth() / 2f - radius * (BALLS - 1);
        float y = getHeight() / 2f;
        // each swing goes out and back: sin over half a turn
        float swing = (float) Math.sin(Math.PI * (phase % 1f)) * radius * 1.5f;
        for (int i = 0; i < BALLS; i++) {
            float x = startX + i * radius * 2;
            // For example, phase 0.5 gives sin(pi/2) = 1, so the left ball is 1.5 radii out; at
            // phase 1.5 the right ball is the one out.
            if (i == 0 && phase < 1f) {
                x -= swing;
            } else if (i == BALLS - 1 && phase >= 1f) {
                x += swing;
            }
            // Drawn at 0.9 of the radius, so neighbours spaced two radii apart show a small gap.
            canvas.drawCircle(x, y, radius * 0.9f, paint);
        }
    }
}

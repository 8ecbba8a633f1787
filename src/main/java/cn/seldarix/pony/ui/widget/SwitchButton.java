/*
 * Draws an on/off toggle and animates it when the checked state changes. setChecked is the one
 * place that moves the knob: it compares the new state with the old, then either runs a 200 ms
 * animator from the current progress or, when the view is not attached, jumps straight to the end.
 * Each animator frame stores the new progress and redraws; onDraw reads progress to place the knob
 * and to blend the track color from grey to green. The default size is 51 by 31 dp plus padding,
 * subject to the parent's measure spec.
 */
package cn.seldarix.pony.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off toggle drawn as a rounded track with a sliding white knob. A tap flips the checked state
 * and calls the OnCheckedChangeListener, as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Knob position: 0 = off (left), 1 = on (right). */
    private float progress;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        // Starts the knob at the side that matches the initial state, so a view created checked
        // draws on the right without animating.
        progress = isChecked() ? 1 : 0;
    }

    @Override
    public void setChecked(boolean checked) {
        // Taken before super.setChecked changes the state; setting the same value again returns
        // early and leaves a running animation alone.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed) {
            return;
        }
        // A tap during an animation cancels it, and the new animator starts from the progress
        // reached so far, so the knob reverses smoothly.
        if (animator != null) {
            animator.cancel();
        }
        // Off-screen there is nothing to animate, so the knob is placed at its end at once.
        if (ViewCompat.isAttachedToWindow(this)) {
            animator = ValueAnimator.ofFloat(progress, checked ? 1 : 0);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = checked ? 1 : 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2;
        rect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        // Blends by progress: at 0.5 the track is halfway between grey and green, for example red
        // 229 + (76 - 229) * 0.5 = 152.
        paint.setColor(blend(0xFFE5E5E5, 0xFF4CD964, progress));
        if (!isEnabled()) {
            // Fades only the track: the setColor for the knob below resets alpha to opaque.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = height * 0.06f;
        float knobRadius = radius - inset;
        // The knob center travels the track width minus its height: at 51 by 31 px with no
        // padding, progress 0 gives 15.5 and progress 1 gives 35.5, each one radius from an end.
        float cx = left + radius + (right - left - height) * progress;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    /**
     * Interpolates red, green and blue linearly and always returns an opaque color; the alpha
     * bytes of from and to are ignored.
     */
    private static int blend(int from, int to, float t) {
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * t);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * t);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}

/*
 * Animates its own height by scaling what LinearLayout measures. expanded holds the goal and
 * fraction the part of the full height shown; toggle runs a 300 ms animator from the current
 * fraction to the goal, calling requestLayout each frame so onMeasure applies the new fraction.
 */
package cn.seldarix.pony.ui.widget.expandable;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that folds away: collapsed it is 0 px high, expanded it takes the height
 * of its children. {@link #toggle()} animates between the two; {@link #setExpanded} switches at
 * once. Expanded at first.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded = true;
    /** Shown part of the full height: 0 collapsed, 1 expanded. */
    private float fraction = 1f;
    /**
     * Linear unless replaced; a new interpolator applies from the next toggle.
     */
    private TimeInterpolator interpolator = new LinearInterpolator();
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setExpanded(boolean expanded) {
        // Stops a toggle in progress, which would otherwise keep overwriting fraction.
        cancelAnimation();
        this.expanded = expanded;
        fraction = expanded ? 1f : 0f;
        requestLayout();
    }

    public void toggle() {
        cancelAnimation();
        expanded = !expanded;
        // Starts from the current fraction, so a second toggle mid-animation reverses from the
        // height reached.
        animator = ValueAnimator.ofFloat(fraction, expanded ? 1f : 0f);
        animator.setDuration(300);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured in full first; the fraction then cuts only this view's own height,
        // so 300 px at 0.25 gives 75 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fraction < 1f) {
            setMeasuredDimension(getMeasuredWidth(), Math.max(0, Math.round(getMeasuredHeight() * fraction)));
        }
    }
}

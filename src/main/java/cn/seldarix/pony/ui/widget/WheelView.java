/*
 * Holds the items as WheelObjects, wrapping plain strings, and a float scroll position counted in
 * rows. Touch moves change position, which onDraw turns into row offsets, sizes and fades; on
 * release the fling speed picks a target row and settleTo animates there. While position moves,
 * notifySelecting reports each new middle row once; when the snap animation ends without being
 * cancelled, endSelect reports the final row. setItems and setDefault jump position without
 * notifying and reset lastNotified, so the listener hears only changes made by dragging or
 * snapping.
 */
package cn.seldarix.pony.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

/**
 * Vertical scroll wheel of texts: five rows are visible and the middle one is the selection.
 * Dragging moves the wheel, releasing flings it and snaps it to a row. The listener hears
 * {@code selecting} whenever the middle row changes while moving and {@code endSelect} once the
 * wheel has settled. Items are plain strings ({@link #setData}) or {@link WheelObject}s
 * ({@link #setWheelData}).
 */
public class WheelView extends View {

    /** An item that shows its name on the wheel. */
    public interface WheelObject {
        String getWheelName();
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final ArrayList<WheelObject> items = new ArrayList<>();
    /** Scroll position in rows: the row drawn in the middle; fractional while moving. */
    private float position;
    /**
     * Row to show when the first data arrives; setItems applies it only while the list was empty.
     */
    private int defaultIndex;
    private float itemHeight;
    private float lastY;
    /**
     * Last row passed to selecting, so each row change is reported once; -1 before any data.
     */
    private int lastNotified = -1;
    private OnSelectListener onSelectListener;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40 dp high; touch distances are divided by this to turn pixels into rows.
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, density));
    }

    public void setData(ArrayList<String> data) {
        ArrayList<WheelObject> objects = new ArrayList<>();
        // A null list gives an empty wheel.
        if (data != null) {
            for (final String text : data) {
                objects.add(new TextObject(text));
            }
        }
        setItems(objects);
    }

    /**
     * Replaces the strings; the selected row number is kept when the new list is long enough.
     */
    public void resetData(ArrayList<String> data) {
        setData(data);
    }

    public void setWheelData(ArrayList<WheelObject> data) {
        setItems(data);
    }

    public void resetWheelData(ArrayList<WheelObject> data) {
        setItems(data);
    }

    /**
     * Selects a row without notifying the listener. Called before any data is set, it takes
     * effect when the data arrives.
     */
    public void setDefault(int index) {
        defaultIndex = index;
        stopAnimation();
        // Clamped to the current list, and 0 while it is empty; the raw index stays in
        // defaultIndex for setItems.
        position = clamp(index);
        // Marks the row as already reported, so the next drag does not announce it through
        // selecting.
        lastNotified = Math.round(position);
        invalidate();
    }

    public String getSelectedText() {
        WheelObject selected = getSelectedObject();
        return selected == null ? "" : selected.getWheelName();
    }

    public WheelObject getSelectedObject() {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(getSelectedIndex());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private void setItems(ArrayList<WheelObject> data) {
        // Cancels a running snap so that its end does not report a row of the old list.
        stopAnimation();
        boolean first = items.isEmpty();
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // A first list takes defaultIndex; a later one keeps the rounded current row, clamped: at
        // row 7, a new 4-item list lands on row 3.
        position = clamp(first ? defaultIndex : Math.round(position));
        lastNotified = Math.round(position);
        requestLayout();
        invalidate();
    }

    private int getSelectedIndex() {
        // Rounds then clamps, since during a drag position can lie between -0.4 and size - 0.6;
        // rounding -0.4 gives row 0.
        return (int) clamp(Math.round(position));
    }

    private float clamp(float value) {
        if (items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(items.size() - 1, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height asks for five rows plus padding; width comes from the parent spec.
        int wanted = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Draws only rows within two and a half rows of position: at position 2.3 this is rows -1
        // to 5, trimmed to the list.
        int first = (int) Math.floor(position - VISIBLE_ITEMS / 2f);
        int last = (int) Math.ceil(position + VISIBLE_ITEMS / 2f);
        for (int i = Math.max(0, first); i <= Math.min(items.size() - 1, last); i++) {
            float distance = Math.abs(i - position);
            float y = centerY + (i - position) * itemHeight;
            // Scale falls from 1 at the middle to 0 at 3.5 rows away, so text shrinks from 18 dp
            // to 14 dp and alpha drops to no less than 0.3 of full (76).
            float scale = Math.max(0f, 1f - distance / (VISIBLE_ITEMS / 2f + 1));
            textPaint.setTextSize((14 + 4 * scale) * density);
            // Only the row within half a row of the middle is drawn dark.
            textPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, scale)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            String text = items.get(i).getWheelName();
            // Subtracting half of ascent plus descent centers the glyphs on y instead of putting
            // the baseline there.
            canvas.drawText(text == null ? "" : text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            // Returning false with no items lets the touch go to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Moving the finger down lowers position and brings earlier rows to the middle: 80
                // px down with 40 px rows subtracts 2. The wheel may overshoot each end by 0.4
                // row; the snap on release pulls it back.
                position = Math.max(-0.4f, Math.min(items.size() - 0.6f, position - dy / itemHeight));
                notifySelecting();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity in px per second; an upward fling is negative and so moves position
                // forward.
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling carries on for about a third of a second at the release speed.
                float target = clamp(Math.round(position - velocity * 0.3f / itemHeight));
                settleTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settleTo(float target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, target);
        // Longer trips take longer: 150 ms plus 60 ms per row, at most 600 ms, so 3 rows take 330
        // ms.
        animator.setDuration((long) Math.min(600, 150 + 60 * Math.abs(target - position)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                notifySelecting();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still gets onAnimationEnd afterwards; this flag keeps a
            // superseded snap from rounding position or calling endSelect.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Rounds away float error so position ends exactly on a whole row.
                position = clamp(Math.round(position));
                invalidate();
                if (onSelectListener != null && !items.isEmpty()) {
                    onSelectListener.endSelect(getSelectedIndex(), getSelectedText());
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void notifySelecting() {
        int index = getSelectedIndex();
        if (index != lastNotified) {
            lastNotified = index;
            if (onSelectListener != null && !items.isEmpty()) {
                onSelectListener.selecting(index, getSelectedText());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        // A cancelled snap can leave position between rows; rounding here makes the next draw and
        // getSelectedIndex agree. No endSelect is sent.
        position = clamp(Math.round(position));
        super.onDetachedFromWindow();
    }

    /**
     * Wraps a plain string; a null string is drawn as empty text.
     */
    private static class TextObject implements WheelObject {
        private final String text;

        TextObject(String text) {
            this.text = text;
        }

        @Override
        public String getWheelName() {
            return text;
        }
    }
}

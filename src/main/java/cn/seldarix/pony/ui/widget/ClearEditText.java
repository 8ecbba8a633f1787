/*
 * Keeps a clear button in the right compound-drawable slot only while the field is enabled,
 * focused and non-empty. init picks the button. Every text change, focus change and setEnabled
 * call then runs updateClearIcon to add or remove it. onTouchEvent treats a release over the
 * button's strip as a clear.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear button at its right end. The button shows while the field has focus and
 * holds text; tapping it empties the field. A drawableRight/drawableEnd given in the layout is used
 * as the button, otherwise a grey circle with a cross is drawn.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right-hand slot. It is read before updateClearIcon first runs, because
        // that call empties the slot for an unfocused or empty field.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // The fallback is 18dp in pixels; at density 3.0 the cross is 54px square.
            int size = (int) (getResources().getDisplayMetrics().density * 18);
            mClearDrawable = new CrossDrawable(size);
        }
        // Bounds are set here because setCompoundDrawables draws with a drawable's existing
        // bounds, not its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    /**
     * A touch released over the button (the right padding area holding it) clears the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The test reads the live right slot, so taps do nothing while the button is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit strip runs from the button's left edge to the view's right edge, so it
            // covers the right padding too. With a 54px button, a 600px width and 12px right
            // padding, right is 588 and left is 534, so x from 534 to 600 clears.
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // Empty text fires afterTextChanged, which hides the button again. Returning true
                // keeps the base class from also handling this release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        // All four conditions must hold, so losing focus or being disabled hides the button even
        // with text left in the field.
        boolean visible = isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable target = visible ? mClearDrawable : null;
        // Compared by identity, so the drawables are reset only when the slot actually changes.
        // The other three slots are passed back unchanged.
        if (drawables[2] != target) {
            setCompoundDrawables(drawables[0], drawables[1], target, drawables[3]);
        }
    }

    /** Grey filled circle with a white cross. */
    private static class CrossDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CrossDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBDBDBD);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 5f);
            // Arms reach 40% of the radius from the centre, and the stroke is one fifth of the
            // radius. For a 54px square, r is 27, the arms are 10.8px and the stroke is 5.4px.
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

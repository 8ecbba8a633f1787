/*
 * Splits its height, minus padding, into equal cells, one per letter, and draws each letter
 * centred in its cell. onTouchEvent maps the finger's y to a cell, clamped to the valid range, and
 * calls the listener only when that cell changes. On lift or cancel it reports the held letter
 * with isTouchDown false and clears the choice. While the bar is touched, it gets a faint dark
 * backdrop.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of letters (A to Z until {@link #setLetters} gives others). Touching or
 * sliding over it reports the letter under the finger; lifting the finger reports the last letter
 * once more with isTouchDown false.
 */
public class SlideBar extends View {

    public interface OnTouchLetterChangeListener {
        void onTouchLetterChange(boolean isTouchDown, String letter);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int chooseColor = 0xFF1E88E5;
    /**
     * -1 means no letter is held, so onDraw highlights none.
     */
    private int chosen = -1;
    private boolean touching;
    private OnTouchLetterChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(String[] letters) {
        // Null becomes an empty array, which makes onDraw draw nothing and onTouchEvent decline
        // touches.
        this.letters = letters == null ? new String[0] : letters;
        chosen = -1;
        // The height depends on the letter count, so the view must be measured again.
        requestLayout();
    }

    /** Colour of the letter being touched. */
    public void setChooseColor(int color) {
        this.chooseColor = color;
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (24 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // 18dp per letter: 26 letters at density 2 want 936 px plus padding.
        int height = resolveSize((int) (letters.length * 18 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touching) {
            canvas.drawColor(0x22000000);
        }
        if (letters.length == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cellHeight = getCellHeight();
        // Text is at most 12dp, and smaller when cells are short, so letters do not overlap.
        paint.setTextSize(Math.min(12 * density, cellHeight * 0.8f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? chooseColor : 0xFF666666);
            paint.setFakeBoldText(i == chosen);
            // Subtracting the mean of ascent and descent puts the glyph's vertical middle on the
            // cell centre.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // For example, 520 px of cells for 26 letters gives 20 px each, so y = 65 below the top
        // padding is index 3, letter D.
        int index = (int) ((event.getY() - getPaddingTop()) / getCellHeight());
        // Clamped so a finger dragged above or below the bar reports the first or last letter.
        index = Math.max(0, Math.min(letters.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchLetterChange(true, letters[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // chosen is -1 if setLetters ran during the touch, and then nothing is reported.
                if (listener != null && chosen >= 0 && chosen < letters.length) {
                    listener.onTouchLetterChange(false, letters[chosen]);
                }
                chosen = -1;
                invalidate();
                return true;
        }
        // Other actions, such as extra pointers, go to the default handling.
        return super.onTouchEvent(event);
    }

    private float getCellHeight() {
        // Math.max keeps the divisor at least 1 when the letter set is empty.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, letters.length);
    }
}

/*
 * Builds a key TextView and a borderless single-line EditText from XML attributes. The EditText
 * fills the width left after the key and right-aligns its text. setEditTextDisable switches the
 * row into a read-only mode it never leaves: the field loses focus, cursor and clicks, and
 * onInterceptTouchEvent then claims every touch, so the row's own click handling runs instead of
 * the field's. getValue and setValue still read and write the field while it is disabled.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * Form row: key text and an editable value. After {@link #setEditTextDisable()} the value can only
 * be set from code and a tap anywhere on the row goes to the row's own click listener (used by
 * the coupon row). XML: app:itemKey, app:itemValue, android:hint, android:inputType.
 */
public class KeyValueWithEditText extends LinearLayout {

    private EditText mValue;
    /**
     * Set only by setEditTextDisable; nothing in this class sets it back to false.
     */
    private boolean mEditDisabled;

    public KeyValueWithEditText(Context context) {
        this(context, null);
    }

    public KeyValueWithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueWithEditText);
        String key = a.getString(R.styleable.KeyValueWithEditText_itemKey);
        String value = a.getString(R.styleable.KeyValueWithEditText_itemValue);
        String hint = a.getString(R.styleable.KeyValueWithEditText_android_hint);
        // Plain text input when the XML sets no inputType.
        int inputType = a.getInt(R.styleable.KeyValueWithEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // Adds horizontal padding only when none was given. Vertical padding becomes 0,
            // leaving the 48dp minimum height to set the row's size.
            setPadding(dp(16), 0, dp(16), 0);
        }

        TextView keyView = new TextView(context);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        keyView.setTextColor(0xFF333333);
        keyView.setText(key);
        LayoutParams keyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyLp.rightMargin = dp(12);
        addView(keyView, keyLp);

        mValue = new EditText(context);
        // No background, so the field shows as text beside the key rather than as an underlined
        // box.
        mValue.setBackground(null);
        mValue.setSingleLine(true);
        mValue.setInputType(inputType);
        mValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mValue.setTextColor(0xFF333333);
        mValue.setHintTextColor(0xFFBDBDBD);
        mValue.setHint(hint);
        mValue.setText(value);
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getValueView() {
        return mValue;
    }

    /**
     * The typed text, trimmed.
     */
    public String getValue() {
        // Because of the trim, a value made only of spaces comes back as an empty string.
        return mValue.getText().toString().trim();
    }

    public void setValue(String value) {
        mValue.setText(value);
    }

    public void setInputType(int type) {
        mValue.setInputType(type);
    }

    /**
     * Makes the value read-only; the row then takes every tap itself.
     */
    public void setEditTextDisable() {
        mEditDisabled = true;
        // Without focus and clicks, the field cannot open a keyboard or a text selection, even if
        // a touch reached it.
        mValue.setFocusable(false);
        mValue.setFocusableInTouchMode(false);
        mValue.setCursorVisible(false);
        mValue.setClickable(false);
        mValue.setLongClickable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the whole gesture from the EditText, so the row's onTouchEvent and
        // its click listener receive it. Otherwise the normal LinearLayout rule applies.
        return mEditDisabled || super.onInterceptTouchEvent(ev);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

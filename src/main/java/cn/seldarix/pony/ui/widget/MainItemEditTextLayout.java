/*
 * Builds a key TextView and a borderless ClearEditText from the itemKey, hint and inputType
 * attributes, with the field taking the width left after the key. Callers follow the typed value
 * through setListener; the class offers no getter for the text.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * Order form row whose value is typed in (e.g. the flight number): key text and a
 * {@link ClearEditText}. XML: app:itemKey, android:hint, android:inputType.
 */
public class MainItemEditTextLayout extends LinearLayout {

    private ClearEditText mEditText;

    public MainItemEditTextLayout(Context context) {
        this(context, null);
    }

    public MainItemEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainItemEditTextLayout);
        String key = a.getString(R.styleable.MainItemEditTextLayout_itemKey);
        String hint = a.getString(R.styleable.MainItemEditTextLayout_android_hint);
        // Falls back to plain text input when the XML gives no inputType.
        int inputType = a.getInt(R.styleable.MainItemEditTextLayout_android_inputType, InputType.TYPE_CLASS_TEXT);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        // Sets 16dp horizontal padding only when none was set in XML; the vertical padding is then
        // cleared to 0.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(16), 0, dp(16), 0);
        }

        TextView keyView = new TextView(context);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        keyView.setTextColor(0xFF333333);
        keyView.setText(key);
        LayoutParams keyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyLp.rightMargin = dp(12);
        addView(keyView, keyLp);

        mEditText = new ClearEditText(context);
        // Background removed so the field reads as a plain value beside the key.
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setInputType(inputType);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEditText.setTextColor(0xFF333333);
        mEditText.setHintTextColor(0xFFBDBDBD);
        mEditText.setHint(hint);
        // Width 0 with weight 1: the field takes all the space after the key and its 12dp margin.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Adds a watcher to the text field; it hears every edit of the typed value.
     */
    public void setListener(TextWatcher watcher) {
        // Watchers accumulate. Calling this twice with different watchers makes both hear each
        // edit, and none is removed here.
        mEditText.addTextChangedListener(watcher);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 12dp at density 1.5 gives 18 + 0.5 = 18.5,
        // which truncates to 18.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

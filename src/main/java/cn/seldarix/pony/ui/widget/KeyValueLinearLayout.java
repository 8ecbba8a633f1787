/*
 * Builds two TextViews from the itemKey and itemValue attributes: a grey key sized to its text,
 * and a dark value that takes the rest of the width, aligned to the end. Only the value can change
 * later, through setValue.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * Read-only row: key text on the left, value text on the right. XML: app:itemKey, app:itemValue.
 */
public class KeyValueLinearLayout extends LinearLayout {

    private TextView mValue;

    public KeyValueLinearLayout(Context context) {
        this(context, null);
    }

    public KeyValueLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueLinearLayout);
        String key = a.getString(R.styleable.KeyValueLinearLayout_itemKey);
        String value = a.getString(R.styleable.KeyValueLinearLayout_itemValue);
        // Both strings are read before recycling, because the TypedArray must not be used
        // afterwards.
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(44));
        // The default padding applies only when no horizontal padding was given, and it then also
        // sets top and bottom to 8dp.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(16), dp(8), dp(16), dp(8));
        }

        TextView keyView = new TextView(context);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        keyView.setTextColor(0xFF9E9E9E);
        keyView.setText(key);
        LayoutParams keyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyLp.rightMargin = dp(12);
        addView(keyView, keyLp);

        mValue = new TextView(context);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mValue.setTextColor(0xFF333333);
        mValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mValue.setText(value);
        // Width 0 with weight 1 gives the value all the space left after the key and its 12dp gap.
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setValue(String value) {
        mValue.setText(value);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 7dp at density 1.5 is 10.5, plus 0.5 gives 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

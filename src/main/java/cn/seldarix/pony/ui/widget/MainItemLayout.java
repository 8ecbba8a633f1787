/*
 * Builds its children in a fixed order from XML attributes: an optional 20dp icon, the key, a
 * value TextView, and an optional arrow. The value fills the remaining width and shows the hint
 * while empty. The row itself is made clickable, so a click listener set on it covers the whole
 * area. setValue and setHint change only the value TextView; the key stays as given in XML.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * Row of an order form: optional icon, key text, the chosen value (or a hint while nothing is
 * chosen) and an arrow showing that the row opens a picker. The whole row is the click target.
 * XML: app:itemKey, android:hint, app:itemIcon, app:itemShowArrow (default true).
 */
public class MainItemLayout extends LinearLayout {

    private TextView mKey;
    private TextView mValue;

    public MainItemLayout(Context context) {
        this(context, null);
    }

    public MainItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainItemLayout);
        String key = a.getString(R.styleable.MainItemLayout_itemKey);
        String hint = a.getString(R.styleable.MainItemLayout_android_hint);
        Drawable icon = a.getDrawable(R.styleable.MainItemLayout_itemIcon);
        // The arrow is shown unless itemShowArrow is explicitly false.
        boolean showArrow = a.getBoolean(R.styleable.MainItemLayout_itemShowArrow, true);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // The default padding applies only when no horizontal padding was given in XML, and it
            // also sets top and bottom to 8dp.
            setPadding(dp(16), dp(8), dp(16), dp(8));
        }
        // Makes the row a click target even before any listener is attached.
        setClickable(true);

        // Without the icon attribute there is no ImageView at all, so the key starts at the
        // padding edge.
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            LayoutParams lp = new LayoutParams(dp(20), dp(20));
            lp.rightMargin = dp(10);
            addView(iconView, lp);
        }

        mKey = new TextView(context);
        mKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mKey.setTextColor(0xFF333333);
        mKey.setText(key);
        LayoutParams keyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyLp.rightMargin = dp(12);
        addView(mKey, keyLp);

        mValue = new TextView(context);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mValue.setTextColor(0xFF333333);
        mValue.setHintTextColor(0xFFBDBDBD);
        mValue.setHint(hint);
        // Width 0 with weight 1 puts all leftover width into the value, which pushes the arrow to
        // the end.
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (showArrow) {
            TextView arrow = new TextView(context);
            arrow.setText("›");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arrow.setTextColor(0xFFBDBDBD);
            LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowLp.leftMargin = dp(8);
            addView(arrow, arrowLp);
        }
    }

    /**
     * Clears the chosen value and shows the hint in its place.
     */
    public void setHint(String hint) {
        // The text must be cleared because a TextView shows its hint only while its text is empty.
        mValue.setText("");
        mValue.setHint(hint);
    }

    public void setValue(String value) {
        // An empty or null value brings the hint back.
        mValue.setText(value);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for BottomBar (com.roughike:bottom-bar, not served on Maven Central): one tab of the
// bar, an icon above a title, tinted with the active or inactive colour.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab, an icon above a title, both tinted with one colour; unlike the library's tab, it has no
 * badge.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    BottomBarTab(Context context, int id, int iconResId, CharSequence title) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setColors(boolean active, int activeColor, int inActiveColor) {
        setSelected(active);
        int color = active ? activeColor : inActiveColor;
        titleView.setTextColor(color);
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}

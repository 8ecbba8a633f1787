/*
 * Adds two wrap-content TextViews side by side, family name first, each followed by an 8dp gap.
 * The two setters fill them independently.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one person's name of a hotel booking: family name (姓) and given name (名) side by side.
 */
public class NameTextLayout extends LinearLayout {

    private TextView firstName;
    private TextView lastName;

    public NameTextLayout(Context context) {
        this(context, null);
    }

    public NameTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The order of these two calls fixes the display order, putting the family name on the
        // left.
        firstName = text(context);
        lastName = text(context);
    }

    private TextView text(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xFF333333);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 8dp truncated to whole pixels, for example 20 at density 2.5. The gap also follows the
        // second name.
        lp.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(textView, lp);
        return textView;
    }

    /** Family name (姓). */
    public void setFirstName(String name) {
        firstName.setText(name);
    }

    /** Given name (名). */
    public void setLastName(String name) {
        lastName.setText(name);
    }
}

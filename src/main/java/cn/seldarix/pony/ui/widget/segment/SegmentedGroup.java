package cn.seldarix.pony.ui.widget.segment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.seldarix.pony.R;

/**
 * Horizontal RadioGroup drawn as a segmented control: the buttons sit side by side in one outlined
 * box with rounded outer corners, the checked one filled with the tint colour (default white, for
 * the coloured app bar; the checked text then takes the theme's colorPrimary). Call
 * {@link #updateBackground()} after adding buttons from code.
 * XML: app:sgTintColor, app:sgCheckedTextColor, app:sgCornerRadius, app:sgBorderWidth.
 */
public class SegmentedGroup extends RadioGroup {

    private int tintColor;
    private int checkedTextColor;
    private float cornerRadius;
    private int borderWidth;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedGroup);
        // defaults suit a group on the coloured app bar: white outline, checked text in the bar colour
        tintColor = a.getColor(R.styleable.SegmentedGroup_sgTintColor, 0xFFFFFFFF);
        checkedTextColor = a.getColor(R.styleable.SegmentedGroup_sgCheckedTextColor, themeColor(context));
        cornerRadius = a.getDimension(R.styleable.SegmentedGroup_sgCornerRadius, 4 * density);
        borderWidth = a.getDimensionPixelSize(R.styleable.SegmentedGroup_sgBorderWidth, Math.max(1, (int) density));
        a.recycle();
        setOrientation(HORIZONTAL);
    }

    private static int themeColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF1E88E5;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    /**
     * Gives every RadioButton child the segment look that fits its place (first, middle, last).
     */
    public void updateBackground() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            float left = i == 0 ? cornerRadius : 0;
            float right = i == count - 1 ? cornerRadius : 0;
            float[] radii = {left, left, right, right, right, right, left, left};

            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, tintColor));
            background.addState(new int[]{}, segment(radii, 0x00000000));
            button.setBackground(background);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{checkedTextColor, tintColor}));
            int padH = (int) (12 * getResources().getDisplayMetrics().density);
            button.setPadding(padH, button.getPaddingTop(), padH, button.getPaddingBottom());
            LayoutParams lp = (LayoutParams) button.getLayoutParams();
            lp.height = LayoutParams.MATCH_PARENT;
            // neighbouring outlines overlap into one line
            lp.leftMargin = i > 0 ? -borderWidth : 0;
            button.setLayoutParams(lp);
        }
    }

    private GradientDrawable segment(float[] radii, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fill);
        drawable.setStroke(borderWidth, tintColor);
        return drawable;
    }
}

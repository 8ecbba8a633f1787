/*
 * A FrameLayout menu row that inflates an icon, title, value and arrow layout and configures it
 * from its XML attributes. Mode 1 swaps the arrow for the value text; the need-line flag chooses
 * the row background. Callers then fill the value through setValue or the exposed TextView.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class EntryLayout extends FrameLayout {

    public EntryLayout(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public EntryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public EntryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private String strTitle;
    private int drawRes;
    private boolean isNeedLine;
    private ImageView mMenuIcon;
    private TextView mMenuTitle;
    private TextView mMenuValue;
    private ImageView mMenuArrow;

    private int mode;

    public TextView getMenuValueView() {
        return mMenuValue;
    }

    /**
     * Replaces only the field, not the view on screen, so later setValue calls write to the given
     * TextView instead of the inflated one.
     */
    public void setmMenuValue(TextView mMenuValue) {
        this.mMenuValue = mMenuValue;
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // indices: 0 need line, 1 icon, 2 mode, 3 title
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.EntryLayout);
        // Only mode 1 changes the row; any other value keeps the layout's own visibilities for
        // arrow and value.
        mode = types.getInt(2, 0);
        strTitle = types.getString(3);
        // A missing icon attribute gives 0, and setImageResource(0) leaves the icon empty.
        drawRes = types.getResourceId(1, 0);
        // Defaults to true; false replaces the container background with the selector drawable,
        // and true keeps the layout's own background.
        isNeedLine = types.getBoolean(0, true);

        // Inflated with no root, so the row's root layout params are not applied; addView then
        // gives it FrameLayout's default match-parent params.
        View view = View.inflate(getContext(), R.layout.entry_linear, null);
        View container = view.findViewById(R.id.container);
        mMenuIcon = (ImageView) view.findViewById(R.id.menuIcon);
        mMenuTitle = (TextView) view.findViewById(R.id.menuTitle);
        mMenuValue = (TextView) view.findViewById(R.id.menuValue);
        mMenuArrow = (ImageView) view.findViewById(R.id.menuArrow);

        mMenuIcon.setImageResource(drawRes);
        mMenuTitle.setText(strTitle);
        if (mode == 1) {
            mMenuArrow.setVisibility(GONE);
            mMenuValue.setVisibility(VISIBLE);

        }

        if (!isNeedLine) {
            container.setBackgroundResource(R.drawable.selector_item_entry);
        }
        addView(view);
        types.recycle();

    }

    public void setValue(String value) {
        mMenuValue.setText(value);
    }

    public void setValueTextColor(int color) {
        mMenuValue.setTextColor(color);
    }
}

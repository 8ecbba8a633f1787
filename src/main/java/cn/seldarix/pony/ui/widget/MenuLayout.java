/*
 * A menu row built from an icon, a title, optional value text and an arrow, configured from the
 * MenuLayout XML attributes. The attributes are read once during construction. Afterwards only the
 * value text and its colour can change, through setValue and setValueTextColor.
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

public class MenuLayout extends FrameLayout {
    private ImageView mMenuIcon;
    private TextView mMenuTitle;
    private TextView mMenuValue;
    private ImageView mMenuArrow;

    private int drawRes;
    private String strTitle;

    private int mode;
    private boolean isNeedLine;

    public MenuLayout(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public TextView getMenuValueView(){
        return mMenuValue;
    }

    /**
     * Replaces only the field; the new view is not added to the layout, but later setValue and
     * setValueTextColor calls write to it.
     */
    public void setmMenuValue(TextView mMenuValue) {
        this.mMenuValue = mMenuValue;
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MenuLayout);
        // Attributes are read by index as mode, title, icon resource and line flag, with defaults
        // of 0, null, 0 and true.
        mode =typedArray.getInt(0,0);
        strTitle=typedArray.getString(1);
        drawRes=typedArray.getResourceId(2,0);
        isNeedLine=typedArray.getBoolean(3,true);

        View inflate = View.inflate(getContext(), R.layout.menu_linear, null);
        View container=inflate.findViewById(R.id.container);
        mMenuIcon = (ImageView)inflate.findViewById(R.id.menuIcon);
        mMenuTitle = (TextView)inflate.findViewById(R.id.menuTitle);
        mMenuValue = (TextView)inflate.findViewById(R.id.menuValue);
        mMenuArrow =( ImageView)inflate.findViewById(R.id.menuArrow);

        mMenuIcon.setImageResource(drawRes);
        mMenuTitle.setText(strTitle);
        // Mode 1 shows the value text in place of the arrow; other modes keep the layout's own
        // visibility.
        if(mode==1){
            mMenuArrow.setVisibility(View.GONE);
            mMenuValue.setVisibility(View.VISIBLE);
        }
        // Without a line, the container gets the menu item selector as its background.
        if(!isNeedLine){
            container.setBackgroundResource(R.drawable.selector_item_menu);
        }

        addView(inflate);

        // Recycled only after all reads, because a recycled array must not be read.
        typedArray.recycle();

    }

    public void setValue(String val){
        mMenuValue.setText(val);
    }

    public void setValueTextColor(int color){
        mMenuValue.setTextColor(color);
    }
}

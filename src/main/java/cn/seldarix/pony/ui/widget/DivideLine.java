/*
 * A plain view drawn as a divider line: its XML attributes choose colour, direction and thickness,
 * and init turns them into a background colour plus layout params sized to the line. Vertical
 * lines span the parent's height at the given width; any other direction spans the parent's width
 * at the given height.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;

public class DivideLine extends View {
    /**
     * Starts at 0, which is transparent, so without the colour attribute the line draws nothing
     * visible.
     */
    int defaultLineColor;

    public DivideLine(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DivideLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);


    }

    public DivideLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private float thickness;
    private TypedArray typedArray;
    private ViewGroup.LayoutParams vlp;
    private int direction;
    private static final int LINE_DIRECTION_VERTICAL = 1;
    private static final int LINE_DIRECTION_HORIZONTAL = 2;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        try {
            // indices: 0 line color, 1 direction, 2 thickness
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.divide_line);
            // Thickness is read as a float and truncated to whole pixels below, so 1.9 becomes 1.
            thickness = typedArray.getFloat(2, 1);
            defaultLineColor = typedArray.getColor(0, defaultLineColor);
            // Defaults to 1, the vertical value; any value other than 1 produces a horizontal
            // line.
            direction = typedArray.getInt(1, 1);

            if (LINE_DIRECTION_VERTICAL == direction) {
                vlp = new ViewGroup.LayoutParams((int) thickness, ViewGroup.LayoutParams.MATCH_PARENT);

            } else {

                vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) thickness);

            }


            setLayoutParams(vlp);

            setBackgroundColor(defaultLineColor);


        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            typedArray.recycle();
        }
    }


}

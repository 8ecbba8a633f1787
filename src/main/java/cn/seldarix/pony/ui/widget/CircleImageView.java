package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Name the older screens use for the round avatar view; same as {@link CircularImageView}.
 */
public class CircleImageView extends CircularImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

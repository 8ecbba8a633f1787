package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Group indicator of the letter-grouped city list; behaves as {@link ExpandableItemIndicator}.
 */
public class ExpandableCityItemIndicator extends ExpandableItemIndicator {

    public ExpandableCityItemIndicator(Context context) {
        super(context);
    }

    public ExpandableCityItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

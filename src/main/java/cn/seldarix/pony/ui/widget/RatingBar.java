/*
 * Builds five star TextViews in the constructor, each with a click listener that passes its
 * 1-based position to setRating. setRating stores the value, recolours the stars and calls the
 * listener. There is no public way to set or read the rating from code.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of five stars, none lit at first. Tapping the n-th star lights stars 1..n and reports n to
 * the listener.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingValue);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB300;
    private static final int COLOR_OFF = 0xFFE0E0E0;

    private int rating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // A 1-based copy per star for the listener, since the loop index keeps changing.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            star.setPadding(pad, 0, pad, 0);
            star.setTextColor(COLOR_OFF);
            // A spoken label such as "3星" for accessibility services.
            star.setContentDescription(value + "星");
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                }
            });
            addView(star);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private void setRating(int value) {
        rating = value;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? COLOR_ON : COLOR_OFF);
        }
        // Called on every tap, including when the same star is tapped again.
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(rating);
        }
    }
}

/*
 * A quantity stepper with minus and plus buttons around a count label. A Builder holds the
 * initial, minimum and maximum counts and hands itself to the layout through build. The click
 * handlers then read the bounds live from that builder, update countNum and the label, toggle the
 * opposite button and notify an optional listener. Until build is called, mBuilder is null and
 * clicks leave the count unchanged, though the listener is still told the current value.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class CountableLayout extends LinearLayout {
    private View rootView;
    private TextView txt_count;
    private View decrementView;
    private View incrementView;

    private int countNum;
    /**
     * Overwritten by setUp; the click handlers compare against the builder, not this field.
     */
    private int maxCount=8;
    private int minCount;
    private Builder mBuilder;

    OnCountChangeListener onCountChangeListener;

    public CountableLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CountableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CountableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public OnCountChangeListener getOnCountChangeListener() {
        return onCountChangeListener;
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public void disableIncrementView() {
        incrementView.setEnabled(false);
    }

    public void enableIncrementView() {
        incrementView.setEnabled(true);
    }

    private void setDecrementViewState(boolean state) {
        decrementView.setEnabled(state);

    }

    private void setIncrementViewState(boolean state) {
        incrementView.setEnabled(state);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        rootView = inflate(context, R.layout.layout_countable, this);

        txt_count = (TextView) rootView.findViewById(R.id.count);
        decrementView = rootView.findViewById(R.id.decrement);
        decrementView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example with min 1: count 2 gives candidate 1, which equals min, so the count
                // drops to 1 and minus is disabled; count 1 gives candidate 0, which is below min,
                // so the count stays.
                int decrement = countNum - 1;

                if (mBuilder != null && decrement > mBuilder.getMinCount()) {

                    countNum--;
                    txt_count.setText(decrement + "");
                } else if (mBuilder != null && decrement == mBuilder.getMinCount()) {
                    countNum--;
                    txt_count.setText(decrement + "");

                    decrementView.setEnabled(false);
                }

                // Uses the candidate value, so plus is re-enabled even when the count did not
                // move.
                if (mBuilder != null && decrement < mBuilder.getMaxCount()) {
                    incrementView.setEnabled(true);
                }

                // Fires on every click, changed or not; the click handlers here never call
                // onMinimumCount or onMaximumCount.
                if (onCountChangeListener != null) {
                    onCountChangeListener.onDecrement(countNum);
                    onCountChangeListener.onQuantityChange(countNum);
                }

            }
        });
        incrementView = rootView.findViewById(R.id.increment);
        incrementView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int increment = countNum + 1;

                // Mirrors the decrement path: with max 8, count 7 rises to 8 and disables plus,
                // while count 8 is left unchanged.
                if (mBuilder != null && increment < mBuilder.getMaxCount()) {
                    countNum++;
                    txt_count.setText(increment + "");

                } else if (mBuilder != null && increment == mBuilder.getMaxCount()) {
                    countNum++;
                    txt_count.setText(increment + "");

                    incrementView.setEnabled(false);
                }

                if (mBuilder != null && increment > mBuilder.getMinCount()) {
                    decrementView.setEnabled(true);
                }
                if (onCountChangeListener != null) {
                    onCountChangeListener.onIncrement(countNum);
                    onCountChangeListener.onQuantityChange(countNum);
                }

            }
        });

    }

    /**
     * Parses the label text, so it reflects setCurrentQuantity as well as clicks, and throws
     * NumberFormatException if the label holds no integer.
     */
    public int getCurrentQuantity() {

        return Integer.valueOf(txt_count.getText().toString().trim());
    }


    /**
     * Sets the count and label without checking the bounds or changing either button's enabled
     * state.
     */
    public void setCurrentQuantity(int currentQuantity)
    {
        this.countNum=currentQuantity;
        txt_count.setText(this.countNum+"");

    }
    /**
     * Reached only through Builder.build; it copies the bounds and initial count but leaves both
     * buttons enabled as inflated.
     */
    private void setUp(Builder builder) {
        this.mBuilder = builder;
        this.maxCount = builder.getMaxCount();
        this.minCount = builder.getMinCount();

        this.countNum = builder.getInitCount();

        txt_count.setText(countNum + "");

    }

    /**
     * Call the fluent setters first and build last, since build passes this builder to the layout
     * and the layout reads its bounds from it on each click.
     */
    public static class Builder {
        private int initCount;
        private int minCount;
        private int maxCount;
        CountableLayout pLayout;

        public int getInitCount() {
            return initCount;
        }

        public Builder setInitCount(int initCount) {
            this.initCount = initCount;
            return this;
        }

        public int getMinCount() {
            return minCount;
        }

        public Builder setMinCount(int minCount) {
            this.minCount = minCount;
            return this;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Requires build to have run, since pLayout is set there. Example: new max 5 with count 5
         * disables plus; any other count, even one above 5, enables it.
         */
        public void resetMaxCount(int maxCount) {
            this.maxCount = maxCount;
            if (maxCount == pLayout.getCurrentQuantity()) {
                pLayout.disableIncrementView();

            } else {
                pLayout.enableIncrementView();

            }

        }

        public Builder build(CountableLayout pLayout) {
            this.pLayout = pLayout;
            this.pLayout.setUp(this);
            return this;
        }

    }

    public interface OnCountChangeListener {
        void onIncrement(int currentCount);

        void onDecrement(int currentCount);

        void onQuantityChange(int quantity);

        void onMinimumCount();

        void onMaximumCount();
    }

    /**
     * No-op implementation of every callback, so a caller can subclass it and override only the
     * callbacks it needs.
     */
    public static class OnQuantityChangeWrapper implements OnCountChangeListener {

        @Override
        public void onIncrement(int currentCount) {

        }

        @Override
        public void onDecrement(int currentCount) {

        }

        @Override
        public void onQuantityChange(int quantity) {

        }

        @Override
        public void onMinimumCount() {

        }

        @Override
        public void onMaximumCount() {

        }
    }
}

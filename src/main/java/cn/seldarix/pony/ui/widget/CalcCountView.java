/*
 * A counter widget with plus and minus buttons around a text view that shows the count. The count
 * starts from the text in the inflated layout. Clicks keep it between 1 and the maximum set by
 * setMaxCount, notifying the change listener on each step and the max listener when plus is
 * pressed at the maximum.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class CalcCountView extends FrameLayout {
    private Integer   count;
    /**
     * Stays 0 until setMaxCount is called; with the count at 1 and max at 0, plus does nothing,
     * because 1 is neither below nor equal to 0.
     */
    private int mMaxCount;
    private TextView currentCountView;
    private OnCountChangeListener mOnCountChangeListener;
    private OnCountToMaxListener mOnMaxCountListener;

    public OnCountToMaxListener getOnMaxCountListener() {
        return mOnMaxCountListener;
    }

    public void setOnMaxCountListener(OnCountToMaxListener onMaxCountListener) {
        mOnMaxCountListener = onMaxCountListener;
    }

    public CalcCountView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CalcCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CalcCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
    /**
     * Sets the count directly, with no bounds check and no listener calls.
     */
    public void setCount(Integer count) {
        this.count = count;
        currentCountView.setText(""+count);
    }



    private void init(Context context, AttributeSet attrs, int defStyle) {
        View view = View.inflate(context, R.layout.widget_count, this);
        initListener(view);
    }



    private void initListener(View view) {
        currentCountView = (TextView) view.findViewById(R.id.count);
        // Parses the layout's initial text; text that is not a number throws
        // NumberFormatException.
        count = Integer.valueOf(currentCountView.getText().toString());
        view.findViewById(R.id.countIncrease).setEnabled(true);
        view.findViewById(R.id.countIncrease).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Below the maximum, the count steps up and the change listener is notified. At
                // the maximum, only the max listener fires. Above it, for example after a lower
                // maximum is set, nothing happens.
                if (count<mMaxCount) {
                    currentCountView.setText(String.valueOf(count = count + 1));
                    if(mOnCountChangeListener!=null){
                        mOnCountChangeListener.onChangeCount();
                    }
                }else if(count==mMaxCount){
                    if(mOnMaxCountListener!=null){
                        mOnMaxCountListener.onMaxCount();
                    }
                }
            }
        });

        view.findViewById(R.id.countReduce).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button never takes the count below 1; at 1 the click is ignored.
                if (count > 1) {
                    currentCountView.setText(String.valueOf(count = count - 1));
                    if(mOnCountChangeListener!=null){
                        mOnCountChangeListener.onChangeCount();
                    }
                }
            }
        });
    }

    public void setMaxCount(int maxCount){
         mMaxCount=maxCount;
    }

    public String getCurrentCount(){
        return ""+count;
    }

    public void setCountChangeListener(OnCountChangeListener onCountChangeListener){
        this.mOnCountChangeListener=onCountChangeListener;
    }

    public static interface OnCountChangeListener{
        void onChangeCount();
    }

    public interface OnCountToMaxListener{
        void onMaxCount();
    }
}

/*
 * Child-row holder for an expandable rooms list. Its four text views are filled by binding the
 * annotated fields to the row view. One listener serves both a tap on the row and a tap on the
 * order view.
 */
package cn.seldarix.pony.ui.activities.hotels.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * expand child
 */
public class RoomsItemViewHolder extends AbstractExpandableItemViewHolder {

    @BindView(R.id.order)
    public TextView order;

    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.rate_plan_name)
    public TextView rate_plan_name;
    @BindView(R.id.breakfast_type)
    public TextView breakfast_type;

    /**
     * @param v               视图
     * @param itemClickListener 由于是expandAble 所以将自己的listener传递过去包含child和group的item的点击才能被响应
     */
    public RoomsItemViewHolder(View v, View.OnClickListener itemClickListener) {
        super(v);
        v.setOnClickListener(itemClickListener);
        // Fills the annotated fields. This must run before the next line, because order is still
        // null until it does.
        ButterKnife.bind(this, v);
        // The same listener gets both clicks, and it receives the clicked view, so it can tell an
        // order tap from a row tap.
        order.setOnClickListener(itemClickListener);
    }
}

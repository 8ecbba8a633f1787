/*
 * Holds the five text views of an order list row. ButterKnife.bind in the constructor fills every
 * @BindView field from the row by its layout id, so they are set as soon as the holder exists.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class ActivityOrderListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.type) public TextView type;
    @BindView(R.id.txt_order_total_price) public TextView txt_order_total_price;
    @BindView(R.id.title) public TextView title;
    /**
     * The field dataTime is bound to the id dateTime.
     */
    @BindView(R.id.dateTime) public TextView dataTime;
    @BindView(R.id.amount) public TextView amount;

    public ActivityOrderListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}

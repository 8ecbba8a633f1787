/*
 * Holds the five TextViews of one trip order row for a RecyclerView; the constructor passes the
 * row view to ButterKnife, which assigns these public fields by id for the adapter to fill.
 */
package cn.seldarix.pony.ui.adapter.vh.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class OrderItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.orderType)
    public TextView orderType;

    @BindView(R.id.date)
    public TextView date;

    @BindView(R.id.txt_order_total_price)
    public TextView txt_order_total_price;

    @BindView(R.id.departure)
    public TextView departure;

    @BindView(R.id.destination)
    public TextView destination;


    public OrderItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

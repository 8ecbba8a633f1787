/*
 * Holds the six TextViews of one hotel order row for a RecyclerView; the constructor hands the row
 * view to ButterKnife, which fills these public fields by id so an adapter can write to them
 * directly.
 */
package cn.seldarix.pony.ui.adapter.vh.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class HotelItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bedType)
    public TextView bedType;

    @BindView(R.id.startDate)
    public TextView startDate;

    @BindView(R.id.hotel)
    public TextView hotel;

    @BindView(R.id.date)
    public TextView date;

    @BindView(R.id.status)
    public TextView status;


    @BindView(R.id.txt_order_total_price)
    public TextView txt_order_total_price;


    public HotelItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

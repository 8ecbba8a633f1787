/*
 * Row holder for an order list with a type icon, date, avatar, total price, route description,
 * route tag and order status, all bound by ButterKnife from the annotated ids.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CircularImageView;

public class OrderListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_order_type_icon)
    public ImageView iv_order_type_icon;

    @BindView(R.id.txt_date_time)
    public TextView txt_date_time;

    @BindView(R.id.avatar)
    public CircularImageView avatar;

    @BindView(R.id.txt_order_total_price)
    public TextView txt_order_total_price;
    @BindView(R.id.txt_order_route_desc)
    public TextView txt_order_route_desc;
    /**
     * This field is declared as a plain View, so the binding checks only that the id exists and
     * not its widget type.
     */
    @BindView(R.id.iv_route_tag)
    public View iv_route_tag;

    @BindView(R.id.txt_order_status)
    public TextView txt_order_status;

    public OrderListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

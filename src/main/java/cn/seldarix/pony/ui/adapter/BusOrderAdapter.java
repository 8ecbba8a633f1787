/*
 * Binds bus orders to rows of the use-car order layout. Each row shows the order type, start time,
 * departure and destination addresses and the formatted total. Rows share the click listener
 * passed to the constructor and an optional long-click listener that can be set later, and each
 * row is tagged with its order.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOrderResp;
import cn.seldarix.pony.ui.adapter.vh.order.OrderItemViewHolder;
import cn.seldarix.pony.utils.StringUtils;

import java.util.ArrayList;

public class BusOrderAdapter extends RecyclerView.Adapter<OrderItemViewHolder> {


    private final ArrayList<BusOrderResp.DataBean> data;
    private final View.OnClickListener clickListener;
    /**
     * Null until setOnItemLongClickListener is called, and read on each bind, so rows that are
     * already bound pick up a new listener only when they are bound again.
     */
    private View.OnLongClickListener onLongClickListener;

    public BusOrderAdapter(ArrayList<BusOrderResp.DataBean> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_use_car, parent, false);
        return new OrderItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        BusOrderResp.DataBean dataEntity = data.get(position);

        setOrderType(holder.orderType, dataEntity);
        holder.date.setText(dataEntity.getStart_time());
        holder.departure.setText(dataEntity.getDeparture_address());
        holder.destination.setText(dataEntity.getDestination_address());
        // The yuan sign is prepended before StringUtils.priceOrderHolder formats the amount.
        holder.txt_order_total_price.setText(StringUtils.priceOrderHolder("¥" + dataEntity.getAmount()));

        holder.itemView.setTag(dataEntity);
        holder.itemView.setOnClickListener(clickListener);
        // Attached on every bind, even when no long-click listener has been set and the value is
        // null.
        holder.itemView.setOnLongClickListener(onLongClickListener);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    private void setOrderType(TextView orderType, BusOrderResp.DataBean orderListResp) {
        // every bus order is shown as 巴士
        orderType.setText("巴士");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

/*
 * Binds bus orders to rows of the charter order layout. Each row shows the date and time, a
 * two-line route, the price, a fixed bus icon and the order's avatar loaded with Glide. Each row
 * is tagged with its order and shares one click listener.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOrderResp;
import cn.seldarix.pony.ui.adapter.vh.OrderListHolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BusOrderListAdapter extends RecyclerView.Adapter<OrderListHolder> {


    private final ArrayList<BusOrderResp.DataBean> data;
    private final View.OnClickListener clickListener;

    public BusOrderListAdapter(ArrayList<BusOrderResp.DataBean> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the row's root layout params unresolved against the
        // RecyclerView.
        final View view = View.inflate(parent.getContext(), R.layout.list_charter_order_item, null);
        return new OrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {

        BusOrderResp.DataBean orderModel = data.get(position);

        // Date and time are joined with one space, and the route puts the departure on the first
        // line and the destination on the second.
        holder.txt_date_time.setText(orderModel.getStart_date() + " " + orderModel.getStart_time());
        holder.txt_order_route_desc.setText(orderModel.getDeparture_address() + "\n" + orderModel.getDestination_address());
        holder.txt_order_total_price.setText("¥" + orderModel.getPrice());

        holder.iv_order_type_icon.setImageResource(R.mipmap.ic_order_type_bus);
        // Glide is tied to the avatar view's context, crops the image to fill the view and shows
        // the default head image if the load fails.
        Glide.with(holder.avatar.getContext()).load(orderModel.getAvatar()).centerCrop().error(R.mipmap.ic_default_head).into(holder.avatar);
        holder.itemView.setTag(orderModel);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

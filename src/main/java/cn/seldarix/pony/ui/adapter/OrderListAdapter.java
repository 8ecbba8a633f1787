/*
 * Renders order rows showing a type label, start time, departure, destination and formatted price
 * for each entry in the caller's list. Every row carries its order entity as the view tag and gets
 * the shared click listener, plus whatever long-click listener was set at bind time. setOrderType
 * builds the type label from the entity's ids and order_type.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.OrderListModel;
import cn.seldarix.pony.ui.adapter.vh.order.OrderItemViewHolder;
import cn.seldarix.pony.utils.StringUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderItemViewHolder> {

    private final List<OrderListModel.OrderListEntity> data;
    private final View.OnClickListener clickListener;

    /**
     * This field is not final because it can be set after construction through
     * setOnItemLongClickListener. Only rows bound after that call pick up the new listener; rows
     * already on screen keep the old value until they are rebound.
     */
    private View.OnLongClickListener onLongClickListener;

    public OrderListAdapter(List<OrderListModel.OrderListEntity> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_use_car, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {

        final OrderListModel.OrderListEntity orderListEntity = data.get(position);

        setOrderType(holder.orderType, orderListEntity);
        holder.date.setText(orderListEntity.start_time);
        holder.departure.setText(orderListEntity.departure);
        holder.destination.setText(orderListEntity.destination);

        // The yuan sign is prefixed before the text goes to StringUtils.priceOrderHolder, so a
        // price of "120" is passed as "¥120".
        holder.txt_order_total_price.setText(StringUtils.priceOrderHolder("¥" + orderListEntity.price));

        holder.itemView.setTag(orderListEntity);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(onLongClickListener);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * The checks run in priority order: a positive apts_id wins, then a positive drts_id, and only
     * then order_type "1", "2" or "3". For example, apts_id "5" with order_type "2" still gets the
     * airport label. Type "3" shows its label without the car type. The ids must parse as integers
     * or Integer.valueOf throws. If no case matches, the text is left unchanged.
     */
    private void setOrderType(TextView view, OrderListModel.OrderListEntity orderListEntity) {
        if (orderListEntity.apts_id != null && Integer.valueOf(orderListEntity.apts_id) > 0) {
            view.setText("接送机 | " + orderListEntity.car_type);
        } else if (orderListEntity.drts_id != null && Integer.valueOf(orderListEntity.drts_id) > 0) {
            view.setText("日包车 | " + orderListEntity.car_type);
        } else if (orderListEntity.order_type.equals("1")) {
            view.setText("自发拼车 | " + orderListEntity.car_type);
        } else if (orderListEntity.order_type.equals("2")) {
            view.setText("单程用车 | " + orderListEntity.car_type);
        } else if (orderListEntity.order_type.equals("3")) {
            view.setText("巴士");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}

/*
 * Lists orders in a RecyclerView whose rows sit inside slide layouts supplied by the
 * SlideSupportRecyclerView adapter base. Each row shows an order-type icon, the avatar loaded
 * through Glide, the start time, the route and the price. Each row also carries its order entity
 * as the view tag for the shared click listener. The icon follows the same priority of ids and
 * order_type as the text label in OrderListAdapter.
 */
package cn.seldarix.pony.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.OrderListModel;
import cn.seldarix.pony.ui.adapter.vh.OrderListHolder;

import com.bumptech.glide.Glide;
import com.straw.library.slide.support.SlideSupportLayout;
import com.straw.library.slide.widget.SlideSupportRecyclerView;

import java.util.List;

public class OrderListAdapterWithDeleteAction extends SlideSupportRecyclerView.SlideAdapter<OrderListHolder> {

    private final List<OrderListModel.OrderListEntity> data;
    private final View.OnClickListener clickListener;

    public OrderListAdapterWithDeleteAction(List<OrderListModel.OrderListEntity> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a non-null root attaches the row layout to the slide layout and
        // returns that root. The holder therefore wraps the slide container rather than the bare
        // item layout.
        SlideSupportLayout slideSupportLayout = createSlideLayout(parent);
        View view = View.inflate(parent.getContext(), R.layout.list_charter_order_item, slideSupportLayout);
        return new OrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {

        OrderListModel.OrderListEntity curModel = data.get(position);

        setOrderTypeIcon(holder.iv_order_type_icon, curModel);
        // Glide shows the default head image if the avatar fails to load, plays the fab_open
        // animation on display and center-crops the image into the avatar view.
        Glide.with(holder.avatar.getContext()).load(curModel.avatar)
                .error(R.mipmap.ic_default_head)
                .animate(R.anim.fab_open)
                .centerCrop()
                .into(holder.avatar);
        holder.txt_date_time.setText(curModel.start_time);
        // Departure and destination are stacked on two lines of a single TextView.
        holder.txt_order_route_desc.setText(curModel.departure + "\n" + curModel.destination);
        holder.txt_order_total_price.setText("¥" + curModel.price);

        holder.itemView.setTag(curModel);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * A positive apts_id takes precedence over drts_id, and both take precedence over order_type.
     * The ids must parse as integers. If nothing matches, the ImageView keeps its current image.
     */
    private void setOrderTypeIcon(ImageView view, OrderListModel.OrderListEntity orderListEntity) {
        if (orderListEntity.apts_id != null && Integer.valueOf(orderListEntity.apts_id) > 0) {
            view.setImageResource(R.mipmap.ic_order_type_airport);
        } else if (orderListEntity.drts_id != null && Integer.valueOf(orderListEntity.drts_id) > 0) {
            view.setImageResource(R.mipmap.ic_order_type_day_charter);
        } else if (orderListEntity.order_type.equals("1")) {
            view.setImageResource(R.mipmap.ic_order_type_carpool);
        } else if (orderListEntity.order_type.equals("2")) {
            view.setImageResource(R.mipmap.ic_order_type_one_way);
        } else if (orderListEntity.order_type.equals("3")) {
            view.setImageResource(R.mipmap.ic_order_type_bus);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}

/*
 * Binds activity orders to list rows that show the quantity, title, formatted total, a category
 * label and the start time. Each row is tagged with its order entity and shares the click listener
 * passed to the constructor. The constructor also reads the stored user's avatar when the adapter
 * is built.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ActivityListOrder;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.vh.ActivityOrderListHolder;
import cn.seldarix.pony.utils.StringUtils;

import java.util.ArrayList;

public class ActivityOrderListAdapter extends RecyclerView.Adapter<ActivityOrderListHolder> {


    private final ArrayList<ActivityListOrder.ActivityListEntity> data;
    private final View.OnClickListener clickListener;
    private final String avatar;

    public ActivityOrderListAdapter(ArrayList<ActivityListOrder.ActivityListEntity> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
        // The avatar is read once, when the adapter is constructed, so later changes to the stored
        // user do not reach this field.
        this.avatar = UserManager.getInstance().getStorageUser().getAvatar();
    }

    @Override
    public ActivityOrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the row's root layout params unresolved against the
        // RecyclerView, so the row takes default params when it is added.
        final View view = View.inflate(parent.getContext(), R.layout.list_activity_order_item, null);
        return new ActivityOrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityOrderListHolder holder, int position) {

        final ActivityListOrder.ActivityListEntity entity = this.data.get(position);

        holder.amount.setText("数量:" + entity.getNumber());
        holder.title.setText(entity.getTitle());
        // The yuan sign is prepended before StringUtils.priceOrderHolder formats the total.
        holder.txt_order_total_price.setText(StringUtils.priceOrderHolder("¥" + entity.getAmount()));


        // Maps type codes "1" to "4" to their category names; any other code sets no label on this
        // bind.
        switch (entity.getType()) {
            //演出会
            case "1":
                holder.type.setText("演出会");
                break;
            //马拉松
            case "2":
                holder.type.setText("马拉松");
                break;
            //高尔夫
            case "3":
                holder.type.setText("高尔夫");
                break;
            //定制游
            case "4":
                holder.type.setText("定制游");
                break;
        }

        holder.dataTime.setText(entity.getStart_time());

        // The tag holds the order entity, so the shared click listener can tell which order was
        // tapped.
        holder.itemView.setTag(entity);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

/*
 * Shows hotel orders in a RecyclerView, one row per DataBean in the list given to the constructor.
 * Each bind fills the row's texts from the bean and turns its status code into a label. It also
 * stores the bean as the row tag and attaches the shared click listener, so the listener can read
 * the clicked order back with getTag().
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelOrderListResp;
import cn.seldarix.pony.ui.adapter.vh.order.HotelItemViewHolder;
import cn.seldarix.pony.utils.StringUtils;

import java.util.ArrayList;

public class HotelOrderListAdapter extends RecyclerView.Adapter<HotelItemViewHolder> {
    /**
     * Held by reference, not copied; its size is the row count and its order is the row order, and
     * caller changes show only after a notify call.
     */
    private final ArrayList<HotelOrderListResp.DataBean> data;
    private final View.OnClickListener clickListener;

    public HotelOrderListAdapter(ArrayList<HotelOrderListResp.DataBean> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public HotelItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_hotel, parent, false);
        return new HotelItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelItemViewHolder holder, int position) {
        HotelOrderListResp.DataBean bean = data.get(position);
        //床型
        holder.bedType.setText(bean.getBed_type());
        //开始时间
        holder.startDate.setText(bean.getCheck_in_date() + "(房间数:" + bean.getRooms_num() + ")");
        //酒店名称
        holder.hotel.setText(bean.getName());
        //日期
        holder.date.setText(bean.getCheck_in_date() + "至" + bean.getCheck_out_date());
        //价格
        String amount = "¥" + bean.getAmount();
        holder.txt_order_total_price.setText(StringUtils.priceOrderHolder(amount));
        //状态
        switch (bean.getStatus()) {
            case "1":
                holder.status.setText("已支付");
                break;
            case "2":
                holder.status.setText("已确认");
                break;
            case "3":
                holder.status.setText("预定成功");
                break;
            case "9":
                holder.status.setText("预定失败");
                break;
            default:
                holder.status.setText("");
                break;
        }
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

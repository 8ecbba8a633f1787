/*
 * Lists orders that can be picked for an invoice, one row per InvoiceEntity with a type icon, a
 * check box, the start time, the route and the price. The check box mirrors the entity's checked
 * flag. The entity is stored as the row tag so the click listener, and any long-click listener
 * added later through setOnItemLongClickListener, can read it from the view they receive.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.InvoiceModel;
import cn.seldarix.pony.ui.adapter.vh.InvoiceOrderListHolder;

import java.util.List;

public class InvoiceOrderListAdapter extends RecyclerView.Adapter<InvoiceOrderListHolder> {

    private final List<InvoiceModel.InvoiceEntity> data;
    private final View.OnClickListener clickListener;
    private View.OnLongClickListener onLongClickListener;

    public InvoiceOrderListAdapter(List<InvoiceModel.InvoiceEntity> data,
                                   View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public InvoiceOrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_invoice_order, parent, false);
        return new InvoiceOrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceOrderListHolder holder, int position) {
        InvoiceModel.InvoiceEntity entity =data.get(position);

        setOrderTypeIcon(holder.iv_order_type_icon, entity);

        // Both branches are needed because holders are reused: a row that was checked for an
        // earlier entity must be unchecked for an unchecked one.
        if (entity.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        //发车日期
        holder.txt_date_time.setText(entity.start_time);

        //线路描述
        holder.txt_order_route_desc.setText(entity.departure + "\n" + entity.destination);
        //订单总价
        holder.txt_order_total_price.setText("¥" + entity.price);

        //跳转到详情
        holder.itemView.setTag(entity);
        holder.itemView.setOnClickListener(this.clickListener);
        // Null until setOnItemLongClickListener is called, which also clears any long-click
        // handler a reused row had.
        holder.itemView.setOnLongClickListener(this.onLongClickListener);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Picks the icon by priority: a positive apts_id wins, then a positive drts_id, then
     * order_type "1", "2" or "3". For example, apts_id "0" with drts_id "7" gives the day-charter
     * icon. Non-null ids must be numeric, since Integer.valueOf throws NumberFormatException
     * otherwise.
     */
    private void setOrderTypeIcon(ImageView view, InvoiceModel.InvoiceEntity entity) {
        if (entity.apts_id != null && Integer.valueOf(entity.apts_id) > 0) {
            view.setImageResource(R.mipmap.ic_order_type_airport);
        } else if (entity.drts_id != null && Integer.valueOf(entity.drts_id) > 0) {
            view.setImageResource(R.mipmap.ic_order_type_day_charter);
        } else {
            if (entity.order_type.equals("1")) {
                view.setImageResource(R.mipmap.ic_order_type_carpool);
            } else if (entity.order_type.equals("2")) {
                view.setImageResource(R.mipmap.ic_order_type_one_way);
            } else if (entity.order_type.equals("3")) {
                view.setImageResource(R.mipmap.ic_order_type_bus);
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
}

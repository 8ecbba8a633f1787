/*
 * Lists past invoice requests, binding each DataBean's total amount, creation time and status into
 * a row. The bean is stored as the row tag. The click listener from the constructor and the
 * long-click listener from setOnItemLongClickListener are both attached at bind time, so either
 * listener can read the bean back from the view it receives.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.InvoiceModel;
import cn.seldarix.pony.data.user.model.InvoicesHistoryModel;
import cn.seldarix.pony.ui.adapter.vh.InvoiceHistoryHolder;

import java.util.List;

public class InvoiceHistoryListAdapter extends RecyclerView.Adapter<InvoiceHistoryHolder> {

    private final List<InvoicesHistoryModel.DataBean> data;
    private final View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public InvoiceHistoryListAdapter(List<InvoicesHistoryModel.DataBean> data,
                                     View.OnClickListener onClickListener) {
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public InvoiceHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_invoice_history, parent, false);
        return new InvoiceHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceHistoryHolder holder, int position) {
        InvoicesHistoryModel.DataBean bean =data.get(position);

        // Prefixes the amount with the total label and the yuan sign, e.g. amount 120 shows "总计 :
        // ¥120".
        holder.txtTotalAmount.setText("总计 : ¥" + bean.getAmount());
        holder.txtCreateInvoiceDateTime.setText(bean.getCreated_at());

        // Status "1" maps to the completed label and "0" to the awaiting-payment label.
        if (bean.getStatus().equals("1")) {
            holder.status.setText("已完成");
        } else if (bean.getStatus().equals("0")) {
            holder.status.setText("待支付");
        }
        holder.itemView.setOnClickListener(onClickListener);
        // Null until setOnItemLongClickListener is called, in which case the row gets no
        // long-click handler.
        holder.itemView.setOnLongClickListener(onLongClickListener);
        holder.itemView.setTag(bean);
    }

    /**
     * Affects only rows bound after this call, because listeners are attached in onBindViewHolder;
     * set it before the list is shown, or notify the adapter afterwards.
     */
    public void setOnItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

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

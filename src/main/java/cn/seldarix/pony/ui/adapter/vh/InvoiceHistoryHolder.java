/*
 * Row holder for an invoice list that exposes three text views, filled by ButterKnife from the
 * annotated ids when the holder is built.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class InvoiceHistoryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_create_invoice_date_time)
    public TextView txtCreateInvoiceDateTime;
    @BindView(R.id.total_amount)
    public TextView txtTotalAmount;
    @BindView(R.id.status)
    public TextView status;

    public InvoiceHistoryHolder(View itemView) {
        super(itemView);
        // The bind runs after super, so the item view is already set. The unbinder it returns is
        // not kept.
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Row holder for a selectable order list in invoicing, with an order type icon, date, total price,
 * route description and a check box, all bound by ButterKnife from the annotated ids.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class InvoiceOrderListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_order_type_icon)
    public ImageView iv_order_type_icon;

    @BindView(R.id.txt_date_time)
    public TextView txt_date_time;
    @BindView(R.id.txt_order_total_price)
    public TextView txt_order_total_price;
    @BindView(R.id.txt_order_route_desc)
    public TextView txt_order_route_desc;

    /**
     * The field name differs from its id cb, and the binding class uses the field name in its
     * error text.
     */
    @BindView(R.id.cb)
    public CheckBox checkBox;

    public InvoiceOrderListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

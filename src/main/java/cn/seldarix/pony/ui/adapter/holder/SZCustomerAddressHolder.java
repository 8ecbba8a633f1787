/*
 * Holds the two text views of one place row, looked up once per inflated item. An adapter's bind
 * step then only sets their text through the getters. A field is null if the row layout lacks its
 * id.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * A place row: its name and its address below.
 */
public class SZCustomerAddressHolder extends RecyclerView.ViewHolder {
    private TextView address;
    private TextView detailAddress;

    public SZCustomerAddressHolder(View itemView) {
        super(itemView);
        address = (TextView) itemView.findViewById(R.id.address);
        detailAddress = (TextView) itemView.findViewById(R.id.detailAddress);
    }

    public TextView getAddress() {
        return address;
    }

    public TextView getDetailAddress() {
        return detailAddress;
    }
}

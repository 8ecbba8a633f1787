/*
 * Looks up the address and detail address text views of a suggestion row once, in the constructor,
 * and exposes them through getters so binding code need not search the view again.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class AmapAutoTextAddressHolder extends RecyclerView.ViewHolder {
    TextView address;
    TextView detailAddress;

    public TextView getDetailAddress() {
        return detailAddress;
    }

    public TextView getAddress() {
        return address;
    }

    public AmapAutoTextAddressHolder(View itemView) {
        super(itemView);

        address = (TextView) itemView.findViewById(R.id.address);
        detailAddress = (TextView) itemView.findViewById(R.id.detailAddress);
    }
}

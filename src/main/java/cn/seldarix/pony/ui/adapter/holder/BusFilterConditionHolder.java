/*
 * Row holder for a filter option. Its address name and check box are filled in by ButterKnife in
 * the constructor.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class BusFilterConditionHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.filter_departure_address_name)
    public TextView filterAddressName;
    @Bind(R.id.isChecked)
    public CheckBox isCheck;
    public BusFilterConditionHolder(View itemView) {
        super(itemView);
        // Binding here means the fields are set before any adapter code can use the holder.
        ButterKnife.bind(this,itemView);
    }
}

/*
 * Holds a filter option row's name label and check box. ButterKnife.bind fills both fields in the
 * constructor using the ids in the @BindView annotations.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class BusFilterConditionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filter_departure_address_name)
    public TextView filterAddressName;
    /**
     * The field isCheck is bound to the id isChecked.
     */
    @BindView(R.id.isChecked)
    public CheckBox isCheck;


    public BusFilterConditionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

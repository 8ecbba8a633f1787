/*
 * Shows bus pick-up and drop-off filter options with their selection state. A selected option gets
 * the selected text colour and a visible check mark; any other gets the normal colour and the mark
 * is removed. The adapter only reflects each Address's isSelected flag. The click listener
 * receives the row tagged with its Address, and the caller is left to change the flag and refresh
 * the list.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.ui.adapter.vh.BusFilterConditionHolder;

import java.util.List;

/**
 * Declared with the raw Adapter type, so onBindViewHolder casts each holder to
 * BusFilterConditionHolder itself.
 */
public class BusConditionFilterAdapter extends RecyclerView.Adapter {

    private final List<BusOpenedCityModel.Address> mAddress;
    private final Context context;
    private final View.OnClickListener mOnClickListener;

    public BusConditionFilterAdapter(Context context, List<BusOpenedCityModel.Address> address, View.OnClickListener onClickListener) {
        this.context = context;
        this.mAddress = address;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.list_bus_route_filter_condition, parent, false);
        return new BusFilterConditionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BusOpenedCityModel.Address address = mAddress.get(position);
        BusFilterConditionHolder busFilterConditionHolder = (BusFilterConditionHolder) holder;

        // Both branches set the colour and the check mark's visibility, so a recycled row does not
        // keep the previous option's state.
        if(address.isSelected) {
            busFilterConditionHolder.filterAddressName.setTextColor(context.getResources().getColor(R.color.txt_bus_route_condition_selected));
            busFilterConditionHolder.isCheck.setVisibility(View.VISIBLE);
        } else {
            busFilterConditionHolder.filterAddressName.setTextColor(context.getResources().getColor(R.color.txt_bus_route_condition_normal));
            busFilterConditionHolder.isCheck.setVisibility(View.GONE);
        }

        busFilterConditionHolder.filterAddressName.setText(address.name);
        // The tag is the Address object itself, so the listener can flip that object's isSelected
        // flag directly.
        busFilterConditionHolder.itemView.setTag(address);
        busFilterConditionHolder.itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mAddress.size();
    }
}

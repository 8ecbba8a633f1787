/*
 * Supplies rows for a RecyclerView of bus routes, inflating each from list_bus_route and wrapping
 * it in a BusRouteHolder. The city list and click listener are kept from construction, but the row
 * count comes from a fixed number, so the size of the list does not change how many rows appear.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.ui.adapter.vh.BusRouteHolder;

import java.util.List;

public class BusRouteResultAdapter extends RecyclerView.Adapter<BusRouteHolder> {

    private final Context context;
    private final List<BusOpenedCityModel.Cities> data;
    private final View.OnClickListener onClickListener;

    public BusRouteResultAdapter(Context context, List<BusOpenedCityModel.Cities> data, View.OnClickListener onClickListener) {
        this.data = data;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public BusRouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_bus_route, parent, false);
        return new BusRouteHolder(view);
    }

    @Override
    public void onBindViewHolder(BusRouteHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three, whatever the data list holds.
        return  3;
    }
}

/*
 * Lists bus cities as expandable rows. The constructor's position argument sets what each row
 * shows. A value of 0 puts the city's alias in the city field; any other value puts the alias in
 * the destination field and fixes the city field to 香港. Each row is tagged with its city and
 * shares one click listener.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.ui.adapter.vh.BusCitiesHolder;
import cn.seldarix.pony.ui.widget.expandable.Utils;

import java.util.List;

public class BusCitiesAdapter extends RecyclerView.Adapter<BusCitiesHolder> {

    private final List<BusOpenedCityModel.Cities> data;
    private final Context context;
    private final View.OnClickListener onClickListener;
    /**
     * A separate value from the position parameter of onBindViewHolder, which shadows it; the bind
     * code reaches this field only through this.position.
     */
    private final int position;

    public BusCitiesAdapter(Context context, List<BusOpenedCityModel.Cities> data, int position, View.OnClickListener onClickListener) {
        this.data = data;
        this.context = context;
        this.onClickListener = onClickListener;
        this.position = position;
    }

    @Override
    public BusCitiesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_bus_route, parent, false);
        return new BusCitiesHolder(view);
    }

    @Override
    public void onBindViewHolder(BusCitiesHolder holder, int position) {

        BusOpenedCityModel.Cities cities = this.data.get(position);
        // Each bind resets the interpolator and collapses the layout, so a recycled row starts
        // collapsed whatever state it last showed.
        holder.expandableLayout.setInterpolator(Utils.createInterpolator(5));
        holder.expandableLayout.setExpanded(false);

        // For example, with position 1 and an alias of 深圳, the row shows 香港 as the city and 深圳 as
        // the destination.
        if (this.position == 0) {
            holder.city.setText(cities.alias);
        } else {
            holder.destinationCity.setText(cities.alias);
            holder.city.setText("香港");
        }
        holder.itemView.setOnClickListener(this.onClickListener);
        holder.itemView.setTag(cities);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

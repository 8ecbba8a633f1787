/*
 * Shows popular hotel cities as rows of city names from a list held by reference. The click
 * listener is handed to each HotelCitiesViewHolder when it is created. The bound city entity is
 * stored as the row's tag so a click can be traced back to it.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.ui.adapter.vh.HotelCitiesViewHolder;

import java.util.List;

public class HotCitiesAdapter extends RecyclerView.Adapter<HotelCitiesViewHolder> {
    private final Context context;
    private final List<HotelCitiesEntity> hotCities;
    private View.OnClickListener mOnClickListener;

    public HotCitiesAdapter(Context context, List<HotelCitiesEntity> hotCities, View.OnClickListener onClickListener) {
        this.hotCities = hotCities;
        this.context = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public HotelCitiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_hot_cities, null);
        // The listener field is read here, at holder creation, not at bind time.
        return new HotelCitiesViewHolder(view, mOnClickListener);
    }

    @Override
    public void onBindViewHolder(HotelCitiesViewHolder holder, int position) {
        HotelCitiesEntity citiesEntity = hotCities.get(position);
        holder.cityName.setText(citiesEntity.getCity_name_cn());
        // The tag holds the city so a click can be mapped back to its entity.
        holder.itemView.setTag(citiesEntity);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return hotCities.size();
    }

    /**
     * Replaces the listener handed to holders created from now on; holders that already exist are
     * not updated by this method.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}

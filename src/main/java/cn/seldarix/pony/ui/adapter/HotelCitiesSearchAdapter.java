/*
 * Shows hotel city search results as rows of city names, from a list held by reference. Each
 * CityItemViewHolder receives the click listener when it is created. Each bind stores the city
 * entity in the row's tag so clicks can be traced back to it.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.ui.activities.hotels.vh.CityItemViewHolder;

import java.util.List;

public class HotelCitiesSearchAdapter extends RecyclerView.Adapter<CityItemViewHolder> {
    /**
     * Read by position on every bind, so changes to this list must be followed by a RecyclerView
     * notify call before they appear.
     */
    private List<HotelCitiesEntity> data;
    private final View.OnClickListener onClickListener;

    public HotelCitiesSearchAdapter(List<HotelCitiesEntity> data, View.OnClickListener onClickListener) {
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public CityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hotel_city, parent, false);
        return new CityItemViewHolder(view, onClickListener);
    }

    @Override
    public void onBindViewHolder(CityItemViewHolder holder, int position) {
        HotelCitiesEntity hotelCitiesEntity = data.get(position);
        holder.cityName.setText(hotelCitiesEntity.getCity_name_cn());
        holder.itemView.setTag(hotelCitiesEntity);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}

/*
 * Lists the cities where day charter is offered, one text row per entry of the given list. The
 * list is held by reference and read by position. Every row shares one click listener, which finds
 * the tapped city in the row's tag.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.ui.adapter.vh.CityHolder;

import java.util.List;

public class DayCharterCityAdapter extends RecyclerView.Adapter<CityHolder> {

    private final Context mContext;
    private final View.OnClickListener mOnClickListener;
    private final List<DayCharterEnableCitiesModel.DayCharterEnableCities> mCitiesList;

    public DayCharterCityAdapter(Context context,
                                 View.OnClickListener onClickListener,
                                 List<DayCharterEnableCitiesModel.DayCharterEnableCities> citiesList) {
        this.mContext = context;
        this.mCitiesList = citiesList;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_enable_day_charter_citys, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        holder.cityTextView.setText(mCitiesList.get(position).name);
        holder.itemView.setOnClickListener(mOnClickListener);
        // The tag is set on every bind because holders are recycled; the listener must read it
        // from the clicked view to know which city was chosen.
        holder.itemView.setTag(mCitiesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCitiesList.size();
    }

}

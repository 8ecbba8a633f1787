/*
 * Puts one header row above a wrapped list adapter, showing popular cities in a three-column grid.
 * setHotCities copies the given cities into a list held for the adapter's whole life and rebinds
 * row 0. Binding shows a loading view while that list is empty; otherwise it shows a nested grid
 * whose adapter was built with the same list, so later updates only call notifyDataSetChanged on
 * it. No footer rows are added.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.ui.adapter.HotCitiesAdapter;
import cn.seldarix.pony.ui.adapter.vh.HotHotelCitiesItemHolder;

import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotCitiesHeaderAdapter extends AbstractHeaderFooterWrapperAdapter<HotHotelCitiesItemHolder, HotCitiesHeaderAdapter.FooterViewHolder> {

    private final Context ctx;

    private View.OnClickListener onHeaderItemClickListener;

    private HotCitiesAdapter hotCitiesAdapter;

    /**
     * Refilled in place by setHotCities and never replaced, and the inner grid adapter is
     * constructed with this same reference.
     */
    private List<HotelCitiesEntity> hotCities = new ArrayList<>();

    public HotCitiesHeaderAdapter(RecyclerView.Adapter adapter, Context ctx, View.OnClickListener onHeaderItemClickListener) {
        // Registers the wrapped adapter whose rows follow the header.
        setAdapter(adapter);

        this.ctx = ctx;
        this.onHeaderItemClickListener = onHeaderItemClickListener;
    }

    @Override
    public HotHotelCitiesItemHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.list_hot_hotel_cities, parent, false);

        return new HotHotelCitiesItemHolder(v);
    }

    @Override
    public void onBindHeaderItemViewHolder(HotHotelCitiesItemHolder holder, int position) {
        // An empty list shows the loading view and hides the grid, both before any cities are set
        // and after an empty list is set.
        if(hotCities.size()==0){
            holder.loading.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.loading.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);

            // The inner adapter is created once, on the first bind that has data. A holder whose
            // grid does not show it yet gets a grid manager and the adapter; later binds of the
            // same holder only refresh the adapter.
            if (hotCitiesAdapter == null) {
                hotCitiesAdapter = new HotCitiesAdapter(ctx, hotCities, onHeaderItemClickListener);
            }
            if (holder.recyclerView.getAdapter() != hotCitiesAdapter) {
                // A vertical grid of three columns.
                holder.recyclerView.setLayoutManager(new GridLayoutManager(ctx, 3, LinearLayoutManager.VERTICAL, false));
                holder.recyclerView.setAdapter(hotCitiesAdapter);
            } else {
                hotCitiesAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    public int getHeaderItemCount() {
        // Exactly one header row, holding the whole grid, at wrapper position 0.
        return 1;
    }

    @Override
    public FooterViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterItemViewHolder(FooterViewHolder holder, int position) {

    }

    @Override
    public int getFooterItemCount() {
        // With no footer rows the wrapper never asks for a footer holder.
        return 0;
    }

    public void setHotCities(List<HotelCitiesEntity> hotCities) {
        this.hotCities.clear();
        this.hotCities.addAll(hotCities);
        // Position 0 is the single header row; rebinding it switches from loading to the grid, or
        // refreshes a grid already shown.
        notifyItemChanged(0);
    }

    public void setOnHeaderItemClickListener(View.OnClickListener onHeaderItemClickListener) {
        // Takes effect only before the inner adapter exists, since the listener is passed to it
        // once when it is constructed.
        this.onHeaderItemClickListener = onHeaderItemClickListener;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

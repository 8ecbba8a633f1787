/*
 * Shows place search results, each row with a place name and its formatted address, from a list
 * held by reference. Taps go to one shared listener. The bound result object is stored as the
 * row's tag so the listener can tell which place was picked.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.ui.adapter.vh.GmapAutoVH;

import java.util.List;

public class GmapAutoTextAdapter extends RecyclerView.Adapter<GmapAutoVH> {
    private final List<GoogleMapAutoText.ResultsBean> data;
    private final View.OnClickListener clickListener;

    public GmapAutoTextAdapter(List<GoogleMapAutoText.ResultsBean> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public GmapAutoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GmapAutoVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gmap_auto_text, parent, false));
    }

    @Override
    public void onBindViewHolder(GmapAutoVH holder, int position) {
        GoogleMapAutoText.ResultsBean resultsBean = data.get(position);
        holder.txt_address_search_auto_text.setText(resultsBean.getName());
        holder.address.setText(resultsBean.getFormatted_address());

        // Tag and listener are set again on each bind, so a recycled row always reports the result
        // it currently shows.
        holder.itemView.setTag(resultsBean);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

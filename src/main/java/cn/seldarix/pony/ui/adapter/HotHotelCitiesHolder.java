/*
 * Holds a row that contains a nested RecyclerView and a loading image, both looked up by id. The
 * inflated layout must contain views with the ids recyclerView and hotLoading.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.seldarix.pony.R;

class HotHotelCitiesHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final ImageView hotLoading;

    public HotHotelCitiesHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        hotLoading = (ImageView) itemView.findViewById(R.id.hotLoading);
    }
}

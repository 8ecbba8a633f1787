/*
 * Holds a row that contains a nested RecyclerView and a loading view with id hotLoading. Both are
 * found once in the constructor.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.seldarix.pony.R;

public class HotHotelCitiesItemHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final View loading;

    public HotHotelCitiesItemHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        loading = itemView.findViewById(R.id.hotLoading);
    }
}

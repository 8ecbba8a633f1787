/*
 * Holds a hotel city name label and sets the given listener on the whole row, so the caller
 * receives clicks on the row view itself.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class HotelCitiesViewHolder extends RecyclerView.ViewHolder {
    public TextView cityName;

    public HotelCitiesViewHolder(View itemView,View.OnClickListener onClickListener) {
        super(itemView);
        itemView.setOnClickListener(onClickListener);
        cityName = (TextView) itemView.findViewById(R.id.hotCityName);
    }
}

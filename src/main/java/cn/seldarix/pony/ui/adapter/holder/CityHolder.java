/*
 * Row holder for a city name. It caches the text view with id city so each bind skips the lookup.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class CityHolder extends RecyclerView.ViewHolder {
    public TextView cityTextView;
    public CityHolder(View itemView) {
        super(itemView);
        cityTextView = (TextView) itemView.findViewById(R.id.city);
    }
}

/*
 * Holds the single city label of a row, found by the id city when the holder is created.
 */
package cn.seldarix.pony.ui.adapter.vh;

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

/*
 * Row holder for a city list item with a collapsible section. It looks up the city and destination
 * text views and an ExpandableLinearLayout once, so binding can reuse them.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class BusCitiesHolder extends RecyclerView.ViewHolder {
    public final TextView city;
    public final TextView destinationCity;
    public final ExpandableLinearLayout expandableLayout;

    public BusCitiesHolder(View itemView) {
        super(itemView);
        city = (TextView) itemView.findViewById(R.id.city);
        destinationCity = (TextView) itemView.findViewById(R.id.destinationCity);
        expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
    }
}

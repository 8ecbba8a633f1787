/*
 * Caches a row's city and destination city text views and its ExpandableLinearLayout, all found by
 * id when the holder is created. The fields are final, so they stay tied to the row view this
 * holder wraps.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.expandable.ExpandableLinearLayout;

public class BusCitiesHolder extends RecyclerView.ViewHolder {
    public final TextView destinationCity;
    public final TextView city;
    public final ExpandableLinearLayout expandableLayout;

    public BusCitiesHolder(View itemView) {
        super(itemView);
        city = (TextView) itemView.findViewById(R.id.city);
        destinationCity = (TextView) itemView.findViewById(R.id.destinationCity);
        expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
    }
}

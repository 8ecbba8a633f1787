/*
 * Row holder for a bus schedule entry. It looks up seven text views once at construction: time,
 * endpoints, price, type, tips and package detail. The adapter can then fill them for each
 * position.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class BusRouteHolder extends RecyclerView.ViewHolder {
    public TextView schedule_time;
    public TextView depature;
    public TextView destination;
    public TextView price;
    public TextView type;
    public TextView specialTips;
    public TextView packageTicketDetail;

    /**
     * findViewById returns null for any id missing from the row layout, and the cast fails if a
     * view is not a TextView.
     */
    public BusRouteHolder(View itemView) {
        super(itemView);
        schedule_time = (TextView) itemView.findViewById(R.id.schedule_time);
        depature = (TextView) itemView.findViewById(R.id.depature);
        destination = (TextView) itemView.findViewById(R.id.destination);
        price = (TextView) itemView.findViewById(R.id.price);
        type = (TextView) itemView.findViewById(R.id.type);
        specialTips = (TextView) itemView.findViewById(R.id.specialTips);
        packageTicketDetail = (TextView) itemView.findViewById(R.id.packageTicketDetail);
    }
}

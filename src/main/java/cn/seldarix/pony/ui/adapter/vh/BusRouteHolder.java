/*
 * Caches the six text views of a bus route row once, in the constructor, so binding a recycled row
 * only sets text and does not search the view tree again. The fields are public and not final, so
 * other code can read or replace them.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class BusRouteHolder extends RecyclerView.ViewHolder {
    public TextView schedule_time; //班次时间
    public TextView depature; //出发地名称
    public TextView destination; //目的地名称
    public TextView price; //当前票价
    public TextView type; //车辆类型
    public TextView packageTicketDetail; //套票说明

    public BusRouteHolder(View itemView) {
        super(itemView);
        schedule_time = (TextView) itemView.findViewById(R.id.schedule_time);
        // The field and the id share the spelling depature.
        depature = (TextView) itemView.findViewById(R.id.depature);
        destination = (TextView) itemView.findViewById(R.id.destination);
        price = (TextView) itemView.findViewById(R.id.price);
        type = (TextView) itemView.findViewById(R.id.type);
        packageTicketDetail = (TextView) itemView.findViewById(R.id.packageTicketDetail);
    }
}

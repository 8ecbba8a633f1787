/*
 * Holder for a journey list header variant whose constructor looks up the airport receive, airport
 * farewell and whole-day car text views by id.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class JourneyFragmentJpHeaderVH extends RecyclerView.ViewHolder {
    public TextView txt_airport_service;
    public TextView txt_jp_airport_farewell;
    public TextView txt_jp_airport_receive;
    public TextView txt_car_singe_way;
    public TextView txt_car_whole_day;
    public TextView txt_jp_car_whole_day;
    public TextView txt_carpool_stable_point;
    public TextView txt_carpool_create_self;
    public TextView txt_cross_border_bus;

    public JourneyFragmentJpHeaderVH(View itemView) {
        super(itemView);
        txt_jp_airport_receive = (TextView) itemView.findViewById(R.id.txt_jp_airport_receive);
        txt_jp_airport_farewell = (TextView) itemView.findViewById(R.id.txt_jp_airport_farewell);
        // This field is read from id txt_car_whole_day_jp, whose word order differs from the field
        // name, so search by the id when changing the layout.
        txt_jp_car_whole_day = (TextView) itemView.findViewById(R.id.txt_car_whole_day_jp);
    }
}

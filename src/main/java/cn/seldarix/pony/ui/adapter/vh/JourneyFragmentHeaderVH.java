/*
 * Holder for a header row of the journey list that keeps references to service entry text views.
 * The constructor looks up the airport, car, carpool and cross-border views by id with
 * findViewById. Any id missing from the inflated row leaves its field null.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class JourneyFragmentHeaderVH extends RecyclerView.ViewHolder {
    public TextView txt_jp_airport_farewell;
    public TextView txt_jp_airport_receive;
    public TextView txt_jp_car_whole_day;
    public TextView txt_airport_service;
    public TextView txt_car_singe_way;
    public TextView txt_car_whole_day;
    public TextView txt_carpool_stable_point;
    public TextView txt_carpool_create_self;
    public TextView txt_cross_border_bus;

    public JourneyFragmentHeaderVH(View itemView) {
        super(itemView);
        // The casts assume each id names a TextView in the layout. Any other view type fails with
        // ClassCastException when the holder is built.
        txt_airport_service = (TextView) itemView.findViewById(R.id.txt_airport_service);
        txt_car_singe_way = (TextView) itemView.findViewById(R.id.txt_car_singe_way);
        txt_car_whole_day = (TextView) itemView.findViewById(R.id.txt_car_whole_day);
        txt_carpool_stable_point = (TextView) itemView.findViewById(R.id.txt_carpool_stable_point);
        txt_carpool_create_self = (TextView) itemView.findViewById(R.id.txt_carpool_create_self);
        txt_cross_border_bus = (TextView) itemView.findViewById(R.id.txt_cross_border_bus);
    }
}

/*
 * Row holder for a carpool search result that finds eleven child views once. These are text views
 * for title, nickname, departure and destination, status, time, price, distance, leftNum and
 * member count, plus the avatar image. The final fields let binding code fill a recycled row
 * without new lookups.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class SearchCarpoolHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView nickName;
    public final TextView departurePlace;
    public final TextView resDestinationPlace;
    public final TextView status;
    public final TextView resDatetime;
    public final TextView price;
    public final TextView distance;
    public final TextView leftNum;
    public final ImageView headPhoto;
    public final TextView membersNum;

    public SearchCarpoolHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        nickName = (TextView) itemView.findViewById(R.id.nickName);
        // departurePlace comes from the id resDepartPlace, the same id OrderListHolder uses.
        departurePlace = (TextView) itemView.findViewById(R.id.resDepartPlace);
        resDestinationPlace = (TextView) itemView.findViewById(R.id.resDestinationPlace);
        status = (TextView) itemView.findViewById(R.id.status);
        resDatetime = (TextView) itemView.findViewById(R.id.resDatetime);
        price = (TextView) itemView.findViewById(R.id.price);
        distance = (TextView) itemView.findViewById(R.id.distance);
        leftNum = (TextView) itemView.findViewById(R.id.leftNum);
        // Unlike OrderListHolder, this holder takes the avatar as a plain ImageView.
        headPhoto = (ImageView) itemView.findViewById(R.id.headPhoto);
        membersNum = (TextView) itemView.findViewById(R.id.membersNum);
    }
}

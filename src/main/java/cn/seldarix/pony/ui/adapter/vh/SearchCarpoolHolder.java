/*
 * Holder for a carpool search result row that resolves eleven views once by id in the constructor
 * and keeps them in final fields. Ten are text views for the title, nickname, places, status,
 * time, price, distance and counts, and headPhoto is an image view.
 */
package cn.seldarix.pony.ui.adapter.vh;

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
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.nickName = (TextView) itemView.findViewById(R.id.nickName);
        // Field names and ids differ here: departurePlace reads id resDepartPlace, so search by
        // the id when editing the layout.
        this.departurePlace = (TextView) itemView.findViewById(R.id.resDepartPlace);
        this.resDestinationPlace = (TextView) itemView.findViewById(R.id.resDestinationPlace);
        this.status = (TextView) itemView.findViewById(R.id.status);
        this.resDatetime = (TextView) itemView.findViewById(R.id.resDatetime);
        this.price = (TextView) itemView.findViewById(R.id.price);
        this.distance = (TextView) itemView.findViewById(R.id.distance);
        this.leftNum = (TextView) itemView.findViewById(R.id.leftNum);
        this.headPhoto = (ImageView) itemView.findViewById(R.id.headPhoto);
        // findViewById returns null for an id absent from the row, which leaves that final field
        // null for the holder's whole life.
        this.membersNum = (TextView) itemView.findViewById(R.id.membersNum);
    }
}

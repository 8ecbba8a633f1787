/*
 * Row holder for an order list entry that finds fifteen child views once. These are eleven text
 * views (title, nickname, places, status, time, price, distance, beginner mark, member count and
 * start flag), two image views, a circular avatar and an extra-details layout. Binding code reads
 * these final fields for each position.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CircleImageView;

public class OrderListHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final CircleImageView headPhoto;
    public final TextView nickName;
    public final TextView departurePlace;
    public final TextView resDestinationPlace;
    public final TextView status;
    public final TextView resDatetime;
    public final TextView price;
    public final TextView distance;
    public final TextView isBeginner;
    public final TextView membersNum;
    public final ImageView flag;
    public final ImageView order_status_image;
    public final RelativeLayout additionLayout;
    public final TextView flagCanStart;

    public OrderListHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        // The avatar must be a CircleImageView in the layout, or this cast throws.
        headPhoto = (CircleImageView) itemView.findViewById(R.id.headPhoto);
        nickName = (TextView) itemView.findViewById(R.id.nickName);
        // departurePlace is read from the id resDepartPlace, so the field and the id do not share
        // a name.
        departurePlace = (TextView) itemView.findViewById(R.id.resDepartPlace);
        resDestinationPlace = (TextView) itemView.findViewById(R.id.resDestinationPlace);
        status = (TextView) itemView.findViewById(R.id.status);
        resDatetime = (TextView) itemView.findViewById(R.id.resDatetime);
        price = (TextView) itemView.findViewById(R.id.price);
        distance = (TextView) itemView.findViewById(R.id.distance);
        isBeginner = (TextView) itemView.findViewById(R.id.isBeginner);
        membersNum = (TextView) itemView.findViewById(R.id.membersNum);
        flag = (ImageView) itemView.findViewById(R.id.flag);
        order_status_image = (ImageView) itemView.findViewById(R.id.order_status_image);
        // The lookups are independent, so their order does not matter, but every final field must
        // still be set before the constructor ends.
        flagCanStart = (TextView) itemView.findViewById(R.id.flagCanStart);
        additionLayout = (RelativeLayout) itemView.findViewById(R.id.additionLayout);
    }
}

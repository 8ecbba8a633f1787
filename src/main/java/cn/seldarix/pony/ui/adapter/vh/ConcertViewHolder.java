/*
 * Caches a concert row's banner image and its title, address, price, status and venue text views,
 * each found by id in the constructor. Binding code writes straight into these public fields, and
 * an id absent from the row layout leaves its field null.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class ConcertViewHolder extends RecyclerView.ViewHolder {
    public ImageView banner;
    public TextView concertTitle;
    public TextView concertAddressInfo;
    public TextView concertPrice;
    public TextView concertStatus;
    public TextView concertVenue;

    public ConcertViewHolder(View itemView) {
        super(itemView);
        banner = (ImageView) itemView.findViewById(R.id.banner);
        concertTitle = (TextView) itemView.findViewById(R.id.concertTitle);
        concertAddressInfo = (TextView) itemView.findViewById(R.id.concertAddressInfo);
        concertPrice = (TextView) itemView.findViewById(R.id.concertPrice);
        concertStatus = (TextView) itemView.findViewById(R.id.concertStatus);
        concertVenue = (TextView) itemView.findViewById(R.id.concertVenue);
    }
}

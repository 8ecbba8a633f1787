/*
 * Caches the poster image and the title, price and region text views of one recommendation card at
 * creation, so an adapter binds by writing into these public fields. Each lookup runs once per
 * inflated card, not on every bind. An id missing from the card layout leaves its field null.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * A recommended activity: poster, title, price and region.
 */
public class HomeRecommendVH extends RecyclerView.ViewHolder {
    public final ImageView viewById;
    public final TextView title;
    public final TextView price;
    public final TextView destination;

    public HomeRecommendVH(View itemView) {
        super(itemView);
        viewById = (ImageView) itemView.findViewById(R.id.recommendedImage);
        title = (TextView) itemView.findViewById(R.id.title);
        price = (TextView) itemView.findViewById(R.id.price);
        destination = (TextView) itemView.findViewById(R.id.destination);
    }
}

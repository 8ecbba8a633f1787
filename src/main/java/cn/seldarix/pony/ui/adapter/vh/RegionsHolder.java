/*
 * Holder for a region list row that keeps a region text view and an arrow image, each looked up
 * once by id and final after that.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class RegionsHolder extends RecyclerView.ViewHolder {

    public final TextView txtRegions;
    public final ImageView arrow;

    public RegionsHolder(View itemView) {
        super(itemView);
        txtRegions = (TextView) itemView.findViewById(R.id.txt_regions);
        arrow = (ImageView) itemView.findViewById(R.id.arrow);
    }
}

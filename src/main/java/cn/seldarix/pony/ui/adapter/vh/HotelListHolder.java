/*
 * Holds a hotel list row's thumbnail image and its title, type, subtitle and price text views.
 * ButterKnife.bind in the constructor fills each @BindView field from the row by its id.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class HotelListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.hotel_thumbnail) public ImageView hotelThumbnail;
    @BindView(R.id.hotel_title) public TextView hotelTitle;
    @BindView(R.id.type) public TextView type;
    @BindView(R.id.sub_title) public TextView subTitle;
    @BindView(R.id.price) public TextView price;

    public HotelListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }
}

/*
 * Shows one banner page as a single ImageView per holder: createView makes it with center-crop
 * scaling, and updateUI has Glide load the given picture address into it, also center-cropped.
 * updateUI must come after createView, which sets the field.
 */
package cn.seldarix.pony.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.seldarix.pony.ui.widget.banner.holder.Holder;

import com.bumptech.glide.Glide;

/**
 * Banner page of the hotel detail header: one gallery picture, given by its address.
 */
public class HotelDetailBannerNetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        Glide.with(context).load(data).centerCrop().into(imageView);
    }
}

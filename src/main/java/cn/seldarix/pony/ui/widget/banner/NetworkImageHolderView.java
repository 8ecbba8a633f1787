/*
 * Shows a slide on a banner page: createView makes one center-cropped ImageView per holder, and
 * updateUI, which must follow it, sets the slide's title as the view's content description and has
 * Glide load the slide's img into the view.
 */
package cn.seldarix.pony.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.ui.widget.banner.holder.Holder;

import com.bumptech.glide.Glide;

/**
 * Banner page showing a slide's picture, loaded from its address.
 */
public class NetworkImageHolderView implements Holder<ConfigModel.SlideEntity> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, ConfigModel.SlideEntity data) {
        imageView.setContentDescription(data.title);
        Glide.with(context).load(data.img).centerCrop().into(imageView);
    }
}

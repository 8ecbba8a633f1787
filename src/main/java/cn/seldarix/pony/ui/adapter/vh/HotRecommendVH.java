/*
 * Caches a recommendation card's image, title and price. It also sizes the image to the full
 * window width, with a height scaled by a proportion read from ScreenUtils.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.utils.ScreenUtils;

public class HotRecommendVH extends RecyclerView.ViewHolder {
    public final ImageView viewById;
    public final TextView title;
    public final TextView price;

    public HotRecommendVH(View itemView, WindowManager windowManager) {
        super(itemView);
        viewById = (ImageView) itemView.findViewById(R.id.recommendedImage);
        title = (TextView) itemView.findViewById(R.id.title);
        price = (TextView) itemView.findViewById(R.id.price);

        int windowWidth = ScreenUtils.getWindowWidth(windowManager);
        // The height is the width times the proportion, with the fraction cut off. If the
        // proportion were 0.5, a 1081-pixel window would give 540. These LinearLayout params apply
        // only while the image sits in a LinearLayout.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(windowWidth, (int) (windowWidth * ScreenUtils.getHotRecommendProportion()));
        viewById.setLayoutParams(imageLayoutParams);
    }
}

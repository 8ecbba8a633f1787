/*
 * Holder for a guide line row that keeps one image view, spot, looked up by id. spot is null if
 * the row has no view with that id.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.seldarix.pony.R;

public class JourneyFragmentGuideLineVH extends RecyclerView.ViewHolder {

    public ImageView spot;

    public JourneyFragmentGuideLineVH(View itemView) {
        super(itemView);
        spot = (ImageView) itemView.findViewById(R.id.spot);
    }
}

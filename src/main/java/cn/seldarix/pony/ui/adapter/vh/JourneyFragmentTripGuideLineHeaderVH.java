/*
 * Holder that keeps only the item view for a trip guide line header row and reads no child views.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class JourneyFragmentTripGuideLineHeaderVH extends RecyclerView.ViewHolder {
    public JourneyFragmentTripGuideLineHeaderVH(View itemView) {
        super(itemView);
    }
}

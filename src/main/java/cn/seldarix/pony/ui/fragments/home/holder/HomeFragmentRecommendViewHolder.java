/*
 * Wraps a recommendation row's view for the list without binding or wiring any child views.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeFragmentRecommendViewHolder extends RecyclerView.ViewHolder {

    public HomeFragmentRecommendViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holds a home-list row with three service entries and routes their clicks to one listener given
 * by the caller, which must tell them apart by the clicked view.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class HomeFragmentInternationalServiceViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private so that the binding class in this package can assign them.
     */
    @BindView(R.id.service5)
    View service5;

    @BindView(R.id.service6)
    View service6;

    @BindView(R.id.service7)
    View service7;

    public HomeFragmentInternationalServiceViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        service5.setOnClickListener(onClickListener);
        service6.setOnClickListener(onClickListener);
        service7.setOnClickListener(onClickListener);
    }
}

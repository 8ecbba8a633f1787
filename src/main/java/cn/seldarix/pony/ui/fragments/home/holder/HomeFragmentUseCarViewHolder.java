/*
 * Holds a home-list row with a banner of slide entries, a pager with tabs and a horizontal
 * recommendation list. The constructor binds the views, gives the list a left-to-right linear
 * layout, and works out a half-width tile size from the window width.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;
import cn.seldarix.pony.utils.ScreenUtils;

public class HomeFragmentUseCarViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.vp)
    public ViewPager viewPager;

    @BindView(R.id.tab)
    public TabLayout tabLayout;

    @BindView(R.id.convenientBanner)
    public ConvenientBanner<ConfigModel.SlideEntity> convenientBanner;

    @BindView(R.id.hotRecommendedRv)
    public RecyclerView hotRecommendedRv;

    public HomeFragmentUseCarViewHolder(View itemView, View.OnClickListener onClickListener, WindowManager windowManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        hotRecommendedRv.setLayoutManager(linearLayoutManager);
        int windowWidth = ScreenUtils.getWindowWidth(windowManager);
        // Computes the window width less 24 dp, back in pixels. If both conversions use density 2,
        // a 1080 px window gives 540 dp, then 516 dp, then 1032 px; the int cast drops any
        // fraction.
        int recommendImgRealWidth = (int) ScreenUtils.dpToPx(convenientBanner.getContext(), ScreenUtils.pxToDp(itemView.getContext(), windowWidth) - 24);

        int padding = (int) ScreenUtils.dpToPx(itemView.getContext(), 12);
        // Takes a 12 dp gap off and halves the rest, so two tiles fit side by side. With 1032 px
        // and a 24 px gap this gives 504 px, and integer division drops any odd pixel.
        int pxWith = (recommendImgRealWidth - padding) / 2;
        double proportion = ScreenUtils.getInternationalUseCarProportion();
        double v = pxWith * proportion;
        // Layout params for a half-width item; built but not applied to any view
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxWith, (int) v);
    }
}

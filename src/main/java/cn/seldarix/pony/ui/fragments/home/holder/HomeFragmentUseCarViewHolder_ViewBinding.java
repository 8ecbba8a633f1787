/*
 * Assigns the banner, pager, tab strip and recommendation list of a use-car row to its holder, and
 * clears them on unbind, which throws if run twice.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;

public class HomeFragmentUseCarViewHolder_ViewBinding<T extends HomeFragmentUseCarViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentUseCarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup checks only the raw ConvenientBanner class. Its slide-entry type parameter is
    // erased, so an item-type mismatch shows only when items are used.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.hotRecommendedRv = Utils.findRequiredViewAsType(source, R.id.hotRecommendedRv, "field 'hotRecommendedRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here keeps a double unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.hotRecommendedRv = null;

    this.target = null;
  }
}

/*
 * Connects HKAirportOrderActivity to its layout: the constructor looks up the tab strip, pager and
 * tip label by id and stores them in the activity's fields. It also attaches debounced click
 * listeners to the back and rules views, and both listeners forward to target.doClick. unbind
 * reverses all of this, and it may run only once per binding.
 */
package cn.seldarix.pony.ui.activities.airport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HKAirportOrderActivity_ViewBinding<T extends HKAirportOrderActivity> implements Unbinder {
  protected T target;

  private View view2131624149;

  private View view2131624151;

  @UiThread
  public HKAirportOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mOrderTips=Utils.findRequiredViewAsType(source,R.id.orderTips,"field 'mOrderTips'",TextView.class);
    // The view is kept in a field so that unbind can detach its listener later.
    // Utils.findRequiredView throws if the id is missing from the layout.
    view2131624149 = Utils.findRequiredView(source, R.id.left_layout, "method 'doClick'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // call doClick twice.
    view2131624149.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view2131624151 = Utils.findRequiredView(source, R.id.rules, "method 'doClick'");
    view2131624151.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws rather than failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.mOrderTips = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;

    this.target = null;
  }
}

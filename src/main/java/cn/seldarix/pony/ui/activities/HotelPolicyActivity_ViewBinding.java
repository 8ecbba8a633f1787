/*
 * Binds HotelPolicyActivity's tab strip and view pager. The constructor looks both views up under
 * the source view and writes them into the activity's fields, and unbind sets those fields back to
 * null and drops the target. The fields hold views only between these two calls, and a second
 * unbind throws because target is already null.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ScrollControllerViewPager;

public class HotelPolicyActivity_ViewBinding<T extends HotelPolicyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotelPolicyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollControllerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding for StepAreaRouteActivity. The constructor finds the tab strip and the
 * pager in the source view and writes them into the activity's fields. unbind nulls those fields
 * and drops the target, so a second unbind throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class StepAreaRouteActivity_ViewBinding<T extends StepAreaRouteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StepAreaRouteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the quoted field name goes into the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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

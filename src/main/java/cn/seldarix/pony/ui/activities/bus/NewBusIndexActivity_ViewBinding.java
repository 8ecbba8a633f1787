/*
 * Binds the three annotated views of NewBusIndexActivity: the constructor looks up each id in
 * source and assigns the field, failing if a view is missing or of the wrong type, and unbind
 * nulls those fields.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class NewBusIndexActivity_ViewBinding<T extends NewBusIndexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewBusIndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.orderTips, "field 'mOrderTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewPager = null;
    target.mOrderTips = null;

    this.target = null;
  }
}

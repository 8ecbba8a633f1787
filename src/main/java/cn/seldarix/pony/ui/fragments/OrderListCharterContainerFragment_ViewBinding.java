/*
 * Butter Knife binding for OrderListCharterContainerFragment. The constructor copies the TabLayout
 * with id tabs and the ViewPager with id viewpager from the source view into the fragment. unbind
 * nulls both fields and the target, so a second call throws.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class OrderListCharterContainerFragment_ViewBinding<T extends OrderListCharterContainerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListCharterContainerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and the quoted field
    // name goes into the message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewPager = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding for OrderListBusContainerFragment. Only the pager with id viewpager is
 * looked up in the source view and assigned to the fragment, and a missing id throws at
 * construction. unbind nulls the pager field and the target, so a second call throws
 * IllegalStateException.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class OrderListBusContainerFragment_ViewBinding<T extends OrderListBusContainerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListBusContainerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}

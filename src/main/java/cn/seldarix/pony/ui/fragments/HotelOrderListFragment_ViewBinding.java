/*
 * Binds HotelOrderListFragment's list, refresh layout and empty-orders text to views found in the
 * source view, and releases them again. Each lookup fails when the id is absent or the view has
 * another type. unbind clears the three fields and the target reference, so the fragment must not
 * touch those views afterwards; calling unbind twice throws IllegalStateException.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HotelOrderListFragment_ViewBinding<T extends HotelOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotelOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.txtNonOrders = Utils.findRequiredViewAsType(source, R.id.nonOrders, "field 'txtNonOrders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.txtNonOrders = null;

    this.target = null;
  }
}

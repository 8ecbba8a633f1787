/*
 * Binds OrderListActivityFragment's list, refresh layout and empty-state text by id, and clears
 * them in unbind(); no click listeners are set. A missing or wrongly typed view makes the
 * constructor throw, and a second unbind() throws IllegalStateException.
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

public class OrderListActivityFragment_ViewBinding<T extends OrderListActivityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivityFragment_ViewBinding(T target, View source) {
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

    // Once these are null, the mRefreshLayout check in setUserVisibleHint skips loading.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.txtNonOrders = null;

    this.target = null;
  }
}

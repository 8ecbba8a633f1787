/*
 * Assigns OrderListCharterFragment's three view fields from the inflated layout and clears them on
 * unbind.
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

public class OrderListCharterFragment_ViewBinding<T extends OrderListCharterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListCharterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or holds a view of another type, and
    // names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.txtNonOrders = Utils.findRequiredViewAsType(source, R.id.nonOrders, "field 'txtNonOrders'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtNonOrders = null;
    target.mRefreshLayout = null;

    // Dropping the target makes any later unbind hit the check above.
    this.target = null;
  }
}

/*
 * Connects a ConcertListActivity to its layout. The constructor finds the list, refresh layout,
 * empty-state text and search field by id in source and assigns them to the activity's fields, and
 * unbind nulls them again. There are no click bindings, so nothing else is held. unbind works
 * once, and a second call finds target null and throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class ConcertListActivity_ViewBinding<T extends ConcertListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConcertListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // mNonOrders is the empty-state text that ConcertListActivity toggles against the list.
    target.mNonOrders = Utils.findRequiredViewAsType(source, R.id.nonOrders, "field 'mNonOrders'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNonOrders = null;
    target.edtSearch = null;

    this.target = null;
  }
}

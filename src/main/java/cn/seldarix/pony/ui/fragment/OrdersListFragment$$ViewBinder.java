/*
 * ButterKnife view binder for OrdersListFragment. bind looks up three views by resource id in the
 * source and casts each into the matching package-private field of the target. unbind sets those
 * same three fields back to null.
 */
package cn.seldarix.pony.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class OrdersListFragment$$ViewBinder<T extends OrdersListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not present in the source, and castView throws when
    // the view is not of the field's type; the quoted string names the field in the error message.
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.nonOrders, "field 'mNonOrders'");
    target.mNonOrders = (TextView) finder.castView(view, R.id.nonOrders, "field 'mNonOrders'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the fragment no longer holds views from a destroyed layout.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNonOrders = null;
  }
}

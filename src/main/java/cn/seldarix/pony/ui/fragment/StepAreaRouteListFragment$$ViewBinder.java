/*
 * Binds the fragment's swipe-refresh layout and recycler view fields to the inflated views found
 * by id, failing with the quoted field name if a view is missing, and clears both fields again on
 * unbind.
 */
package cn.seldarix.pony.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class StepAreaRouteListFragment$$ViewBinder<T extends StepAreaRouteListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.seldarix.pony.R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, cn.seldarix.pony.R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, cn.seldarix.pony.R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, cn.seldarix.pony.R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the views once the layout is gone.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

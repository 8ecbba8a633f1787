/*
 * Connects SearchCarpoolFragment's six annotated fields to the views of an inflated layout, and
 * clears them again. ButterKnife calls bind when the fragment binds its view, and unbind when it
 * releases it.
 */
package cn.seldarix.pony.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class SearchCarpoolFragment$$ViewBinder<T extends cn.seldarix.pony.ui.fragment.SearchCarpoolFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.depart, "field 'mDepart'");
    target.mDepart = finder.castView(view, R.id.depart, "field 'mDepart'");
    view = finder.findRequiredView(source, R.id.destination, "field 'mDestination'");
    target.mDestination = finder.castView(view, R.id.destination, "field 'mDestination'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.startTime, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mDepart = null;
    target.mDestination = null;
    target.mStartTime = null;
    target.emptyView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Connects the tab strip, pager and toolbar of SearchCarpoolActivity to its fields and sends taps
 * on the back view to its doClick method. bind looks up each view by id and casts it to the
 * field's type, and unbind clears those three fields.
 */
package cn.seldarix.pony.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;

public class SearchCarpoolActivity$$ViewBinder<T extends SearchCarpoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks any of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The debouncing listener drops a quick second tap, so finish is not triggered twice.
    view = finder.findRequiredView(source, R.id.back, "method 'doClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the back listener stays set.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mPager = null;
    target.toolbar = null;
  }
}

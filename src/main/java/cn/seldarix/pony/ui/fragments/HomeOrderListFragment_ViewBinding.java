/*
 * Binds HomeOrderListFragment's container and segmentGroup fields to views found in the source
 * view, failing when either id is absent or has the wrong type. unbind nulls both fields and drops
 * the target, and a second call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.segment.SegmentedGroup;

public class HomeOrderListFragment_ViewBinding<T extends HomeOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentGroup, "field 'segmentGroup'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.segmentGroup = null;

    this.target = null;
  }
}

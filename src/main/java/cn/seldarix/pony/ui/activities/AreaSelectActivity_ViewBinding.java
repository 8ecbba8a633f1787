/*
 * Binds the activity's four view fields to views found by id in the given source view, and clears
 * them on unbind. findRequiredViewAsType throws if a view is missing or of another type, so the
 * layout must hold all four ids.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.SlideBar;

public class AreaSelectActivity_ViewBinding<T extends AreaSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.airportRecyclerView = Utils.findRequiredViewAsType(source, R.id.airportRecyclerView, "field 'airportRecyclerView'", RecyclerView.class);
    target.rlSearchAirport = Utils.findRequiredViewAsType(source, R.id.rlSearchAirport, "field 'rlSearchAirport'", RelativeLayout.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.letterIndexes, "field 'slideBar'", SlideBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.airportRecyclerView = null;
    target.rlSearchAirport = null;
    target.slideBar = null;

    this.target = null;
  }
}

/*
 * Connects the activity's three RecyclerView fields to the views with ids lv_regions, lv_countries
 * and lv_cities in the given source view, and detaches them again on unbind.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class SelectRegionWithCharterActivity_ViewBinding<T extends SelectRegionWithCharterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectRegionWithCharterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or not a RecyclerView,
    // using the quoted field name in the message.
    target.lvRegions = Utils.findRequiredViewAsType(source, R.id.lv_regions, "field 'lvRegions'", RecyclerView.class);
    target.lvCountries = Utils.findRequiredViewAsType(source, R.id.lv_countries, "field 'lvCountries'", RecyclerView.class);
    target.lvCities = Utils.findRequiredViewAsType(source, R.id.lv_cities, "field 'lvCities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRegions = null;
    target.lvCountries = null;
    target.lvCities = null;

    this.target = null;
  }
}

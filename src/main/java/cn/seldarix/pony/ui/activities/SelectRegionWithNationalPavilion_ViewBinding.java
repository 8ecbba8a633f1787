/*
 * Assigns the three RecyclerView fields of the national pavilion picker from the source view by id
 * and nulls them when the binding is released.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class SelectRegionWithNationalPavilion_ViewBinding<T extends SelectRegionWithNationalPavilion> implements Unbinder {
  protected T target;

  @UiThread
  public SelectRegionWithNationalPavilion_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a required id is missing or has the wrong type, naming
    // the field in the error.
    target.lvRegions = Utils.findRequiredViewAsType(source, R.id.lv_regions, "field 'lvRegions'", RecyclerView.class);
    target.lvCountries = Utils.findRequiredViewAsType(source, R.id.lv_countries, "field 'lvCountries'", RecyclerView.class);
    target.lvCities = Utils.findRequiredViewAsType(source, R.id.lv_cities, "field 'lvCities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRegions = null;
    target.lvCountries = null;
    target.lvCities = null;

    this.target = null;
  }
}

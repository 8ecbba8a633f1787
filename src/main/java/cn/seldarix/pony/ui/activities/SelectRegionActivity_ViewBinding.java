/*
 * A ButterKnife binding that, when constructed, finds the regions, countries and cities lists by
 * id in the source view and assigns them to the activity, throwing if any is missing or is not a
 * RecyclerView. unbind clears the three fields and then the stored target, so a second call finds
 * a null target and throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class SelectRegionActivity_ViewBinding<T extends SelectRegionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectRegionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvRegions = Utils.findRequiredViewAsType(source, R.id.lv_regions, "field 'lvRegions'", RecyclerView.class);
    target.lvCountries = Utils.findRequiredViewAsType(source, R.id.lv_countries, "field 'lvCountries'", RecyclerView.class);
    target.lvCities = Utils.findRequiredViewAsType(source, R.id.lv_cities, "field 'lvCities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.lvRegions = null;
    target.lvCountries = null;
    target.lvCities = null;

    this.target = null;
  }
}

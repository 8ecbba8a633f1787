/*
 * Connects the city grid and the current-location label of SelectDepartureActivity to its fields.
 * bind looks up and casts both views, and unbind clears them.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class SelectDepartureActivity$$ViewBinder<T extends SelectDepartureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if either id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.geoLocationCity, "field 'geoLocationCity'");
    target.geoLocationCity = finder.castView(view, R.id.geoLocationCity, "field 'geoLocationCity'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.geoLocationCity = null;
  }
}

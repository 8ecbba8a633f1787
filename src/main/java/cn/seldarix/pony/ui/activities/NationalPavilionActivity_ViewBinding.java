/*
 * Connects NationalPavilionActivity's four view fields and its two service buttons to views found
 * under source. Each button gets a DebouncingOnClickListener that forwards to target.doClick,
 * which branches on the view id. The binding keeps its own references to the buttons so that
 * unbind can remove those listeners. unbind clears the fields, detaches both listeners and drops
 * the target, and it throws if called a second time.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class NationalPavilionActivity_ViewBinding<T extends NationalPavilionActivity> implements Unbinder {
  protected T target;

  private View airportServiceClickView;

  private View dayRentServiceClickView;

  @UiThread
  public NationalPavilionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.regionName = Utils.findRequiredViewAsType(source, R.id.regionName, "field 'regionName'", TextView.class);
    target.citiesView = Utils.findRequiredViewAsType(source, R.id.cities, "field 'citiesView'", RecyclerView.class);
    target.noCities = Utils.findRequiredViewAsType(source, R.id.noCities, "field 'noCities'", TextView.class);
    airportServiceClickView = Utils.findRequiredView(source, R.id.airportService, "method 'doClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which keeps a double tap from calling doClick twice.
    airportServiceClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    dayRentServiceClickView = Utils.findRequiredView(source, R.id.dayRentService, "method 'doClick'");
    dayRentServiceClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.regionName = null;
    target.citiesView = null;
    target.noCities = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // captured target after unbind.
    airportServiceClickView.setOnClickListener(null);
    airportServiceClickView = null;
    dayRentServiceClickView.setOnClickListener(null);
    dayRentServiceClickView = null;

    this.target = null;
  }
}

/*
 * Binds the views of the return-trip layout into ReturnBusOrderActivity's annotated fields and
 * sends clicks on the departure station, destination station, search and departure date views to
 * its single doClick. doClick tells the four sources apart by view id. Every lookup is a required
 * one, so a layout without any of these ids throws during construction, before any field is used.
 * unbind reverses all of it: it nulls the six view fields and the target, and removes the four
 * click listeners.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

/**
 * Holds the activity until unbind and keeps references to the click views so their listeners can
 * be removed later.
 */
public class ReturnBusOrderActivity_ViewBinding<T extends ReturnBusOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four fields holds one click source: departure station, destination station, search
   * and departure date, in the order they are bound.
   */
  private View view2131296555;

  private View view2131296568;

  private View view2131297135;

  private View view2131296554;

  @UiThread
  public ReturnBusOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These six views are display-only, so they are cast and stored but get no listener.
    target.departureTextView = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departureTextView'", TextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destinationTextView'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.returnDepartureTextView = Utils.findRequiredViewAsType(source, R.id.returnDepartureStationValue, "field 'returnDepartureTextView'", TextView.class);
    target.returnDestinationTextView = Utils.findRequiredViewAsType(source, R.id.returnDestinationStationValue, "field 'returnDestinationTextView'", TextView.class);
    target.returnDateTime = Utils.findRequiredViewAsType(source, R.id.returnDateValue, "field 'returnDateTime'", TextView.class);
    // These four views are looked up without being stored on the activity, since they only send
    // clicks to doClick.
    view = Utils.findRequiredView(source, R.id.departureStation, "method 'doClick'");
    view2131296555 = view;
    // The debouncing listener drops a click that arrives while another is still pending, so a
    // double tap cannot open two pickers or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.destinationStation, "method 'doClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'doClick'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departureDate, "method 'doClick'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.departureTextView = null;
    target.destinationTextView = null;
    target.time = null;
    target.returnDepartureTextView = null;
    target.returnDestinationTextView = null;
    target.returnDateTime = null;

    // Removing each listener breaks the link from the view back to the activity before the
    // references are cleared.
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;

    this.target = null;
  }
}

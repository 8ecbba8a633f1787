/*
 * Attaches the views of a DayRentOrderActivity found under a source view to the activity's fields,
 * and sends clicks on the travel date, departure city, departure and next-step views to the
 * activity's doClick. The constructor does all lookups and listener setup. unbind then clears the
 * activity fields, detaches the four listeners and drops the target. A second unbind throws,
 * because a null target marks the bindings as already cleared.
 */
package cn.seldarix.pony.ui.activities.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;

public class DayRentOrderActivity_ViewBinding<T extends DayRentOrderActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value is the signal that unbind has already run.
   */
  protected T target;

  /**
   * Each of the four view fields keeps a clickable view so unbind can remove its listener. The
   * target fields are nulled separately.
   */
  private View view2131297283;

  private View view2131296552;

  private View view2131296550;

  private View view2131296939;

  @UiThread
  public DayRentOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is not found under source, so a layout missing any
    // of these ids fails here instead of later with a null field.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    view = Utils.findRequiredView(source, R.id.travelDate, "field 'travelDate' and method 'doClick'");
    target.travelDate = Utils.castView(view, R.id.travelDate, "field 'travelDate'", MainItemLayout.class);
    view2131297283 = view;
    // Each listener captures the final target and forwards to the same doClick, which tells the
    // views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departureCity, "field 'departureCity' and method 'doClick'");
    target.departureCity = Utils.castView(view, R.id.departureCity, "field 'departureCity'", MainItemLayout.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure, "field 'departure' and method 'doClick'");
    target.departure = Utils.castView(view, R.id.departure, "field 'departure'", MainItemLayout.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.orderTips, "field 'mOrderTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantitySelectLayout = null;
    target.travelDate = null;
    target.departureCity = null;
    target.departure = null;
    target.nextStep = null;
    target.mOrderTips = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that captured target.
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;

    this.target = null;
  }
}

/*
 * Wires the one-way order screen's views to the activity. The constructor looks up each required
 * view, stores it into the activity's field, and gives each tappable view a listener. Every
 * listener forwards to the activity's single doClick method, so that method has to tell the views
 * apart by id. References to the tapped views are kept here so unbind can detach the listeners.
 * unbind then clears the activity's fields and the stored views, and a second call throws.
 */
package cn.seldarix.pony.ui.activities.oneway;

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

public class OneWayOrderActivity_ViewBinding<T extends OneWayOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These seven views are kept only so unbind can remove their listeners. The anonymous listeners
   * capture target, so a view that keeps its listener also keeps the activity reachable.
   */
  private View travelDateClickView;
  private View departureClickView;
  private View destinationClickView;
  private View pointClickView;
  private View travelCustomClickView;
  private View nextStepClickView;
  private View addPointClickView;

  @UiThread
  public OneWayOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The passenger selector gets a field but no click handling.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    // This is a required lookup, so if the layout lacks the id the constructor throws instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.travelDate, "field 'travelDate' and method 'doClick'");
    target.travelDate = Utils.castView(view, R.id.travelDate, "field 'travelDate'", MainItemLayout.class);
    travelDateClickView = view;
    // The debouncing listener drops a tap that comes while an earlier tap from any such listener
    // is still being handed off on the main thread. Quick double taps across these rows therefore
    // reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure, "field 'departure' and method 'doClick'");
    target.departure = Utils.castView(view, R.id.departure, "field 'departure'", MainItemLayout.class);
    departureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "field 'destination' and method 'doClick'");
    target.destination = Utils.castView(view, R.id.destination, "field 'destination'", MainItemLayout.class);
    destinationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.point, "field 'point' and method 'doClick'");
    target.point = Utils.castView(view, R.id.point, "field 'point'", MainItemLayout.class);
    pointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.travelCustom, "field 'travelCustom' and method 'doClick'");
    target.travelCustom = Utils.castView(view, R.id.travelCustom, "field 'travelCustom'", MainItemLayout.class);
    travelCustomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    // nextStep is cast to Button, while the other clickable rows are MainItemLayout.
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    // The order tips text gets a field but no listener.
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.orderTips, "field 'mOrderTips'", TextView.class);
    // addPoint is looked up only for its click. The activity gets no field for it, and the view is
    // reachable only through addPointClickView.
    view = Utils.findRequiredView(source, R.id.addPoint, "method 'doClick'");
    addPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first, then each stored view loses its listener and is dropped. Both
    // steps are needed to release the views and the activity.
    target.passengerQuantitySelectLayout = null;
    target.travelDate = null;
    target.departure = null;
    target.destination = null;
    target.point = null;
    target.travelCustom = null;
    target.nextStep = null;
    target.mOrderTips = null;

    // Calling this on a view that was never set would throw, but the constructor sets all seven or
    // throws first.
    travelDateClickView.setOnClickListener(null);
    travelDateClickView = null;
    departureClickView.setOnClickListener(null);
    departureClickView = null;
    destinationClickView.setOnClickListener(null);
    destinationClickView = null;
    pointClickView.setOnClickListener(null);
    pointClickView = null;
    travelCustomClickView.setOnClickListener(null);
    travelCustomClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;
    addPointClickView.setOnClickListener(null);
    addPointClickView = null;

    this.target = null;
  }
}

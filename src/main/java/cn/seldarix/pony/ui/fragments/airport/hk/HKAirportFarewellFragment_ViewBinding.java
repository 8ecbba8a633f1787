/*
 * Binds the Hong Kong airport farewell fragment to its inflated layout with ButterKnife. The
 * constructor looks up six views by resource id and stores them in the fragment's fields. Clicks
 * on five of them, all but the passenger selector, are sent to the fragment's shared doClick
 * method. Those five clickable views are also held in private fields. This lets unbind first null
 * the fragment's fields, then strip each listener, and finally drop the target, after which a
 * second unbind throws.
 */
package cn.seldarix.pony.ui.fragments.airport.hk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;

/**
 * T may be the fragment or a subclass, so every field assigned below must be visible from this
 * package.
 */
public class HKAirportFarewellFragment_ViewBinding<T extends HKAirportFarewellFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled only by unbind; null marks cleared bindings.
   */
  protected T target;

  /**
   * Kept solely for unbind, which must clear this view's listener even after the fragment's field
   * is nulled.
   */
  private View airportLocationViewRef;

  private View departureDateViewRef;

  private View destinationViewRef;

  private View travelCustomViewRef;

  private View nextStepViewRef;

  @UiThread
  public HKAirportFarewellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The passenger selector is bound without a listener. A missing id or a wrong type throws, and
    // the quoted field name appears in that error.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    View view;
    // Looked up as a plain View so the same instance can be cast for the fragment and also kept
    // here for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location' and method 'doClick'");
    target.ll_airport_services_airport_location = Utils.castView(view, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location'", MainItemLayout.class);
    airportLocationViewRef = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled. Because all five views call the same doClick, the fragment must distinguish
    // them by the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_airport_services_departure_date, "field 'll_key_airport_services_departure_date' and method 'doClick'");
    target.ll_key_airport_services_departure_date = Utils.castView(view, R.id.ll_key_airport_services_departure_date, "field 'll_key_airport_services_departure_date'", MainItemLayout.class);
    departureDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_airport_services_destination, "field 'll_key_airport_services_destination' and method 'doClick'");
    target.ll_key_airport_services_destination = Utils.castView(view, R.id.ll_key_airport_services_destination, "field 'll_key_airport_services_destination'", MainItemLayout.class);
    destinationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // travelCustom is the one view this binding adds over the plain reception binding. It is bound
    // and wired the same way as the others.
    view = Utils.findRequiredView(source, R.id.travelCustom, "field 'travelCustom' and method 'doClick'");
    target.travelCustom = Utils.castView(view, R.id.travelCustom, "field 'travelCustom'", MainItemLayout.class);
    travelCustomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // nextStep is cast to Button, so a different widget type under that id fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    nextStepViewRef = view;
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
    // Guards against a double unbind, which would otherwise fail on the already-null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantitySelectLayout = null;
    target.ll_airport_services_airport_location = null;
    target.ll_key_airport_services_departure_date = null;
    target.ll_key_airport_services_destination = null;
    target.travelCustom = null;
    target.nextStep = null;

    // Removing listeners releases the anonymous listeners, each of which captured target, so the
    // views no longer keep the fragment alive.
    airportLocationViewRef.setOnClickListener(null);
    airportLocationViewRef = null;
    departureDateViewRef.setOnClickListener(null);
    departureDateViewRef = null;
    destinationViewRef.setOnClickListener(null);
    destinationViewRef = null;
    travelCustomViewRef.setOnClickListener(null);
    travelCustomViewRef = null;
    nextStepViewRef.setOnClickListener(null);
    nextStepViewRef = null;

    // Done last, so a later call throws at the guard instead of running halfway.
    this.target = null;
  }
}

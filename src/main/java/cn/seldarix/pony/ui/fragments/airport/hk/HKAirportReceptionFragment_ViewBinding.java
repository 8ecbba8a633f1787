/*
 * Binds the Hong Kong airport reception fragment to its inflated layout with ButterKnife. The
 * constructor looks up seven views by resource id, writes each into a fragment field, and attaches
 * a listener to five of them, all forwarding to the fragment's doClick. The passenger selector and
 * the flight-number editor get no listener. The five clickable views are mirrored in private
 * fields, so unbind can clear the fragment's fields, detach those listeners and drop the target.
 * unbind works once; a repeat throws.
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
import cn.seldarix.pony.ui.widget.MainItemEditTextLayout;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;

/**
 * T covers the fragment and its subclasses, so the fields it writes must be accessible from this
 * package.
 */
public class HKAirportReceptionFragment_ViewBinding<T extends HKAirportReceptionFragment> implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind, which sets it to null to mark the
   * bindings cleared.
   */
  protected T target;

  /**
   * Referenced only in unbind, to detach this view's listener after the fragment's own field is
   * cleared.
   */
  private View airportLocationViewRef;

  private View departureDateViewRef;

  private View destinationViewRef;

  private View travelCustomViewRef;

  private View nextStepViewRef;

  @UiThread
  public HKAirportReceptionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws at bind time if R.id.passenger is absent or is not a
    // PassengerQuantityNumberSelectLayout; the string labels the field in the message.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    View view;
    // Found as a plain View so one instance serves both the typed fragment field and the listener
    // reference kept here.
    view = Utils.findRequiredView(source, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location' and method 'doClick'");
    target.ll_airport_services_airport_location = Utils.castView(view, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location'", MainItemLayout.class);
    airportLocationViewRef = view;
    // Debounced: a click arriving while another debounced click is still being dispatched is
    // dropped. With five views sharing doClick, the fragment separates them by the clicked view
    // p0.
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
    // This binding combines both optional parts of the sibling bindings: travelCustom, which is
    // clickable, and flyNumbers below.
    view = Utils.findRequiredView(source, R.id.travelCustom, "field 'travelCustom' and method 'doClick'");
    target.travelCustom = Utils.castView(view, R.id.travelCustom, "field 'travelCustom'", MainItemLayout.class);
    travelCustomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // A plain typed lookup with no listener, so unbind only needs to null the field.
    target.flyNumbers = Utils.findRequiredViewAsType(source, R.id.flyNumbers, "field 'flyNumbers'", MainItemEditTextLayout.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    // Cast to Button; any other widget type under R.id.nextStep throws when binding.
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
    // Rejects a second unbind before it can dereference the view references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantitySelectLayout = null;
    target.ll_airport_services_airport_location = null;
    target.ll_key_airport_services_departure_date = null;
    target.ll_key_airport_services_destination = null;
    target.travelCustom = null;
    target.flyNumbers = null;
    target.nextStep = null;

    // Each anonymous listener captured target; removing them keeps the views from holding the
    // fragment after unbind.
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

    // Cleared last, once all fields are released, so a repeat call stops at the guard.
    this.target = null;
  }
}

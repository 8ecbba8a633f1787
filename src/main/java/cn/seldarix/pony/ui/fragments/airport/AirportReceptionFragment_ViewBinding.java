/*
 * Binds the airport reception fragment to its inflated layout with ButterKnife. The constructor
 * looks up six views in the source view by resource id and stores them in the fragment's fields.
 * Clicks on four of them are routed to the fragment's one doClick method. Those four views are
 * also kept here, so that unbind can detach their listeners after clearing the fragment's fields
 * and dropping the target. Construction must come first, and unbind may run only once.
 */
package cn.seldarix.pony.ui.fragments.airport;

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
 * T accepts the fragment or any subclass of it, so the fields written below must be reachable from
 * this package.
 */
public class AirportReceptionFragment_ViewBinding<T extends AirportReceptionFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The fragment's own field holds the
   * same instance, cast to MainItemLayout.
   */
  private View airportLocationViewRef;

  private View departureDateViewRef;

  private View destinationViewRef;

  private View nextStepViewRef;

  @UiThread
  public AirportReceptionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.passenger or the view there has another type; the quoted
    // text names the field in that error.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    View view;
    // Found first as a plain View, so one instance can both be cast into the fragment field and be
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location' and method 'doClick'");
    target.ll_airport_services_airport_location = Utils.castView(view, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location'", MainItemLayout.class);
    airportLocationViewRef = view;
    // Clicks here are dropped while another debounced click is still being handled. The fragment
    // gets the clicked view as p0 and must tell the views apart itself, since all four share
    // doClick.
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
    // flyNumbers gets no listener, so unbind only nulls its field.
    target.flyNumbers = Utils.findRequiredViewAsType(source, R.id.flyNumbers, "field 'flyNumbers'", MainItemEditTextLayout.class);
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
    // A second call, or one after a failed clear, fails here rather than touching null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantitySelectLayout = null;
    target.ll_airport_services_airport_location = null;
    target.ll_key_airport_services_departure_date = null;
    target.ll_key_airport_services_destination = null;
    target.flyNumbers = null;
    target.nextStep = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // fragment reachable after unbind.
    airportLocationViewRef.setOnClickListener(null);
    airportLocationViewRef = null;
    departureDateViewRef.setOnClickListener(null);
    departureDateViewRef = null;
    destinationViewRef.setOnClickListener(null);
    destinationViewRef = null;
    nextStepViewRef.setOnClickListener(null);
    nextStepViewRef = null;

    // Cleared last, once every field is released, so any later unbind call hits the guard above.
    this.target = null;
  }
}

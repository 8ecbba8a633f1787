/*
 * Binds the fragment's five views by id into its fields and sends clicks on four of them to the
 * fragment's doClick. Each lookup is required, so a missing view fails during binding. unbind
 * reverses the work and may be called only once.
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
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;

public class AirportFarewellFragment_ViewBinding<T extends AirportFarewellFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131296806;

  private View view2131296817;

  private View view2131296818;

  private View view2131296939;

  @UiThread
  public AirportFarewellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The passenger selector is only bound and gets no click handling.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location' and method 'doClick'");
    // castView checks that the found view is a MainItemLayout before it is stored in the fragment.
    target.ll_airport_services_airport_location = Utils.castView(view, R.id.ll_airport_services_airport_location, "field 'll_airport_services_airport_location'", MainItemLayout.class);
    view2131296806 = view;
    // Every listener forwards the view to the same doClick, which tells the four views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_airport_services_departure_date, "field 'll_key_airport_services_departure_date' and method 'doClick'");
    target.ll_key_airport_services_departure_date = Utils.castView(view, R.id.ll_key_airport_services_departure_date, "field 'll_key_airport_services_departure_date'", MainItemLayout.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_airport_services_destination, "field 'll_key_airport_services_destination' and method 'doClick'");
    target.ll_key_airport_services_destination = Utils.castView(view, R.id.ll_key_airport_services_destination, "field 'll_key_airport_services_destination'", MainItemLayout.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131296939 = view;
    // nextStep gets the same debounced routing, so a quick double tap does not start two price
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches the four listeners. A second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantitySelectLayout = null;
    target.ll_airport_services_airport_location = null;
    target.ll_key_airport_services_departure_date = null;
    target.ll_key_airport_services_destination = null;
    target.nextStep = null;

    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;

    // Clearing target here is what makes a repeated unbind fail at once.
    this.target = null;
  }
}

/*
 * Binds HotelConfirmOrderActivity's annotated fields to views found in the given source view and
 * sends submit clicks to its doClick. Every view is required, so a missing id or a view of the
 * wrong type fails in the constructor. unbind clears each field and the click listener, and
 * calling it a second time throws.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.NameLayout;

public class HotelConfirmOrderActivity_ViewBinding<T extends HotelConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so unbind can remove the listener set on it.
   */
  private View view7f0801e6;

  @UiThread
  public HotelConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hotelDate = Utils.findRequiredViewAsType(source, R.id.hotel_date, "field 'hotelDate'", TextView.class);
    target.locationTimeZone = Utils.findRequiredViewAsType(source, R.id.location_time_zone, "field 'locationTimeZone'", TextView.class);
    target.ratePlanName = Utils.findRequiredViewAsType(source, R.id.rate_plan_name, "field 'ratePlanName'", TextView.class);
    target.breakfastType = Utils.findRequiredViewAsType(source, R.id.breakfast_type, "field 'breakfastType'", TextView.class);
    target.guestInfoContainer = Utils.findRequiredViewAsType(source, R.id.guestInfoContainer, "field 'guestInfoContainer'", LinearLayout.class);
    target.contactValue = Utils.findRequiredViewAsType(source, R.id.contactValue, "field 'contactValue'", NameLayout.class);
    target.edt_value_mobile = Utils.findRequiredViewAsType(source, R.id.edt_value_mobile, "field 'edt_value_mobile'", ClearEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", ClearEditText.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    // submit is both a bound field and the click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0801e6 = view;
    // DebouncingOnClickListener passes the click to doClick and drops further clicks that arrive
    // in quick succession.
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
    // target is set to null at the end of unbind, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotelDate = null;
    target.locationTimeZone = null;
    target.ratePlanName = null;
    target.breakfastType = null;
    target.guestInfoContainer = null;
    target.contactValue = null;
    target.edt_value_mobile = null;
    target.email = null;
    target.totalPrice = null;
    target.submit = null;

    // Removing the listener drops the reference it holds to target, so the activity is no longer
    // reachable through the view.
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;

    this.target = null;
  }
}

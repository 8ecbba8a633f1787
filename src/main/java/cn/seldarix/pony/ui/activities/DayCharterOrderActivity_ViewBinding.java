/*
 * Binds DayCharterOrderActivity's views. The constructor finds each required view by id in source
 * and assigns it to the activity's fields. Seven views get debouncing listeners that all call the
 * same target.doClick, which has to tell them apart by view id. Submit, route planning and coupon
 * are both fields and click targets, while the city, departure, date and time rows are click
 * targets only. The clicked views are held in private fields so unbind can remove their listeners
 * after it nulls the thirteen view fields; a second unbind throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;

public class DayCharterOrderActivity_ViewBinding<T extends DayCharterOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view only so that unbind can later detach its listener.
   */
  private View txtSubmitClickView;

  private View routePlanningClickView;

  private View couponClickView;

  private View cityClickView;

  private View departureClickView;

  private View dateClickView;

  private View timeClickView;

  @UiThread
  public DayCharterOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These views are display only: text fields, the car-type pager and the passenger selector are
    // looked up with no listeners attached.
    target.txt_day_charter_date_use_car = Utils.findRequiredViewAsType(source, R.id.txt_day_charter_date_use_car, "field 'txt_day_charter_date_use_car'", TextView.class);
    target.vp_cars_type = Utils.findRequiredViewAsType(source, R.id.vp_cars_type, "field 'vp_cars_type'", ViewPager.class);
    target.txt_cars_type = Utils.findRequiredViewAsType(source, R.id.txt_cars_type, "field 'txt_cars_type'", TextView.class);
    target.txt_cars_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_cars_type_desc, "field 'txt_cars_type_desc'", TextView.class);
    // The passenger selector is found by the same pqsl_airport_reception id that
    // CustomTravelActivity uses, but here it is bound as PassengerQuantitySelectLayout.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.pqsl_airport_reception, "field 'passengerQuantitySelectLayout'", PassengerQuantitySelectLayout.class);
    target.txtDayCharterCity = Utils.findRequiredViewAsType(source, R.id.txt_day_charter_city, "field 'txtDayCharterCity'", TextView.class);
    target.txtDayCharterDepartureAddress = Utils.findRequiredViewAsType(source, R.id.txt_day_charter_departure_address, "field 'txtDayCharterDepartureAddress'", TextView.class);
    target.txtDayCharterDepartureTime = Utils.findRequiredViewAsType(source, R.id.txt_value_day_charter_departure_time, "field 'txtDayCharterDepartureTime'", TextView.class);
    // findRequiredView followed by castView is used because the view serves as both a click source
    // and a typed field; the message names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'doClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    txtSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_route_planning, "field 'rlRoutePlanning' and method 'doClick'");
    target.rlRoutePlanning = Utils.castView(view, R.id.rl_route_planning, "field 'rlRoutePlanning'", RelativeLayout.class);
    routePlanningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The total price text is display only and is found with a single typed lookup between the
    // click bindings.
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_coupon_holder, "field 'txtCouponsHolder' and method 'doClick'");
    target.txtCouponsHolder = Utils.castView(view, R.id.txt_coupon_holder, "field 'txtCouponsHolder'", TextView.class);
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.ll_key_one_way_custom = Utils.findRequiredViewAsType(source, R.id.ll_key_one_way_custom, "field 'll_key_one_way_custom'", LinearLayout.class);
    // Click-only rows have no activity field, so the stored view is the only reference that lets
    // unbind reach the listener.
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_cities, "method 'doClick'");
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_departure, "method 'doClick'");
    departureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_date, "method 'doClick'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_time, "method 'doClick'");
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local before the check makes the exception the guard against double
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the thirteen fields assigned in the constructor are cleared; the click-only rows were
    // never stored on the activity.
    target.txt_day_charter_date_use_car = null;
    target.vp_cars_type = null;
    target.txt_cars_type = null;
    target.txt_cars_type_desc = null;
    target.passengerQuantitySelectLayout = null;
    target.txtDayCharterCity = null;
    target.txtDayCharterDepartureAddress = null;
    target.txtDayCharterDepartureTime = null;
    target.txt_submit = null;
    target.rlRoutePlanning = null;
    target.txtTotalPrice = null;
    target.txtCouponsHolder = null;
    target.ll_key_one_way_custom = null;

    // Listeners are detached through the stored views after the fields are nulled, which still
    // reaches the four click-only rows.
    txtSubmitClickView.setOnClickListener(null);
    txtSubmitClickView = null;
    routePlanningClickView.setOnClickListener(null);
    routePlanningClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    departureClickView.setOnClickListener(null);
    departureClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;

    // Clearing target last is what makes any later unbind call hit the IllegalStateException
    // check.
    this.target = null;
  }
}

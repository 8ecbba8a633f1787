/*
 * Connects a reception-fragment instance to its layout through Butter Knife's Unbinder. The
 * constructor binds fourteen views into fragment fields. These include a ClearEditText for the
 * flight number, a cancellation-time notice and a LinearLayout found under R.id.right. Six views
 * get debounced click listeners that all forward to the fragment's doClick. Those six views stay
 * in this object's private fields until unbind, which empties every fragment field, detaches the
 * listeners and clears target, so that a second unbind throws IllegalStateException.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;

public class HKAirportReceptionFragment_ViewBinding<T extends HKAirportReceptionFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to reject a second call.
   */
  protected T target;

  /**
   * The six private View fields are the clickable views; they are held only so unbind can later
   * call setOnClickListener(null) on each one.
   */
  private View view2131689982;

  private View view2131689971;

  private View view2131689934;

  private View view2131689961;

  private View view2131689721;

  private View view2131689722;

  /**
   * Call this on the UI thread. Every lookup uses Utils' required-view helpers, which throw rather
   * than return null when source lacks the id or holds a view of another class.
   */
  @UiThread
  public HKAirportReceptionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.pqsl_airport_reception, "field 'passengerQuantitySelectLayout'", PassengerQuantitySelectLayout.class);
    target.txt_value_airport_services_airport_destination = Utils.findRequiredViewAsType(source, R.id.txt_value_airport_services_airport_destination, "field 'txt_value_airport_services_airport_destination'", TextView.class);
    target.txt_value_airport_services_departure_date = Utils.findRequiredViewAsType(source, R.id.txt_value_airport_services_departure_date, "field 'txt_value_airport_services_departure_date'", TextView.class);
    target.txt_airport_service_destination = Utils.findRequiredViewAsType(source, R.id.txt_airport_service_destination, "field 'txt_airport_service_destination'", TextView.class);
    target.vp_cars_type = Utils.findRequiredViewAsType(source, R.id.vp_cars_type, "field 'vp_cars_type'", ViewPager.class);
    target.txt_cars_type = Utils.findRequiredViewAsType(source, R.id.txt_cars_type, "field 'txt_cars_type'", TextView.class);
    target.txt_cars_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_cars_type_desc, "field 'txt_cars_type_desc'", TextView.class);
    // The flight-number input is bound as the project's ClearEditText, so the layout must declare
    // that class at this id.
    target.edt_flight_number = Utils.findRequiredViewAsType(source, R.id.edt_flight_number, "field 'edt_flight_number'", ClearEditText.class);
    // The submit view is looked up once, cast for the field, then kept in view2131689982 so the
    // same object gets the listener and is later detached.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'doClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    view2131689982 = view;
    // Butter Knife's DebouncingOnClickListener passes the click on through its own doClick, which
    // here calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor ends in the one fragment method, so the fragment has
        // to branch on v.getId().
        target.doClick(v);
      }
    });
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtTotalPrice'", TextView.class);
    target.txtCancelOrderTimeLimit = Utils.findRequiredViewAsType(source, R.id.txt_cancel_order_time_limit_notification, "field 'txtCancelOrderTimeLimit'", TextView.class);
    // The field name and the id differ: customLayout is whatever LinearLayout the layout declares
    // as R.id.right.
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.right, "field 'customLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom' and method 'doClick'");
    target.txtOneWayCustom = Utils.castView(view, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom'", TextView.class);
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_coupon_holder, "field 'txtCouponHolder' and method 'doClick'");
    target.txtCouponHolder = Utils.castView(view, R.id.txt_coupon_holder, "field 'txtCouponHolder'", TextView.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The remaining three views carry only a click binding and get no fragment field, so this
    // binding is their only holder.
    view = Utils.findRequiredView(source, R.id.ll_key_airport_services_departure_date, "method 'doClick'");
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_airport_services_destination, "method 'doClick'");
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_airport_services_airport_location, "method 'doClick'");
    view2131689722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws before any state changes, so a double unbind leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every fragment field set in the constructor is nulled here, including the three with no
    // click listener counterpart, such as edt_flight_number.
    target.passengerQuantitySelectLayout = null;
    target.txt_value_airport_services_airport_destination = null;
    target.txt_value_airport_services_departure_date = null;
    target.txt_airport_service_destination = null;
    target.vp_cars_type = null;
    target.txt_cars_type = null;
    target.txt_cars_type_desc = null;
    target.edt_flight_number = null;
    target.txt_submit = null;
    target.txtTotalPrice = null;
    target.txtCancelOrderTimeLimit = null;
    target.customLayout = null;
    target.txtOneWayCustom = null;
    target.txtCouponHolder = null;

    // Removing each listener also drops the reference to target that the anonymous class captured.
    view2131689982.setOnClickListener(null);
    view2131689982 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689722.setOnClickListener(null);
    view2131689722 = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}

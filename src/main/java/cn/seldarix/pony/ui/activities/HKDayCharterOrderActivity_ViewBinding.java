/*
 * Connects HKDayCharterOrderActivity's annotated fields to views found under source and routes
 * taps from eight views to its single doClick. Five views are both field and tap target, three
 * (the city, departure and date rows) are only tap targets, and the rest are only fields. Each
 * view with a listener is also stored in a private field so that unbind can remove the listener.
 * unbind then nulls every field and the target, and a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;

public class HKDayCharterOrderActivity_ViewBinding<T extends HKDayCharterOrderActivity> implements Unbinder {
  protected T target;

  private View view2131297380;

  private View view2131297104;

  private View view2131297395;

  private View view2131296822;

  private View view2131297343;

  private View view2131296819;

  private View view2131296821;

  private View view2131296820;

  /**
   * Views are looked up and listeners set on the UI thread; every lookup is required, so a layout
   * that lacks any of these ids makes construction throw with the field named.
   */
  @UiThread
  public HKDayCharterOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fields that are only read or updated, each cast to its declared type; a view of another type
    // fails the cast with an error naming the field.
    target.txt_day_charter_date_use_car = Utils.findRequiredViewAsType(source, R.id.txt_day_charter_date_use_car, "field 'txt_day_charter_date_use_car'", TextView.class);
    target.vp_cars_type = Utils.findRequiredViewAsType(source, R.id.vp_cars_type, "field 'vp_cars_type'", ViewPager.class);
    target.txt_cars_type = Utils.findRequiredViewAsType(source, R.id.txt_cars_type, "field 'txt_cars_type'", TextView.class);
    target.txt_cars_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_cars_type_desc, "field 'txt_cars_type_desc'", TextView.class);
    target.isLVisa = Utils.findRequiredViewAsType(source, R.id.isLVisa, "field 'isLVisa'", CheckBox.class);
    // The view is found by the id pqsl_airport_reception, so that id must exist in this screen's
    // layout.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.pqsl_airport_reception, "field 'passengerQuantitySelectLayout'", PassengerQuantitySelectLayout.class);
    target.txtDayCharterCity = Utils.findRequiredViewAsType(source, R.id.txt_day_charter_city, "field 'txtDayCharterCity'", TextView.class);
    target.txtDayCharterDepartureAddress = Utils.findRequiredViewAsType(source, R.id.txt_day_charter_departure_address, "field 'txtDayCharterDepartureAddress'", TextView.class);
    target.txtDayCharterDepartureTime = Utils.findRequiredViewAsType(source, R.id.txt_value_day_charter_departure_time, "field 'txtDayCharterDepartureTime'", TextView.class);
    // Found once as a plain View so that the same instance can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'doClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    view2131297380 = view;
    // Every listener forwards to the same target.doClick, so the id of the passed view is the only
    // thing that tells the eight targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_route_planning, "field 'rlRoutePlanning' and method 'doClick'");
    target.rlRoutePlanning = Utils.castView(view, R.id.rl_route_planning, "field 'rlRoutePlanning'", RelativeLayout.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The total price text is bound only as a field and never gets a listener.
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom' and method 'doClick'");
    target.txtOneWayCustom = Utils.castView(view, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom'", TextView.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // A LinearLayout row used as a tap target; the cast fails if the layout declares a different
    // type for this id.
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_time, "field 'llDayCharterTime' and method 'doClick'");
    target.llDayCharterTime = Utils.castView(view, R.id.ll_key_day_charter_time, "field 'llDayCharterTime'", LinearLayout.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_coupon_holder, "field 'txtCouponHolder' and method 'doClick'");
    target.txtCouponHolder = Utils.castView(view, R.id.txt_coupon_holder, "field 'txtCouponHolder'", TextView.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // ll_key_one_way_custom is held only as a field; its value text, txt_value_one_way_custom, is
    // the tap target above.
    target.ll_key_one_way_custom = Utils.findRequiredViewAsType(source, R.id.ll_key_one_way_custom, "field 'll_key_one_way_custom'", LinearLayout.class);
    // The cities, departure and date rows have no fields; the method-only description is what
    // appears in the error if one of these ids is missing.
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_cities, "method 'doClick'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_departure, "method 'doClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_day_charter_date, "method 'doClick'");
    view2131296820 = view;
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
    // The target is read into a local and checked before anything is nulled, so a repeat call
    // throws instead of failing on a null view.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree.
    target.txt_day_charter_date_use_car = null;
    target.vp_cars_type = null;
    target.txt_cars_type = null;
    target.txt_cars_type_desc = null;
    target.isLVisa = null;
    target.passengerQuantitySelectLayout = null;
    target.txtDayCharterCity = null;
    target.txtDayCharterDepartureAddress = null;
    target.txtDayCharterDepartureTime = null;
    target.txt_submit = null;
    target.rlRoutePlanning = null;
    target.txtTotalPrice = null;
    target.txtOneWayCustom = null;
    target.llDayCharterTime = null;
    target.txtCouponHolder = null;
    target.ll_key_one_way_custom = null;

    // Each listener holds the target, so each saved view loses its listener first, and then the
    // saved reference is dropped.
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;

    // Nulled last, because its null state is what the check at the top relies on.
    this.target = null;
  }
}

/*
 * Attaches the one-way booking screen's views to OneWayCarActivity fields and routes taps on seven
 * views to the activity's single doClick, using Butter Knife's lookup helpers. The constructor
 * runs once against the inflated root view. Lookups happen in order, so a missing or wrongly typed
 * view stops binding with an IllegalStateException and later fields stay unset. unbind clears
 * every field and listener the constructor set, and a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;
import cn.seldarix.pony.ui.widget.SwitchButton;

public class OneWayCarActivity_ViewBinding<T extends OneWayCarActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as a sign of a repeat call.
     */
    protected T target;

    /**
     * Each ClickView field keeps a tapped view so unbind can remove its listener. Six of the seven
     * are also stored, cast, in a target field; dateTimeClickView is not.
     */
    private View startTimeClickView;

    private View customClickView;

    private View submitClickView;

    private View departureClickView;

    private View destinationClickView;

    private View couponClickView;

    private View dateTimeClickView;

    @UiThread
    public OneWayCarActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtOneWayDepartureAddress = Utils.findRequiredViewAsType(source, R.id.txt_value_one_way_departure, "field 'txtOneWayDepartureAddress'", TextView.class);
        // findRequiredView checks only that the view is present. castView then checks its type, so
        // the same view serves both the field and the listener.
        startTimeClickView = Utils.findRequiredView(source, R.id.txt_value_one_way_date_time, "field 'txtOneWayStartTime' and method 'doClick'");
        target.txtOneWayStartTime = Utils.castView(startTimeClickView, R.id.txt_value_one_way_date_time, "field 'txtOneWayStartTime'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to doClick.
        startTimeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here forwards to the same method, so doClick must branch on the
                // view it receives.
                target.doClick(p0);
            }
        });
        customClickView = Utils.findRequiredView(source, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom' and method 'doClick'");
        target.txtOneWayCustom = Utils.castView(customClickView, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom'", TextView.class);
        customClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // findRequiredViewAsType combines lookup and type check for views that need no listener.
        target.cbVisa = Utils.findRequiredViewAsType(source, R.id.isLVisa, "field 'cbVisa'", CheckBox.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'mSwitchButton'", SwitchButton.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtTotalPrice'", TextView.class);
        target.mOptionPoolSeatLayout = Utils.findRequiredViewAsType(source, R.id.optionPoolSeat, "field 'mOptionPoolSeatLayout'", LinearLayout.class);
        target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'mOptionLayout'", LinearLayout.class);
        target.mTogetherCount = Utils.findRequiredViewAsType(source, R.id.togetherCount, "field 'mTogetherCount'", TextView.class);
        target.vp_cars_type = Utils.findRequiredViewAsType(source, R.id.vp_cars_type, "field 'vp_cars_type'", ViewPager.class);
        // Custom widgets must match their declared class exactly or be subclasses of it, or the
        // type check fails at bind time.
        target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.pqsl, "field 'passengerQuantitySelectLayout'", PassengerQuantitySelectLayout.class);
        target.txt_cars_type = Utils.findRequiredViewAsType(source, R.id.txt_cars_type, "field 'txt_cars_type'", TextView.class);
        target.txt_cars_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_cars_type_desc, "field 'txt_cars_type_desc'", TextView.class);
        submitClickView = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'doClick'");
        target.txtSubmit = Utils.castView(submitClickView, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        submitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The whole LinearLayout row is the tap target, so a tap anywhere in the departure row
        // reaches doClick.
        departureClickView = Utils.findRequiredView(source, R.id.ll_key_one_way_departure, "field 'llDepartureContainer' and method 'doClick'");
        target.llDepartureContainer = Utils.castView(departureClickView, R.id.ll_key_one_way_departure, "field 'llDepartureContainer'", LinearLayout.class);
        departureClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // Same row-level tap handling as the departure row, for the destination row.
        destinationClickView = Utils.findRequiredView(source, R.id.ll_key_one_way_destination, "field 'llDestinationContainer' and method 'doClick'");
        target.llDestinationContainer = Utils.castView(destinationClickView, R.id.ll_key_one_way_destination, "field 'llDestinationContainer'", LinearLayout.class);
        destinationClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_value_one_way_destination, "field 'txtDestination'", TextView.class);
        // The coupon text is both shown and tappable; its taps also go through doClick.
        couponClickView = Utils.findRequiredView(source, R.id.txt_coupon_holder, "field 'txtCouponHolder' and method 'doClick'");
        target.txtCouponHolder = Utils.castView(couponClickView, R.id.txt_coupon_holder, "field 'txtCouponHolder'",TextView.class);
        couponClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.joinPassengerCountLayout = Utils.findRequiredViewAsType(source, R.id.joinPassengerCount, "field 'joinPassengerCountLayout'", CountableLayout.class);
        // This row gets a listener only; no target field receives it, so unbind clears just the
        // listener.
        dateTimeClickView = Utils.findRequiredView(source, R.id.ll_key_one_way_date_time, "method 'doClick'");
        dateTimeClickView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Stops a second unbind before it dereferences views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be released even if the activity object outlives its
        // layout.
        target.txtOneWayDepartureAddress = null;
        target.txtOneWayStartTime = null;
        target.txtOneWayCustom = null;
        target.cbVisa = null;
        target.mSwitchButton = null;
        target.txtTotalPrice = null;
        target.mOptionPoolSeatLayout = null;
        target.mOptionLayout = null;
        target.mTogetherCount = null;
        target.vp_cars_type = null;
        target.passengerQuantitySelectLayout = null;
        target.txt_cars_type = null;
        target.txt_cars_type_desc = null;
        target.txtSubmit = null;
        target.llDepartureContainer = null;
        target.llDestinationContainer = null;
        target.txtDestination = null;
        target.txtCouponHolder = null;
        target.joinPassengerCountLayout = null;

        // Each listener's anonymous class captured target, so detaching it breaks that reference.
        // this.target is cleared last, after every view has been released.
        startTimeClickView.setOnClickListener(null);
        startTimeClickView = null;
        customClickView.setOnClickListener(null);
        customClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        departureClickView.setOnClickListener(null);
        departureClickView = null;
        destinationClickView.setOnClickListener(null);
        destinationClickView = null;
        couponClickView.setOnClickListener(null);
        couponClickView = null;
        dateTimeClickView.setOnClickListener(null);
        dateTimeClickView = null;
        this.target = null;
    }
}

/*
 * Connects a ConfirmOneWayOrderInfoActivity to the views of its inflated layout. The constructor
 * looks up each view by id under source and stores it in the activity's fields. It also forwards
 * clicks on the coupon row and the pay button to the activity's doClick. unbind reverses this by
 * nulling the same fields and removing the two listeners. It must be called once, on the UI
 * thread, after construction, when the views are no longer in use.
 */
package cn.seldarix.pony.ui.activities;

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
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.SwitchButton;

public class ConfirmOneWayOrderInfoActivity_ViewBinding<T extends ConfirmOneWayOrderInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled here. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    protected T target;

    /**
     * Raw references to the two clickable views. They are kept only so unbind can still clear
     * their listeners after the activity's fields have been nulled.
     */
    private View couponLayoutView;
    private View confirmPayView;

    /**
     * Each findRequiredView or findRequiredViewAsType call throws if the id is absent from source
     * or the view is not of the given type. The quoted text names the field in that error, so a
     * layout change that drops or retypes a view fails here rather than later.
     */
    @UiThread
    public ConfirmOneWayOrderInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.carsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.carsLayoutContainer, "field 'carsLayoutContainer'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passenger'", TextView.class);
        target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
        View couponLayout = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'doClick'");
        target.couponLayout = couponLayout;
        couponLayoutView = couponLayout;
        // DebouncingOnClickListener suppresses rapid repeated clicks, then passes the clicked view
        // to the activity's doClick. That doClick must tell the coupon row and the pay button
        // apart by the view itself.
        couponLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View confirmPay = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'doClick'");
        target.confirmPay = confirmPay;
        confirmPayView = confirmPay;
        // Same forwarding as for couponLayout, so both clicks land in the one doClick.
        confirmPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.edt_value_contacts = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'edt_value_contacts'", ClearEditText.class);
        target.edt_value_contacts_phone = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'edt_value_contacts_phone'", ClearEditText.class);
        target.edt_value_note = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'edt_value_note'", ClearEditText.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'mSwitchButton'", SwitchButton.class);
        target.joinPassengerCountLayout = Utils.findRequiredViewAsType(source, R.id.joinPassengerCount, "field 'joinPassengerCountLayout'", CountableLayout.class);
        target.mOptionPoolSeatLayout = Utils.findRequiredViewAsType(source, R.id.optionPoolSeat, "field 'mOptionPoolSeatLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or any unbind after the bindings were cleared, fails here instead of
        // touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carsLayoutContainer = null;
        target.title = null;
        target.date = null;
        target.departure = null;
        target.point = null;
        target.destination = null;
        target.passenger = null;
        target.couponValue = null;
        target.couponLayout = null;
        target.confirmPay = null;
        target.edt_value_contacts = null;
        target.edt_value_contacts_phone = null;
        target.edt_value_note = null;
        target.mSwitchButton = null;
        target.joinPassengerCountLayout = null;
        target.mOptionPoolSeatLayout = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        couponLayoutView.setOnClickListener(null);
        couponLayoutView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;

        // target is nulled last, which marks the bindings as cleared for the check at the top.
        this.target = null;
    }
}

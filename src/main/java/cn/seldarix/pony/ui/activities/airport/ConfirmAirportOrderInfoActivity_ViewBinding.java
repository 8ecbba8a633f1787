/*
 * Connects the confirmation activity's annotated fields to views found under a source view and
 * routes clicks on the coupon row and confirm button to its doClick. unbind nulls every bound
 * field, detaches both click listeners and drops the target. A second unbind throws
 * IllegalStateException, because the target is already gone.
 */
package cn.seldarix.pony.ui.activities.airport;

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

public class ConfirmAirportOrderInfoActivity_ViewBinding<T extends ConfirmAirportOrderInfoActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View couponLayoutView;
    private View confirmPayView;

    @UiThread
    public ConfirmAirportOrderInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.carsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.carsLayoutContainer, "field 'carsLayoutContainer'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passenger'", TextView.class);
        target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);

        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        View couponLayout = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'doClick'");
        target.couponLayout = couponLayout;
        couponLayoutView = couponLayout;
        // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks, so a double
        // tap reaches doClick only once.
        couponLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });

        View confirmPay = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'doClick'");
        target.confirmPay = confirmPay;
        confirmPayView = confirmPay;
        confirmPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });


        target.edt_value_contacts = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'edt_value_contacts'", ClearEditText.class);
        target.edt_value_contacts_phone = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'edt_value_contacts_phone'", ClearEditText.class);
        target.edt_value_note = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'edt_value_note'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carsLayoutContainer = null;
        target.title = null;
        target.date = null;
        target.destination = null;
        target.passenger = null;
        target.couponValue = null;
        target.couponLayout = null;
        target.confirmPay = null;
        target.edt_value_contacts = null;
        target.edt_value_contacts_phone = null;
        target.edt_value_note = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous classes.
        couponLayoutView.setOnClickListener(null);
        couponLayoutView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;

        this.target = null;
    }
}

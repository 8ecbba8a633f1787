/*
 * Connects the confirm-order screen to its layout: each annotated field of the target activity is
 * looked up by id, and the coupon row and the submit button get click listeners that forward to
 * the target's doClick. unbind reverses this by nulling the fields and detaching both listeners,
 * and it can run only once.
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

public class ConfirmHKAirportOrderInfoActivity_ViewBinding<T extends ConfirmHKAirportOrderInfoActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove this click listener later.
     */
    private View view2131296518;
    private View view2131296481;

    @UiThread
    public ConfirmHKAirportOrderInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.carsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.carsLayoutContainer, "field 'carsLayoutContainer'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.flyNumbers = Utils.findRequiredViewAsType(source, R.id.flyNumbers, "field 'flyNumbers'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passenger'", TextView.class);
        target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
        // The description text is used in the error raised when the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'doClick'");
        target.couponLayout = view;
        view2131296518 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'doClick'");
        target.confirmPay = view;
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against unbinding twice, since the fields and listeners are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.carsLayoutContainer = null;
        target.title = null;
        target.date = null;
        target.flyNumbers = null;
        target.destination = null;
        target.passenger = null;
        target.couponValue = null;
        target.couponLayout = null;
        target.confirmPay = null;
        target.edt_value_contacts = null;
        target.edt_value_contacts_phone = null;
        target.edt_value_note = null;

        // Detaching the listeners drops their references to the activity held by the anonymous
        // classes.
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;

        this.target = null;
    }
}

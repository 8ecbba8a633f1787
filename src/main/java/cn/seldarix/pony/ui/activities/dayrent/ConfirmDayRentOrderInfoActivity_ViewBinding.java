/*
 * Connects a ConfirmDayRentOrderInfoActivity to its layout views and click handling. The
 * constructor looks up each view by id under the source view, assigns it to the matching activity
 * field, and routes clicks on the coupon row and the pay button to the activity's doClick. unbind
 * reverses this: it nulls the fields, detaches the two listeners and drops the target. The
 * constructor must run before unbind, and unbind may run only once.
 */
package cn.seldarix.pony.ui.activities.dayrent;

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

public class ConfirmDayRentOrderInfoActivity_ViewBinding<T extends ConfirmDayRentOrderInfoActivity>
        implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null after unbind, which marks the bindings
     * as cleared.
     */
    protected T target;

    /**
     * The two clickable views are held here so unbind can remove their listeners without relying
     * on the activity's fields, which it has already nulled.
     */
    private View couponLayoutView;
    private View confirmPayView;

    @UiThread
    public ConfirmDayRentOrderInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the source hierarchy; the quoted
        // description names the field in that error.
        target.carsLayoutContainer = Utils.findRequiredViewAsType(source, R.id
                .carsLayoutContainer,
                "field 'carsLayoutContainer'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView
                .class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field " +
                "'destination'", TextView.class);
        target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field " +
                "'passenger'", TextView.class);
        target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field " +
                "'couponValue'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.couponLayout, "field " +
                "'couponLayout' and method 'doClick'");
        target.couponLayout = view;
        couponLayoutView = view;
        // The debouncing listener drops further clicks that arrive before the current click has
        // finished, so a fast double tap does not run doClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both views call the same doClick, so the activity must tell them apart by the
                // clicked view.
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and " +
                "method 'doClick'");
        target.confirmPay = view;
        confirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });

        target.edt_value_contacts = Utils.findRequiredViewAsType(source, R.id
                        .edt_value_contacts,
                "field 'edt_value_contacts'", ClearEditText.class);
        target.edt_value_contacts_phone = Utils.findRequiredViewAsType(source, R.id
                        .edt_value_contacts_phone,
                "field 'edt_value_contacts_phone'", ClearEditText.class);
        target.edt_value_note = Utils.findRequiredViewAsType(source, R.id.edt_value_note,
                "field 'edt_value_note'", ClearEditText.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails here because target was nulled at the end of the
        // first call.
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

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        couponLayoutView.setOnClickListener(null);
        couponLayoutView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;

        this.target = null;
    }
}

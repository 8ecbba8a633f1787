/*
 * Connects a farewell-fragment instance to its inflated layout through Butter Knife's Unbinder
 * contract. The constructor finds each required view under source and stores it in a fragment
 * field. It also attaches a debounced click listener to six of the views, and every listener
 * forwards to the fragment's one doClick method. Those six clickable views are also kept in
 * private fields here, because unbind needs them to detach the listeners. unbind clears the
 * fragment's view fields, the listeners and the stored target, and calling it a second time
 * throws.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;

public class HKAirportFarewellFragment_ViewBinding<T extends HKAirportFarewellFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value here is how unbind
     * detects a repeated call.
     */
    protected T target;

    /**
     * Each of these six View fields holds one clickable view found by the constructor, kept only
     * so unbind can remove its listener and then drop the reference.
     */
    private View view2131689721;

    private View view2131689722;

    private View view2131689934;

    private View view2131689961;

    private View view2131689971;

    private View view2131689982;

    /**
     * Runs on the UI thread, with source being a hierarchy that contains every id looked up below.
     * Utils throws if an id is missing or its view is of the wrong class, and the quoted string
     * names the field or method in that error message.
     */
    @UiThread
    public HKAirportFarewellFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.pqsl_airport_reception, "field 'passengerQuantitySelectLayout'", PassengerQuantitySelectLayout.class);
        target.txt_value_airport_services_airport_destination = Utils.findRequiredViewAsType(source, R.id.txt_value_airport_services_airport_destination, "field 'txt_value_airport_services_airport_destination'", TextView.class);
        target.txt_value_airport_services_departure_date = Utils.findRequiredViewAsType(source, R.id.txt_value_airport_services_departure_date, "field 'txt_value_airport_services_departure_date'", TextView.class);
        target.txt_airport_service_destination = Utils.findRequiredViewAsType(source, R.id.txt_airport_service_destination, "field 'txt_airport_service_destination'", TextView.class);
        target.vp_cars_type = Utils.findRequiredViewAsType(source, R.id.vp_cars_type, "field 'vp_cars_type'", ViewPager.class);
        target.txt_cars_type = Utils.findRequiredViewAsType(source, R.id.txt_cars_type, "field 'txt_cars_type'", TextView.class);
        target.txt_cars_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_cars_type_desc, "field 'txt_cars_type_desc'", TextView.class);
        // A view that is both a field and a click target is first found untyped and then cast, so
        // the same instance is stored on target and also receives the listener.
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'doClick'");
        target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
        view2131689982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call this same doClick, so the fragment must tell clicks apart
                // by v's id.
                target.doClick(v);
            }
        });
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_coupon_holder, "field 'txtCouponHolder' and method 'doClick'");
        target.txtCouponHolder = Utils.castView(view, R.id.txt_coupon_holder, "field 'txtCouponHolder'", TextView.class);
        view2131689934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.isLVisa = Utils.findRequiredViewAsType(source, R.id.isLVisa, "field 'isLVisa'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom' and method 'doClick'");
        target.txtOneWayCustom = Utils.castView(view, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom'", TextView.class);
        view2131689971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        // The three layouts from here on are bound only for clicks, so they are never stored on
        // target and exist only in this binding's fields.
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
        // The check runs before any field is touched, so a repeated call fails without changing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields stops it from holding on to the old view hierarchy.
        target.passengerQuantitySelectLayout = null;
        target.txt_value_airport_services_airport_destination = null;
        target.txt_value_airport_services_departure_date = null;
        target.txt_airport_service_destination = null;
        target.vp_cars_type = null;
        target.txt_cars_type = null;
        target.txt_cars_type_desc = null;
        target.txt_submit = null;
        target.txtTotalPrice = null;
        target.txtCouponHolder = null;
        target.isLVisa = null;
        target.txtOneWayCustom = null;

        // Each anonymous listener captures target, so removing it from its view breaks that
        // reference as well as the view's own.
        view2131689982.setOnClickListener(null);
        view2131689982 = null;
        view2131689934.setOnClickListener(null);
        view2131689934 = null;
        view2131689971.setOnClickListener(null);
        view2131689971 = null;
        view2131689961.setOnClickListener(null);
        view2131689961 = null;
        view2131689721.setOnClickListener(null);
        view2131689721 = null;
        view2131689722.setOnClickListener(null);
        view2131689722 = null;

        // Clearing target last is what makes any later unbind fail the check above.
        this.target = null;
    }
}

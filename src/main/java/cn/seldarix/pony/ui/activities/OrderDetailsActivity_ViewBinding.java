/*
 * Binds the order-details screen. One submit view is wired to the activity's doClick; the rest of
 * the bound views are display text, ClearEditText inputs and LinearLayout section containers.
 * Views are looked up in order from the inflated source, and a missing or mistyped view throws
 * IllegalStateException naming its field. unbind nulls each field, detaches the submit listener
 * and clears target, so a second call throws.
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

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * Cleared last in unbind; null afterwards signals that the bindings were already released.
     */
    protected T target;

    /**
     * The only view here with a listener, kept so unbind can detach it.
     */
    private View submitClickView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A presence lookup comes first, then castView checks that the view is a TextView before
        // it is stored.
        submitClickView = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'doClick'");
        target.txtSubmit = Utils.castView(submitClickView, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        // Repeat taps arriving in quick succession are dropped by the debouncing base class, and
        // the rest forward to target.doClick.
        submitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.txtValueDepartureDateTime = Utils.findRequiredViewAsType(source, R.id.txt_value_departure_date_time, "field 'txtValueDepartureDateTime'", TextView.class);
        target.txtValueAirportServicesAirportDestination = Utils.findRequiredViewAsType(source, R.id.txt_value_airport_services_airport_destination, "field 'txtValueAirportServicesAirportDestination'", TextView.class);
        target.txtValueAirServicesFlightNumber = Utils.findRequiredViewAsType(source, R.id.txt_value_air_services_flight_number, "field 'txtValueAirServicesFlightNumber'", TextView.class);
        target.txtAirportServiceDestination = Utils.findRequiredViewAsType(source, R.id.txt_airport_service_destination, "field 'txtAirportServiceDestination'", TextView.class);
        target.txtValueDeparturePassengerQuantity = Utils.findRequiredViewAsType(source, R.id.txt_value_departure_passenger_quantity, "field 'txtValueDeparturePassengerQuantity'", TextView.class);
        target.txtValueCarType = Utils.findRequiredViewAsType(source, R.id.txt_value_car_type, "field 'txtValueCarType'", TextView.class);
        // The three input views are bound as ClearEditText; if the layout declares another type at
        // these ids, the type check fails at bind time.
        target.edtValueContacts = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'edtValueContacts'", ClearEditText.class);
        target.edtValuePhone = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'edtValuePhone'", ClearEditText.class);
        target.edtValueNote = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'edtValueNote'", ClearEditText.class);
        // Only the id decides which view is bound; the quoted name appears only in the exception
        // message. Here txtHeaderAirport receives the key label for the airport destination.
        target.txtHeaderAirport = Utils.findRequiredViewAsType(source, R.id.txt_key_airport_services_airport_destination, "field 'txtHeaderAirport'", TextView.class);
        target.txtKeyAirportDestination = Utils.findRequiredViewAsType(source, R.id.txt_key_airport_destination, "field 'txtKeyAirportDestination'", TextView.class);
        target.ll_air_services_flight_number = Utils.findRequiredViewAsType(source, R.id.ll_air_services_flight_number, "field 'll_air_services_flight_number'", LinearLayout.class);
        target.txtValueDayCharterCity = Utils.findRequiredViewAsType(source, R.id.txt_value_day_charter_city, "field 'txtValueDayCharterCity'", TextView.class);
        target.txtValueDayCharterDeparture = Utils.findRequiredViewAsType(source, R.id.txt_value_day_charter_departure, "field 'txtValueDayCharterDeparture'", TextView.class);
        // This date field is bound from an id prefixed txt_airport rather than txt_value, so
        // renaming that layout id requires a matching change here.
        target.txtValueDayCharterDate = Utils.findRequiredViewAsType(source, R.id.txt_airport_day_charter_date, "field 'txtValueDayCharterDate'", TextView.class);
        // Section containers are bound as LinearLayout, so the layout must use LinearLayout or a
        // subclass at these ids.
        target.dayCharterContainer = Utils.findRequiredViewAsType(source, R.id.ll_day_charter_container, "field 'dayCharterContainer'", LinearLayout.class);
        target.oneWayContainer = Utils.findRequiredViewAsType(source, R.id.ll_one_way_container, "field 'oneWayContainer'", LinearLayout.class);
        target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_type, "field 'llCarType'", LinearLayout.class);
        target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
        target.airportServicesContainer = Utils.findRequiredViewAsType(source, R.id.ll_airport_services_container, "field 'airportServicesContainer'", LinearLayout.class);
        target.ll_air_services_custom = Utils.findRequiredViewAsType(source, R.id.ll_air_services_custom, "field 'll_air_services_custom'", LinearLayout.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
        // Unlike on the one-way booking screen, the coupon view here gets no listener; only the
        // submit view reaches doClick.
        target.txtCouponHolder = Utils.findRequiredViewAsType(source, R.id.txt_coupon_holder, "field 'txtCouponHolder'", TextView.class);
        // txtCustom is bound to the air-services custom value id, not to a one-way id.
        target.txtCustom = Utils.findRequiredViewAsType(source, R.id.txt_value_air_services_custom, "field 'txtCustom'", TextView.class);
        target.txtOneWayDeparture = Utils.findRequiredViewAsType(source, R.id.txt_value_one_way_departure, "field 'txtOneWayDeparture'", TextView.class);
        target.txtOneWayDestination = Utils.findRequiredViewAsType(source, R.id.txt_value_one_way_destination, "field 'txtOneWayDestination'", TextView.class);
        target.txtOneWayCustom = Utils.findRequiredViewAsType(source, R.id.txt_value_one_way_custom, "field 'txtOneWayCustom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind before it touches views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the views be collected even if the activity object outlives its
        // layout.
        target.txtSubmit = null;
        target.txtValueDepartureDateTime = null;
        target.txtValueAirportServicesAirportDestination = null;
        target.txtValueAirServicesFlightNumber = null;
        target.txtAirportServiceDestination = null;
        target.txtValueDeparturePassengerQuantity = null;
        target.txtValueCarType = null;
        target.edtValueContacts = null;
        target.edtValuePhone = null;
        target.edtValueNote = null;
        target.txtHeaderAirport = null;
        target.txtKeyAirportDestination = null;
        target.ll_air_services_flight_number = null;
        target.txtValueDayCharterCity = null;
        target.txtValueDayCharterDeparture = null;
        target.txtValueDayCharterDate = null;
        target.dayCharterContainer = null;
        target.oneWayContainer = null;
        target.llCarType = null;
        target.llCustom = null;
        target.airportServicesContainer = null;
        target.ll_air_services_custom = null;
        target.totalPrice = null;
        target.txtCouponHolder = null;
        target.txtCustom = null;
        target.txtOneWayDeparture = null;
        target.txtOneWayDestination = null;
        target.txtOneWayCustom = null;

        // Removing the listener drops the anonymous class's captured activity reference before the
        // view reference itself is cleared.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        this.target = null;
    }
}

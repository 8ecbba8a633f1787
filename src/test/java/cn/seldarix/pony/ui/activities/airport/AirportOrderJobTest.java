/*
 * Robolectric tests of the overseas airport pickup and drop-off flow. A page of
 * AirportOrderActivity gets an airport from AreaSelectActivity, an address from
 * AddressSearchActivity and a day three days ahead, then goes on to a confirm screen; the payment
 * tips dialog is accepted there, and the order stored in the Backend is checked once
 * OrderPayActivity opens. setUp signs in, adds a car coupon for customer 1001 and starts the
 * screen, and tearDown removes that coupon. The helpers page, airport, address, fill and confirm
 * each drive one step and take the Activity that host.run returns as the screen now open. One test
 * picks the day before the airport to check that the day is kept.
 */
package cn.seldarix.pony.ui.activities.airport;

import static cn.seldarix.pony.ui.activities.OverseasSteps.pickDate;
import static cn.seldarix.pony.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.activities.OverseasSteps;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Overseas airport pickup and drop-off, from the home tile's screen to the new order's payment. */
@RunWith(RobolectricTestRunner.class)
public class AirportOrderJobTest {

    /**
     * The same Backend is used by setUp, tearDown and paidOrder.
     */
    private Backend b;
    /**
     * Kept so tearDown removes exactly this coupon; paidOrder checks that the order's amount is
     * its price less the value of the coupon the order names.
     */
    private JsonObject coupon;
    private final Host host = new Host();
    private Activity screen;

    @Before
    public void setUp() {
        b = Host.backend();
        Host.signIn();
        // The coupon is added before the order screen starts.
        coupon = OverseasSteps.addCarCoupon(b);
        screen = host.start(new Intent(RuntimeEnvironment.getApplication(), AirportOrderActivity.class));
        host.run(Duration.ofMillis(200));
    }

    @After
    public void tearDown() {
        // Removes the same JsonObject that setUp added.
        b.table("coupons").remove(coupon);
    }

    /** The pickup (0) or drop-off (1) page, shown. */
    private View page(int position) {
        // Tapping the tab's text switches pages: 0 selects 接机 and any other value selects 送机.
        tap(screen, position == 0 ? "接机" : "送机");
        host.run(Duration.ofMillis(100));
        // The page shown is the fragment with a visible user hint and a created view; if none
        // matches, the AssertionError names the position asked for.
        for (Fragment f : ((AirportOrderActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("page " + position);
    }

    /** Searches the airport list for the keyword and picks the airport. */
    private void airport(View page, String keyword, String airport) {
        page.findViewById(R.id.ll_airport_services_airport_location).performClick();
        // The airport row must open AreaSelectActivity, where the keyword filters the list before
        // the airport's name is tapped.
        Activity picker = host.run(Duration.ofMillis(200));
        assertTrue(picker instanceof AreaSelectActivity);
        ((EditText) picker.findViewById(R.id.edtSearchAirports)).setText(keyword);
        host.run(Duration.ofMillis(100));
        tap(picker, airport);
        host.run(Duration.ofMillis(100));
    }

    /** Picks the place in the maps search of the airport's city. */
    private void address(View page, String place) {
        page.findViewById(R.id.ll_key_airport_services_destination).performClick();
        // The destination row must open AddressSearchActivity, where the place is chosen by
        // tapping its text.
        Activity search = host.run(Duration.ofMillis(200));
        assertTrue(search instanceof AddressSearchActivity);
        tap(search, place);
        host.run(Duration.ofMillis(200));
    }

    /** Picks the airport, the address and the day three days ahead. */
    private void fill(View page, String keyword, String airport, String place) {
        airport(page, keyword, airport);
        address(page, place);
        page.findViewById(R.id.ll_key_airport_services_departure_date).performClick();
        // The date row opens the pickers that pickDate confirms three days ahead.
        pickDate(host, 3);
    }

    /** On the confirm screen: the first car that seats everyone, the prefilled contact, confirm the tips. */
    private JsonObject confirm(Activity confirm) {
        // Confirm is already enabled, because the car and the contact come prefilled.
        assertTrue(confirm.findViewById(R.id.confirmPay).isEnabled());
        confirm.findViewById(R.id.confirmPay).performClick();
        host.run(Duration.ofMillis(100));
        // The area's payment tips come first.
        assertEquals("日本接送机订单支付后为您安排司机，航班延误司机免费等候90分钟。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Submitting the tips dialog leads to OrderPayActivity; the assertion message shows which
        // screen came instead.
        Activity pay = host.run(Duration.ofMillis(300));
        assertTrue(String.valueOf(pay), pay instanceof OrderPayActivity);
        // paidOrder checks that the newest order is the one being paid and that its amount is its
        // price less the coupon value.
        JsonObject order = OverseasSteps.paidOrder(b, pay);
        assertEquals("1001", order.get("customer_id").getAsString());
        assertEquals("0", order.get("status").getAsString());
        return order;
    }

    @Test
    public void airportPickup() {
        View page = page(0);
        // Next starts disabled on an empty page.
        assertFalse(page.findViewById(R.id.nextStep).isEnabled());
        fill(page, "羽田", "东京羽田国际机场", "新宿站");
        // Tapping ＋ raises the passenger count, which the confirm screen shows as 成人2位.
        tap(page.findViewById(R.id.passenger), "＋");
        View next = page.findViewById(R.id.nextStep);
        // Next needs the flight number too.
        assertFalse(next.isEnabled());
        // The flight number goes into the first EditText inside flyNumbers.
        Host.find(page.findViewById(R.id.flyNumbers), EditText.class).get(0).setText("NH856");
        assertTrue(next.isEnabled());
        next.performClick();

        Activity confirm = host.run(Duration.ofMillis(300));
        // Pickup confirms on ConfirmAirportOrderInfoReceptionActivity, while drop-off uses
        // ConfirmAirportOrderInfoActivity.
        assertTrue(confirm instanceof ConfirmAirportOrderInfoReceptionActivity);
        assertTrue(Host.texts(confirm).toString(), Host.texts(confirm).containsAll(Arrays.asList("羽田机场(接机)", "新宿站", "成人2位，儿童座椅0个")));
        JsonObject order = confirm(confirm);
        // Haneda to Shinjuku is within the 30 km the base fare holds; the cheapest car seats 4.
        assertEquals("羽田机场", order.get("departure").getAsString());
        assertEquals("新宿站", order.get("destination").getAsString());
        assertEquals("41", order.get("area_id").getAsString());
        assertEquals("2", order.get("passenger_number").getAsString());
        assertEquals("0", order.get("over_distance_fee").getAsString());
        // The price is the 420 base plus the order's own none_working_time_fee; for example, a fee
        // of 0 gives 420.
        assertEquals(420 + order.get("none_working_time_fee").getAsInt(), order.get("price").getAsInt());
        // The flight number and an empty remark are joined into message_words.
        assertEquals("航班号:NH856备注:", order.get("message_words").getAsString());
    }

    @Test
    public void pickupDayChosenBeforeTheAirportStays() {
        View page = page(0);
        page.findViewById(R.id.ll_key_airport_services_departure_date).performClick();
        pickDate(host, 3);
        airport(page, "羽田", "东京羽田国际机场");
        address(page, "新宿站");
        Host.find(page.findViewById(R.id.flyNumbers), EditText.class).get(0).setText("NH856");
        // No destination when the airport came: the day stays set and shown, and next is on.
        assertTrue(page.findViewById(R.id.nextStep).isEnabled());
    }

    @Test
    public void airportDropOff() {
        View page = page(1);
        View next = page.findViewById(R.id.nextStep);
        // The keyword NRT finds Narita in the airport list.
        airport(page, "NRT", "东京成田国际机场");
        page.findViewById(R.id.ll_key_airport_services_departure_date).performClick();
        pickDate(host, 3);
        // No address yet: no next step.
        assertFalse(next.isEnabled());
        address(page, "东京站");
        assertTrue(next.isEnabled());
        next.performClick();

        Activity confirm = host.run(Duration.ofMillis(300));
        assertTrue(confirm instanceof ConfirmAirportOrderInfoActivity);
        assertTrue(Host.texts(confirm).toString(), Host.texts(confirm).containsAll(Arrays.asList("成田机场(送机)", "出发地", "东京站")));
        JsonObject order = confirm(confirm);
        // Tokyo Station to Narita: 57.6 km great-circle, 28 km over the 30 included at 8 a km.
        assertEquals("东京站", order.get("departure").getAsString());
        assertEquals("成田机场", order.get("destination").getAsString());
        // 57.6 km less the 30 included is 27.6, taken as 28 km, and 28 × 8 gives the 224 stored.
        assertEquals("224", order.get("over_distance_fee").getAsString());
    }

    @Test
    public void lineNotServedIsNotOpen() {
        View page = page(0);
        fill(page, "首尔", "首尔仁川国际机场", "明洞");
        Host.find(page.findViewById(R.id.flyNumbers), EditText.class).get(0).setText("KE832");
        // Every field is filled and next is enabled, so the refusal comes only after next is
        // tapped.
        assertTrue(page.findViewById(R.id.nextStep).isEnabled());
        page.findViewById(R.id.nextStep).performClick();
        host.run(Duration.ofMillis(200));
        // The order screen stays on top, and a toast starting with 当前线路暂时未开通 shows instead of a
        // confirm screen.
        assertTrue(host.top() instanceof AirportOrderActivity);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("当前线路暂时未开通"));
    }
}

/*
 * Drives the overseas day-charter flow in Robolectric. setUp gets the backend, signs in, adds a
 * car coupon and starts DayRentOrderActivity, and tearDown removes that same coupon from the
 * coupons table. dayCharter picks the city, pick-up address and date through their child screens,
 * goes through the confirm screen and its notice dialog to OrderPayActivity, then checks the
 * stored order. addressAndDateNeedACity checks that the address and date fields only prompt until
 * a city is chosen. Each click is followed by host.run, which lets posted work settle and returns
 * the activity then on top.
 */
package cn.seldarix.pony.ui.activities.dayrent;

import static cn.seldarix.pony.ui.activities.OverseasSteps.pickDate;
import static cn.seldarix.pony.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.activities.OverseasSteps;
import cn.seldarix.pony.ui.activities.SelectRegionWithCharterActivity;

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

/** Overseas day charter, from the home tile's screen to the new order's payment. */
@RunWith(RobolectricTestRunner.class)
public class DayRentOrderJobTest {

    private Backend b;
    /**
     * Kept so tearDown removes exactly the coupon record this test added.
     */
    private JsonObject coupon;
    private final Host host = new Host();
    private Activity screen;

    @Before
    public void setUp() {
        b = Host.backend();
        Host.signIn();
        coupon = OverseasSteps.addCarCoupon(b);
        screen = host.start(new Intent(RuntimeEnvironment.getApplication(), DayRentOrderActivity.class));
        // Lets the activity's start-up work run before a test touches its views.
        host.run(Duration.ofMillis(200));
    }

    @After
    public void tearDown() {
        b.table("coupons").remove(coupon);
    }

    @Test
    public void dayCharter() {
        // Next stays disabled until city, address and date are all filled.
        assertFalse(screen.findViewById(R.id.nextStep).isEnabled());
        screen.findViewById(R.id.departureCity).performClick();
        // The activity on top after the click must be the region picker.
        Activity regions = host.run(Duration.ofMillis(200));
        assertTrue(regions instanceof SelectRegionWithCharterActivity);
        // The country is tapped and given time to settle before its city is tapped in the second
        // list.
        tap(regions.findViewById(R.id.lv_countries), "泰国");
        host.run(Duration.ofMillis(100));
        tap(regions.findViewById(R.id.lv_cities), "曼谷");
        host.run(Duration.ofMillis(100));

        screen.findViewById(R.id.departure).performClick();
        Activity search = host.run(Duration.ofMillis(200));
        assertTrue(search instanceof AddressSearchActivity);
        tap(search, "暹罗广场");
        host.run(Duration.ofMillis(200));
        screen.findViewById(R.id.travelDate).performClick();
        pickDate(host, 3);
        // The default single adult is enough to go on.
        View next = screen.findViewById(R.id.nextStep);
        // The whole text list is the failure message, so a miss shows everything on screen.
        assertTrue(Host.texts(screen).toString(), Host.texts(screen).containsAll(Arrays.asList("曼谷", "暹罗广场", "成人1位")));
        assertTrue(next.isEnabled());
        next.performClick();

        Activity confirm = host.run(Duration.ofMillis(300));
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmDayRentOrderInfoActivity);
        assertTrue(confirm.findViewById(R.id.confirmPay).isEnabled());
        java.util.List<String> shown = Host.texts(confirm);
        // Reads the label just before the address in screen order, so the place must sit in the
        // departure row.
        assertEquals("出发地", shown.get(shown.indexOf("暹罗广场") - 1));
        confirm.findViewById(R.id.confirmPay).performClick();
        host.run(Duration.ofMillis(100));
        // Pressing pay first raises a notice dialog; its text is read from the latest dialog
        // before it is accepted.
        assertEquals("泰国包车每日含10小时用车。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showContent)).getText().toString());
        // Only the dialog's submit button leads on to the pay screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Activity pay = host.run(Duration.ofMillis(300));
        assertTrue(String.valueOf(pay), pay instanceof OrderPayActivity);

        JsonObject order = OverseasSteps.paidOrder(b, pay);
        // A day in a five-seat car in Bangkok, outside working hours or not, less the coupon.
        assertEquals("暹罗广场", order.get("departure").getAsString());
        assertEquals("曼谷内用车", order.get("destination").getAsString());
        assertEquals("42", order.get("area_id").getAsString());
        assertEquals("4011", order.get("drts_id").getAsString());
        assertEquals("1", order.get("passenger_number").getAsString());
        // The price is 680 plus whatever non-working-time fee the order carries, so the check
        // holds at any hour; with a fee of 0 the price is 680.
        assertEquals(680 + order.get("none_working_time_fee").getAsInt(), order.get("price").getAsInt());
        assertEquals("13.7455", order.get("latitude").getAsString());
    }

    /**
     * Looks through every TextView in the latest dialog's window for the exact text. On a match
     * while the dialog is still showing, it dismisses the dialog and returns true. It returns
     * false when no view matches or the dialog is already hidden.
     */
    private static boolean prompts(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView view : Host.find(dialog.getWindow().getDecorView(), TextView.class)) {
            if (dialog.isShowing() && text.equals(view.getText().toString())) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }

    @Test
    public void addressAndDateNeedACity() {
        screen.findViewById(R.id.departure).performClick();
        host.run(Duration.ofMillis(100));
        // Both clicks must raise the same prompt.
        assertTrue(prompts("请先选择出发城市"));
        screen.findViewById(R.id.travelDate).performClick();
        host.run(Duration.ofMillis(100));
        assertTrue(prompts("请先选择出发城市"));
        // Compared by identity: the form itself must still be on top, with no picker opened.
        assertTrue(host.top() == screen);
    }
}

/*
 * Drives the Hong Kong/Macau airport order screen through its two tabs, pickup and drop-off. Each
 * tab takes an airport, a mainland address, a time and, for pickup, a checkpoint and a flight
 * number. The tests then check the confirm screen's car prices and the order recorded on submit.
 * Each step taps a view and lets host.run advance the app briefly, then casts what it returns to
 * the screen expected next. The helpers page, pickAddress and confirmAndPay must be called in the
 * order the screens appear, since each reads whatever screen is then on top.
 */
package cn.seldarix.pony.ui.activities.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.ConfirmHKAirportOrderInfoActivity;
import cn.seldarix.pony.ui.activities.HkSteps;
import cn.seldarix.pony.ui.activities.OrderPayActivity;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hong Kong/Macau airport pickup and drop-off from the home tile to the pay screen, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class HKAirportOrderJobTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own Host and starts
     * from a fresh simulated app.
     */
    private final Host host = new Host();

    /** The page of a tab (0 pickup, 1 drop-off), brought to front. */
    private View page(HKAirportOrderActivity screen, int tab) {
        // The short run after switching lets the pager settle before the fragment is looked up.
        screen.viewPager.setCurrentItem(tab);
        host.run(Duration.ofMillis(100));
        // Indexing the fragment list by tab assumes the fragments were added in tab order, 0 then
        // 1.
        return screen.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Taps a row of the page, then a city of the city list and a place the address search lists. */
    private void pickAddress(View row, String city, String place) {
        row.performClick();
        // Fails early if the row led anywhere but the city list.
        assertTrue(host.run(Duration.ofMillis(200)) instanceof ChooseOneWayOrderCity);
        // Each tap is followed by a run so that the next screen, the address search after the
        // city, is on top before host.top() is read again.
        Host.tap(host.top(), city);
        host.run(Duration.ofMillis(200));
        Host.tap(host.top(), place);
        host.run(Duration.ofMillis(200));
    }

    private OrderPayActivity confirmAndPay(List<String> cars) {
        // The result of host.run is cast straight to the confirm screen, so a wrong next screen
        // fails with a ClassCastException rather than an assertion.
        ConfirmHKAirportOrderInfoActivity confirm = (ConfirmHKAirportOrderInfoActivity) host.run(Duration.ofMillis(300));
        // The expected list is flat, alternating car name and price in display order.
        assertEquals(cars, HkSteps.cars(confirm));
        confirm.findViewById(R.id.confirmPay).performClick();
        // The confirm tap only opens a dialog; the order is placed by that dialog's submit button,
        // and only then does the pay screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        return (OrderPayActivity) host.run(Duration.ofMillis(300));
    }

    @Test
    public void bookAirportPickupAndDropOff() {
        HKAirportOrderActivity screen = (HKAirportOrderActivity) HkSteps.open(host, HKAirportOrderActivity.class);
        assertEquals("港澳用车请至少提前4小时预订,港珠澳大桥线路请提前8小时。", screen.mOrderTips.getText().toString());
        View page = page(screen, 0);
        // With nothing chosen yet, the next step starts disabled.
        assertFalse(page.findViewById(R.id.nextStep).isEnabled());
        page.findViewById(R.id.ll_airport_services_airport_location).performClick();
        AreaSelectActivity airports = (AreaSelectActivity) host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(airports).containsAll(List.of("澳门国际机场", "深圳宝安国际机场", "香港国际机场")));
        // Left without a pick: the preselected 香港国际机场 stays.
        airports.finish();
        host.run(Duration.ofMillis(200));
        // An airport in Hong Kong takes its passengers across the border: mainland cities only.
        page.findViewById(R.id.ll_key_airport_services_destination).performClick();
        // The exact list is asserted: two header texts, then the four cities in this order.
        assertEquals(List.of("选择城市", "请选择所在城市", "深圳市", "广州市", "珠海市", "东莞市"), Host.texts(host.run(Duration.ofMillis(200))));
        // Closed without a pick, so the same row is opened again through pickAddress.
        host.top().finish();
        pickAddress(page.findViewById(R.id.ll_key_airport_services_destination), "深圳市", "深圳北站");
        page.findViewById(R.id.ll_key_airport_services_departure_date).performClick();
        host.run(Duration.ofMillis(100));
        // The same 2 and 10:30 come back in the start_time check, HkSteps.dateTime(2, "10:30:00").
        HkSteps.pickDateTime(host, 2, 10, 30);
        // Picked after the time, which checkpointNeedsTheTimeFirst shows is required.
        HkSteps.pickCheckpoint(host, screen, page.findViewById(R.id.travelCustom), "皇岗口岸");
        // The price needs the flight number too.
        View next = page.findViewById(R.id.nextStep);
        assertFalse(next.isEnabled());
        // Typing into the first EditText of the flight row enables next at once, with no further
        // tap.
        Host.find(page.findViewById(R.id.flyNumbers), EditText.class).get(0).setText("CX100");
        assertTrue(next.isEnabled());
        next.performClick();
        // The first car's ¥526 is the sum the pay screen asks for below.
        OrderPayActivity pay = confirmAndPay(List.of("*舒适5座", "¥526", "商务7座", "¥718", "商务10座", "¥910"));

        JsonObject order = HkSteps.lastOrder();
        // The pay screen carries the same order id as the stored order.
        assertEquals(order.get("order_id").getAsString(), HkSteps.payOrderId(pay));
        assertTrue(Host.texts(pay).contains("确认支付 ¥526"));
        assertEquals("香港国际机场", order.get("departure").getAsString());
        assertEquals("22.30805", order.get("latitude").getAsString());
        // City and place are joined with no separator.
        assertEquals("深圳市深圳北站", order.get("destination").getAsString());
        // The flight number is stored in message_words after a label prefix.
        assertEquals("航班号:CX100", order.get("message_words").getAsString());
        assertEquals(HkSteps.dateTime(2, "10:30:00"), order.get("start_time").getAsString());
        assertEquals("1", order.get("custom_id").getAsString());
        assertEquals("201", order.get("route_id").getAsString());
        // The stored price 576 is 50 above the amount 526, and the amount matches the ¥526 shown
        // for the first car.
        assertEquals("576", order.get("price").getAsString());
        assertEquals("526", order.get("amount").getAsString());

        // Drop-off: from Guangzhou to Hong Kong airport at night.
        host.top().finish();
        host.run(Duration.ofMillis(100));
        page = page(screen, 1);
        assertFalse(page.findViewById(R.id.nextStep).isEnabled());
        // On the drop-off tab the same row id holds the place the car leaves from, as the stored
        // departure below shows.
        pickAddress(page.findViewById(R.id.ll_key_airport_services_destination), "广州市", "广州东站");
        page.findViewById(R.id.ll_key_airport_services_departure_date).performClick();
        host.run(Duration.ofMillis(100));
        // This late hour goes with the none_working_time_fee of 100 checked at the end.
        HkSteps.pickDateTime(host, 3, 23, 0);
        // With no flight number or checkpoint on this tab, next is enabled once the address and
        // time are set.
        assertTrue(page.findViewById(R.id.nextStep).isEnabled());
        page.findViewById(R.id.nextStep).performClick();
        // A drop-off has no flight: its row is hidden, label and all; its place is not called 目的地.
        List<String> shown = Host.texts(host.run(Duration.ofMillis(300)));
        assertFalse(shown.contains("航班号") || shown.contains("目的地"));
        // The shown ¥1222 is 50 under the stored price 1272, the same gap as the pickup's 576 and
        // 526.
        pay = confirmAndPay(List.of("*舒适5座", "¥1222", "商务7座", "¥1612", "商务10座", "¥2003"));
        order = HkSteps.lastOrder();
        assertEquals(order.get("order_id").getAsString(), HkSteps.payOrderId(pay));
        assertEquals("广州市广州东站", order.get("departure").getAsString());
        assertEquals("香港国际机场", order.get("destination").getAsString());
        // Drop-off is stored on route 202, pickup on 201.
        assertEquals("202", order.get("route_id").getAsString());
        assertEquals("100", order.get("none_working_time_fee").getAsString());
        assertEquals("1272", order.get("price").getAsString());
    }

    @Test
    public void dropOffSendsTheAirportLongitudeFirst() {
        HKAirportOrderActivity screen = (HKAirportOrderActivity) HkSteps.open(host, HKAirportOrderActivity.class);
        View page = page(screen, 1);
        pickAddress(page.findViewById(R.id.ll_key_airport_services_destination), "深圳市", "深圳北站");
        page.findViewById(R.id.ll_key_airport_services_departure_date).performClick();
        host.run(Duration.ofMillis(100));
        HkSteps.pickDateTime(host, 2, 10, 30);
        // The airport row is never tapped here, so the preselected airport is used.
        page.findViewById(R.id.nextStep).performClick();
        // The pickup's road the other way round: the same prices.
        assertEquals(List.of("*舒适5座", "¥526", "商务7座", "¥718", "商务10座", "¥910"), HkSteps.cars(host.run(Duration.ofMillis(300))));
    }

    @Test
    public void theAirportListSavesItsStateWhenTheAppGoesAway() {
        HKAirportOrderActivity screen = (HKAirportOrderActivity) HkSteps.open(host, HKAirportOrderActivity.class);
        page(screen, 0).findViewById(R.id.ll_airport_services_airport_location).performClick();
        AreaSelectActivity airports = (AreaSelectActivity) host.run(Duration.ofMillis(200));
        // The home key: Android has the list save its state as the app goes to the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(airports, new Bundle());
        // The list must still show its airports after the state is saved.
        assertTrue(Host.texts(airports).contains("澳门国际机场"));
    }

    @Test
    public void checkpointNeedsTheTimeFirst() {
        HKAirportOrderActivity screen = (HKAirportOrderActivity) HkSteps.open(host, HKAirportOrderActivity.class);
        // No time was picked, so the checkpoint pick is refused with a toast.
        HkSteps.pickCheckpoint(host, screen, page(screen, 0).findViewById(R.id.travelCustom), "皇岗口岸");
        assertEquals("请先选择出发时间", ShadowToast.getTextOfLatestToast());
    }
}

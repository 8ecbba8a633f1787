/*
 * Drives the Hong Kong day charter flow from the introduction screen through the form and order
 * details to the pay screen, then checks the order the backend stored. openForm signs in and runs
 * the main screen before the introduction, so the global config is in place when the form reads
 * it. fillForm then sets date, route, time and departure in that order. After each tap the main
 * looper runs for a set time, so the dialog or activity the next step reads already exists.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The day charter introduction, the Hong Kong day charter form and its order. */
@RunWith(RobolectricTestRunner.class)
public class DayCharterJobTest {

    /**
     * JUnit builds a new test instance for each test method, so no started activity carries over
     * from one test to the next.
     */
    private final Host host = new Host();

    /** The app has started (global config loaded) and the introduction is open. */
    private HKDayCharterOrderActivity openForm() {
        Host.backend();
        Host.signIn();
        // The main screen must start and run for 200 ms before the introduction opens; the form
        // depends on the config it loads.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        Activity intro = host.start(new Intent(RuntimeEnvironment.getApplication(), DayCharterIntroductionActivity.class));
        intro.findViewById(R.id.submit).performClick();
        // Tapping submit on the introduction opens the form. The cast fails unless the activity
        // returned after the 300 ms run is the order form.
        return (HKDayCharterOrderActivity) host.run(Duration.ofMillis(300));
    }

    /** Picks the date in two days, the route, 10:00 and the city's first place from the map search. */
    private void fillForm(Activity form, int route) {
        // The day is counted from the device clock, so the date moves with the day the test runs.
        LocalDate day = LocalDate.now().plusDays(2);
        form.findViewById(R.id.ll_key_day_charter_date).performClick();
        host.run(Duration.ofMillis(100));
        Dialog date = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based and LocalDate months one-based, hence the minus one:
        // March is 3 from getMonthValue and 2 here.
        Host.find(date.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((AlertDialog) date).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.rl_route_planning).performClick();
        // The route sheet must be laid out before the route text inside it can be tapped.
        host.run(Duration.ofMillis(100));
        form.findViewById(route).performClick();
        // Both routes, the chosen and the other, stay readable on the white sheet.
        ViewGroup routes = (ViewGroup) form.findViewById(route).getParent();
        // Every child of the route's parent must be a TextView with luminance below 0.7, so
        // near-white text fails; any other kind of view in that group makes the cast throw.
        for (int i = 0; i < routes.getChildCount(); i++) {
            assertTrue(Color.luminance(((TextView) routes.getChildAt(i)).getCurrentTextColor()) < 0.7f);
        }
        // confirm closes the route sheet with the chosen route before the time row is tapped.
        form.findViewById(R.id.confirm).performClick();
        form.findViewById(R.id.ll_key_day_charter_time).performClick();
        host.run(Duration.ofMillis(100));
        Dialog time = ShadowDialog.getLatestDialog();
        TimePicker picker = Host.find(time.getWindow().getDecorView(), TimePicker.class).get(0);
        picker.setCurrentHour(10);
        picker.setCurrentMinute(0);
        ((AlertDialog) time).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.ll_key_day_charter_departure).performClick();
        Activity search = host.run(Duration.ofMillis(300));
        RecyclerView places = search.findViewById(R.id.rv_address_auto);
        // The first search result becomes the departure; the 300 ms run lets the form return and
        // recompute its price.
        places.getChildAt(0).performClick();
        host.run(Duration.ofMillis(300));
    }

    @Test
    public void dayCharterJob() {
        HKDayCharterOrderActivity form = openForm();
        Backend b = Host.backend();
        // The form opens with Hong Kong, the checkpoint and the 5-seater already chosen; on
        // failure the message lists every text on screen.
        assertTrue(Host.texts(form).toString(), Host.texts(form).containsAll(java.util.Arrays.asList("香港", "皇岗口岸", "舒适5座")));

        fillForm(form, R.id.txt_day_charter_route_planning_out_of_city);
        // The 5-seater's day rate 1200 + crossing to Shenzhen 300, within working time.
        assertEquals("1500", ((TextView) form.findViewById(R.id.totalPrice)).getText().toString());
        assertEquals("香港至深圳", ((TextView) form.findViewById(R.id.rl_route_planning).findViewById(R.id.txt_day_charter_route_planning)).getText().toString());
        assertTrue(form.findViewById(R.id.txt_submit).isEnabled());

        form.findViewById(R.id.txt_submit).performClick();
        OrderDetailsActivity details = (OrderDetailsActivity) host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(details).toString(), Host.texts(details).contains("1500"));
        // The one-way checkpoint row, which a day charter leaves empty, is not shown.
        assertFalse(Host.texts(details).contains("通关口岸"));
        // Submit on the details opens a confirmation dialog, and that dialog's submit creates the
        // order and opens the pay screen.
        details.findViewById(R.id.txt_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Activity pay = host.run(Duration.ofMillis(300));
        assertEquals(OrderPayActivity.class, pay.getClass());
        // A label built from a null field would read "-null", so no text on the pay screen may
        // contain it.
        assertFalse(Host.texts(pay).toString(), Host.texts(pay).contains("-null"));

        // The newest order is the last row of the orders table; its amount must equal the 1500
        // shown, and its customer must be the signed-in 1001.
        JsonArray orders = b.table("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1500", order.get("amount").getAsString());
        assertEquals("1", order.get("car_type_id").getAsString());
        assertEquals("22", order.get("drts_id").getAsString());
        assertEquals("2", order.get("area_id").getAsString());
        assertEquals("1001", order.get("customer_id").getAsString());
        // Only the time is checked, since the date part depends on the day the test runs.
        assertTrue(order.get("start_time").getAsString().endsWith(" 10:00:00"));
    }

    @Test
    public void macaoHasNoCrossingToShenzhen() {
        HKDayCharterOrderActivity form = openForm();
        // Switching the city to Macau and then taking the out-of-city route leaves no priced line:
        // the form shows the not-opened toast and keeps submit disabled.
        form.findViewById(R.id.ll_key_day_charter_cities).performClick();
        host.run(Duration.ofMillis(100));
        form.findViewById(R.id.dialog_macao).performClick();
        host.run(Duration.ofMillis(200));
        fillForm(form, R.id.txt_day_charter_route_planning_out_of_city);
        assertEquals("当前线路暂未开通,请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(form.findViewById(R.id.txt_submit).isEnabled());
    }
}


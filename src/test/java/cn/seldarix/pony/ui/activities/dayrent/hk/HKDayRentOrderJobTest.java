/*
 * Drives the Hong Kong/Macau day-charter form through Robolectric. fill opens the form through
 * HkSteps, picks a city and a place through the city list and the address search, then sets the
 * date and time and a checkpoint. It returns the form once next is enabled, and each test starts
 * from it. bookDayCharter goes on through the confirm screen and its notice dialog to the pay
 * screen and checks the stored order. The other two tests check that switching to Macao leaves no
 * progress dialog showing, and that a Guangzhou pick-up is refused with a toast while the form
 * stays on top.
 */
package cn.seldarix.pony.ui.activities.dayrent.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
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

/** A Hong Kong/Macau day charter from the home tile to the pay screen, and a line not run. */
@RunWith(RobolectricTestRunner.class)
public class HKDayRentOrderJobTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own host.
     */
    private final Host host = new Host();

    /** Fills the form of a Hong Kong day charter picked up at a place of a city, two days on at 9:00. */
    private HKDayRentOrderActivity fill(String city, String place) {
        HKDayRentOrderActivity form = (HKDayRentOrderActivity) HkSteps.open(host, HKDayRentOrderActivity.class);
        // Next is disabled on an empty form, and the end of fill asserts it is enabled, so every
        // step in between counts.
        assertFalse(form.nextStep.isEnabled());
        form.departure.performClick();
        // The departure field opens the city list first, and the chosen city then opens the
        // address search.
        assertTrue(host.run(Duration.ofMillis(200)) instanceof ChooseOneWayOrderCity);
        Host.tap(host.top(), city);
        assertTrue(host.run(Duration.ofMillis(200)) instanceof AddressSearchActivity);
        Host.tap(host.top(), place);
        host.run(Duration.ofMillis(200));
        form.travelDate.performClick();
        host.run(Duration.ofMillis(100));
        HkSteps.pickDateTime(host, 2, 9, 0);
        HkSteps.pickCheckpoint(host, form, form.travelCustom, "皇岗口岸");
        assertTrue(form.nextStep.isEnabled());
        return form;
    }

    @Test
    public void bookDayCharter() {
        HKDayRentOrderActivity form = fill("深圳市", "深圳北站");
        // One tap on the adult increment lifts the default one adult to two, shown as 成人2位 and
        // stored as passenger_number 2.
        form.passengerQuantitySelectLayout.findViewById(R.id.cl_adult_quantity).findViewById(R.id.increment).performClick();
        List<String> shown = Host.texts(form);
        assertTrue(shown.toString(), shown.containsAll(List.of("香港", "深圳市深圳北站", HkSteps.dateTime(2, "09:00:00"), "皇岗口岸", "成人2位")));
        form.nextStep.performClick();
        ConfirmHkDayRentOrderInfoActivity confirm = (ConfirmHkDayRentOrderInfoActivity) host.run(Duration.ofMillis(300));
        assertTrue(Host.texts(confirm).contains("香港市包车游"));
        // The day rate, the mainland pick-up's crossing fee, less the 50 coupon.
        assertEquals(List.of("*舒适5座", "¥1450", "商务7座", "¥1850", "商务10座", "¥2250"), HkSteps.cars(confirm));
        confirm.findViewById(R.id.confirmPay).performClick();
        // Pay first raises the ten-hour notice; only the dialog's submit button goes on to the pay
        // screen.
        assertEquals("包车时长10小时，超时按小时另计", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(300));

        JsonObject order = HkSteps.lastOrder();
        // The pay screen must be paying the same order id that was read back.
        assertEquals(order.get("order_id").getAsString(), HkSteps.payOrderId(pay));
        assertTrue(Host.texts(pay).contains("确认支付 ¥1450"));
        assertEquals("深圳市深圳北站", order.get("departure").getAsString());
        assertEquals("香港市内用车", order.get("destination").getAsString());
        assertEquals(HkSteps.dateTime(2, "09:00:00"), order.get("start_time").getAsString());
        assertEquals("1", order.get("custom_id").getAsString());
        assertEquals("22", order.get("drts_id").getAsString());
        assertEquals("2", order.get("passenger_number").getAsString());
        // price 1500 is before the coupon; amount 1450 = 1500 − 50, the figure on the pay button
        // and in the 舒适5座 row.
        assertEquals("1500", order.get("price").getAsString());
        assertEquals("1450", order.get("amount").getAsString());
        assertEquals("22.609725", order.get("latitude").getAsString());
    }

    @Test
    public void switchingTheCityLeavesNoPriceDialogHanging() {
        HKDayRentOrderActivity form = fill("深圳市", "深圳北站");
        // Macao: the pick-up place and the checkpoint go, so no price can be asked for.
        form.findViewById(R.id.departureCity).performClick();
        host.run(Duration.ofMillis(100));
        form.findViewById(R.id.dialog_macao).performClick();
        host.run(Duration.ofMillis(100));
        // Next is touched even though the form has lost its place and its checkpoint.
        Host.touch(form.nextStep);
        host.run(Duration.ofMillis(300));
        Dialog front = ShadowDialog.getLatestDialog();
        // Passes as long as the latest dialog is not a ProgressDialog that is still showing.
        assertFalse(front instanceof ProgressDialog && front.isShowing());
    }

    @Test
    public void dayCharterTheStandInDoesNotRunIsNotOpen() {
        HKDayRentOrderActivity form = fill("广州市", "广州东站");
        form.nextStep.performClick();
        // The click must not leave the form: host.run returns the form itself, and the toast
        // carries the refusal.
        assertEquals(form, host.run(Duration.ofMillis(300)));
        assertEquals("当前线路暂未开通,请联系客服", ShadowToast.getTextOfLatestToast());
    }
}

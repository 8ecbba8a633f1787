/*
 * Walks the carpool launch flow from the carpool list to the launch form. It picks a mainland
 * departure by city and address search, a Hong Kong destination on a wheel, and a start time,
 * which brings the price. It then confirms on the order details and checks the stored order and
 * the pay screen's order id. Last, it finds the new carpool in the to-Hong Kong list. setUp signs
 * in before each test, and tap runs the main looper after every click.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.widget.WheelView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A carpool launched from the carpool list, confirmed and created; it is then found in the list. */
@RunWith(RobolectricTestRunner.class)
public class LaunchCarpoolJobTest {

    /**
     * Set in setUp before each test and used to read the orders and coupons tables.
     */
    private Backend backend;
    private final Host host = new Host();

    @Before
    public void setUp() {
        backend = Host.backend();
        Host.signIn();
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners ignore taps until it has). */
    private void tap(View view) {
        view.performClick();
        host.run(Duration.ofMillis(100));
    }

    @Test
    public void launchACarpool() {
        // The main screen loads the global config (checkpoints, Hong Kong addresses, tips).
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        CarpoolListActivity list = (CarpoolListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CarpoolListActivity.class));
        tap(list.findViewById(R.id.txt_launch_carpool));
        LaunchCarpoolActivity launch = (LaunchCarpoolActivity) host.run(Duration.ofMillis(200));
        // The launch button stays disabled until the form is complete.
        assertFalse(launch.txtLaunchCarpool.isEnabled());
        launch.edtTitle.setText("圣诞去尖沙咀");
        // One increment raises the passenger count to 2, the value the details and the stored
        // order must show.
        tap(launch.countableLayout.findViewById(R.id.increment));

        // Departure: the city list for mainland cities, then the address search of Shenzhen.
        tap(launch.llDeparture);
        ChooseOneWayOrderCity cities = (ChooseOneWayOrderCity) host.run(Duration.ofMillis(200));
        // The city list is opened with the DayCharter order type as its extra.
        assertEquals("DayCharter", cities.getIntent().getSerializableExtra(HawkUtils.ORDER_TYPE));
        Host.tap(cities, "深圳市");
        AddressSearchActivity search = (AddressSearchActivity) host.run(Duration.ofMillis(200));
        // A second run lets the search screen settle before the query is typed.
        host.run(Duration.ofMillis(100));
        search.edt_address_search_search_bar_input.setText("福田口岸");
        tap(search.findViewById(R.id.txt_address_search_action));
        RecyclerView results = Host.find(search.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The result row holding the query text is picked; choosing it closes the search and puts
        // the launch form back on top.
        tap(CarpoolJoinJobTest.row(host, results, "福田口岸"));
        assertTrue(host.top() == launch);
        assertEquals("深圳市福田口岸", launch.txtDeparture.getText().toString());

        // Destination: the Hong Kong address wheel.
        tap(launch.llDestination);
        WheelView wheel = Host.find(launch.getWindow().getDecorView(), WheelView.class).get(0);
        // Tries wheel positions 0 to 2, stopping once the name is selected; if it is not within
        // those three, the assertion below fails.
        for (int i = 0; i < 3 && !"尖沙咀".equals(wheel.getSelectedText()); i++) {
            wheel.setDefault(i);
        }
        // Several views carry the confirm id, so only the visible one is tapped; if none is
        // visible, the destination stays unset and the assertion fails.
        Host.find(launch.getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.getId() == R.id.confirm && v.isShown()).findFirst().ifPresent(this::tap);
        assertEquals("尖沙咀", launch.txtDestination.getText().toString());

        // Start time: tomorrow 10:00; the price comes then, two seats less the recommended coupon of 30.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        tap(launch.llStartTime);
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.find(date.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker clock = Host.find(time.getWindow().getDecorView(), TimePicker.class).get(0);
        clock.setHour(10);
        clock.setMinute(0);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // Two seats at the stored price of 102, less the 30 coupon: 2 × 102 − 30 = 174, shown with
        // one decimal.
        assertEquals("174.0", launch.txtTotalPrice.getText().toString());
        assertTrue(launch.txtLaunchCarpool.isEnabled());

        tap(launch.txtLaunchCarpool);
        OrderDetailsActivity details = (OrderDetailsActivity) host.top();
        assertTrue(Host.texts(details).toString(), Host.texts(details).containsAll(java.util.Arrays.asList("深圳市福田口岸", "香港尖沙咀", "2人", "174.0")));
        assertEquals("13800138000", details.edtValuePhone.getText().toString());
        details.edtValueNote.setText("带两个行李箱");
        tap(details.txtSubmit);
        // The count is taken just before the confirming tap, so index before is the order that tap
        // creates.
        int before = backend.table("orders").size();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));

        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(200));
        JsonObject order = backend.table("orders").get(before).getAsJsonObject();
        assertEquals("1", order.get("c_type").getAsString());
        assertEquals("圣诞去尖沙咀", order.get("title").getAsString());
        assertEquals("1", order.get("to_hk").getAsString());
        assertEquals("2", order.get("passenger_number").getAsString());
        assertEquals("102", order.get("price").getAsString());
        assertEquals("174.0", order.get("amount").getAsString());
        assertEquals("174.0", ((android.widget.TextView) pay.findViewById(R.id.totalPrice)).getText().toString());
        assertEquals("31", order.get("route_id").getAsString());
        assertEquals("香港尖沙咀", order.get("destination").getAsString());
        // The departure id is the mainland address's (福田区 matches none of the seeded mainland names), not 尖沙咀's.
        assertEquals("", order.get("departure_address_id").getAsString());
        assertEquals("11", order.get("destination_address_id").getAsString());
        PayModel payModel = (PayModel) pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO).getSerializable(HawkUtils.PREF_PAY_INFORMATION);
        // The pay screen's PayModel must carry the id of the order just stored.
        assertEquals(order.get("order_id").getAsString(), payModel.getOrderId());

        // The new carpool is in the to-Hong Kong list, with its two passengers counted.
        CarpoolListActivity again = (CarpoolListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CarpoolListActivity.class));
        host.run(Duration.ofMillis(200));
        RecyclerView rv = Host.find(again.viewPager.getChildAt(0), RecyclerView.class).get(0);
        View row = CarpoolJoinJobTest.row(host, rv, "圣诞去尖沙咀");
        // The list shows 4 seats left once the carpool's two passengers are counted.
        assertTrue(CarpoolJoinJobTest.texts(row).toString(), CarpoolJoinJobTest.texts(row).contains("剩余4位"));
    }

    @Test
    public void aUserWithoutCarpoolCouponsHasNonePicked() {
        // With status 1 on every coupon, the launch form must show its placeholder instead of a
        // picked coupon.
        for (JsonElement coupon : backend.table("coupons")) {
            coupon.getAsJsonObject().addProperty("status", "1");
        }
        LaunchCarpoolActivity launch = (LaunchCarpoolActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), LaunchCarpoolActivity.class));
        host.run(Duration.ofMillis(200));
        assertEquals("选择优惠券", launch.txtCouponHolder.getText().toString());
    }
}

/*
 * Robolectric tests fill the one-way car form that a hotel pay-success page opens, then follow it
 * through order details to the pay screen and check the Backend's last stored order field by
 * field. pick clicks one end, expects the city chooser, taps a city and then a place, and runs the
 * host after each step. HkSteps opens the pay-success page, sets the date and time, and reads back
 * the last order and the pay screen's order id.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The one-way car screen a pay-success page opens, booked through its order details to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class OneWayCarJobTest {

    private final Host host = new Host();

    /**
     * Each end goes through the same two-step chooser: the city tap shows its places, and the
     * place tap completes the choice.
     */
    private void pick(View end, String city, String place) {
        end.performClick();
        // Fails at once if the clicked end did not open ChooseOneWayOrderCity.
        assertTrue(host.run(Duration.ofMillis(200)) instanceof ChooseOneWayOrderCity);
        Host.tap(host.top(), city);
        host.run(Duration.ofMillis(200));
        Host.tap(host.top(), place);
        host.run(Duration.ofMillis(200));
    }

    @Test
    public void bookOneWayCarFromAPaySuccessPage() {
        HkSteps.open(host, HotelPaySuccessActivity.class).findViewById(R.id.txtCharter).performClick();
        OneWayCarActivity form = (OneWayCarActivity) host.run(Duration.ofMillis(200));
        // One tap on the adult counter's increment raises it from one to two, as the summary text
        // then shows.
        form.findViewById(R.id.cl_adult_quantity).findViewById(R.id.increment).performClick();
        assertTrue(Host.texts(form).contains("成人2位，儿童座椅0个"));
        pick(form.findViewById(R.id.ll_key_one_way_departure), "深圳市", "福田口岸");
        pick(form.findViewById(R.id.ll_key_one_way_destination), "香港", "尖沙咀天星码头");
        form.findViewById(R.id.ll_key_one_way_date_time).performClick();
        host.run(Duration.ofMillis(100));
        // Picks the day two days ahead at 10:30; the form shows it as that date followed by
        // 10:30:00.
        HkSteps.pickDateTime(host, 2, 10, 30);
        form.findViewById(R.id.txt_value_one_way_custom).performClick();
        host.run(Duration.ofMillis(100));
        ListView customs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The customs dialog's third item is checked by name before it is clicked by position 2.
        assertEquals("皇岗口岸", customs.getAdapter().getItem(2));
        customs.performItemClick(null, 2, 2);
        // Selecting page 1 of the car type pager makes the form show 商务7座, and the stored order
        // then carries car_type_id 2 and seat_count 7.
        form.vp_cars_type.setCurrentItem(1);
        form.mSwitchButton.setChecked(true);
        host.run(Duration.ofMillis(100));
        List<String> shown = Host.texts(form);
        // A city shows by its full name ahead of the place, so 香港 with 尖沙咀天星码头 reads
        // 香港特别行政区尖沙咀天星码头. The date comes from LocalDate.now, so the expected text moves with the
        // day the test runs.
        assertTrue(shown.toString(), shown.containsAll(List.of("深圳市福田口岸", "香港特别行政区尖沙咀天星码头",
                LocalDate.now().plusDays(2) + " 10:30:00", "皇岗口岸", "¥680")));
        assertEquals("商务7座", form.txt_cars_type.getText().toString());

        form.findViewById(R.id.txt_submit).performClick();
        OrderDetailsActivity details = (OrderDetailsActivity) host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(details).containsAll(List.of("深圳市福田口岸", "香港特别行政区尖沙咀天星码头", "680")));
        // The coupon is not shown here: no empty 优惠券 row.
        assertFalse(((View) details.findViewById(R.id.txt_coupon_holder).getParent()).isShown());
        // Submitting from details opens a confirm dialog; its submit button leads to the pay
        // screen.
        details.findViewById(R.id.txt_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(300));

        // The order the pay screen was opened for must be the last one stored, and it must carry
        // every choice made on the form.
        JsonObject order = HkSteps.lastOrder();
        assertEquals(order.get("order_id").getAsString(), HkSteps.payOrderId(pay));
        assertTrue(Host.texts(pay).contains("确认支付 ¥680"));
        assertEquals("深圳市福田口岸", order.get("departure").getAsString());
        assertEquals("香港特别行政区尖沙咀天星码头", order.get("destination").getAsString());
        assertEquals("1", order.get("to_hk").getAsString());
        assertEquals("1", order.get("custom_id").getAsString());
        assertEquals("2", order.get("car_type_id").getAsString());
        assertEquals("7", order.get("seat_count").getAsString());
        assertEquals("1", order.get("allow_join").getAsString());
        assertEquals("1", order.get("allow_join_number").getAsString());
        assertEquals("680", order.get("amount").getAsString());
        assertEquals("2", order.get("area_id").getAsString());
    }

    @Test
    public void aRefusedEndIsNotKept() {
        HkSteps.open(host, HotelPaySuccessActivity.class).findViewById(R.id.txtCharter).performClick();
        OneWayCarActivity form = (OneWayCarActivity) host.run(Duration.ofMillis(200));
        pick(form.findViewById(R.id.ll_key_one_way_departure), "深圳市", "福田口岸");
        // Two mainland ends are refused; Hong Kong as the departure then leaves the destination to pick.
        pick(form.findViewById(R.id.ll_key_one_way_destination), "广州市", "广州南站");
        pick(form.findViewById(R.id.ll_key_one_way_departure), "香港", "尖沙咀天星码头");
        form.findViewById(R.id.ll_key_one_way_date_time).performClick();
        host.run(Duration.ofMillis(100));
        HkSteps.pickDateTime(host, 2, 10, 30);
        // With no destination left after the swap, submitting only shows a toast and the form
        // stays on top.
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("请选择出发地和目的地", ShadowToast.getTextOfLatestToast());
        assertEquals(form, host.run(Duration.ofMillis(200)));
    }
}

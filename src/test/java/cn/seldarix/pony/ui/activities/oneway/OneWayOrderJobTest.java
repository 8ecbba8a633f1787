/*
 * Drives the one-way Hong Kong/Macau car form through Robolectric. pick opens an end's city list
 * and then its address search, and each test builds on it. bookOneWayCar sets both ends, a via
 * point, date, time and five adults. It then swaps the coupon on the confirm screen, checks the
 * contact and phone rules, pays, and checks the stored order. The other tests check that the date
 * needs a checkpoint first, and that a Macau–Shenzhen line is refused with a toast while the form
 * stays on top.
 */
package cn.seldarix.pony.ui.activities.oneway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.ConfirmOneWayOrderInfoActivity;
import cn.seldarix.pony.ui.activities.HkSteps;
import cn.seldarix.pony.ui.activities.OrderPayActivity;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A one-way Hong Kong/Macau car from the home tile to the pay screen, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class OneWayOrderJobTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own host.
     */
    private final Host host = new Host();

    /** Taps an end of the trip, then a city of the city list and a place the address search lists. */
    private void pick(View end, String city, String place) {
        end.performClick();
        // Each end opens the city list; the chosen city then opens the address search.
        assertTrue(host.run(Duration.ofMillis(200)) instanceof ChooseOneWayOrderCity);
        Host.tap(host.top(), city);
        assertTrue(host.run(Duration.ofMillis(200)) instanceof AddressSearchActivity);
        Host.tap(host.top(), place);
        host.run(Duration.ofMillis(200));
    }

    @Test
    public void bookOneWayCar() {
        OneWayOrderActivity form = (OneWayOrderActivity) HkSteps.open(host, OneWayOrderActivity.class);
        assertEquals("港澳用车请至少提前4小时预订,港珠澳大桥线路请提前8小时。", form.mOrderTips.getText().toString());
        assertFalse(form.nextStep.isEnabled());
        pick(form.departure, "香港", "海港城");
        pick(form.destination, "深圳市", "深圳北站");
        // Both pickers must have closed, leaving the form on top.
        assertEquals(form, host.top());
        // A via point, searched in the departure's city.
        Host.tap(form, "增加途径点");
        host.run(Duration.ofMillis(100));
        form.point.performClick();
        host.run(Duration.ofMillis(100));
        // The via point's city is tapped on the form, which then opens the address search.
        Host.tap(form, "香港");
        AddressSearchActivity search = (AddressSearchActivity) host.run(Duration.ofMillis(200));
        ((EditText) search.findViewById(R.id.edt_address_search_search_bar_input)).setText("时代");
        // The search text is sent with the 搜索 button before a result can be tapped.
        Host.tap(search, "搜索");
        host.run(Duration.ofMillis(100));
        Host.tap(search, "时代广场");
        host.run(Duration.ofMillis(200));
        form.travelDate.performClick();
        host.run(Duration.ofMillis(100));
        HkSteps.pickDateTime(host, 2, 10, 30);
        View adults = form.passengerQuantitySelectLayout.findViewById(R.id.cl_adult_quantity).findViewById(R.id.increment);
        // Four increments from the default one adult make five, shown as 成人5位 and stored as
        // passenger_number 5.
        for (int i = 0; i < 4; i++) {
            adults.performClick();
        }
        List<String> shown = Host.texts(form);
        assertTrue(shown.toString(), shown.contains("香港特别行政区海港城") && shown.contains("深圳市深圳北站")
                && shown.contains("香港特别行政区时代广场") && shown.contains("深圳湾口岸") && shown.contains(HkSteps.dateTime(2, "10:30:00")));

        assertTrue(form.nextStep.isEnabled());
        form.nextStep.performClick();
        ConfirmOneWayOrderInfoActivity confirm = (ConfirmOneWayOrderInfoActivity) host.run(Duration.ofMillis(300));
        // Five passengers: the 5-seat car is greyed out, the 7-seat one is chosen, less the 50 coupon.
        shown = Host.texts(confirm);
        assertTrue(shown.toString(), shown.contains("单程用车(深圳湾口岸)") && shown.contains("成人5位"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("途径点", "香港特别行政区时代广场")));
        // The star marks the chosen car, the 7-seat one.
        assertEquals("[舒适5座, ¥581, *商务7座, ¥791, 商务10座, ¥1001]", HkSteps.cars(confirm).toString());
        // Another coupon picked from the list replaces the recommended one in every price.
        JsonObject other = HkSteps.find(Host.backend().table("coupons"), "id", "hk1").deepCopy();
        other.addProperty("coupon_id", "hk2");
        other.addProperty("id", "hk2");
        other.addProperty("value", "20");
        Host.backend().table("coupons").add(other);
        confirm.findViewById(R.id.couponLayout).performClick();
        Host.tap(host.run(Duration.ofMillis(200)), "20");
        host.run(Duration.ofMillis(100));
        assertEquals("已抵扣20元", ((TextView) confirm.findViewById(R.id.couponValue)).getText().toString());
        // Each price rises by 30 because the 50 coupon is replaced by the 20 one: 581 → 611, 791 →
        // 821, 1001 → 1031.
        assertEquals("[舒适5座, ¥611, *商务7座, ¥821, 商务10座, ¥1031]", HkSteps.cars(confirm).toString());
        View submit = confirm.findViewById(R.id.confirmPay);
        EditText contact = confirm.findViewById(R.id.edt_value_contacts);
        assertEquals("张三", contact.getText().toString());
        // The contact is prefilled. Clearing it disables submit, and a new name enables it again.
        contact.setText("");
        assertFalse(submit.isEnabled());
        contact.setText("李四");
        assertTrue(submit.isEnabled());
        EditText phone = confirm.findViewById(R.id.edt_value_contacts_phone);
        // A phone of a single space also disables submit.
        phone.setText(" ");
        assertFalse(submit.isEnabled());
        phone.setText("13800138000");
        submit.performClick();
        // The confirm dialog's submit must be pressed to reach the pay screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(300));

        JsonObject order = HkSteps.lastOrder();
        assertTrue(Host.texts(pay).contains("确认支付 ¥821"));
        assertEquals(order.get("order_id").getAsString(), HkSteps.payOrderId(pay));
        assertEquals("香港特别行政区海港城", order.get("departure").getAsString());
        assertEquals("深圳市深圳北站", order.get("destination").getAsString());
        assertEquals("香港特别行政区时代广场", order.get("way_point").getAsString());
        assertEquals(HkSteps.dateTime(2, "10:30:00"), order.get("start_time").getAsString());
        assertEquals("2", order.get("custom_id").getAsString());
        assertEquals("2", order.get("car_type_id").getAsString());
        assertEquals("5", order.get("passenger_number").getAsString());
        assertEquals("201", order.get("route_id").getAsString());
        // price 841 is before the coupon; amount 821 = 841 − 20 from hk2, matching the pay button.
        assertEquals("841", order.get("price").getAsString());
        assertEquals("821", order.get("amount").getAsString());
        assertEquals("hk2", order.get("coupon_id").getAsString());
        assertEquals("李四", order.get("contact").getAsString());
        assertEquals("13800138000", order.get("mobile").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void dateNeedsACheckpointFirst() {
        OneWayOrderActivity form = (OneWayOrderActivity) HkSteps.open(host, OneWayOrderActivity.class);
        form.travelDate.performClick();
        host.run(Duration.ofMillis(100));
        // With no checkpoint yet, tapping the date only raises a toast.
        assertEquals("请先选择口岸", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lineTheStandInDoesNotRunIsNotOpen() {
        OneWayOrderActivity form = (OneWayOrderActivity) HkSteps.open(host, OneWayOrderActivity.class);
        pick(form.departure, "澳门", "澳门威尼斯人");
        pick(form.destination, "深圳市", "深圳北站");
        // The Macau end decides the checkpoints, though the mainland end was picked last.
        assertTrue(Host.texts(form).contains("拱北口岸"));
        form.travelDate.performClick();
        host.run(Duration.ofMillis(100));
        HkSteps.pickDateTime(host, 2, 10, 30);
        form.nextStep.performClick();
        // The click must not leave the form: host.run returns the form itself, and the toast
        // carries the refusal.
        assertEquals(form, host.run(Duration.ofMillis(300)));
        assertEquals("当前线路暂未开通,请联系客服", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Books an airport-carpool seat. The route list opens on today and moves to tomorrow, and the
 * first route's confirm screen takes a name, a mobile, a run time from a wheel and a seat count.
 * Buying then opens the pay screen with a new order in the backend. confirmScreen and pickRunTime
 * hold the shared steps, and tap pairs each click with a run of the app. The second test checks
 * the confirm screen's refusals in order, and that none of them adds an order.
 */
package cn.seldarix.pony.ui.activities.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.fragments.BusOrdersJobTest;
import cn.seldarix.pony.ui.widget.WheelView;
import cn.seldarix.pony.utils.DateUtils;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An airport-carpool seat on a fixed route, from the route list to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class AirportCarpoolSeatJobTest {

    private Backend backend;
    private final Host host = new Host();

    @Before
    public void setUp() {
        backend = Host.backend();
        Host.signIn();
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners ignore taps until it has). */
    private void tap(android.view.View view) {
        view.performClick();
        host.run(Duration.ofMillis(100));
    }

    /** The route list of tomorrow, the first route's confirm screen with its name and mobile typed. */
    private CarpoolUseCarConfirmOrderActivity confirmScreen(String name, String mobile) {
        CarpoolUseCarActivity list = (CarpoolUseCarActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CarpoolUseCarActivity.class));
        host.run(Duration.ofMillis(200));
        // The list opens on today's date, in the format DateUtils.convertDate gives.
        assertEquals(DateUtils.convertDate(new Date()), list.tvDate.getText().toString());
        // Moves the list to the next day, whose date the confirm screen shows later.
        tap(list.findViewById(R.id.after));
        RecyclerView rv = list.recyclerView;
        // That day has three routes; only the first is bought.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("深圳湾口岸-香港国际机场"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buy).performClick();
        CarpoolUseCarConfirmOrderActivity confirm = (CarpoolUseCarConfirmOrderActivity) host.run(Duration.ofMillis(200));
        // Name and mobile are typed into the value views of their two rows.
        confirm.nickName.getValueView().setText(name);
        confirm.mobile.getValueView().setText(mobile);
        return confirm;
    }

    private void pickRunTime(CarpoolUseCarConfirmOrderActivity confirm, int index) {
        tap(confirm.findViewById(R.id.dialog));
        // The run-time wheel is looked up in the confirm screen's own window.
        WheelView wheel = Host.find(confirm.getWindow().getDecorView(), WheelView.class).get(0);
        // Index 1 is the second run time, which the test expects to read 10:30.
        wheel.setDefault(index);
        // More than one view may carry the confirm id; the first visible one is tapped, and
        // nothing is tapped if none is shown.
        Host.find(confirm.getWindow().getDecorView(), android.view.View.class).stream()
                .filter(v -> v.getId() == R.id.confirm && v.isShown()).findFirst().ifPresent(this::tap);
    }

    @Test
    public void airportCarpoolSeat() {
        CarpoolUseCarConfirmOrderActivity confirm = confirmScreen("李雷", "13800138000");
        // Tomorrow is now plus 24 × 3600 × 1000 = 86,400,000 ms, formatted like the list's date.
        String tomorrow = DateUtils.convertDate(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        List<String> texts = Host.texts(confirm);
        assertTrue(texts.toString(), texts.contains("深圳湾口岸") && texts.contains("香港国际机场") && texts.contains("¥150") && texts.contains(tomorrow));
        pickRunTime(confirm, 1);
        assertTrue(Host.texts(confirm).contains("10:30"));
        // One increment from 1 gives 2 seats, so the amount is 2 × ¥150 = 300.
        tap(confirm.countView.findViewById(R.id.increment));
        // The order count before buying is the index at which the new order is read.
        int before = backend.table("orders").size();
        tap(confirm.buy);
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(200));
        JsonObject order = backend.table("orders").get(before).getAsJsonObject();
        // Order type 4 is stored for a carpool seat, the same value the pay bundle carries.
        assertEquals("4", order.get("order_type").getAsString());
        assertEquals("1", order.get("route_id").getAsString());
        assertEquals(tomorrow, order.get("start_date").getAsString());
        assertEquals("10:30", order.get("start_time").getAsString());
        assertEquals("2", order.get("number").getAsString());
        assertEquals("300", order.get("amount").getAsString());
        assertEquals("李雷", order.get("contact").getAsString());
        assertEquals("1001", order.get("customer_id").getAsString());
        Bundle info = pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO);
        assertEquals("4", info.getString(HawkUtils.PREF_ORDER_TYPE));
        assertTrue(Host.texts(pay).toString(), !Host.texts(pay).contains("交易费")); // a seat has no fees to list
        assertEquals(order.get("order_id").getAsString(), ((PayModel) info.getSerializable(HawkUtils.PREF_PAY_INFORMATION)).getOrderId());
        // The seat order is listed among the bus orders of the orders tab.
        texts = Host.texts(BusOrdersJobTest.openBusOrders(host).getActivity());
        assertTrue(texts.toString(), texts.contains("深圳湾口岸") && texts.contains("10:30"));
    }

    @Test
    public void nameMobileAndRunTimeAreChecked() {
        // Empty name with a valid mobile, so the first tap fails on the name.
        CarpoolUseCarConfirmOrderActivity confirm = confirmScreen("", "13800138000");
        int before = backend.table("orders").size();
        tap(confirm.buy);
        assertEquals("请填写购票人真实姓名", ShadowToast.getTextOfLatestToast());
        confirm.nickName.getValueView().setText("李雷");
        confirm.mobile.getValueView().setText("");
        tap(confirm.buy);
        assertEquals("请填写购票人电话", ShadowToast.getTextOfLatestToast());
        // Seven digits are refused as a wrong number.
        confirm.mobile.getValueView().setText("1380013");
        tap(confirm.buy);
        assertEquals("请填写正确的电话号码", ShadowToast.getTextOfLatestToast());
        confirm.mobile.getValueView().setText("13800138000");
        tap(confirm.buy);
        // With name and mobile valid but no run time picked, the run-time toast shows.
        assertEquals("请选择帮次信息", ShadowToast.getTextOfLatestToast());
        // None of the refused taps stored an order.
        assertEquals(before, backend.table("orders").size());
        // The confirm screen also stays on top after each refusal.
        assertTrue(host.top() == confirm);
    }
}

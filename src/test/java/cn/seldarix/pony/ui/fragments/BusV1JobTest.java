/*
 * Walks the first bus booking flow under Robolectric: city list, calendar, runs filtered by
 * boarding point, fill-in form, confirmation, payment from the balance, and the order list.
 * giveBusCoupon and restore bracket every test: one adds a bus coupon for customer 1001 and
 * records that customer's balance, the other removes the coupon and puts the balance back.
 * openRuns is the shared start of the two booking tests, and rowWithText finds list rows by their
 * visible text. A separate test checks that refreshing and then scrolling the city list does not
 * duplicate it.
 */
package cn.seldarix.pony.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.ui.activities.BusConfirmPayActivity;
import cn.seldarix.pony.ui.activities.BusFillBaseInfoActivity;
import cn.seldarix.pony.ui.activities.BusRouteResultActivity;
import cn.seldarix.pony.ui.activities.PaySuccessActivity;
import cn.seldarix.pony.ui.activities.StepAreaRouteActivity;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bus v1, from the city list to the ticket paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class BusV1JobTest {

    private final Host host = new Host();
    /**
     * The same object is added to the coupons table, so any change the backend makes to the stored
     * coupon can be seen through this field, and restore can remove it.
     */
    private final JsonObject coupon = new JsonObject();
    /**
     * Customer 1001's balance as text before the test; restore writes it back, and busV1Job
     * derives the expected balance from it.
     */
    private String balance;

    /** The customer holds a 10 yuan bus coupon (type 3), which the fill-in screen waits for. */
    @Before
    public void giveBusCoupon() throws Exception {
        // Every value is stored as a string, including type and value.
        for (String[] kv : new String[][]{{"coupon_id", "901"}, {"id", "901"}, {"customer_id", "1001"}, {"type", "3"}, {"value", "10"}, {"status", "0"}}) {
            coupon.addProperty(kv[0], kv[1]);
        }
        Host.backend().table("coupons").add(coupon);
        balance = Host.backend().customer("1001").get("balance").getAsString();
    }

    @After
    public void restore() throws Exception {
        // Removal still works after the status change, because the table holds this very object.
        Host.backend().table("coupons").remove(coupon);
        Host.backend().customer("1001").addProperty("balance", balance);
    }

    /**
     * Climbs from the first TextView whose text matches exactly until its parent is a
     * RecyclerView, so that performClick reaches the row's own listener; the text must sit inside
     * a RecyclerView row.
     */
    private static View rowWithText(View root, String text) {
        for (TextView t : Host.find(root, TextView.class)) {
            if (t.getText().toString().equals(text)) {
                View row = t;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        // Thrown when no TextView under root has exactly this text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void scrollingTheCityListAfterARefreshDoesNotRepeatIt() throws Exception {
        Host.backend();
        Host.signIn();
        JsonArray cities = Host.backend().object("mid_bus_cities").getAsJsonArray("city_mainland");
        // Adds 20 copies of the first mainland city, with ids 441000 to 441019 and aliases 城市0 to
        // 城市19, so the list is long enough to scroll.
        for (int i = 0; i < 20; i++) {
            JsonObject city = cities.get(0).getAsJsonObject().deepCopy();
            city.addProperty("city_id", "44" + (1000 + i));
            city.addProperty("alias", "城市" + i);
            cities.add(city);
        }
        Activity step = host.start(new Intent(RuntimeEnvironment.getApplication(), StepAreaRouteActivity.class));
        host.run(Duration.ofMillis(200));
        // The row holding 城市0 is a direct child of the list, so its parent is the RecyclerView
        // itself.
        RecyclerView list = (RecyclerView) rowWithText(step.getWindow().getDecorView(), "城市0").getParent();
        // A pull down on the list: its spinner, once up, calls the refresh listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout; calling it directly performs the refresh
        // without a gesture. The list's parent must be the SwipeRefreshLayout for the cast to
        // work.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        host.run(Duration.ofMillis(200));
        // Scrolling close to the end makes the list lay out its last rows after the refresh.
        list.smoothScrollToPosition(cities.size() - 3);
        host.run(Duration.ofMillis(1000));
        // One row per city is expected; rows repeated by the refresh would make the count larger.
        assertEquals(cities.size(), list.getAdapter().getItemCount());
    }

    /** Shenzhen to Hong Kong in two days, boarding at 深圳湾口岸: the runs shown. */
    private BusRouteResultActivity openRuns() {
        Host.backend();
        Host.signIn();
        Activity step = host.start(new Intent(RuntimeEnvironment.getApplication(), StepAreaRouteActivity.class));
        host.run(Duration.ofMillis(200));
        // Tapping a city opens a calendar screen, and picking a day opens the runs.
        rowWithText(step.getWindow().getDecorView(), "深圳").performClick();
        Activity calendar = host.run(Duration.ofMillis(300));
        Host.tapDay(calendar, LocalDate.now().plusDays(2));
        BusRouteResultActivity runs = (BusRouteResultActivity) host.run(Duration.ofMillis(300));
        // Before the filter, runs from both boarding points and both prices are shown.
        assertTrue(Host.texts(runs).toString(), Host.texts(runs).containsAll(List.of("深圳湾口岸", "皇岗口岸", "100元", "150元")));

        runs.findViewById(R.id.filter_depature).performClick();
        host.run(Duration.ofMillis(100));
        // The filter opens a PopupWindow, which is found through the application shadow rather
        // than through the activity's views.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rowWithText(popup.getContentView(), "深圳湾口岸").performClick();
        host.run(Duration.ofMillis(200));
        // After 深圳湾口岸 is chosen, only its runs remain, so 皇岗口岸 is no longer shown.
        assertTrue(Host.texts(runs).toString(), Host.texts(runs).contains("深圳湾口岸") && !Host.texts(runs).contains("皇岗口岸"));
        return runs;
    }

    @Test
    public void busV1Job() throws Exception {
        BusRouteResultActivity runs = openRuns();
        Backend b = Host.backend();
        rowWithText(runs.getWindow().getDecorView(), "100元").performClick();
        BusFillBaseInfoActivity fill = (BusFillBaseInfoActivity) host.run(Duration.ofMillis(300));
        ((KeyValueWithEditText) fill.findViewById(R.id.nickName)).setValue("张三");
        // One increment takes the ticket count from 1 to 2, which the stored order's number
        // confirms below.
        fill.findViewById(R.id.countView).findViewById(R.id.increment).performClick();
        // The cb box must be ticked before buy goes ahead.
        fill.findViewById(R.id.cb).performClick();
        host.run(Duration.ofMillis(100));
        fill.findViewById(R.id.buy).performClick();
        // The price works out as 2 × 100 − 10 = 190.0, with the coupon applied automatically.
        BusConfirmPayActivity pay = (BusConfirmPayActivity) host.run(Duration.ofMillis(300));
        // Two tickets at 100 less the 10 coupon.
        assertEquals("190.0元", ((TextView) pay.findViewById(R.id.price)).getText().toString());

        JsonArray orders = b.table("orders");
        // addOrder appends, so the newest order is the last element.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("bus_v1", order.get("order_type").getAsString());
        assertEquals("b101", order.get("route_id").getAsString());
        assertEquals(LocalDate.now().plusDays(2).toString(), order.get("start_date").getAsString());
        assertEquals("2", order.get("number").getAsString());

        pay.findViewById(R.id.balancePay).performClick();
        host.run(Duration.ofMillis(100));
        pay.findViewById(R.id.pay).performClick();
        host.run(Duration.ofMillis(200));
        // Payment from the balance asks for an SMS code in a dialog. The code the backend recorded
        // for the signed-in mobile is typed in, and entering it alone must lead to the success
        // screen.
        GridPasswordView code = Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridPasswordView.class).get(0);
        code.setText(b.smsCodes.get("13800138000"));
        assertEquals(PaySuccessActivity.class, host.run(Duration.ofMillis(300)).getClass());
        // order is the stored object, so the status the backend sets after payment can be read
        // here.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("1", coupon.get("status").getAsString());
        // The balance must drop by exactly the 190 charged, to within 0.001.
        assertEquals(Double.parseDouble(balance) - 190, b.customer("1001").get("balance").getAsDouble(), 0.001);

        // 查看订单: the order list's bus segment lists the ticket.
        Activity paid = host.top();
        Host.tap(paid, "查看订单");
        Activity list = host.run(Duration.ofMillis(100));
        Host.tap(list, "巴士");
        host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(list).toString(), Host.texts(list).containsAll(List.of("深圳湾口岸", "香港机场", "¥190.0")));
    }

    @Test
    public void fullRunIsRefused() {
        BusRouteResultActivity runs = openRuns();
        // Runs from the other boarding point, 皇岗口岸, are picked this time.
        runs.findViewById(R.id.filter_depature).performClick();
        host.run(Duration.ofMillis(100));
        rowWithText(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "皇岗口岸").performClick();
        host.run(Duration.ofMillis(200));
        // The business car has 6 seats; 5 are sold.
        JsonObject sold = new JsonObject();
        // With this paid order of 5 seats on b102 for the same day, the 2 seats the form asks for
        // would make 7 of 6.
        for (String[] kv : new String[][]{{"order_id", "999901"}, {"order_type", "bus_v1"}, {"route_id", "b102"}, {"number", "5"}, {"status", "1"},
                {"start_date", LocalDate.now().plusDays(2).toString()}}) {
            sold.addProperty(kv[0], kv[1]);
        }
        Host.backend().table("orders").add(sold);
        // The finally block removes the fake order even when an assertion fails, since the
        // backend's tables outlive the test.
        try {
            rowWithText(runs.getWindow().getDecorView(), "150元").performClick();
            BusFillBaseInfoActivity fill = (BusFillBaseInfoActivity) host.run(Duration.ofMillis(300));
            ((KeyValueWithEditText) fill.findViewById(R.id.nickName)).setValue("张三");
            fill.findViewById(R.id.countView).findViewById(R.id.increment).performClick();
            fill.findViewById(R.id.cb).performClick();
            host.run(Duration.ofMillis(100));
            fill.findViewById(R.id.buy).performClick();
            host.run(Duration.ofMillis(200));
            // The refusal shows only a toast; the fill-in form must stay on top.
            assertEquals("该班次余票不足", ShadowToast.getTextOfLatestToast());
            assertEquals(fill, host.top());
        } finally {
            Host.backend().table("orders").remove(sold);
        }
    }
}

/*
 * Drives hotel booking in Robolectric, from the search to payment and the order list. openHotel
 * signs in, picks Tokyo, a two-night stay starting three days on and two adults, searches, checks
 * the list and opens the first hotel's detail screen; every test starts from it. room scrolls the
 * detail list to a rate plan's order button, and fillGuests fills the names, mobile and email on
 * the confirm screen. The tests then book, pay by WeChat and view the order, change children and
 * their ages, and submit while the plan's inventory_count is "0", putting the count back
 * afterwards.
 */
package cn.seldarix.pony.ui.activities.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;


import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.HotelPaySuccessActivity;
import cn.seldarix.pony.ui.activities.HotelPolicyActivity;
import cn.seldarix.pony.ui.activities.OrderListActivity;
import cn.seldarix.pony.ui.activities.OrderPayJobTest;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;
import cn.seldarix.pony.ui.widget.NameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hotel search, room and order, paid by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingJobTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own host.
     */
    private final Host host = new Host();

    /**
     * Reads the shown text of a view that must be a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Searches Tokyo for two adults, 3 to 5 days from now, and opens the Hilton's rooms. */
    private HotelDetailActivity openHotel() throws ReflectiveOperationException {
        // The returned backend is dropped here; tests that need it call Host.backend() again.
        Host.backend();
        Host.signIn();
        HotelHomeActivity home = (HotelHomeActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), HotelHomeActivity.class));

        home.findViewById(R.id.destinationContainer).performClick();
        Activity cities = host.run(Duration.ofMillis(300));
        ((EditText) cities.findViewById(R.id.edtSearchAirports)).setText("东京");
        host.run(Duration.ofMillis(200));
        ((RecyclerView) cities.findViewById(R.id.rvSearchResult)).getChildAt(0).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals("东京", text(home, R.id.txtValueDestination));

        // Check-in three days on and check-out two days later give the 共2晚 label below and the
        // in_date stored on the order.
        LocalDate in = LocalDate.now().plusDays(3);
        home.findViewById(R.id.dateContainer).performClick();
        Activity calendar = host.run(Duration.ofMillis(300));
        // The calendar takes two taps: check-in, then check-out.
        Host.tapDay(calendar, in);
        Host.tapDay(calendar, in.plusDays(2));
        host.run(Duration.ofMillis(100));
        assertEquals("共2晚", text(home, R.id.checkDay));

        home.findViewById(R.id.roomContainer).performClick();
        Activity guests = host.run(Duration.ofMillis(300));
        // One increment lifts the default single adult to two, giving 2成人0儿童 in one room.
        guests.findViewById(R.id.countAdultLayout).findViewById(R.id.increment).performClick();
        guests.findViewById(R.id.submit).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals("2成人0儿童,(共1间)", text(home, R.id.txtValueCountPerRoom));

        home.findViewById(R.id.search).performClick();
        HotelListActivity list = (HotelListActivity) host.run(Duration.ofMillis(300));
        List<String> shown = Host.texts(list);
        // The lowest room a night for two after the 10% mark-up: 900 → 991.
        assertTrue(shown.toString(), shown.contains("东京湾希尔顿酒店 Hilton Tokyo Bay") && shown.contains("¥991起")
                && shown.contains("新宿华盛顿酒店 Shinjuku Washington Hotel") && !shown.contains("经济型"));
        RecyclerView hotels = list.findViewById(R.id.recyclerView);
        // The first row opens the detail screen, which hotelBookingJob then checks is the Hilton.
        hotels.getChildAt(0).performClick();
        return (HotelDetailActivity) host.run(Duration.ofMillis(500));
    }

    /** The order button of the room of that plan in the detail list, scrolled into view. */
    private View room(HotelDetailActivity detail, String planName) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Up to ten passes. Each searches the rows built so far for a rate_plan_name view with the
        // plan's text, then scrolls 200 pixels. That covers about 2000 pixels before the
        // AssertionError below.
        for (int i = 0; i < 10; i++) {
            for (TextView t : Host.find(list, TextView.class)) {
                if (t.getId() == R.id.rate_plan_name && t.getText().toString().equals(planName)) {
                    ViewGroup row = (ViewGroup) t.getParent();
                    // Climbs ancestors until one holds an order view, so the button returned is
                    // the one in the same room row as the plan name.
                    while (row.findViewById(R.id.order) == null) {
                        row = (ViewGroup) row.getParent();
                    }
                    return row.findViewById(R.id.order);
                }
            }
            list.scrollBy(0, 200);
            host.run(Duration.ofMillis(100));
        }
        throw new AssertionError("no room " + planName);
    }

    /**
     * Fills each NameLayout with its first EditText as surname and its second as given name; the
     * order later stores these as ZHANG/SAN. Together with the mobile and email, this gets submit
     * past the form's checks.
     */
    private static void fillGuests(HotelConfirmOrderActivity confirm) {
        for (NameLayout name : Host.find(confirm.getWindow().getDecorView(), NameLayout.class)) {
            List<EditText> parts = Host.find(name, EditText.class);
            parts.get(0).setText("ZHANG");
            parts.get(1).setText("SAN");
        }
        ((EditText) confirm.findViewById(R.id.edt_value_mobile)).setText("13800138000");
        ((EditText) confirm.findViewById(R.id.email)).setText("zhang@example.com");
    }

    @Test
    public void hotelBookingJob() throws ReflectiveOperationException {
        HotelDetailActivity detail = openHotel();
        Backend b = Host.backend();
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(java.util.Arrays.asList("东京湾希尔顿酒店", "免费WiFi", "共2晚", "1间   可住2人")));

        detail.findViewById(R.id.facilitiesPreviewContainer).performClick();
        HotelPolicyActivity policy = (HotelPolicyActivity) host.run(Duration.ofMillis(300));
        assertTrue(Host.texts(policy).toString(), Host.texts(policy).toString().contains("东京迪士尼"));
        // Finished so the detail screen is back on top for the room tap.
        policy.finish();

        room(detail, "高级双床房").performClick();
        HotelConfirmOrderActivity confirm = (HotelConfirmOrderActivity) host.run(Duration.ofMillis(300));
        assertTrue(Host.texts(confirm).toString(), !Host.texts(confirm).contains("早餐")); // this plan has no breakfast
        fillGuests(confirm);
        confirm.findViewById(R.id.submit).performClick();
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(300));

        // 900 a night for 2 nights, 10% mark-up: 991 a night.
        JsonArray orders = b.table("orders");
        // The last record in the orders table is the one just placed.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("hotel", order.get("order_type").getAsString());
        // 1982 = 991 a night × 2 nights.
        assertEquals("1982", order.get("amount").getAsString());
        assertEquals("r10111", order.get("rate_plan").getAsString());
        assertEquals(LocalDate.now().plusDays(3).toString(), order.get("in_date").getAsString());
        // The contact joins the two name parts with a slash.
        assertEquals("ZHANG/SAN", order.get("contact").getAsString());
        assertEquals("1001", order.get("customer_id").getAsString());

        pay.findViewById(R.id.wxPay).performClick();
        host.run(Duration.ofMillis(100));
        // WeChat is chosen before submit, which records a pay request in the backend's
        // pay_requests table.
        pay.findViewById(R.id.txt_submit).performClick();
        host.run(Duration.ofMillis(200));
        JsonArray requests = b.table("pay_requests");
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("wx_pay/hotel", request.get("path").getAsString());
        assertEquals(order.get("order_id").getAsString(), request.get("order_id").getAsString());
        // The same 1982 as the order, written with two decimals.
        assertEquals("1982.00", request.get("amount").getAsString());
        // WeChat answers "paid" through the app's WXPayEntryActivity.
        host.start(OrderPayJobTest.weChatAnswer(0));
        assertEquals(HotelPaySuccessActivity.class, host.run(Duration.ofMillis(200)).getClass());

        // The booked order heads the order list's hotel segment; its detail shows its guests.
        OrderListActivity list = (OrderListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        for (RadioButton segment : Host.find(list.getWindow().getDecorView(), RadioButton.class)) {
            // contentEquals compares the CharSequence text directly, so only the 酒店 segment is
            // clicked.
            if ("酒店".contentEquals(segment.getText())) {
                segment.performClick();
            }
        }
        host.run(Duration.ofMillis(200));
        // The first RecyclerView in the window holds the orders, and its first row must be the
        // booked one.
        RecyclerView rows = Host.find(list.getWindow().getDecorView(), RecyclerView.class).get(0);
        List<String> row = Host.texts(list);
        // The row shows the stay as in_date 至 out_date, both taken from the order.
        assertTrue(row.toString(), row.contains("东京湾希尔顿酒店 Hilton Tokyo Bay") && row.contains(order.get("in_date").getAsString() + "至" + order.get("out_date").getAsString()));
        rows.getChildAt(0).performClick();
        List<String> shown = Host.texts(host.run(Duration.ofMillis(200)));
        assertTrue(shown.toString(), shown.contains("高级双床房") && shown.contains("酒店") && shown.contains("联系人") && shown.contains("1间  共2人") && shown.contains("zhang@example.com"));
    }

    @Test
    public void aChildAddedAndTakenBackBeforeItsAgeIsChosen() throws ReflectiveOperationException {
        HotelDetailActivity detail = openHotel();
        detail.findViewById(R.id.guestContainer).performClick();
        SelectHotelRoomGuestActivity guests = (SelectHotelRoomGuestActivity) host.run(Duration.ofMillis(300));
        View children = guests.findViewById(R.id.roomsDetailContainer).findViewById(R.id.countChildLayout);
        children.findViewById(R.id.increment).performClick();
        // A child added and taken back before an age is chosen must not block submit or change the
        // count, which stays at two.
        children.findViewById(R.id.decrement).performClick();
        guests.findViewById(R.id.submit).performClick();
        host.run(Duration.ofMillis(300));
        // Being back on the detail screen shows the guest screen accepted the submit.
        assertEquals(detail, host.top());
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("1间 可住2人"));
    }

    @Test
    public void theSecondChildsAgeChosenBeforeTheFirst() throws ReflectiveOperationException {
        HotelDetailActivity detail = openHotel();
        detail.findViewById(R.id.guestContainer).performClick();
        SelectHotelRoomGuestActivity guests = (SelectHotelRoomGuestActivity) host.run(Duration.ofMillis(300));
        View room = guests.findViewById(R.id.roomsDetailContainer);
        room.findViewById(R.id.countChildLayout).findViewById(R.id.increment).performClick();
        room.findViewById(R.id.countChildLayout).findViewById(R.id.increment).performClick();
        // Rows 1 and 2 belong to the two children just added, so ages[row - 1] pairs row 1 with 7岁
        // and row 2 with 5岁.
        ViewGroup rows = room.findViewById(R.id.childGuestPerRoomContainer);
        String[] ages = {"7岁", "5岁"};
        // Row 2 (the second child) gets its age first, then row 1.
        for (int row = 2; row >= 1; row--) {
            rows.getChildAt(row).performClick();
            host.run(Duration.ofMillis(300));
            Host.tap(guests, ages[row - 1]);
            guests.getWindow().getDecorView().findViewById(R.id.confirm).performClick();
            host.run(Duration.ofMillis(300));
        }
        guests.findViewById(R.id.submit).performClick();
        host.run(Duration.ofMillis(300));
        assertEquals(detail, host.top());
        // Two adults and two children give 可住4人.
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("1间 可住4人"));
        List<RoomGuestInfo> saved = Hawk.get(HawkUtils.HOTEL_ROOM_GUEST_INFOS);
        // The saved ages follow row order, 7 then 5, even though 5 was chosen first.
        assertEquals("7,5", saved.get(0).getChildrenAgesStr());
    }

    @Test
    public void soldOutRoomIsRefusedAsOffline() throws ReflectiveOperationException {
        HotelDetailActivity detail = openHotel();
        room(detail, "高级双床房").performClick();
        HotelConfirmOrderActivity confirm = (HotelConfirmOrderActivity) host.run(Duration.ofMillis(300));
        confirm.findViewById(R.id.submit).performClick();
        // With empty fields, submit is refused with the mobile-number toast.
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        host.run(Duration.ofMillis(100));
        fillGuests(confirm);
        // Meanwhile the last rooms of the plan are sold.
        JsonObject plan = Host.backend().table("mid_hotels").get(0).getAsJsonObject().getAsJsonArray("rooms").get(0).getAsJsonObject();
        String left = plan.get("inventory_count").getAsString();
        plan.addProperty("inventory_count", "0");
        try {
            confirm.findViewById(R.id.submit).performClick();
            host.run(Duration.ofMillis(200));
            assertEquals("抱歉,该价格已下线,请返回重新预定", ShadowToast.getTextOfLatestToast());
            // After the refusal, the confirm screen stays on top.
            assertEquals(confirm, host.top());
        } finally {
            plan.addProperty("inventory_count", left);
        }
    }

    @Test
    public void aRefusedOrderCanBeSentAgain() throws ReflectiveOperationException {
        HotelDetailActivity detail = openHotel();
        room(detail, "高级双床房").performClick();
        HotelConfirmOrderActivity confirm = (HotelConfirmOrderActivity) host.run(Duration.ofMillis(300));
        fillGuests(confirm);
        JsonObject plan = Host.backend().table("mid_hotels").get(0).getAsJsonObject().getAsJsonArray("rooms").get(0).getAsJsonObject();
        String left = plan.get("inventory_count").getAsString();
        plan.addProperty("inventory_count", "0");
        confirm.findViewById(R.id.submit).performClick();
        host.run(Duration.ofMillis(200));
        assertEquals("抱歉,该价格已下线,请返回重新预定", ShadowToast.getTextOfLatestToast());
        // A room comes free again: the same button sends the order once more.
        plan.addProperty("inventory_count", left);
        // The same screen and button are used again, so the first refusal must not leave submit
        // blocked.
        Host.touch(confirm.findViewById(R.id.submit));
        assertEquals(OrderPayActivity.class, host.run(Duration.ofMillis(300)).getClass());
    }
}

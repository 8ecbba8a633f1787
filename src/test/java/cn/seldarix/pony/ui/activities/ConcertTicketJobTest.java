/*
 * Reaches the event list from the home tab's service tiles, then drives the list's filter, paging
 * and search, the detail, the session and price screen, the order form and the pay screen. Each
 * test sets up its own backend and sign-in. A test may edit a row of event_activities or
 * event_concert_items before opening screens, so the activities read the changed data. The orders
 * table shows what each screen sent. openList, click and clickRow are the shared steps; row and
 * stock look up event_activities rows by id.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;
import com.qiyukf.unicorn.api.ServiceActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Event tickets, from the list of a kind to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ConcertTicketJobTest {

    private final Host host = new Host();

    /** Taps the home tab's 国际服务 tile of a kind (service7 is "1", service6 is "2"). */
    private ConcertListActivity openList(int tile) {
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        RecyclerView home = Host.find(main.getWindow().getDecorView(), RecyclerView.class).get(0);
        for (int i = 0; main.findViewById(tile) == null; i++) {
            home.scrollToPosition(i);
            host.run(Duration.ofMillis(100));
        }
        main.findViewById(tile).performClick();
        return (ConcertListActivity) host.run(Duration.ofMillis(200));
    }

    /** A click, then the main looper runs (ButterKnife takes one click per loop). */
    private void click(View view) {
        view.performClick();
        host.run(Duration.ofMillis(100));
    }

    /**
     * Looks only at rows already laid out (getChildCount), without scrolling, so the text must be
     * on screen; contentEquals compares against the CharSequence without turning it into a String
     * first.
     */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (android.widget.TextView t : Host.find(row, android.widget.TextView.class)) {
                if (text.contentEquals(t.getText())) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void concertTickets() throws Exception {
        Backend b = Host.backend();
        Host.signIn();
        b.customer("1001").addProperty("balance", "3000.00"); // enough for the tickets paid below
        // The stock before ordering, parsed to an int so that the drop by the 2 tickets ordered
        // can be checked after the order is created.
        int stock = Integer.parseInt(stock(b, "104"));
        ConcertListActivity list = openList(R.id.service7);
        assertEquals(5, list.mRecyclerView.getAdapter().getItemCount());
        assertTrue(Host.texts(list).contains("演唱会"));

        // Region filter: 亚洲 › 日本 › 东京.
        list.findViewById(R.id.right).performClick();
        SelectRegionActivity regions = (SelectRegionActivity) host.run(Duration.ofMillis(200));
        clickRow(regions.lvCountries, "日本");
        host.run(Duration.ofMillis(100));
        clickRow(regions.lvCities, "东京");
        // Picking a city closes the region screen. The list in front is titled with the city and
        // filtered to one event.
        list = (ConcertListActivity) host.run(Duration.ofMillis(200));
        assertEquals("东京", ((android.widget.TextView) list.findViewById(R.id.right)).getText().toString());
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());

        clickRow(list.mRecyclerView, "夏日音乐节 东京站");
        ConcertDetailActivity detail = (ConcertDetailActivity) host.run(Duration.ofMillis(200));
        assertEquals("日期: 2027-07-20", detail.mConcertDate.getText().toString());
        assertTrue(Host.texts(detail).toString(), !Host.texts(detail).contains("时间")); // the date carries its own label
        assertEquals("两天三舞台的夏日音乐节。", detail.mConcertDesc.getText().toString().trim());
        // Share card: there is no WeChat app to take it (Android reports no such activity).
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.right).performClick();
        assertEquals(detail, host.run(Duration.ofMillis(100)));
        // The chat button opens the customer service library's ServiceActivity; it is finished so
        // that the detail is back in front for the order.
        detail.txtChat.performClick();
        Activity chat = host.run(Duration.ofMillis(100));
        assertTrue(chat instanceof ServiceActivity);
        chat.finish();

        detail.txtSubmit.performClick();
        ConcertAttributeActivity sessions = (ConcertAttributeActivity) host.run(Duration.ofMillis(200));
        assertEquals(2, sessions.mConcertTimeRange.getAdapter().getItemCount());
        assertEquals(View.GONE, sessions.innerPrice.getVisibility()); // no inner seats at this venue
        // ¥880 shows before any tap; choosing the second session and its outer price gives ¥1280.
        assertEquals("¥880", sessions.amount.getText().toString());
        sessions.mConcertTimeRange.getChildAt(1).performClick();
        click(sessions.outerPrice);
        assertEquals("¥1280", sessions.amount.getText().toString());
        click(sessions.findViewById(R.id.submit));

        ConcertCreateActivity create = (ConcertCreateActivity) host.run(Duration.ofMillis(200));
        assertEquals("张三", create.contact.getValue());
        assertEquals("13800138000", create.contactMobile.getValue());
        create.contactAddress.setValue("深圳市福田区福华路1号");
        // One increment makes two tickets: 2 × 1280 = 2560.
        create.countableLayout.findViewById(R.id.increment).performClick();
        assertEquals("¥2560", create.concertAmount.getText().toString());
        create.findViewById(R.id.pay).performClick();

        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(200));
        android.os.Bundle info = pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO);
        assertEquals("2", info.getString(HawkUtils.PREF_ORDER_TYPE));
        PayModel model = (PayModel) info.getSerializable(HawkUtils.PREF_PAY_INFORMATION);
        JsonObject order = b.order(model.getOrderId());
        assertEquals("104", order.get("activity_id").getAsString());
        assertEquals("1042", order.get("item_id").getAsString());
        assertEquals("2", order.get("ticket_type").getAsString());
        assertEquals("2560", order.get("amount").getAsString());
        assertEquals("深圳市福田区福华路1号", order.get("receiver_address").getAsString());
        // Creating the order takes the 2 tickets from the event's stock at once, before any
        // payment.
        assertEquals(String.valueOf(stock - 2), stock(b, "104"));

        // Paid from the balance with the SMS code: the ticket's own success screen opens.
        click(pay.findViewById(R.id.balancePay));
        click(pay.findViewById(R.id.txt_submit));
        ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).setText(b.smsCodes.get("13800138000"));
        assertTrue(host.run(Duration.ofMillis(200)) instanceof ConcertPaySuccessActivity);
        assertEquals("1", b.order(model.getOrderId()).get("status").getAsString());
    }

    @Test
    public void searchPagesAndEmptyView() {
        Host.backend();
        ConcertListActivity list = openList(R.id.service7);
        // Scrolling to the last of the 5 items loads a further page; the 1000 ms run lets the
        // scroll and load finish, giving 6 items.
        list.mRecyclerView.smoothScrollToPosition(4);
        host.run(Duration.ofMillis(1000));
        assertEquals(6, list.mRecyclerView.getAdapter().getItemCount());

        // The list filters as the search text changes; one short looper run is enough before
        // reading the count.
        list.edtSearch.setText("首尔");
        host.run(Duration.ofMillis(100));
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());
        list.edtSearch.setText("没有这场");
        host.run(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, list.mNonOrders.getVisibility());
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());
    }

    @Test
    public void marathonOrderChecksTheFormAndReportsAFailedCreate() {
        Backend b = Host.backend();
        Host.signIn();
        ConcertListActivity list = openList(R.id.service6);
        clickRow(list.mRecyclerView, "首尔国际马拉松");
        ConcertDetailActivity detail = (ConcertDetailActivity) host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(detail).toString(), !Host.texts(detail).contains("场馆地址")); // a race has no venue
        detail.txtSubmit.performClick();
        ConcertCreateActivity create = (ConcertCreateActivity) host.run(Duration.ofMillis(200));
        assertEquals(View.GONE, create.contactAddress.getVisibility());

        // The form checks the contact name first, then the mobile, with one toast for each missing
        // field; filling the name lets the mobile check run.
        create.contact.setValue("");
        click(create.findViewById(R.id.pay));
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        create.contact.setValue("李四");
        create.contactMobile.setValue("");
        click(create.findViewById(R.id.pay));
        assertEquals("请填写联系人电话", ShadowToast.getTextOfLatestToast());

        // Sold out meanwhile: the create fails.
        create.contactMobile.setValue("13900139000");
        // With stock 0 on the event row the backend refuses the create. The screen shows its
        // generic network error toast, adds no order and stays in front; the stock is then set
        // back to 30.
        JsonObject row = row(b, "109");
        row.addProperty("stock", "0");
        int orders = b.table("orders").size();
        create.findViewById(R.id.pay).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals("网络异常,稍后再试或请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, b.table("orders").size());
        assertEquals(create, host.top());
        row.addProperty("stock", "30");
    }

    @Test
    public void aConcertWithoutSessionsOpensItsSessionScreen() {
        Backend b = Host.backend();
        Host.signIn();
        // Its sessions are gone.
        com.google.gson.JsonArray items = b.table("event_concert_items");
        // Walks backwards, so removing an entry does not shift the indexes still to visit.
        for (int i = items.size() - 1; i >= 0; i--) {
            if ("105".equals(items.get(i).getAsJsonObject().get("activity_id").getAsString())) {
                items.remove(i);
            }
        }
        ConcertListActivity list = openList(R.id.service7);
        list.edtSearch.setText("首尔");
        host.run(Duration.ofMillis(100));
        clickRow(list.mRecyclerView, "流行天团巡回演唱会 首尔站");
        ConcertDetailActivity detail = (ConcertDetailActivity) host.run(Duration.ofMillis(200));
        detail.txtSubmit.performClick();
        ConcertAttributeActivity sessions = (ConcertAttributeActivity) host.run(Duration.ofMillis(200));
        // With no sessions, choosing the outer price leaves the amount blank and the session
        // screen stays in front.
        click(sessions.outerPrice);
        assertEquals("", sessions.amount.getText().toString());
        assertEquals(sessions, host.top());
    }

    @Test
    public void aPriceWithCentsIsCountedUp() {
        Backend b = Host.backend();
        Host.signIn();
        // Two entries at 1080.5 give 2 × 1080.5 = 2161.0, shown with its decimal, while whole
        // prices show without one (¥2560).
        row(b, "109").addProperty("price", "1080.5");
        ConcertListActivity list = openList(R.id.service6);
        clickRow(list.mRecyclerView, "首尔国际马拉松");
        ConcertDetailActivity detail = (ConcertDetailActivity) host.run(Duration.ofMillis(200));
        detail.txtSubmit.performClick();
        ConcertCreateActivity create = (ConcertCreateActivity) host.run(Duration.ofMillis(200));
        create.countableLayout.findViewById(R.id.increment).performClick();
        assertEquals("¥2161.0", create.concertAmount.getText().toString());
    }

    /**
     * Returns the event_activities row object itself, so edits made through it change what the
     * backend serves; an unknown id fails the test with the id as message.
     */
    private static JsonObject row(Backend b, String id) {
        for (JsonElement e : b.table("event_activities")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String stock(Backend b, String id) {
        return row(b, id).get("stock").getAsString();
    }
}

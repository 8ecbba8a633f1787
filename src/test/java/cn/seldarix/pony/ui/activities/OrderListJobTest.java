/*
 * Robolectric tests seed orders in the Backend, open the order list, and walk the charter status
 * tabs, the service and hotel segments and each order's detail screen. order and addOrder build
 * JSON orders from key/value pairs, and openList starts the list. tab moves the pager and finds
 * that tab's RecyclerView among the container's child fragments. row finds a laid-out row by its
 * text, segment finds a radio button by its label, and click taps a view and returns the screen
 * host.run yields. Results are read back from the Backend's orders and tables and from toasts.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.hotels.HotelOrderDetailActivity;
import cn.seldarix.pony.ui.fragments.OrderListCharterFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order lists and what an order's detail offers. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {

    private final Host host = new Host();

    /** An order of customer 1001 as a booking screen leaves it in the stand-in. */
    private static String order(Backend b, String status, String cType, String departure) {
        JsonObject o = new JsonObject();
        // Keys sit at even indexes with their values right after; the fixed fields make each order
        // belong to customer 1001 with car_type_id 2.
        String[] kv = {"c_type", cType, "customer_id", "1001", "beginner_id", "1001", "car_type_id", "2",
                "departure", departure, "destination", "尖沙咀海港城", "start_time", "2027-01-05 10:00",
                "price", "420", "amount", "390", "contact", "张三", "mobile", "13800138000", "passenger_number", "2"};
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        // addOrder returns the id under which the Backend keeps the order, which tests use to look
        // it up later.
        String id = b.addOrder(o);
        o.addProperty("status", status);
        return id;
    }

    /** An order given as key/value pairs, added to the stand-in as it is. */
    private static void addOrder(Backend b, String... kv) {
        JsonObject o = new JsonObject();
        // kv is read in pairs; an odd count makes kv[i + 1] run past the end and throw.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        b.addOrder(o);
    }

    private OrderListActivity openList() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        // The activity run returns is cast, so a different top screen fails here.
        return (OrderListActivity) host.run(Duration.ofMillis(200));
    }

    /** The list of a status tab, selected as a swipe would. */
    private RecyclerView tab(OrderListActivity list, OrderListCharterFragment.OrderStatusTab tab) {
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(tab.ordinal());
        // 200 ms lets the page chosen by the tab's ordinal create its fragment view; that index is
        // right only while the enum's order matches the pager's pages.
        host.run(Duration.ofMillis(200));
        Fragment container = list.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            // Each page fragment carries its tab in ARG_PAGE, and enum constants compare by
            // identity, so == finds the page for this tab.
            if (f.getArguments().getSerializable(OrderListCharterFragment.ARG_PAGE) == tab) {
                return (RecyclerView) f.getView().findViewById(R.id.rv);
            }
        }
        // If no child fragment carries the tab, the error names the tab.
        throw new AssertionError(tab);
    }

    /** The row of a list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // getChildCount counts only the rows laid out now, so a row outside the visible part is
        // not found until the list is scrolled to it.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView t : Host.find(list.getChildAt(i), TextView.class)) {
                // contentEquals compares the characters of getText's CharSequence, which may be a
                // Spanned rather than a String.
                if (text.contentEquals(t.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private Activity click(View view) {
        view.performClick();
        return host.run(Duration.ofMillis(200));
    }

    @Test
    public void charterOrders() throws Exception {
        Backend b = Host.backend();
        Host.signIn();
        String unpaid = order(b, "0", "2", "福田会展中心");
        String paid = order(b, "1", "2", "南山科技园");
        OrderListActivity list = openList();

        // The status 0 order sits under WAITE_PAY, and the list labels it 单程用车 | 商务型7座.
        View row = row(tab(list, OrderListCharterFragment.OrderStatusTab.WAITE_PAY), "福田会展中心");
        assertTrue(Host.texts(list).contains("单程用车 | 商务型7座"));
        DetailOrderActivity detail = (DetailOrderActivity) click(row);
        assertEquals("去付款", detail.action.getText().toString());
        // The pay screen gets the order id and the amount 390, not the price 420.
        OrderPayActivity pay = (OrderPayActivity) click(detail.action);
        assertEquals(unpaid, pay.getIntent().getStringExtra(HawkUtils.PREF_BUS_ORDER_ID));
        assertEquals("390", pay.getIntent().getStringExtra(HawkUtils.PREF_ORDER_PRICE));
        pay.finish();
        detail.finish();

        // The status 1 order sits under WAITE_START.
        detail = (DetailOrderActivity) click(row(tab(list, OrderListCharterFragment.OrderStatusTab.WAITE_START), "南山科技园"));
        assertEquals("单程用车 | 商务型7座", detail.orderType.getText().toString());
        // A message to the driver shows under the order.
        click(detail.findViewById(R.id.note));
        MaterialDialog message = (MaterialDialog) ShadowDialog.getLatestDialog();
        message.getInputEditText().setText("请在B口等我");
        click(message.getActionButton(DialogAction.POSITIVE));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertEquals("请在B口等我", ((TextView) detail.mOrderWords.findViewById(R.id.comment)).getText().toString());

        // Cancelled only once confirmed.
        click(detail.action);
        // Cancelling asks first: the negative button leaves status 1, while the positive one sets
        // status 4, returns to the list and moves the order to the REFUND tab.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("1", b.order(paid).get("status").getAsString());
        click(confirm.getActionButton(DialogAction.NEGATIVE));
        assertEquals("1", b.order(paid).get("status").getAsString());
        click(detail.action);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("4", b.order(paid).get("status").getAsString());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(list, host.top());
        assertTrue(row(tab(list, OrderListCharterFragment.OrderStatusTab.REFUND), "南山科技园") != null);
    }

    @Test
    public void longPressDeletesAnUnpaidOrder() throws Exception {
        Backend b = Host.backend();
        Host.signIn();
        String id = order(b, "0", "2", "罗湖口岸");
        OrderListActivity list = openList();
        RecyclerView unpaid = tab(list, OrderListCharterFragment.OrderStatusTab.WAITE_PAY);
        // A long press opens a menu. The loop below takes the parent of the last text reading 删除订单
        // as the item to click, and dialog stays null if no such text shows.
        row(unpaid, "罗湖口岸").performLongClick();
        host.run(Duration.ofMillis(200));
        View dialog = null;
        for (TextView t : Host.find(list.getWindow().getDecorView(), TextView.class)) {
            if ("删除订单".contentEquals(t.getText())) {
                dialog = (View) t.getParent();
            }
        }
        click(dialog);
        // Deleting marks the order with deleted 1 and drops its row from the list.
        assertEquals("1", b.order(id).get("deleted").getAsString());
        assertNull(row(unpaid, "罗湖口岸"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfOrders() {
        Backend b = Host.backend();
        Host.signIn();
        // Twelve unpaid orders exceed the first page: the tab starts with 10 rows, and scrolling
        // to row 9 loads the other 2, so the count reaches at least 12.
        for (int i = 0; i < 12; i++) {
            order(b, "0", "2", "莲塘口岸" + i);
        }
        OrderListActivity list = openList();
        RecyclerView unpaid = tab(list, OrderListCharterFragment.OrderStatusTab.WAITE_PAY);
        assertEquals(10, unpaid.getAdapter().getItemCount());
        unpaid.smoothScrollToPosition(9);
        host.run(Duration.ofMillis(1000));
        // The oldest of the twelve is on page 2, after the first page's ten.
        assertTrue(unpaid.getAdapter().getItemCount() >= 12);
        unpaid.scrollToPosition(11);
        host.run(Duration.ofMillis(100));
        // The row is searched only after scrolling to position 11, since row sees laid-out
        // children only.
        assertTrue(row(unpaid, "莲塘口岸0") != null);
    }

    @Test
    public void commentOnAFinishedOrder() {
        Backend b = Host.backend();
        Host.signIn();
        // Status 3 with c_type 1 is listed under COMPLETE, and its detail offers 去评论.
        String id = order(b, "3", "1", "皇岗口岸");
        OrderListActivity list = openList();
        DetailOrderActivity detail = (DetailOrderActivity) click(row(tab(list, OrderListCharterFragment.OrderStatusTab.COMPLETE), "皇岗口岸"));
        assertEquals("去评论", detail.action.getText().toString());
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(Arrays.asList("张三", "13800138000")));
        CommentActivity comment = (CommentActivity) click(detail.action);
        assertEquals("皇岗口岸", comment.resDepartPlace.getText().toString());

        // Submit stays disabled until content, stars and a tag are all set, and each missing one
        // gives its own toast.
        assertFalse(comment.submitComment.isEnabled());
        click(comment.submitComment);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        comment.mContent.setText("司机很准时");
        // The rating bar's fifth child gives five stars, stored as stars 5.
        click(comment.mRatingBar.getChildAt(4));
        assertFalse(comment.submitComment.isEnabled());
        click(comment.submitComment); // behind the disabled button the check holds too
        assertEquals("请选择给司机的星评", ShadowToast.getTextOfLatestToast());
        // The first tag in the grid is stored as 准时到达 with a trailing comma.
        click(Host.find(comment.mGridView.getChildAt(0), TextView.class).get(0));
        assertTrue(comment.submitComment.isEnabled());
        click(comment.submitComment);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        JsonObject stored = null;
        // Keeps the last comment stored for this order; if none matches, stored stays null and the
        // assertions below fail.
        for (JsonElement e : b.table("event_comments")) {
            if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals("5", stored.get("stars").getAsString());
        assertEquals("准时到达,", stored.get("tags").getAsString());
        assertEquals("司机很准时", stored.get("content").getAsString());
    }

    @Test
    public void activityAndHotelOrders() {
        Backend b = Host.backend();
        Host.signIn();
        addOrder(b, "order_kind", "activity", "customer_id", "1001", "type", "1", "activity_id", "101", "title", "跨年演唱会 香港站",
                "subtitle", "红馆", "country", "中国香港", "city", "香港", "start_time", "2026-12-31 20:00", "ticket_type", "3",
                "number", "2", "amount", "1360");
        OrderListActivity list = openList();
        click(segment(list, "服务"));
        // Switching segment replaces the container fragment, so its RecyclerView is looked up
        // again after each switch.
        RecyclerView rv = (RecyclerView) list.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rv);
        Activity detail = click(row(rv, "跨年演唱会 香港站"));
        assertTrue(detail instanceof OrderListActivityDetailActivity);
        List<String> texts = Host.texts(detail);
        // ticket_type 3 shows as 座位:看台, number as 数量:2 and amount as ¥1360.
        assertTrue(texts.toString(), texts.contains("座位:看台") && texts.contains("数量:2") && texts.contains("¥1360"));
        detail.finish();

        click(segment(list, "酒店"));
        rv = (RecyclerView) list.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rv);
        // This test adds no hotel order, so both rows are ones the Backend already holds; 香港半岛酒店
        // is one of them.
        assertEquals(2, rv.getAdapter().getItemCount());
        HotelOrderDetailActivity hotel = (HotelOrderDetailActivity) click(row(rv, "香港半岛酒店"));
        texts = Host.texts(hotel);
        assertTrue(texts.toString(), texts.contains("2027-01-10-2027-01-12") && texts.contains("豪华大床房 含双早") && texts.contains("1间  共3人"));
    }

    @Test
    public void scrollingDownTheHotelOrdersLoadsTheNextPageOnce() {
        Backend b = Host.backend();
        Host.signIn();
        for (int i = 0; i < 10; i++) {
            // Each copy of the first hotel row gets its own order_no and name. With the two rows
            // already there this makes 12, listed as a first page of 10 and a second page of 2.
            JsonObject o = b.table("event_hotel_orders").get(0).getAsJsonObject().deepCopy();
            o.addProperty("order_no", "H2027010100" + i);
            o.addProperty("name", "东京湾希尔顿酒店" + i);
            b.table("event_hotel_orders").add(o);
        }
        OrderListActivity list = openList();
        click(segment(list, "酒店"));
        RecyclerView rv = (RecyclerView) list.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling stops with the third row from the end last in sight: the second page follows.
        rv.smoothScrollToPosition(7);
        host.run(Duration.ofMillis(1000));
        // Exactly 12 shows that the second page loaded once and not twice.
        assertEquals(12, rv.getAdapter().getItemCount());
        rv.scrollToPosition(11);
        host.run(Duration.ofMillis(100));
        assertTrue(row(rv, "东京湾希尔顿酒店9") != null);
    }

    @Test
    public void customTripOrderShowsItsRegionAndDestination() {
        Backend b = Host.backend();
        Host.signIn();
        addOrder(b, "order_kind", "activity", "customer_id", "1001", "type", "4", "activity_id", "401", "title", "北海道温泉定制游",
                "subtitle", "北海道", "country", "日本", "city", "札幌", "start_time", "2027-02-01 09:00", "number", "2", "amount", "8800");
        OrderListActivity list = openList();
        click(segment(list, "服务"));
        RecyclerView rv = (RecyclerView) list.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rv);
        List<String> texts = Host.texts(click(row(rv, "北海道温泉定制游")));
        // For type 4 the detail shows country as 地区 and subtitle as 目的地.
        assertTrue(texts.toString(), texts.contains("地区:日本") && texts.contains("目的地:北海道"));
    }

    /**
     * Searches the whole window for the label; an unknown label fails with an AssertionError
     * naming it.
     */
    private static RadioButton segment(OrderListActivity list, String text) {
        for (RadioButton r : Host.find(list.getWindow().getDecorView(), RadioButton.class)) {
            if (text.contentEquals(r.getText())) {
                return r;
            }
        }
        throw new AssertionError(text);
    }
}

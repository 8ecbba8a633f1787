/*
 * Drives the orders tab of the main screen under Robolectric against the in-process backend. One
 * test books a bus ticket through the bus search helpers, then opens the bus order list and its
 * first row to check what the list and the detail screen show. The other switches the signed-in
 * user to customer 1002 and expects the empty view. Both reach the list through openBusOrders,
 * which is public and static so other tests can call it. start must run first so that the backend
 * is up and a user is signed in.
 */
package cn.seldarix.pony.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.BusOrderDetailActivity;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.bus.BusTicketJobTest;
import cn.seldarix.pony.ui.activities.bus.NewBusIndexActivity;
import cn.seldarix.pony.ui.activities.bus.NewBusRoutesActivity;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The orders tab lists the customer's bus orders and opens one. */
@RunWith(RobolectricTestRunner.class)
public class BusOrdersJobTest {

    /**
     * Each test gets its own Host; the tests use the activity returned by run as the screen that
     * the previous step opened.
     */
    private final Host host = new Host();
    private Backend backend;

    @Before
    public void start() {
        // Kept in a field because the empty-list test edits the customers table directly.
        backend = Host.backend();
        Host.signIn();
    }

    @Test
    public void busOrdersTabShowsTheBookedOrderAndItsDetail() {
        // A date four days ahead keeps the search in the future; the detail screen must later show
        // it as LocalDate.toString prints it (yyyy-MM-dd).
        LocalDate day = LocalDate.now().plusDays(4);
        NewBusIndexActivity index = (NewBusIndexActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewBusIndexActivity.class));
        host.run(Duration.ofMillis(100));
        // The search and purchase must finish before the list opens, or the list would have no row
        // at position 0.
        BusTicketJobTest.search(host, index, "深圳", "香港岛", "宝安机场", "中环", day);
        BusTicketJobTest.click(host, BusTicketJobTest.buy(host, (NewBusRoutesActivity) host.top(), 0), R.id.buy);

        OrderListBusFragment list = openBusOrders(host);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this line throws if the list came up empty.
        View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        List<String> texts = Host.texts(list.getActivity());
        // Passing the collected texts as the message shows everything on screen when the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("巴士", "宝安机场", "中环", "10:00")));
        row.performClick();

        // The cast holds only if the row click started the detail screen within 100 ms.
        BusOrderDetailActivity detail = (BusOrderDetailActivity) host.run(Duration.ofMillis(100));
        texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("10:00", "宝安机场", "中环", "¥110", day.toString())));
        // The nickname view can hold several TextViews; only the last one found is compared with
        // the contact name.
        List<TextView> contact = Host.find(detail.findViewById(R.id.nickname), TextView.class);
        assertEquals("张三", contact.get(contact.size() - 1).getText().toString());
    }

    @Test
    public void customerWithoutBusOrdersSeesTheEmptyView() {
        boolean known = false;
        // The |= keeps known true once a match is found, so the loop also tolerates duplicate
        // rows.
        for (com.google.gson.JsonElement e : backend.table("customers")) {
            known |= "1002".equals(e.getAsJsonObject().get("customer_id").getAsString());
        }
        if (!known) {
            // deepCopy gives 1002 the same fields as the first customer without changing that row.
            JsonObject customer = backend.table("customers").get(0).getAsJsonObject().deepCopy();
            customer.addProperty("customer_id", "1002");
            backend.table("customers").add(customer);
        }
        // Replaces the user signed in by start; the id passed here matches the customer row
        // ensured above.
        UserManager.getInstance().setUser(new UserManager.User("13900139000", "王五", "", "1002", "c1002"));

        OrderListBusFragment list = openBusOrders(host);
        // The empty state needs both checks: the no-orders text shown and zero rows in the
        // adapter.
        assertEquals(View.VISIBLE, list.txtNonOrders.getVisibility());
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
    }

    /** The orders tab of the main screen: the bus order list. */
    public static OrderListBusFragment openBusOrders(Host host) {
        // The 200 ms run lets the main screen finish its first layout before the tab is clicked.
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        main.findViewById(R.id.tab_service).performClick();
        host.run(Duration.ofMillis(200));
        // The fragment is found by its type among the attached support fragments, and the first
        // match is returned.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListBusFragment) {
                return (OrderListBusFragment) f;
            }
        }
        // Reached when no OrderListBusFragment was attached after the tab click.
        throw new AssertionError("no bus order list");
    }
}

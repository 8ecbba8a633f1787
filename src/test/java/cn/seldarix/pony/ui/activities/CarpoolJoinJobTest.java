/*
 * Signs in before each test, then walks the airport-carpool screen to the carpool list, a
 * carpool's detail, the join screen and, in the first test, the pay screen. The backend's orders
 * table and customer row show what each step wrote. The detail helper returns the screen that join
 * needs, so the two are chained. Taps go through tap, which runs the looper after each click, and
 * list rows are found by their text with row.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.carpool.CarpoolUseCarActivity;

import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A carpool found in the list of its direction, its detail, and joining it up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolJoinJobTest {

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

    /**
     * Gathers the text of each TextView that Host.find returns under the view; tests check these
     * lists with contains, so their order does not matter.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView t : Host.find(view, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The row of the list that shows the text, scrolled to. */
    static View row(Host host, RecyclerView list, String text) {
        // Only rows near the scrolled position are bound, so each index is scrolled to and the
        // looper run before findViewByPosition. The first row whose texts include the text is
        // returned; if no item matches, an AssertionError names the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.run(Duration.ofMillis(100));
            View row = list.getLayoutManager().findViewByPosition(i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** The carpool list opened by the airport-carpool screen's right button, on the tab of the direction. */
    private CarpoolDetailActivity detail(int tab, String rowText) {
        CarpoolUseCarActivity routes = (CarpoolUseCarActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CarpoolUseCarActivity.class));
        tap(routes.findViewById(R.id.right));
        CarpoolListActivity list = (CarpoolListActivity) host.run(Duration.ofMillis(200));
        list.tabs.getTabAt(tab).select();
        host.run(Duration.ofMillis(200));
        // The tab index picks the direction, and the list's ViewPager child at that same index
        // holds the RecyclerView that is searched.
        RecyclerView rv = Host.find(list.viewPager.getChildAt(tab), RecyclerView.class).get(0);
        tap(row(host, rv, rowText));
        return (CarpoolDetailActivity) host.run(Duration.ofMillis(200));
    }

    /** The detail's join button, then the visa tips dialog's button. */
    private JoinToCarpoolActivity join(CarpoolDetailActivity detail) {
        // The detail's submit shows a dialog; the latest dialog is the visa tips one, and its
        // submit opens the join screen.
        tap(detail.submit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        return (JoinToCarpoolActivity) host.run(Duration.ofMillis(200));
    }

    @Test
    public void searchAndJoinACarpool() throws Backend.Failure {
        CarpoolDetailActivity detail = detail(0, "周末去尖沙咀购物");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("深圳市福田口岸") && shown.contains("¥88") && shown.contains("剩余3位")
                && shown.contains("李四") && shown.contains("王芳") && shown.contains("2位") && shown.contains("十点福田口岸出境大厅见"));
        // The launcher's row (李四) alone reads 发起人, the L-visa holder's (王芳) alone L签.
        View launcher = detail.mOrderJoinItems.getChildAt(0), joiner = detail.mOrderJoinItems.getChildAt(1);
        assertTrue(launcher.findViewById(R.id.isCreateMember).isShown() && !launcher.findViewById(R.id.l_visa).isShown());
        assertTrue(!joiner.findViewById(R.id.isCreateMember).isShown() && joiner.findViewById(R.id.l_visa).isShown());
        JoinToCarpoolActivity join = join(detail);
        assertEquals("剩余3位", join.mLeftSeat.getText().toString());
        // The recommended coupon (30) comes off at once; the count stops at the seats left.
        assertEquals("58.0", join.mTotalPrice.getText().toString());
        for (int i = 0; i < 3; i++) {
            tap(join.mIncreaseCount);
        }
        assertEquals("3", join.mCount.getText().toString());
        assertEquals("234.0", join.mTotalPrice.getText().toString());
        // The new order is appended at index before, the table's size taken before submitting.
        int before = backend.table("orders").size();
        // Submit shows a confirm view inside the join screen; only its confirm button creates the
        // order.
        tap(join.mSubmit);
        tap(join.findViewById(R.id.confirm));

        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(200));
        JsonObject order = backend.table("orders").get(before).getAsJsonObject();
        assertEquals("200001", order.get("carpool_order_id").getAsString());
        assertEquals("1001", order.get("customer_id").getAsString());
        assertEquals("3", order.get("passenger_number").getAsString());
        assertEquals("234", order.get("amount").getAsString());
        // The pay screen gets the order as a PayModel serialized in a bundle under
        // BUNDLE_PAY_INFO; its price keeps a decimal (234.0), while the order row holds 234.
        PayModel payModel = (PayModel) pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO).getSerializable(HawkUtils.PREF_PAY_INFORMATION);
        assertEquals("200001", payModel.getOrderId());
        assertEquals("234.0", payModel.getPriceModel().getPrice());

        // Paid from the balance with the SMS code by the carpool's id: the join order is what is paid.
        JsonObject customer = backend.customer("1001");
        String balance = customer.get("balance").getAsString();
        tap(pay.findViewById(R.id.balancePay));
        // Balance pay then submit shows a dialog asking for the SMS code. The code is set from
        // backend.smsCodes by the mobile number, and the looper run after it lets the payment
        // reach the backend.
        tap(pay.findViewById(R.id.txt_submit));
        ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).setText(backend.smsCodes.get("13800138000"));
        host.run(Duration.ofMillis(200));
        // The backend updates the row object fetched above in place, so the status and paid_amount
        // read here are the values after payment; paid_amount has two decimals, and the balance
        // drops by 234.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("234.00", order.get("paid_amount").getAsString());
        assertEquals(Double.parseDouble(balance) - 234, customer.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void passengersAreAtMostTheSeatsLeft() {
        // A charter that shares its seats: 3 of 7 taken.
        CarpoolDetailActivity detail = detail(0, "包车拼座");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("剩余4位"));
        JoinToCarpoolActivity join = join(detail);
        for (int i = 0; i < 5; i++) {
            tap(join.mIncreaseCount);
        }
        assertEquals("4", join.mCount.getText().toString());
        // Meanwhile someone else takes two seats.
        JsonObject other = new JsonObject();
        // A paid order on the same carpool (200003) for 2 passengers leaves 2 seats, fewer than
        // the 4 asked for.
        other.addProperty("order_id", "100900");
        other.addProperty("carpool_order_id", "200003");
        other.addProperty("customer_id", "2009");
        other.addProperty("passenger_number", "2");
        other.addProperty("status", "1");
        backend.table("orders").add(other);
        int before = backend.table("orders").size();
        // The seat check runs on submit itself: a toast refuses it, no order row is added, and the
        // join screen stays in front.
        tap(join.mSubmit);
        assertEquals("剩余座位不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.table("orders").size());
        assertTrue(host.top() == join);
    }
}

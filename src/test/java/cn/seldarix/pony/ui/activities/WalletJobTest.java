/*
 * Robolectric tests of the wallet screens reached from UserAccountActivity: the balance and its
 * paged charge records, top-up by WeChat and Alipay, allowance-card conversion, and the coupon
 * list. A top-up stores a payment request but leaves the balance unchanged. The Backend comes from
 * Host.backend() when JUnit builds the test instance. menu() signs in and starts the account menu,
 * click() taps a view and runs the host, and host.top() then gives the screen opened. Most
 * expected values are derived from Backend tables for customer 1001 (pay_charges, pay_requests,
 * coupons, pay_allowance_cards), except where a test types the value itself.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, from the account menu. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * Initialized when JUnit creates the test instance, before any test method runs.
     */
    private final Backend b = Host.backend();
    private final Host host = new Host();

    /**
     * Signs in before starting the menu, then runs the host for 100 ms so the menu is ready.
     */
    private UserAccountActivity menu() {
        Host.signIn();
        UserAccountActivity menu = (UserAccountActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), UserAccountActivity.class));
        host.run(Duration.ofMillis(100));
        return menu;
    }

    /**
     * The 200 ms run after the click lets the next screen open or a toast show before callers
     * check.
     */
    private void click(android.app.Activity on, int id) {
        on.findViewById(id).performClick();
        host.run(Duration.ofMillis(200));
    }

    /**
     * Counts the pay_charges rows whose customer_id is 1001, which is the number of records the
     * list should hold once every page is loaded.
     */
    private static int mine(JsonArray charges) {
        int n = 0;
        for (JsonElement e : charges) {
            n += "1001".equals(e.getAsJsonObject().get("customer_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * The stored balance is read as a string into a BigDecimal, so comparisons and the add of 100
     * below are exact.
     */
    private BigDecimal balance() throws Backend.Failure {
        return new BigDecimal(b.customer("1001").get("balance").getAsString());
    }

    @Test
    public void walletShowsTheBalanceAndRecordsAndTopsUpUnpaid() throws Exception {
        // setScale(2) gives the two decimals the screen shows, so 500 becomes 500.00; it throws if
        // the stored balance has more than two decimals, because no rounding mode is given.
        String balance = balance().setScale(2).toPlainString();
        UserAccountActivity menu = menu();
        click(menu, R.id.recharge);
        // recharge on the menu opens the account info screen, whose own recharge TextView holds
        // the balance text.
        AccountInfoActivity info = (AccountInfoActivity) host.top();
        assertEquals(balance, ((TextView) info.findViewById(R.id.recharge)).getText().toString());
        RecyclerView records = info.findViewById(R.id.recyclerView);
        // The first page holds 10 records.
        assertEquals(10, records.getAdapter().getItemCount());
        assertTrue(Host.texts(info).toString(), Host.texts(info).contains("+500"));
        // Scrolling to the end loads the next page.
        records.smoothScrollToPosition(9);
        // One second lets the scroll finish and the next page arrive, after which the count
        // matches every pay_charges row of customer 1001.
        host.run(Duration.ofMillis(1000));
        assertEquals(mine(b.table("pay_charges")), records.getAdapter().getItemCount());

        click(info, R.id.topUp);
        TopUpActivity topUp = (TopUpActivity) host.top();
        // The size before the tap is the index the new request will take, so get(requests) below
        // reads exactly the row this top-up added.
        int requests = b.table("pay_requests").size();
        click(topUp, R.id.recharge);
        // The preset 100 signed for WeChat and stored unpaid; the balance stays.
        JsonObject request = b.table("pay_requests").get(requests).getAsJsonObject();
        assertEquals("wx_pay/charge_pay", request.get("path").getAsString());
        // The amount is stored with two decimals, so the preset 100 becomes 100.00.
        assertEquals("100.00", request.get("amount").getAsString());
        assertEquals(balance, balance().setScale(2).toPlainString());
    }

    @Test
    public void recordsStartAgainFromTheFirstPageAfterTopUp() {
        click(menu(), R.id.recharge);
        AccountInfoActivity info = (AccountInfoActivity) host.top();
        RecyclerView records = info.findViewById(R.id.recyclerView);
        records.smoothScrollToPosition(9);
        host.run(Duration.ofMillis(1000));
        click(info, R.id.topUp);
        host.top().finish();
        host.run(Duration.ofMillis(200));
        // Coming back from top-up reloads the records from the first page, so the count is 10
        // again after the scroll had loaded more.
        assertEquals(10, records.getAdapter().getItemCount());
        assertTrue(Host.texts(info).toString(), Host.texts(info).contains("+500"));
    }

    @Test
    public void topUpChecksTheAmountAndAlipayAnswersUnpaid() throws Exception {
        click(menu(), R.id.recharge);
        click(host.top(), R.id.topUp);
        TopUpActivity topUp = (TopUpActivity) host.top();
        click(topUp, R.id.amount_1); // unticks the preset 100
        click(topUp, R.id.recharge);
        // With no preset ticked and no amount typed, the empty-amount toast shows.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        EditText own = topUp.findViewById(R.id.customerAmount);
        // 12元 is not a plain number and is refused with 充值金额有误.
        own.setText("12元");
        click(topUp, R.id.recharge);
        assertEquals("充值金额有误", ShadowToast.getTextOfLatestToast());

        // 66.5 is accepted and later sent as 66.50.
        own.setText("66.5");
        click(topUp, R.id.aliPay);
        // Threads alive before the tap; each new thread with the default Thread- name is joined
        // for up to 5 s, so its answer is posted before the host runs again.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(topUp, R.id.recharge);
        // The Alipay stand-in answers on the worker thread the screen starts for it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
        host.run(Duration.ofMillis(100));
        JsonArray requests = b.table("pay_requests");
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("ali_pay/charge_pay", request.get("path").getAsString());
        assertEquals("66.50", request.get("amount").getAsString());
        // The unpaid answer shows a dialog with 充值失败 among its TextViews.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertTrue(Host.find(failed.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals("充值失败")));
    }

    @Test
    public void allowanceCardRaisesTheBalance() throws Exception {
        // Kept as a BigDecimal, so before plus 100 can be compared exactly later.
        BigDecimal before = balance();
        click(menu(), R.id.allowance);
        AllowanceActivity allowance = (AllowanceActivity) host.top();
        click(allowance, R.id.convert);
        assertEquals("请输入序列号", ShadowToast.getTextOfLatestToast());
        ((EditText) allowance.findViewById(R.id.serialNum)).setText("PXA20260001");
        // With a serial but no password, the check moves on to the password; a serial is checked
        // first.
        click(allowance, R.id.convert);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) allowance.findViewById(R.id.serialMappingPwd)).setText("000000");
        click(allowance, R.id.convert);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong password 000000 left the balance unchanged.
        assertEquals(before, balance());
        ((EditText) allowance.findViewById(R.id.serialMappingPwd)).setText("382716");
        // The right password adds 100 to the balance and marks the card used.
        click(allowance, R.id.convert);

        assertEquals(before.add(new BigDecimal("100")), balance());
        // Row 0 of pay_allowance_cards is taken as the card converted here.
        assertEquals("1", b.table("pay_allowance_cards").get(0).getAsJsonObject().get("used").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功", ((TextView) done.findViewById(R.id.showContent)).getText().toString());
        // Closing the success dialog finishes the allowance screen.
        done.findViewById(R.id.submit).performClick();
        assertTrue(allowance.isFinishing());
    }

    @Test
    public void couponListShowsTheUsersUnusedCoupons() throws Exception {
        click(menu(), R.id.coupon);
        CouponListActivity coupons = (CouponListActivity) host.top();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        JsonObject first = null;
        int count = 0;
        // Counts customer 1001's coupons with status 0 and keeps the first one; the list must show
        // exactly that many, and the first one's value must appear among its texts.
        for (JsonElement e : b.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if ("1001".equals(c.get("customer_id").getAsString()) && "0".equals(c.get("status").getAsString())) {
                first = first == null ? c : first;
                count++;
            }
        }
        assertEquals(count, list.getAdapter().getItemCount());
        // If customer 1001 has no unused coupon, first stays null and this line throws.
        assertTrue(Host.texts(coupons).toString(), Host.texts(coupons).contains(first.get("value").getAsString()));
    }
}

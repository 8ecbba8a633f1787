/*
 * Robolectric tests pay a Backend order on OrderPayActivity by balance with an SMS code, by WeChat
 * and by Alipay, and also leave the screen without paying. order stores an unpaid order for
 * customer 1001. open signs in and starts the pay screen with the PayModel bundle a booking screen
 * passes, and payByBalance picks the balance, submits and fills in the code dialog. Some tests
 * register the test on the default EventBus, and onFinish counts the FinishActivityEvent posts
 * made while it is registered. weChatAnswer builds the intent WXPayEntryActivity receives,
 * carrying a PayResp.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.config.Constants;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.wxapi.WXPayEntryActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.math.BigDecimal;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay an order on OrderPayActivity, opened as a booking screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {

    /**
     * JUnit makes a new instance for each test, so every test calls Host.backend again and starts
     * with finishEvents at zero.
     */
    private final Backend b = Host.backend();
    private final Host host = new Host();
    private int finishEvents;

    @Subscribe
    public void onFinish(FinishActivityEvent event) {
        // Counts posts only between register and unregister; tests that never register leave the
        // count at zero.
        finishEvents++;
    }

    /** An unpaid order of customer 1001 as orders/creation stores it. */
    private String order(String amount) {
        JsonObject order = new JsonObject();
        order.addProperty("customer_id", "1001");
        order.addProperty("c_type", "2");
        order.addProperty("departure", "福田");
        order.addProperty("destination", "尖沙咀");
        order.addProperty("start_time", "2026-12-20 09:00");
        order.addProperty("amount", amount);
        // The returned id is what the pay screen receives and what the later status checks look
        // up.
        return b.addOrder(order);
    }

    /** Opens the pay screen with the extras a Confirm* screen passes. */
    private OrderPayActivity open(String orderId, String price) {
        Host.signIn();
        PayModel info = new PayModel();
        info.setOrderId(orderId);
        // The price shown is passed apart from the stored amount, and the tests pass the same
        // string for both.
        info.setPriceModel(new PriceModel(price));
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra(HawkUtils.BUNDLE_PAY_INFO, bundle);
        OrderPayActivity pay = (OrderPayActivity) host.start(intent);
        host.run(Duration.ofMillis(200));
        return pay;
    }

    private static BigDecimal balance(Backend b) throws Backend.Failure {
        // Parses balance into BigDecimal so that comparisons keep the exact decimal value.
        return new BigDecimal(b.customer("1001").get("balance").getAsString());
    }

    /** Picks the balance, submits, and types the code sent (or a wrong one) into the dialog that opens. */
    private Dialog payByBalance(OrderPayActivity pay, boolean rightCode) {
        pay.findViewById(R.id.balancePay).performClick();
        host.run(Duration.ofMillis(100));
        pay.findViewById(R.id.txt_submit).performClick();
        host.run(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Uses the code the Backend recorded for 13800138000. For a wrong code the next line types
        // 111111 when the real one is 000000, else 000000, so the two always differ.
        String code = b.smsCodes.get("13800138000");
        ((GridPasswordView) dialog.findViewById(R.id.pswView)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        host.run(Duration.ofMillis(200));
        return dialog;
    }

    @Test
    public void payAnOrderFromTheBalanceWithTheSmsCode() throws Exception {
        String id = order("120");
        BigDecimal before = balance(b);
        EventBus.getDefault().register(this);
        OrderPayActivity pay = open(id, "120");
        // setScale(2) writes the balance with two decimals, e.g. 500 as 500.00, to match the
        // label; it throws if the balance has more than two decimals.
        assertTrue(Host.texts(pay).toString(), Host.texts(pay).contains("剩余 ¥ " + before.setScale(2)));

        payByBalance(pay, true);
        // Unregistering right after payment keeps later posts out of the count, which must be
        // exactly one.
        EventBus.getDefault().unregister(this);

        assertEquals("1", b.order(id).get("status").getAsString());
        // The balance drops by exactly the 120 paid.
        assertEquals(before.subtract(new BigDecimal("120")), balance(b));
        assertTrue(pay.isFinishing());
        assertEquals(1, finishEvents);
        assertTrue(host.top() instanceof InviteFriendActivity);
    }

    @Test
    public void balanceBelowThePriceAsksToTopUp() throws Exception {
        // An amount of 100000 exceeds the balance, so submitting stops at a toast and the order
        // stays at status 0.
        String id = order("100000");
        OrderPayActivity pay = open(id, "100000");
        pay.findViewById(R.id.balancePay).performClick();
        host.run(Duration.ofMillis(100));
        pay.findViewById(R.id.txt_submit).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        assertEquals("0", b.order(id).get("status").getAsString());
    }

    @Test
    public void wrongCodeKeepsTheDialogAndTheOrderUnpaid() throws Exception {
        String id = order("60");
        BigDecimal before = balance(b);
        Dialog dialog = payByBalance(open(id, "60"), false);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("0", b.order(id).get("status").getAsString());
        assertEquals(before, balance(b));
    }

    @Test
    public void expiredOrderCannotBeSigned() throws Exception {
        String id = order("60");
        // Backdating created_at makes the order count as expired when the screen tries to sign the
        // payment.
        b.order(id).addProperty("created_at", "2020-01-01 08:00:00");
        OrderPayActivity pay = open(id, "60");
        pay.findViewById(R.id.txt_submit).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals("订单已过期,请重新下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswersThroughItsCallbackScreen() throws Exception {
        String id = order("90");
        OrderPayActivity pay = open(id, "90");
        // No pay method is clicked before submit, and the request is stored with the wx_pay path.
        pay.findViewById(R.id.txt_submit).performClick();
        host.run(Duration.ofMillis(200));
        // Signed and stored unpaid; no WeChat app here, so nothing is paid.
        JsonObject request = last(b.table("pay_requests"));
        assertEquals(id, request.get("order_id").getAsString());
        assertEquals("wx_pay/order_pay", request.get("path").getAsString());
        assertEquals("0", b.order(id).get("status").getAsString());

        // errCode -2 brings a 支付失败 toast and keeps the pay screen open; errCode 0 then leads on to
        // InviteFriendActivity.
        host.start(weChatAnswer(-2));
        host.run(Duration.ofMillis(100));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!pay.isFinishing());
        host.start(weChatAnswer(0));
        assertTrue(host.run(Duration.ofMillis(100)) instanceof InviteFriendActivity);
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        String id = order("90");
        OrderPayActivity pay = open(id, "90");
        // Alipay is chosen before submit; its request is stored with the ali_pay path, and the
        // screen stays on top with the order unpaid.
        pay.findViewById(R.id.aliPay).performClick();
        host.run(Duration.ofMillis(100));
        pay.findViewById(R.id.txt_submit).performClick();
        host.run(Duration.ofMillis(500));
        assertEquals("ali_pay/order_pay", last(b.table("pay_requests")).get("path").getAsString());
        assertEquals("0", b.order(id).get("status").getAsString());
        assertEquals(pay, host.top());
    }

    @Test
    public void leavingBeforePayingTellsTheOrderIsCreated() throws Exception {
        OrderPayActivity pay = open(order("60"), "60");
        EventBus.getDefault().register(this);
        // Back opens a dialog saying the order already exists; its positive button posts one
        // FinishActivityEvent and finishes the screen.
        pay.onBackPressed();
        host.run(Duration.ofMillis(100));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(pay.getString(R.string.dialog_order_already_created), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, finishEvents);
        assertTrue(pay.isFinishing());
    }

    private static JsonObject last(JsonArray table) {
        // Takes the table's last row; an empty table gives index -1 and throws.
        return table.get(table.size() - 1).getAsJsonObject();
    }

    /** What WeChat sends back to the app's WXPayEntryActivity after a payment. */
    public static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes errCode, with the rest of the PayResp, into the extras.
        resp.toBundle(extras);
        // The checksum extra is computed from this content together with the same version number
        // and package as the extras above, so all of them must change together.
        String content = "weixin://sendresp?appid=" + Constants.APP_ID;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"));
    }
}

/*
 * Tests invoicing of paid car orders, from the account's invoice menu through the invoice form to
 * paying the tax. Each test seeds paid orders in the backend, opens the list with openOrders and
 * checks rows with check, then moves on to the form with click. Afterwards the tests read the
 * pay_invoices, orders and pay_requests tables to confirm what was stored. form and
 * checksEachField drive the normal and special invoice pages, proving that each required field is
 * named by a toast in turn and that nothing is stored while one is empty.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.ui.fragments.FillInAppropriativeInvoiceInfoFragment;
import cn.seldarix.pony.ui.fragments.FillInNormalInvoiceInfoFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invoices for paid orders, from the invoice menu. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    /**
     * Taken when the test instance is built; the tests seed orders and read results through this
     * reference.
     */
    private final Backend b = Host.backend();
    private final Host host = new Host();

    /** A paid order of customer 1001, as the pay routes leave it. */
    private String paidOrder(String amount) {
        // c_type and amount are set before addOrder, which returns the new id; status 1 and
        // paid_amount follow, marking the order paid as the pay routes would.
        JsonObject order = new JsonObject();
        order.addProperty("customer_id", "1001");
        order.addProperty("c_type", "2");
        order.addProperty("departure", "福田");
        order.addProperty("destination", "香港国际机场");
        order.addProperty("start_time", "2026-12-21 10:00");
        order.addProperty("amount", amount);
        String id = b.addOrder(order);
        order.addProperty("status", "1");
        order.addProperty("paid_amount", amount);
        return id;
    }

    /**
     * Taps the view and runs the looper for 200 ms, returning what host.run gives back; callers
     * cast it to the screen the tap opens.
     */
    private Activity click(Activity on, int id) {
        on.findViewById(id).performClick();
        return host.run(Duration.ofMillis(200));
    }

    /** Checks the order in that row of the list, scrolled into view. */
    private void check(RecyclerView list, int row) {
        // Scrolling first makes the adapter bind the row; findViewHolderForAdapterPosition returns
        // null for a position with no bound view, and the click would then throw.
        list.scrollToPosition(row);
        host.run(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    private GetInvoiceActivity openOrders() {
        Host.signIn();
        // The main screen stores the global config with the tax rates as it starts.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        Activity account = host.start(new Intent(RuntimeEnvironment.getApplication(), UserAccountActivity.class));
        // Two chained taps: the account's invoice entry, then the row that opens the list of
        // orders to invoice.
        return (GetInvoiceActivity) click(click(account, R.id.invoice), R.id.rl_get_invoice);
    }

    @Test
    public void invoiceForAPaidOrderAndItsTaxPaidFromTheBalance() throws Exception {
        // 115.00 at the 6% rate gives a tax of 6.90, the figure checked on the form, the invoice
        // row and the pay screen.
        String id = paidOrder("115.00");
        // A newer paid event ticket: not a car order, so the invoice list leaves it out.
        JsonObject ticket = new JsonObject();
        // Marked paid the same way as a car order, but with order_kind set to activity; the list
        // must still leave it out.
        ticket.addProperty("customer_id", "1001");
        ticket.addProperty("order_kind", "activity");
        b.addOrder(ticket);
        ticket.addProperty("status", "1");
        ticket.addProperty("paid_amount", "80.00");
        // The balance is read before paying, so the last check can subtract exactly the tax;
        // BigDecimal keeps the cents exact.
        BigDecimal before = new BigDecimal(b.customer("1001").get("balance").getAsString());
        GetInvoiceActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.rv);
        // Next step stays disabled until at least one order is checked.
        assertFalse(orders.findViewById(R.id.nextStep).isEnabled());
        check(list, list.getAdapter().getItemCount() - 1); // the newest order is listed last
        assertTrue(orders.findViewById(R.id.nextStep).isEnabled());
        // The summary counts only checked orders: one order of 115.00.
        assertTrue(Host.texts(orders).toString(), Host.texts(orders).contains("共115.00元，1个订单"));

        FillInInvoiceInformationActivity form = (FillInInvoiceInformationActivity) click(orders, R.id.nextStep);
        assertTrue(Host.texts(form).toString(), Host.texts(form).contains("¥115.00"));
        // The tax at 6%, in cents.
        assertEquals("税费6.90元", ((TextView) form.findViewById(R.id.txt_taxes_amount)).getText().toString());
        // The contact name and phone are not typed here; the receiver checked below comes from the
        // form itself, not from this test.
        type(form, R.id.edt_invoice_company_name, "深圳市某某科技有限公司");
        type(form, R.id.edt_invoice_taxpayer, "91440300MA5XXXXXX1");
        type(form, R.id.edt_value_note, "深圳市福田区深南大道1号");
        type(form, R.id.edt_value_mail, "fp@example.com");
        OrderPayActivity pay = (OrderPayActivity) click(form, R.id.pay);

        JsonArray invoices = b.table("pay_invoices");
        JsonObject invoice = invoices.get(invoices.size() - 1).getAsJsonObject();
        // Type is 1 for this page; the special-invoice test below stores 2. The amount is the
        // order total, and the tax fee is also the pay screen's total.
        assertEquals("1", invoice.get("type").getAsString());
        assertEquals("115.00", invoice.get("amount").getAsString());
        assertEquals("6.90", invoice.get("tax_fee").getAsString());
        assertEquals("6.90", ((TextView) pay.findViewById(R.id.totalPrice)).getText().toString());
        assertEquals("张三", invoice.get("receiver").getAsString());
        // The paid order is linked to the new invoice through the same invoice_id.
        assertEquals(invoice.get("invoice_id").getAsString(), b.order(id).get("invoice_id").getAsString());

        // The tax fee, paid from the balance with the SMS code.
        click(pay, R.id.balancePay);
        click(pay, R.id.txt_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridPasswordView) dialog.findViewById(R.id.pswView)).setText(b.smsCodes.get("13800138000"));
        assertTrue(host.run(Duration.ofMillis(200)) instanceof InvoiceSuccessActivity);
        // invoice is the row read before paying, so a status of 1 shows the payment updated that
        // row in place.
        assertEquals("1", invoice.get("status").getAsString());
        assertEquals(before.subtract(new BigDecimal("6.90")), new BigDecimal(b.customer("1001").get("balance").getAsString()));
    }

    @Test
    public void twoOrdersAddUpToTheCent() {
        // Checking both newest rows gives 115.10 + 80.20 = 195.30, which must match to the cent on
        // both the list and the form.
        paidOrder("115.10");
        paidOrder("80.20");
        GetInvoiceActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.rv);
        check(list, list.getAdapter().getItemCount() - 2);
        check(list, list.getAdapter().getItemCount() - 1);
        assertTrue(Host.texts(orders).toString(), Host.texts(orders).contains("共195.30元，2个订单"));
        FillInInvoiceInformationActivity form = (FillInInvoiceInformationActivity) click(orders, R.id.nextStep);
        assertTrue(Host.texts(form).toString(), Host.texts(form).contains("¥195.30"));
    }

    /** Opens the form for one paid order and returns the page fragment of the given class. */
    private <F extends Fragment> F form(Class<F> page) {
        // Seeds one paid order of 150.00, checks it and opens the form. If no fragment of the
        // requested class is found, it throws an AssertionError naming that class.
        paidOrder("150.00");
        GetInvoiceActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.rv);
        check(list, list.getAdapter().getItemCount() - 1);
        FillInInvoiceInformationActivity form = (FillInInvoiceInformationActivity) click(orders, R.id.nextStep);
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError(page);
    }

    /** Taps pay with the fields filled one by one; each tap names the first empty field. */
    private void checksEachField(Fragment page, String[][] fields) {
        // All fields are cleared first, so each tap stops at the first empty field. After each tap
        // the toast must match f[1], and then f[0] is filled with f[2], so the next tap moves on.
        // The rows must therefore follow the form's own checking order. Ids are looked up by name
        // in the app package.
        View view = page.getView();
        for (String[] f : fields) {
            ((EditText) view.findViewById(page.getResources().getIdentifier(f[0], "id", "cn.seldarix.pony"))).setText("");
        }
        for (String[] f : fields) {
            view.findViewById(R.id.pay).performClick();
            host.run(Duration.ofMillis(100));
            assertEquals(f[1], ShadowToast.getTextOfLatestToast());
            ((EditText) view.findViewById(page.getResources().getIdentifier(f[0], "id", "cn.seldarix.pony"))).setText(f[2]);
        }
    }

    @Test
    public void normalInvoiceNamesEachEmptyField() {
        // The last field is filled with no tap after it, so the invoice count must stay as it was.
        int invoices = b.table("pay_invoices").size();
        checksEachField(form(FillInNormalInvoiceInfoFragment.class), new String[][]{
                {"edt_invoice_company_name", "请填写公司名称", "某某公司"},
                {"edt_invoice_taxpayer", "请填写纳税人识别号", "91440300MA5XXXXXX2"},
                {"edt_value_contacts", "请填写联系人名称", "李四"},
                {"edt_value_contacts_phone", "请填写联系人电话号码", "13900139000"},
                {"edt_value_note", "请填写收件地址信息", "深圳市南山区"},
                {"edt_value_mail", "请填写电子邮箱", "li@example.com"}});
        assertEquals(invoices, b.table("pay_invoices").size());
    }

    @Test
    public void specialInvoiceThenHistoryOpensItsDetailToPayTheTax() throws Exception {
        FillInAppropriativeInvoiceInfoFragment page = form(FillInAppropriativeInvoiceInfoFragment.class);
        // On the special page the tax is 150.00 × 0.03 = 4.50, not the 6% of the normal page.
        assertEquals("税费4.50元", ((TextView) page.getView().findViewById(R.id.txt_taxes_amount)).getText().toString());
        checksEachField(page, new String[][]{
                {"edt_invoice_company_name", "请填写公司名称", "某某贸易有限公司"},
                {"edt_invoice_taxpayer", "请填写纳税人识别号", "91440300MA5XXXXXX3"},
                {"edt_invoice_company_address", "请填写公司注册地址", "深圳市罗湖区人民南路2号"},
                {"edt_invoice_company_mobile", "请填写公司电话", "0755-88888888"},
                {"edt_invoice_bank_account", "请填写开户行", "招商银行深圳分行"},
                {"edt_invoice_account", "请填写开户账号", "755912345678901"},
                {"edt_value_contacts", "请填写联系人名称", "王五"},
                {"edt_value_contacts_phone", "请填写联系人电话号码", "13700137000"},
                {"edt_value_note", "请填写收件地址信息", "深圳市罗湖区"}});
        // With every field now filled, pay stores the invoice and opens the pay screen.
        page.getView().findViewById(R.id.pay).performClick();
        assertTrue(host.run(Duration.ofMillis(200)) instanceof OrderPayActivity);
        JsonArray invoices = b.table("pay_invoices");
        JsonObject invoice = invoices.get(invoices.size() - 1).getAsJsonObject();
        assertEquals("2", invoice.get("type").getAsString());
        assertEquals("4.50", invoice.get("tax_fee").getAsString()); // 150 x adval_tax_rate 0.03
        assertEquals("招商银行深圳分行", invoice.get("bank_name").getAsString());

        // Left unpaid: the history lists it first as awaiting payment and opens its detail.
        InvoiceHistoryActivity history = (InvoiceHistoryActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), InvoiceHistoryActivity.class));
        host.run(Duration.ofMillis(200));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertTrue(Host.texts(history).toString(), Host.texts(history).contains("待支付"));
        list.getChildAt(0).performClick();
        InvoiceDetailActivity detail = (InvoiceDetailActivity) host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(java.util.Arrays.asList("某某贸易有限公司", "招商银行深圳分行", "税费4.50元")));
        // Paying from the detail uses the stored 4.50 tax as the total, and submitting records a
        // request with the invoice pay path and that amount.
        OrderPayActivity pay = (OrderPayActivity) click(detail, R.id.pay);
        assertEquals("4.50", ((TextView) pay.findViewById(R.id.totalPrice)).getText().toString());
        click(pay, R.id.txt_submit);
        JsonArray requests = b.table("pay_requests");
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("wx_pay/invoice", request.get("path").getAsString());
        assertEquals("4.50", request.get("amount").getAsString());
    }
}

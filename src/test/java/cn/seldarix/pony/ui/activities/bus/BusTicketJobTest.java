/*
 * Books Guangdong–Hong Kong bus tickets end to end. The index form takes areas, stations and a
 * date, and the route list offers runs. The order screen takes seats and a contact, and the pay
 * screen opens on an order the backend stored. Each test signs in and takes the backend in start.
 * It then drives the screens through the static helpers click, search, pick, pickDate and buy,
 * each of which taps and then runs the app for 100 ms so the next screen or dialog is in place. A
 * return search inserts a ReturnBusOrderActivity, which picks the return leg, between the first
 * route list and the order screen. The remaining tests check the form's toasts, a sold-out day and
 * a closed line.
 */
package cn.seldarix.pony.ui.activities.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.activities.OrderPayJobTest;
import cn.seldarix.pony.ui.widget.WheelView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A Guangdong–Hong Kong bus ticket, one-way and return, up to the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class BusTicketJobTest {

    private final Host host = new Host();
    private Backend backend;
    /**
     * Three days ahead, so the date is in the future whenever the test runs; the date assertions
     * compare against this same value.
     */
    private final LocalDate day = LocalDate.now().plusDays(3);

    @Before
    public void start() {
        // Kept to read stored orders and to edit the backend's tables while the screens are open.
        backend = Host.backend();
        // Runs before each test, so every test starts signed in.
        Host.signIn();
    }

    @Test
    public void oneWayTicketIsBookedAndOpensThePayment() throws Exception {
        NewBusIndexActivity index = openIndex();
        // The list of texts is the assertion message, so a failure shows what the screen held.
        assertTrue(Host.texts(index).toString(), Host.texts(index).contains("请携带有效通关证件,于发车前30分钟到取票点取票。"));
        search(host, index, "深圳", "九龙", "福田口岸", "尖沙咀", day);

        NewBusRoutesActivity routes = (NewBusRoutesActivity) host.run(Duration.ofMillis(100));
        List<String> texts = Host.texts(routes);
        // ¥60 is the one-way fare behind the amount of 120 below.
        assertTrue(texts.toString(), texts.contains("08:30") && texts.contains("19:30") && texts.contains("¥60"));
        BusOrderActivity order = (BusOrderActivity) buy(host, routes, 0);

        assertTrue(Host.texts(order).toString(), Host.texts(order).contains("取票点:福田口岸候车厅/罗湖商业城一楼"));
        assertEquals("单程票/张", order.ticketType.getText().toString());
        // One increment takes the count from 1 to 2 seats, so the amount is 2 × ¥60 = 120.
        click(host, order, R.id.increment);
        order.contact.setText("李四");
        click(host, order, R.id.buy);
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(100));

        // The pay screen is told order type 5 for a bus ticket; the carpool seat test sees 4.
        assertEquals("5", pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO).getString(HawkUtils.PREF_ORDER_TYPE));
        // The total shows as 120.0, with no fee line.
        assertTrue(Host.texts(pay).toString(), Host.texts(pay).contains("120.0") && !Host.texts(pay).contains("交易费"));
        JsonObject stored = backend.order(orderId(pay));
        assertEquals("3101", stored.get("departure_run_id").getAsString());
        assertEquals(day.toString(), stored.get("departure_date").getAsString());
        assertEquals("2", stored.get("numbers").getAsString());
        assertEquals("李四", stored.get("passengers").getAsString());
        assertEquals("120", stored.get("amount").getAsString());
        // The stored status is 0 at this point, before the pay tap.
        assertEquals("0", stored.get("status").getAsString());

        // Paid by WeChat: the result screen opens and offers the next rides.
        click(host, pay, R.id.txt_submit);
        // The payment result comes from starting the intent that OrderPayJobTest.weChatAnswer(0)
        // builds.
        host.start(OrderPayJobTest.weChatAnswer(0));
        Activity paid = host.run(Duration.ofMillis(200));
        assertTrue(Host.texts(paid).toString(), Host.texts(paid).contains("拼车"));
    }

    @Test
    public void returnTicketPicksTheReturnLegAndOpensThePayment() throws Exception {
        NewBusIndexActivity index = openIndex();
        ((Switch) index.findViewById(R.id.switchReturn)).setChecked(true);
        search(host, index, "深圳", "九龙", "福田口岸", "尖沙咀", day);
        NewBusRoutesActivity routes = (NewBusRoutesActivity) host.run(Duration.ofMillis(100));
        // ¥108 is the return fare; one ticket is bought, so the stored amount is 108.
        assertTrue(Host.texts(routes).toString(), Host.texts(routes).contains("¥108"));
        // The return-leg screen shows the outbound run as the search day at 13:00.
        ReturnBusOrderActivity back = (ReturnBusOrderActivity) buy(host, routes, 1);
        assertTrue(Host.texts(back).toString(), Host.texts(back).contains(day + " 13:00"));

        // The return leg's stations and date are each required; the date may not be before the outbound one.
        click(host, back, R.id.search);
        // Each missing field has its own toast, checked in the order the fields are filled.
        assertEquals("请选择上车站点", ShadowToast.getTextOfLatestToast());
        pick(host, back, R.id.departureStation, "旺角");
        click(host, back, R.id.search);
        assertEquals("请选择到达站点", ShadowToast.getTextOfLatestToast());
        pick(host, back, R.id.destinationStation, "罗湖商业城");
        click(host, back, R.id.search);
        assertEquals("请选择出发日期", ShadowToast.getTextOfLatestToast());
        // One day before the outbound date is refused as soon as the date dialog is confirmed,
        // with no search tap.
        pickDate(host, back, R.id.departureDate, day.minusDays(1));
        assertEquals("请选择正确的返程日期", ShadowToast.getTextOfLatestToast());
        // day + 2 is accepted.
        pickDate(host, back, R.id.departureDate, day.plusDays(2));
        click(host, back, R.id.search);

        NewBusRoutesActivity returnRoutes = (NewBusRoutesActivity) host.run(Duration.ofMillis(100));
        assertTrue(Host.texts(returnRoutes).toString(), Host.texts(returnRoutes).containsAll(Arrays.asList("09:30", "17:00", "旺角", "罗湖商业城")));
        // 后一天 on the return leg moves the return date, not the outbound one.
        click(host, returnRoutes, R.id.afterDay);
        // The picked day + 2 moved on by afterDay gives the day + 3 checked below.
        BusOrderActivity order = (BusOrderActivity) buy(host, returnRoutes, 1);
        assertTrue(Host.texts(order).toString(), Host.texts(order).containsAll(Arrays.asList("旺角", "罗湖商业城", "¥108.0")));
        assertEquals(day.plusDays(3) + " 17:00", order.returnDepartureDate.getText().toString());
        assertEquals("往返票/张", order.ticketType.getText().toString());
        click(host, order, R.id.buy);
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(100));

        JsonObject stored = backend.order(orderId(pay));
        assertEquals("3202", stored.get("return_run_id").getAsString());
        assertEquals(day.plusDays(3).toString(), stored.get("return_date").getAsString());
        // The outbound date stays on day though the return date moved.
        assertEquals(day.toString(), stored.get("departure_date").getAsString());
        assertEquals("1102", stored.get("return_origin_id").getAsString());
        // No increment was tapped, so one return ticket costs 108.
        assertEquals("108", stored.get("amount").getAsString());
    }

    @Test
    public void returnLegDoesNotGoBeforeTheOutboundDay() {
        NewBusIndexActivity index = openIndex();
        ((Switch) index.findViewById(R.id.switchReturn)).setChecked(true);
        search(host, index, "深圳", "九龙", "福田口岸", "尖沙咀", day);
        ReturnBusOrderActivity back = (ReturnBusOrderActivity) buy(host, (NewBusRoutesActivity) host.run(Duration.ofMillis(100)), 1);
        pick(host, back, R.id.departureStation, "旺角");
        pick(host, back, R.id.destinationStation, "罗湖商业城");
        // The return is set on the outbound day itself, leaving no earlier day to move to.
        pickDate(host, back, R.id.departureDate, day);
        click(host, back, R.id.search);
        NewBusRoutesActivity returnRoutes = (NewBusRoutesActivity) host.run(Duration.ofMillis(100));
        String shown = returnRoutes.tvDate.getText().toString();
        // prevDay would go before the outbound day, so the shown date must not change.
        click(host, returnRoutes, R.id.prevDay);
        assertEquals(shown, returnRoutes.tvDate.getText().toString());
    }

    @Test
    public void searchNeedsEveryFieldAndAnOpenLine() {
        NewBusIndexActivity index = openIndex();
        // With nothing filled, the first field is reported; each pick then moves the toast on to
        // the next one.
        click(host, index, R.id.search);
        assertEquals("请选择出发地点", ShadowToast.getTextOfLatestToast());
        pick(host, index, R.id.departureArea, "深圳");
        click(host, index, R.id.search);
        assertEquals("请选择到达地点", ShadowToast.getTextOfLatestToast());
        pick(host, index, R.id.destinationArea, "九龙");
        click(host, index, R.id.search);
        assertEquals("请选择出发站点", ShadowToast.getTextOfLatestToast());
        pick(host, index, R.id.departureStation, "福田口岸");
        click(host, index, R.id.search);
        assertEquals("请选择到达站点", ShadowToast.getTextOfLatestToast());
        pick(host, index, R.id.destinationStation, "尖沙咀");
        click(host, index, R.id.search);
        assertEquals("请选择出发日期", ShadowToast.getTextOfLatestToast());

        // No bus runs between Zhuhai and Kowloon.
        pick(host, index, R.id.departureArea, "珠海");
        // Picking the area alone reports the closed line, with no search tap.
        assertEquals("当前线路暂未开通,请重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soldOutDayAndEmptyContactAreRefused() throws Exception {
        NewBusIndexActivity index = openIndex();
        search(host, index, "东莞", "新界", "东莞汽车总站", "上水", day);
        NewBusRoutesActivity routes = (NewBusRoutesActivity) host.run(Duration.ofMillis(100));
        BusOrderActivity order = (BusOrderActivity) buy(host, routes, 0);

        // Contact and mobile are cleared one at a time so that each toast shows on its own.
        order.contact.setText("");
        click(host, order, R.id.buy);
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        order.mobile.setText("");
        click(host, order, R.id.buy);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());

        // All four seats of the day's only run.
        order.mobile.setText("13800138000");
        order.contact.setText("张三");
        // Three increments from 1 give 4 seats.
        for (int i = 0; i < 3; i++) {
            click(host, order, R.id.increment);
        }
        click(host, order, R.id.buy);
        OrderPayActivity pay = (OrderPayActivity) host.run(Duration.ofMillis(100));
        assertEquals("4", backend.order(orderId(pay)).get("numbers").getAsString());
        // Both screens are closed so the route list is on top again.
        pay.finish();
        order.finish();

        // Going to the next day and back reloads the day that was just sold out.
        click(host, routes, R.id.afterDay);
        assertTrue(Host.texts(routes).toString(), Host.texts(routes).contains("08:00"));
        click(host, routes, R.id.prevDay);
        // With every seat booked, that day is refused with a toast and its run leaves the list.
        assertEquals("当天班次已售罄", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.texts(routes).toString(), Host.texts(routes).contains("08:00"));
    }

    @Test
    public void refusedRunsLeaveNoLoadingDialog() {
        NewBusIndexActivity index = openIndex();
        search(host, index, "深圳", "九龙", "福田口岸", "尖沙咀", day);
        NewBusRoutesActivity routes = (NewBusRoutesActivity) host.run(Duration.ofMillis(100));
        // The line closes before the next day is asked for.
        backend.table("bus2Lines").remove(0);
        click(host, routes, R.id.afterDay);
        assertEquals("当前线路暂未开通", ShadowToast.getTextOfLatestToast());
        // The dialog shown for the request must not be left open after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a view and lets the screen answer (ButterKnife drops a tap until the last one is handled). */
    public static void click(Host host, Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Public and static so other tests can reuse it with their own Host.
        host.run(Duration.ofMillis(100));
    }

    private static String orderId(OrderPayActivity pay) {
        // The order id comes from the PayModel in the pay screen's Intent bundle; the cast fails
        // if that extra holds another type.
        return ((PayModel) pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO).getSerializable(HawkUtils.PREF_PAY_INFORMATION)).getOrderId();
    }

    private NewBusIndexActivity openIndex() {
        // Opens the index screen directly by Intent, then lets it load before the test reads it.
        NewBusIndexActivity index = (NewBusIndexActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewBusIndexActivity.class));
        host.run(Duration.ofMillis(100));
        return index;
    }

    /** Fills the search form and taps 查询. */
    public static void search(Host host, NewBusIndexActivity index, String from, String to, String fromStation, String toStation, LocalDate date) {
        pick(host, index, R.id.departureArea, from);
        pick(host, index, R.id.destinationArea, to);
        pick(host, index, R.id.departureStation, fromStation);
        pick(host, index, R.id.destinationStation, toStation);
        pickDate(host, index, R.id.departureDate, date);
        // With the stations shown, 查询 lies below the page's bottom: a finger reaches it by scrolling.
        Host.touch(index.findViewById(R.id.search));
        host.run(Duration.ofMillis(100));
    }

    /** Taps a field, turns the wheel of the picker it opens to the name and confirms. */
    public static void pick(Host host, Activity activity, int field, String name) {
        // The picker opens in the activity's own window, so the wheel is looked up in its decor
        // view.
        activity.findViewById(field).performClick();
        host.run(Duration.ofMillis(100));
        View decor = activity.getWindow().getDecorView();
        WheelView wheel = Host.find(decor, WheelView.class).get(0);
        // Tries wheel positions 0 to 19 until the text matches; a name past position 19 fails the
        // assertion below.
        for (int i = 0; i < 20 && !name.equals(wheel.getSelectedText()); i++) {
            wheel.setDefault(i);
        }
        assertEquals(name, wheel.getSelectedText());
        // The confirm button is looked up in the same decor view as the wheel.
        decor.findViewById(R.id.confirm).performClick();
        host.run(Duration.ofMillis(100));
    }

    /** Taps a date field and chooses the day in the date dialog. */
    public static void pickDate(Host host, Activity activity, int field, LocalDate date) {
        activity.findViewById(field).performClick();
        host.run(Duration.ofMillis(100));
        // The date field opens an AlertDialog, taken as the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = Host.find(dialog.getWindow().getDecorView(), DatePicker.class).get(0);
        // DatePicker counts months from 0, hence getMonthValue() - 1: March, 3, becomes 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Only the positive button applies the date; an invalid return date is refused at this
        // tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
    }

    /** Taps 购买 on a run of the list. */
    public static Activity buy(Host host, NewBusRoutesActivity routes, int row) {
        RecyclerView list = routes.rv;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.buy).performClick();
        // Returns whatever screen the tap opened, an order screen or the return-leg screen, for
        // the caller to cast.
        return host.run(Duration.ofMillis(100));
    }
}

package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Calendar;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the overseas booking tests share: tapping a shown text, the date and time pickers, a coupon, the order paid. */
public final class OverseasSteps {

    private OverseasSteps() {
    }

    /** Confirms the date picker on the day that many days ahead, then the time picker if one follows. */
    public static void pickDate(Host host, int daysAhead) {
        host.run(Duration.ofMillis(100));
        AlertDialog dates = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        Host.find(dates.getWindow().getDecorView(), DatePicker.class).get(0)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
        AlertDialog times = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (times != dates && times.isShowing()) {
            times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.run(Duration.ofMillis(100));
        }
    }

    /** Gives the signed-in customer an unused coupon of the car services; the test removes it after. */
    public static JsonObject addCarCoupon(Backend b) {
        JsonObject coupon = new JsonObject();
        for (String[] kv : new String[][]{{"coupon_id", "801"}, {"id", "801"}, {"customer_id", "1001"}, {"type", "2"},
                {"value", "45"}, {"valid_from", "2026-01-01"}, {"valid_end", "2099-12-31"}, {"status", "0"}}) {
            coupon.addProperty(kv[0], kv[1]);
        }
        b.table("coupons").add(coupon);
        return coupon;
    }

    /**
     * The order the payment screen was opened for: the last one stored, its amount the price less
     * the recommended coupon it names.
     */
    public static JsonObject paidOrder(Backend b, Activity pay) {
        JsonArray orders = b.table("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        PayModel model = (PayModel) pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO)
                .getSerializable(HawkUtils.PREF_PAY_INFORMATION);
        assertEquals(order.get("order_id").getAsString(), model.getOrderId());
        int coupon = -1;
        for (int i = 0; i < b.table("coupons").size(); i++) {
            JsonObject row = b.table("coupons").get(i).getAsJsonObject();
            if (row.get("id").getAsString().equals(order.get("coupon_id").getAsString())) {
                coupon = row.get("value").getAsInt();
            }
        }
        assertEquals(order.get("price").getAsInt() - coupon, order.get("amount").getAsInt());
        return order;
    }
}

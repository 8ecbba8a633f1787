package cn.seldarix.pony.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.widget.WheelView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the HK/Macau car jobs share: the signed-in main screen, taps on texts, the date and time dialogs. */
public final class HkSteps {

    private HkSteps() {
    }

    /**
     * Signs in and opens the main screen, which stores the global config, then opens the screen of
     * a home tile. The customer holds a charter coupon (type "2"; the shared seed has carpool ones).
     */
    public static Activity open(Host host, Class<? extends Activity> screen) {
        Backend b = Host.backend();
        if (find(b.table("coupons"), "id", "hk1") == null) {
            JsonObject coupon = new JsonObject();
            for (String[] kv : new String[][]{{"coupon_id", "hk1"}, {"id", "hk1"}, {"customer_id", "1001"}, {"type", "2"},
                    {"value", "50"}, {"valid_from", "2026-12-01"}, {"valid_end", "2027-12-31"}, {"status", "0"}}) {
                coupon.addProperty(kv[0], kv[1]);
            }
            b.table("coupons").add(coupon);
        }
        Host.signIn();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        return host.run(Duration.ofMillis(200));
    }

    /** The row of a stand-in table whose key has that value, or null. */
    public static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The last order stored by the stand-in. */
    public static JsonObject lastOrder() {
        JsonArray orders = Host.backend().table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Name and price of each car row a confirm screen lists, the chosen one marked "*". */
    public static List<String> cars(Activity confirm) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = confirm.findViewById(R.id.carsLayoutContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            ImageView check = row.findViewById(R.id.check);
            boolean chosen = check.getDrawable() != null && shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.ic_car_check;
            out.add((chosen ? "*" : "") + ((TextView) row.findViewById(R.id.title)).getText());
            out.add(((TextView) row.findViewById(R.id.price)).getText().toString());
        }
        return out;
    }

    /** The id of the order the pay screen was opened for. */
    public static String payOrderId(Activity pay) {
        Bundle info = pay.getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO);
        return ((PayModel) info.getSerializable(HawkUtils.PREF_PAY_INFORMATION)).getOrderId();
    }

    /** Taps a checkpoint row, turns the wheel it opens to the name and confirms. */
    public static void pickCheckpoint(Host host, Activity screen, View row, String name) {
        row.performClick();
        host.run(Duration.ofMillis(100));
        WheelView wheel = Host.find(screen.getWindow().getDecorView(), WheelView.class).get(0);
        for (int i = 0; !name.equals(wheel.getSelectedText()); i++) {
            wheel.setDefault(i);
        }
        Host.tap(screen, "确定");
        host.run(Duration.ofMillis(100));
    }

    /** Picks the day some days from today in the date dialog in front, then the time in the time dialog. */
    public static void pickDateTime(Host host, int daysAhead, int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        Dialog dates = ShadowDialog.getLatestDialog();
        Host.find(dates.getWindow().getDecorView(), DatePicker.class).get(0)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((AlertDialog) dates).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
        Dialog times = ShadowDialog.getLatestDialog();
        TimePicker picker = Host.find(times.getWindow().getDecorView(), TimePicker.class).get(0);
        picker.setHour(hour);
        picker.setMinute(minute);
        ((AlertDialog) times).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
    }

    /** The date and time the dialogs above give, as the screens write them ("2027-1-5 10:30"). */
    public static String dateTime(int daysAhead, String time) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH) + " " + time;
    }
}

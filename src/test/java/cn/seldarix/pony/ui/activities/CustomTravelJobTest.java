/*
 * Fills the custom trip form with a destination from the region screen, a date from the picker
 * dialog and extra needs, then fills the confirm screen's contact fields and options. The last row
 * of the backend's ovs_planning_orders table shows what was sent. Each next button stays disabled
 * until its required fields are set, and the tests check this before and after each fill.
 * pickParis and OverseasSteps.pickDate are shared steps that leave the form in front.
 */
package cn.seldarix.pony.ui.activities;

import static cn.seldarix.pony.ui.activities.OverseasSteps.pickDate;
import static cn.seldarix.pony.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A custom trip request, from the home tile's form to the request stored. */
@RunWith(RobolectricTestRunner.class)
public class CustomTravelJobTest {

    @Test
    public void customTrip() {
        Backend b = Host.backend();
        Host.signIn();
        Host host = new Host();
        Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), CustomTravelActivity.class));
        host.run(Duration.ofMillis(200));
        View next = form.findViewById(R.id.nextStep);
        // The form opens with no destination or date, so next is off.
        assertFalse(next.isEnabled());

        pickParis(host, form);
        form.findViewById(R.id.travelDate).performClick();
        pickDate(host, 5);
        tap(form, "更多需求");
        // One tap on the wheelchair row's plus is what makes wheelchair_num 1 in the stored
        // request.
        tap(form.findViewById(R.id.wheelchair), "＋");
        // The default single adult is enough to go on.
        assertTrue(Host.texts(form).toString(), Host.texts(form).containsAll(java.util.Arrays.asList("巴黎", "成人1位")));
        assertTrue(next.isEnabled());
        next.performClick();

        Activity confirm = host.run(Duration.ofMillis(300));
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmCustomTravelActivity);
        View submit = confirm.findViewById(R.id.nextStep);
        ((EditText) confirm.findViewById(R.id.edt_value_contacts)).setText("张三");
        ((EditText) confirm.findViewById(R.id.edt_value_contacts_phone)).setText("13800138000");
        // Name and mobile are not enough: one option at least.
        assertFalse(submit.isEnabled());
        // Options are tapped by their text in the list; the two chosen are stored as one
        // comma-joined services string.
        tap(confirm.findViewById(R.id.rv), "包车");
        tap(confirm.findViewById(R.id.rv), "导游");
        ((EditText) confirm.findViewById(R.id.wechat)).setText("zs2026");
        assertTrue(submit.isEnabled());
        ((EditText) confirm.findViewById(R.id.edt_value_contacts)).setText(" ");
        assertFalse(submit.isEnabled());
        ((EditText) confirm.findViewById(R.id.edt_value_contacts)).setText("张三");
        submit.performClick();
        host.run(Duration.ofMillis(200));

        // The success message comes in a dialog, not a toast, so its text is read from the
        // dialog's TextViews; dismissing the dialog finishes the confirm screen.
        Dialog done = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        for (TextView view : Host.find(done.getWindow().getDecorView(), TextView.class)) {
            shown.add(view.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("需求提交成功 ！\n我们会尽快与您联系。"));
        JsonArray requests = b.table("ovs_planning_orders");
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("包车,导游", request.get("services").getAsString());
        assertEquals("巴黎", request.get("destination").getAsString());
        assertEquals("1", request.get("adult_num").getAsString());
        assertEquals("1", request.get("wheelchair_num").getAsString());
        assertEquals("zs2026", request.get("wechat").getAsString());
        done.dismiss();
        host.run(Duration.ofMillis(100));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aRefusedDateIsNotSent() {
        Backend b = Host.backend();
        Host.signIn();
        Host host = new Host();
        Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), CustomTravelActivity.class));
        host.run(Duration.ofMillis(200));
        pickParis(host, form);
        form.findViewById(R.id.travelDate).performClick();
        pickDate(host, 5);
        // Tomorrow is refused (trips are booked two days ahead); the date picked before stays.
        form.findViewById(R.id.travelDate).performClick();
        host.run(Duration.ofMillis(100));
        // The picker is an AlertDialog. Its DatePicker is set to tomorrow, with months 0-based
        // (hence − 1), and its positive button is pressed.
        AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        Host.find(dates.getWindow().getDecorView(), DatePicker.class).get(0)
                .updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        dates.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
        // The refusal shows another dialog, which is dismissed before going on.
        ShadowDialog.getLatestDialog().dismiss();
        form.findViewById(R.id.nextStep).performClick();
        Activity confirm = host.run(Duration.ofMillis(300));
        ((EditText) confirm.findViewById(R.id.edt_value_contacts)).setText("张三");
        ((EditText) confirm.findViewById(R.id.edt_value_contacts_phone)).setText("13800138000");
        tap(confirm.findViewById(R.id.rv), "包车");
        confirm.findViewById(R.id.nextStep).performClick();
        host.run(Duration.ofMillis(200));

        JsonArray requests = b.table("ovs_planning_orders");
        // The stored date has no leading zeros, so day 5 of month 3 reads as year-3-5. It is the
        // date five days ahead picked first, not tomorrow.
        LocalDate day = LocalDate.now().plusDays(5);
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(),
                requests.get(requests.size() - 1).getAsJsonObject().get("date").getAsString());
    }

    /** Picks 巴黎 on the region screen the destination row opens. */
    private static void pickParis(Host host, Activity form) {
        form.findViewById(R.id.destination).performClick();
        Activity regions = host.run(Duration.ofMillis(200));
        assertTrue(regions instanceof SelectRegionWithCharterActivity);
        tap(regions.findViewById(R.id.lv_regions), "欧洲");
        host.run(Duration.ofMillis(100));
        tap(regions.findViewById(R.id.lv_countries), "法国");
        host.run(Duration.ofMillis(100));
        tap(regions.findViewById(R.id.lv_cities), "巴黎");
        host.run(Duration.ofMillis(100));
    }
}

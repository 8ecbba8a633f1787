/*
 * Checks the native train screens in Robolectric. It covers the date picker on TrainIndexActivity,
 * the departure field opening a page in WebViewActivity, and TrainListActivity started by a bare
 * intent. These steps are independent: the list is started directly rather than reached from the
 * index screen.
 */
package cn.seldarix.pony.ui.activities.train;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.WebViewActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The native train screens, as their code goes: the day, the station page, the list. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobTest {

    @Test
    public void trainJob() {
        // The returned backend is dropped; the call comes before the first screen starts.
        Host.backend();
        Host host = new Host();
        TrainIndexActivity index = (TrainIndexActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class));
        index.findViewById(R.id.train_date).performClick();
        host.run(Duration.ofMillis(100));
        // The picker opens on today, which is before the first day it offers: tomorrow.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The date is shown as year-month-day with no zero padding, so month 3, day 5 reads as
        // -3-5 after the year.
        assertEquals(tomorrow.getYear() + "-" + tomorrow.getMonthValue() + "-" + tomorrow.getDayOfMonth(),
                ((TextView) index.findViewById(R.id.train_date)).getText().toString());

        index.findViewById(R.id.train_departure).performClick();
        WebViewActivity stations = (WebViewActivity) host.run(Duration.ofMillis(200));
        // The station page's address travels in the intent under HawkUtils.PREF_WEB_URL.
        assertEquals("https://api05.example/pages/train_select_station.html", stations.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));

        TrainListActivity list = (TrainListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class));
        // Started with no search extras, the list holds no trains.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}

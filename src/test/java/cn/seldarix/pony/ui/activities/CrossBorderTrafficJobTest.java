/*
 * Opens the cross-border data plan screen straight from an intent and checks two of its service
 * labels. It then checks that the second image opens a WebViewActivity, with its title and address
 * passed as the PREF_WEB_TITLE and PREF_WEB_URL extras.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cross-border data plan's four services, each a page of the operator. */
@RunWith(RobolectricTestRunner.class)
public class CrossBorderTrafficJobTest {

    @Test
    public void crossBorderTrafficJob() {
        Host.backend();
        Host host = new Host();
        CrossBorderTrafficActivity traffic = (CrossBorderTrafficActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CrossBorderTrafficActivity.class));
        assertTrue(Host.texts(traffic).toString(), Host.texts(traffic).containsAll(List.of("免费领卡", "充值话费")));
        // iv2 is the second service; its page address ends in traffic_2, matching its place.
        traffic.findViewById(R.id.iv2).performClick();
        WebViewActivity page = (WebViewActivity) host.run(Duration.ofMillis(200));
        assertEquals("充值话费", page.getIntent().getStringExtra(HawkUtils.PREF_WEB_TITLE));
        assertEquals("https://api05.example/pages/traffic_2.html", page.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));
    }
}

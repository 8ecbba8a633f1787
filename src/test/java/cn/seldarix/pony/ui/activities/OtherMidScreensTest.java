/*
 * Robolectric tests that start two MID screens through Host, with the Backend from Host.backend():
 * the charter rules screen is checked for the rules HTML loaded into its WebView and for its
 * title, and the driver complaint screen is checked for the complaint row it stores. The complaint
 * test also signs in and stores an order of its own, which it removes in a finally block so that
 * the orders table returns to its former contents.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.config.HawkUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other MID screens, each doing what its code says when started. */
@RunWith(RobolectricTestRunner.class)
public class OtherMidScreensTest {

    private final Host host = new Host();

    @Test
    public void charterRulesShowTheCountrysRules() {
        // Called only for its effect here; the returned Backend is not kept.
        Host.backend();
        // The region code and the title go in as intent extras, and the rules text checked below
        // is the text the screen loads for that region.
        CharterRuleActivity rules = (CharterRuleActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), CharterRuleActivity.class)
                .putExtra(HawkUtils.PREF_SELECT_REGIONS, "11").putExtra(HawkUtils.PREF_WEB_TITLE, "包车须知"));
        // Runs the host for 200 ms so the rules are loaded before the WebView is read.
        host.run(Duration.ofMillis(200));
        WebView page = rules.findViewById(R.id.webView);
        // The rules arrive as data loaded with a base URL, so the shadow's last
        // loadDataWithBaseURL call is checked, not a loaded URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("日本包车每日服务10小时"));
        assertTrue(Host.texts(rules).contains("包车须知"));
    }

    @Test
    public void complaintIsKeptWithTheOrder() throws Exception {
        Backend b = Host.backend();
        Host.signIn();
        JsonObject order = new JsonObject();
        order.addProperty("customer_id", "1001");
        // addOrder returns the stored order's id, which the screen gets as an extra so the
        // complaint can name it.
        String orderId = b.addOrder(order);
        try {
            ComplainDriverActivity complain = (ComplainDriverActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), ComplainDriverActivity.class)
                    .putExtra(HawkUtils.PREF_ORDER_ID, orderId));
            // Commit starts disabled because nothing is chosen or typed yet.
            assertFalse(complain.findViewById(R.id.commit).isEnabled());
            // Tapping item and then item1 chooses reasons; the stored content below lists two
            // reasons before the typed text, all joined by commas.
            complain.findViewById(R.id.item).performClick();
            host.run(Duration.ofMillis(100));
            complain.findViewById(R.id.item1).performClick();
            ((EditText) complain.findViewById(R.id.customComplain)).setText("很晚才到");
            host.run(Duration.ofMillis(100));
            assertTrue(complain.findViewById(R.id.commit).isEnabled());
            complain.findViewById(R.id.commit).performClick();
            host.run(Duration.ofMillis(200));
            // The screen finishing means the complaint was sent, and the row read next is the last
            // one in mid_complaints.
            assertTrue(complain.isFinishing());
            JsonArray complaints = b.table("mid_complaints");
            JsonObject kept = complaints.get(complaints.size() - 1).getAsJsonObject();
            assertEquals(orderId, kept.get("order_id").getAsString());
            assertEquals("司机迟到,司机态度差,很晚才到", kept.get("content").getAsString());
        } finally {
            // Removes the same JsonObject that was added, so the orders table is restored even
            // when an assertion fails.
            b.table("orders").remove(order);
        }
    }
}

/*
 * Opens the main screen and checks the home tab built from the backend's tables: the stored global
 * config, the banner count, the events shown and hidden, the hot regions, and a banner tap that
 * opens the web screen. The second test turns off one region's hot flag before starting the main
 * screen and expects the hot-region section to keep its heading but show no tiles. Each test calls
 * Host.backend() before MainActivity starts, so the first load reads that backend's data.
 */
package cn.seldarix.pony.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;

import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab filled from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabShowsTheBackendsBannerRecommendationsAndHotRegions() {
        Host.backend();
        Host host = new Host();
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));

        // The global config is stored where the booking screens read it.
        ConfigModel stored = Hawk.get("PREF_CONFIG");
        // The raw Hawk entry and OverallPrefs must agree on the first customs point, so the prefs
        // read back what was stored under PREF_CONFIG.
        assertEquals("皇岗口岸", stored.data.customs.get(0).name);
        assertEquals("皇岗口岸", OverallPrefs.getInstance().getCustoms().get(0).name);

        // Two banners; the first opens its page inside the app.
        ConvenientBanner<?> banner = Host.find(main.getWindow().getDecorView(), ConvenientBanner.class).get(0);
        ViewPager pages = Host.find(banner, ViewPager.class).get(0);
        // The adapter count must equal the number of banners, two.
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView list = Host.find(main.getWindow().getDecorView(), RecyclerView.class).get(0);
        Set<String> texts = new HashSet<>();
        // RecyclerView lays out only the rows near the screen, so each position is scrolled into
        // view and its texts are added to the set.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.run(Duration.ofMillis(100));
            texts.addAll(Host.texts(main));
        }
        assertTrue(texts.toString(), texts.contains("跨年演唱会 香港站") && texts.contains("东京马拉松"));
        // This event must be missing from every row collected.
        assertTrue(!texts.contains("泰国高尔夫之旅"));
        // 德国 must be absent while the other two regions are shown.
        assertTrue(texts.toString(), texts.contains("日本") && texts.contains("英国") && !texts.contains("德国"));

        // A finger's tap (down, up) on the banner; the app's page transformers disable the pages.
        list.scrollToPosition(0);
        // Scrolling back to the top keeps the banner attached before it is touched.
        host.run(Duration.ofMillis(100));
        Host.touch(banner);
        WebViewActivity web = (WebViewActivity) host.run(Duration.ofMillis(100));
        // The URL extra must be the first banner's link.
        assertEquals("https://api05.example/pages/banner1.html", web.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));
    }

    @Test
    public void fiveHotRegionsShowNoTiles() {
        // 英国 is no longer hot: five regions for six tiles.
        for (JsonElement region : Host.backend().table("regions")) {
            if ("英国".equals(region.getAsJsonObject().get("name").getAsString())) {
                region.getAsJsonObject().addProperty("hot", false);
            }
        }
        Host host = new Host();
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        RecyclerView list = Host.find(main.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Position 2 holds the hot-region section: its heading still shows, but no tile such as 日本
        // does.
        list.scrollToPosition(2);
        host.run(Duration.ofMillis(100));
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("热门地区") && !Host.texts(main).contains("日本"));
    }
}

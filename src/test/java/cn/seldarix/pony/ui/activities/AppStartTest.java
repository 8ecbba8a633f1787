/*
 * Drives the app from its launcher intent through the splash to the main screen, checking which
 * activity is in front after each slice of looper time. Each test gets the backend from
 * Host.backend() before it starts. The first-start flag kept in Hawk decides whether the splash
 * leads to the guide or straight to the main screen, so the later-run test writes it before
 * launching.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.fragments.HomeFragment;
import cn.seldarix.pony.ui.fragments.MessageFragment;
import cn.seldarix.pony.ui.fragments.UserFragment;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher to the main screen and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Host host = new Host();

    @Before
    public void startBackend() {
        Host.backend();
    }

    /**
     * Starts whatever activity the package manager lists for the launcher instead of naming one;
     * the first test checks that this is SplashActivity.
     */
    private Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void firstRunShowsTheGuideWhoseStartButtonOpensTheMainScreen() {
        assertTrue(launch() instanceof SplashActivity);
        Activity guide = host.run(Duration.ofMillis(100));
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);

        guide.findViewById(R.id.start).performClick();
        assertTrue(host.run(Duration.ofMillis(100)) instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunPassesTheSplashToTheMainScreenWhereEachTabOpens() {
        // With the flag false the splash skips the guide: it is still in front after 2500 ms, and
        // 1000 ms more (3500 ms in all) reach the main screen, so the splash timer ends between
        // the two runs.
        Hawk.put(HawkUtils.PREF_IS_FIRST_START_APP, false);
        launch();
        assertTrue(host.run(Duration.ofMillis(2500)) instanceof SplashActivity);
        MainActivity main = (MainActivity) host.run(Duration.ofMillis(1000));

        assertSame(HomeFragment.class, shownTab(main).getClass());
        main.bottomNavigation.getTabWithId(R.id.tab_msg).performClick();
        assertSame(MessageFragment.class, shownTab(main).getClass());
        main.bottomNavigation.getTabWithId(R.id.tab_user).performClick();
        assertSame(UserFragment.class, shownTab(main).getClass());
        // The orders tab asks a signed-out user to log in first.
        main.bottomNavigation.getTabWithId(R.id.tab_service).performClick();
        Activity login = host.run(Duration.ofMillis(100));
        assertTrue(login instanceof NormalLoginActivity);
        login.finish();
        main.bottomNavigation.getTabWithId(R.id.tab_journey).performClick();
        assertSame(HomeFragment.class, shownTab(main).getClass());

        // The next start shows the splash media the main screen fetched: its ad page opens.
        launch();
        // A second launch in the same test finds the splash media fetched while the main screen
        // ran, so the splash opens its ad page at once; the page address travels as the
        // PREF_WEB_URL extra.
        WebViewActivity ad = (WebViewActivity) host.run(Duration.ofMillis(100));
        assertEquals("https://api05.example/pages/ad1.html", ad.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));
    }

    /**
     * Runs the looper first so that a tab click's page switch and fragment lifecycle settle, then
     * takes the fragment at the ViewPager's current index. The assert needs it both resumed and
     * user-visible, so a page the pager has only preloaded fails.
     */
    private Fragment shownTab(MainActivity main) {
        host.run(Duration.ofMillis(100));
        Fragment shown = main.fragmentArrayList.get(main.vp_main.getCurrentItem());
        assertTrue(shown.isResumed() && shown.getUserVisibleHint());
        return shown;
    }
}

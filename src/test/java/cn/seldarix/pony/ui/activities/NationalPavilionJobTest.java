/*
 * Robolectric tests reach a country page from the home tab, either through a hot-region entry or
 * through the country list, and follow its airport and day-charter links. Before each test, setUp
 * gets the Backend, signs in and starts the main screen. tapOnHome scrolls the home list until a
 * label is on screen, taps it and returns the screen that opens. Every later step taps or clicks,
 * runs the host for a set time and takes the returned activity as the screen now shown. Screens
 * are finished to step back to the page below.
 */
package cn.seldarix.pony.ui.activities;

import static cn.seldarix.pony.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.activities.dayrent.DayRentOrderActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country pages, from the home tab's hot regions and from the country list. */
@RunWith(RobolectricTestRunner.class)
public class NationalPavilionJobTest {

    private final Host host = new Host();
    private Activity main;

    @Before
    public void setUp() {
        Host.backend();
        Host.signIn();
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // 200 ms lets the home tab fill its list before tapOnHome searches it.
        host.run(Duration.ofMillis(200));
    }

    /** Scrolls the home list until the text shows, and taps it. */
    private Activity tapOnHome(String text) {
        // Takes the first RecyclerView that Host.find reports under the main window; the tests
        // treat it as the home list.
        RecyclerView list = Host.find(main.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Scrolls one position at a time from the top and stops as soon as the text is on screen
        // or once every position has been tried. Only shown texts count, so an item far down needs
        // the scroll to reach it.
        for (int i = 0; i < list.getAdapter().getItemCount() && !Host.texts(main).contains(text); i++) {
            list.scrollToPosition(i);
            host.run(Duration.ofMillis(100));
        }
        tap(main, text);
        // 300 ms gives the tapped entry time to open its screen, which run then returns.
        return host.run(Duration.ofMillis(300));
    }

    @Test
    public void countryPageOfAHotRegion() {
        Activity page = tapOnHome("泰国");
        assertTrue(String.valueOf(page), page instanceof NationalPavilionActivity);
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("泰国", "接送机", "按天包车", "曼谷")));
        // The country's city list holds exactly two entries, and its banner is visible.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.cities)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());

        // Its airport service lists this country's airports only.
        tap(page, "接送机");
        Activity airports = host.run(Duration.ofMillis(200));
        assertTrue(airports instanceof AirportOrderActivity);
        // The airport screen receives the country's region in the PREF_SELECT_REGIONS extra; the
        // picker below must list only that country's airports.
        assertEquals("12", airports.getIntent().getStringExtra(HawkUtils.PREF_SELECT_REGIONS));
        airports.findViewById(R.id.ll_airport_services_airport_location).performClick();
        Activity picker = host.run(Duration.ofMillis(300));
        texts = Host.texts(picker);
        assertTrue(texts.toString(), texts.contains("曼谷素万那普国际机场") && !texts.contains("东京羽田国际机场"));
        // Finishing the picker and the airport screen, then running 100 ms, brings the country
        // page back on top for the next tap.
        picker.finish();
        airports.finish();
        host.run(Duration.ofMillis(100));

        // Its day charter offers this country's cities.
        tap(page, "按天包车");
        Activity dayRent = host.run(Duration.ofMillis(200));
        assertTrue(dayRent instanceof DayRentOrderActivity);
        dayRent.findViewById(R.id.departureCity).performClick();
        Activity cities = host.run(Duration.ofMillis(300));
        assertTrue(cities instanceof AreaSelectActivity);
        // The city picked in AreaSelectActivity must then appear on the day-charter form.
        tap(cities, "普吉");
        host.run(Duration.ofMillis(100));
        assertTrue(Host.texts(dayRent).toString(), Host.texts(dayRent).contains("普吉"));
    }

    @Test
    public void countryPageFromTheCountryList() {
        // The more entry on the home list opens the country list.
        Activity countries = tapOnHome("更多");
        assertTrue(String.valueOf(countries), countries instanceof SelectCountryActivity);
        // The region is chosen first so that its countries are on screen to tap.
        tap(countries, "欧洲");
        host.run(Duration.ofMillis(100));
        tap(countries, "德国");
        Activity page = host.run(Duration.ofMillis(300));
        assertTrue(page instanceof NationalPavilionActivity);
        // A country without cities shows its empty label instead of a city list.
        assertTrue(Host.texts(page).toString(), Host.texts(page).containsAll(Arrays.asList("德国", "暂无城市")));
        // Finishing the page returns to the same country list, so a second country can be tapped
        // without reopening it.
        page.finish();
        host.run(Duration.ofMillis(100));
        tap(countries, "英国");
        page = host.run(Duration.ofMillis(300));
        assertTrue(Host.texts(page).toString(), Host.texts(page).containsAll(Arrays.asList("英国", "伦敦")));
    }
}

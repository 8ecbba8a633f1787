package cn.seldarix.pony.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.activities.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The train tile hands over to the WeChat mini program; there is no WeChat app here. */
@RunWith(RobolectricTestRunner.class)
public class TrainTicketJobTest {

    @Test
    public void trainTickets() {
        Host.backend();
        Host host = new Host();
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofMillis(200));
        ViewPager panels = (ViewPager) main.findViewById(R.id.vp);
        panels.setCurrentItem(2);
        host.run(Duration.ofMillis(200));
        TextView train = null;
        for (TextView t : Host.find(panels, TextView.class)) {
            if (t.getId() == R.id.bind2 && Integer.valueOf(2).equals(t.getTag())) {
                train = t;
            }
        }
        assertEquals("火车票", train.getText().toString());

        train.performClick();
        // The SDK finds no WeChat to hand the request to; the home screen stays, nothing else opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(main, host.run(Duration.ofMillis(100)));
    }
}

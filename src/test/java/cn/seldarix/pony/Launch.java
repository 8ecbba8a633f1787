package cn.seldarix.pony;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.seldarix.pony.data.config.HawkUtils;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the backend stand-in, the Application from the manifest, then the MAIN/LAUNCHER
 * activity (or -Dscreen=<class>), the main looper run for -Didle=<seconds> (default 4, past the
 * splash timer); prints the activity in front and its texts and saves target/launch.png. The app
 * starts as on a phone where it has run before (the guide was seen); -DfirstRun=true starts it as
 * newly installed; -DsignIn=true starts it signed in as the stand-in's seeded customer, for
 * screens behind the login gate.
 * Surefire does not pick it up by itself: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Host.backend();
        Application app = RuntimeEnvironment.getApplication();
        if (!Boolean.getBoolean("firstRun")) {
            Hawk.put(HawkUtils.PREF_IS_FIRST_START_APP, false);
        }
        if (Boolean.getBoolean("signIn")) {
            Host.signIn();
        }
        String screen = System.getProperty("screen");
        Intent intent = screen == null || screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen.startsWith(".") ? app.getPackageName() + screen : screen);
        Host host = new Host();
        host.start(intent);
        Activity front = host.run(Duration.ofSeconds(Long.getLong("idle", 4)));
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + front.getClass().getName());
        System.out.println("Texts: " + Host.texts(front));
        System.out.println("Screenshot: " + Host.save(front, "launch.png"));
    }
}

package cn.seldarix.pony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.manager.UserManager;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * The host's part, shared by Launch and the tests: the backend stand-in with the app's settings
 * pointed at it, and what Android does around the app (starting the activities it asks for and
 * destroying those that finish, running its main looper, showing its screen).
 */
public final class Host {

    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Set<Activity> paused = new HashSet<>();

    public Host() {
        // A fresh process: ButterKnife's click guard, a static flag that a tap left unidled in an
        // earlier test would keep down, starts open as it does when the app starts.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Application seenApp;

    /**
     * Starts the backend stand-in (once per JVM; each test, which boots its own Application,
     * finds it back at its seed data) and runs the app's io work as later messages of the main
     * looper, so that answers arrive after the current step, as on a phone; idling runs them.
     */
    public static Backend backend() {
        RxJavaHooks.setOnIOScheduler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        Backend backend = Backend.shared();
        if (seenApp != RuntimeEnvironment.getApplication()) {
            seenApp = RuntimeEnvironment.getApplication();
            try {
                backend.reset();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * Signs in the stand-in's seeded customer 1001 the way the login screen stores a user, for
     * jobs that begin behind the login gate.
     */
    public static void signIn() {
        UserManager.getInstance().setUser(new UserManager.User("13800138000", "张三", "", "1001", "c1001"));
        UserManager.getInstance().setLoginState(UserManager.UserLoginState.LOGGED_IN);
    }

    /** Starts the activity an intent names, as a launcher or `am start` would. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity below = top();
            if (below != null && paused.add(below)) {
                // The screen underneath pauses as the new one comes to the front.
                controllers.get(below).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            controllers.put(activity, controller);
            stack.add(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Runs the main looper for the given time, starting each activity the app asks for and
     * destroying each that finished.
     */
    public Activity run(Duration time) {
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A finished screen pauses, then stops and is destroyed once the next one is up.
            List<Activity> finished = new ArrayList<>();
            for (Activity activity : stack) {
                if (activity.isFinishing()) {
                    finished.add(activity);
                    if (!paused.remove(activity)) {
                        controllers.get(activity).pause();
                    }
                }
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    start(next);
                }
            }
            for (Activity activity : finished) {
                controllers.remove(activity).stop().destroy();
                stack.remove(activity);
            }
            // When the screens above it finish, the one underneath resumes.
            Activity front = top();
            if (front != null && paused.remove(front)) {
                controllers.get(front).resume();
            }
        }
        return top();
    }

    /** The activity in front: the last started one that has not finished. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** The texts the activity shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The views of a type below a view, in view order. */
    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Taps the first shown view with that text (or the clickable row holding it), then idles. */
    public static void tap(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (text.equals(view.getText().toString()) && view.isShown()) {
                View target = view;
                while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /**
     * A finger's tap (down, up) at the middle of what shows of a view, scrolled into sight first,
     * through its window, then idles: unlike performClick, it misses a view out of reach.
     */
    public static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("a finger cannot reach " + view);
        }
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the calendar cell of a day (times-square), scrolled to its month first. */
    public static void tapDay(Activity calendar, LocalDate day) {
        Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        find(calendar.getWindow().getDecorView(), CalendarPickerView.class).get(0).scrollToDate(date);
        shadowOf(Looper.getMainLooper()).idle();
        for (CalendarCellView cell : find(calendar.getWindow().getDecorView(), CalendarCellView.class)) {
            try {
                // The cell's tag is its day, of a package-private type.
                java.lang.reflect.Method getDate = cell.getTag().getClass().getDeclaredMethod("getDate");
                getDate.setAccessible(true);
                if (getDate.invoke(cell.getTag()).equals(date)) {
                    cell.performClick();
                    return;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Draws the activity's window into target/<name>. */
    public static File save(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("basedir", "."), "target/" + name);
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}

/*
 * Checks the messages features: the unread badge on the user tab, the customer-service chat, the
 * notice list and one notice's page, and the badge clearing once the notices have been viewed. A
 * second test sends notification-opened broadcasts and checks which screen each notification type
 * opens. The click helper pairs a click with a 100 ms run and returns the activity that run
 * yields.
 */
package cn.seldarix.pony.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import cn.jpush.android.api.JPushInterface;
import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.NoticeMessageActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;

import com.orhanobut.hawk.Hawk;
import com.qiyukf.unicorn.api.ServiceActivity;
import com.roughike.bottombar.BottomBar;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages: notices, the customer-service chat and opened push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    private final Host host = new Host();

    @Before
    public void startBackend() {
        Host.backend();
    }

    private Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return host.run(Duration.ofMillis(100));
    }

    @Test
    public void messagesListNoticesAndOpenTheChat() {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTabWithId(R.id.tab_user).performClick();
        host.run(Duration.ofMillis(100));
        View badge = main.findViewById(R.id.txt_notice_oval);
        // The badge is shown with no text, as a dot rather than a count.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("", ((TextView) badge).getText().toString());

        bar.getTabWithId(R.id.tab_msg).performClick();
        host.run(Duration.ofMillis(100));
        // The chat is the customer-service SDK's ServiceActivity; it is finished so the main
        // screen comes back on top.
        Activity chat = click(main, R.id.KfMessage);
        assertTrue(chat instanceof ServiceActivity);
        assertTrue(Host.texts(chat).contains("小马哥"));
        chat.finish();

        NoticeMessageActivity notices = (NoticeMessageActivity) click(main, R.id.messageCenter);
        List<String> texts = Host.texts(notices);
        assertTrue(texts.toString(), texts.containsAll(List.of("春节期间用车须知", "巴士新线路开通", "欢迎使用")));
        // Opening the notice list stores how many notices were seen, 3 here.
        assertEquals(3, (int) Hawk.get(HawkUtils.PREF_NOTICE_MESSAGE_COUNT));
        // The first row on screen is 春节期间用车须知, and its page is notice3.html.
        Host.find(notices.getWindow().getDecorView(), RecyclerView.class).get(0).getChildAt(0).performClick();
        WebViewActivity web = (WebViewActivity) host.run(Duration.ofMillis(100));
        assertTrue(Host.texts(web).contains("春节期间用车须知"));
        assertEquals("https://api05.example/pages/notice3.html", web.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));
        web.finish();
        notices.finish();
        // Finishing both screens and running lets the main screen resume before the badge is
        // checked again.
        host.run(Duration.ofMillis(100));

        // Back on the main screen, the user tab's badge compares the stored count.
        bar.getTabWithId(R.id.tab_user).performClick();
        host.run(Duration.ofMillis(100));
        // With the stored count now matching the 3 notices, the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());
    }

    private Activity openNotification(String type) {
        // The JSON carries the notification's title, the page URL and its type.
        String extra = "{\"jpush_notification_title\":\"新线路\",\"jpush_notification_url\":\"https://api05.example/pages/notice2.html\","
                + "\"jpush_notification_type\":\"" + type + "\"}";
        // The package and the category limit the broadcast to the app's own receiver.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        return host.run(Duration.ofMillis(100));
    }

    @Test
    public void openedNotificationShowsItsPageOrTheNotices() {
        // Type "0" opens the URL in the web screen with the title shown.
        WebViewActivity web = (WebViewActivity) openNotification("0");
        assertTrue(Host.texts(web).contains("新线路"));
        assertEquals("https://api05.example/pages/notice2.html", web.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));
        // Type "1" opens the notice list instead.
        assertTrue(openNotification("1") instanceof NoticeMessageActivity);
    }
}

/*
 * Robolectric tests of the user tab of MainActivity: the profile screen, where gender, nickname
 * and a camera avatar are changed and then checked in the Backend's customer 1001, and the invite,
 * about-us, charge-standard and coin-mall pages. Before each test the customer is signed in,
 * MainActivity is started and the user tab is tapped. After each test, customer 1001's name, sex
 * and avatar are written back, so later tests start from the same profile. Screens are reached
 * through open(), which clicks a view and returns the Activity that Host.run gives back; callers
 * take that Activity as the screen now open.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.widget.WheelView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile and account pages, from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private final Host host = new Host();
    /**
     * Set in userTab and read again in restoreCustomer, so both methods use the same Backend.
     */
    private Backend backend;
    private MainActivity main;

    @Before
    public void userTab() {
        backend = Host.backend();
        Host.signIn();
        main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // bottomNavigation is read straight from the activity; tapping the user tab shows the page
        // whose items the tests click.
        main.bottomNavigation.getTabWithId(R.id.tab_user).performClick();
        host.run(Duration.ofMillis(100));
    }

    @After
    public void restoreCustomer() throws Exception {
        // Puts back the values the profile test expects at its start: the name 张三, sex 1 (shown as
        // 先生) and an empty avatar.
        JsonObject customer = backend.customer("1001");
        customer.addProperty("name", "张三");
        customer.addProperty("sex", "1");
        customer.addProperty("avatar", "");
    }

    /**
     * Finds the id in from's window and clicks it, then runs the host for 700 ms; the returned
     * Activity is how callers get each newly opened screen.
     */
    private Activity open(Activity from, int id) {
        from.getWindow().getDecorView().findViewById(id).performClick();
        return host.run(Duration.ofMillis(700));
    }

    @Test
    public void profileShowsAndSavesNameGenderAndAvatar() throws Exception {
        // Tapping the avatar on the user tab opens the profile, which shows the name, the gender
        // and the phone number.
        UserInfoActivity info = (UserInfoActivity) open(main, R.id.avatar);
        assertTrue(Host.texts(info).containsAll(Arrays.asList("张三", "先生", "13800138000")));

        // The gender wheel dragged to its last item, then confirmed.
        open(info, R.id.genderContainer);
        // confirm belongs to the gender picker opened above and is found through the profile
        // screen's window.
        TextView confirm = info.getWindow().getDecorView().findViewById(R.id.confirm);
        assertTrue(confirm.getHeight() >= confirm.getLineHeight()); // its words show
        WheelView wheel = Host.find(info.getWindow().getDecorView(), WheelView.class).get(0);
        long t = SystemClock.uptimeMillis();
        // One drag from y 2000 to y 0 over 1000 ms scrolls the wheel toward its end, and the 700
        // ms run after it lets the scroll settle before confirming.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 0, 0));
        host.run(Duration.ofMillis(700));
        open(info, R.id.confirm);
        // Confirming stores sex 0, which the screen shows as 女士; sex 1 was shown as 先生.
        assertEquals("0", backend.customer("1001").get("sex").getAsString());
        assertTrue(Host.texts(info).contains("女士"));

        // Renamed on a later visit, the user stays 女士.
        info.finish();
        info = (UserInfoActivity) open(main, R.id.avatar);
        open(info, R.id.rl_nickname);
        // The nickname row opens a MaterialDialog with an input field, and that dialog is the
        // latest one shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("李四");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", backend.customer("1001").get("name").getAsString());
        // The new name is held both by the backend and by the locally stored user.
        assertEquals("李四", UserManager.getInstance().getStorageUser().getUserName());
        // Saving the name leaves sex at 0, so the rename does not send back the old gender.
        assertEquals("0", backend.customer("1001").get("sex").getAsString());

        // A photo taken with the camera goes up as the avatar part.
        open(info, R.id.resHeadPhoto);
        open(info, R.id.resTakePhoto);
        // The take-photo choice starts the camera for a result, and answering it with an 8×8
        // bitmap under the data extra plays the camera's reply.
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, photo);
        host.run(Duration.ofMillis(100));
        // The stored avatar URL ends in the customer id 1001.
        assertEquals("http://maps.example/img/avatars/1001.jpg", backend.customer("1001").get("avatar").getAsString());
    }

    @Test
    public void accountPagesFromTheUserTab() {
        InviteFriendActivity invite = (InviteFriendActivity) open(main, R.id.item_invite_friends);
        open(invite, R.id.id_wx_moment);
        // Sharing to WeChat Moments fails when run here, and the failure is shown as a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        open(invite, R.id.left_layout);

        AboutUsActivity about = (AboutUsActivity) open(main, R.id.item_about_us);
        open(about, R.id.versionLayout);
        // Without the call permission granted, the contact phone opens the dialer with the number.
        about.findViewById(R.id.contactPhone).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        host.run(Duration.ofMillis(100));
        // The service protocol opens in WebViewActivity, and both its title and its loaded URL are
        // checked.
        WebViewActivity protocol = (WebViewActivity) open(about, R.id.serviceProtocol);
        assertTrue(Host.texts(protocol).contains("服务协议"));
        assertEquals("https://api05.example/pages/service_protocol.html", shadowOf(protocol.mWebView).getLastLoadedUrl());
        // Both screens are finished, so the Activity that the next open() from main returns is the
        // page that main opens.
        protocol.finish();
        about.finish();

        WebViewActivity charges = (WebViewActivity) open(main, R.id.item_charge_standard);
        assertTrue(Host.texts(charges).contains("收费标准"));
        // For the charge page the URL is read from the intent extra, not from the WebView.
        assertEquals("https://api05.example/pages/charge_rules.html", charges.getIntent().getStringExtra(HawkUtils.PREF_WEB_URL));
        charges.finish();
        WebViewActivity mall = (WebViewActivity) open(main, R.id.item_coin_mall);
        // The coin mall's loaded URL carries a cid query and a #/home fragment.
        assertEquals("https://api05.example/pages/coin_mall.html?cid=c1001#/home", shadowOf(mall.mWebView).getLastLoadedUrl());
    }
}

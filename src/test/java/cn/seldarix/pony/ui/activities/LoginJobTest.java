/*
 * Robolectric tests drive the phone login screen reached from the user tab's avatar, and logout
 * from the user info screen, checking toasts, the user kept in Hawk and the Backend's records. The
 * helpers open the main screen on the user tab, open login from the avatar, or tap a view by id.
 * After each step they run the host for 100 ms so clicks and newly started screens take effect
 * before the next step reads them.
 */
package cn.seldarix.pony.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;


import cn.seldarix.pony.Host;
import cn.seldarix.pony.R;
import cn.seldarix.pony.backend.Backend;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and SMS code, and log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * JUnit builds a new test instance for each test method, so each test drives its own Host.
     */
    private final Host host = new Host();
    private Backend backend;

    @Before
    public void startBackend() {
        // Kept so the tests can read the SMS codes the Backend issued and the customers it stores.
        backend = Host.backend();
    }

    private MainActivity userTab() {
        // Clicks the user tab, then runs the host so that tab is shown before the test reads its
        // views.
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.bottomNavigation.getTabWithId(R.id.tab_user).performClick();
        host.run(Duration.ofMillis(100));
        return main;
    }

    private NormalLoginActivity loginFromAvatar(MainActivity main) {
        main.findViewById(R.id.avatar).performClick();
        // host.run returns the screen now on top, here the login screen the avatar opened; the
        // cast fails if the avatar led elsewhere, as it does to UserInfoActivity once signed in.
        NormalLoginActivity login = (NormalLoginActivity) host.run(Duration.ofMillis(100));
        // Above the main screen, the login screen is not the root of its task.
        shadowOf(login).setIsTaskRoot(false);
        return login;
    }

    /**
     * 100 ms is enough in these tests for the click's toast or finish to show before the next
     * assertion.
     */
    private void tap(NormalLoginActivity login, int id) {
        login.findViewById(id).performClick();
        host.run(Duration.ofMillis(100));
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        MainActivity main = userTab();
        // Signed out, the user tab shows the login prompt instead of a phone number.
        assertTrue(Host.texts(main).contains("点击登录"));
        NormalLoginActivity login = loginFromAvatar(main);

        login.resPhone.setText("13900139000");
        tap(login, R.id.resGetCode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Right after a send, the get-code button is disabled.
        assertFalse(login.mResGetCode.isEnabled());
        // The code typed is whatever the Backend recorded for this phone, so the test never
        // depends on its value.
        login.resCode.setText(backend.smsCodes.get("13900139000"));
        tap(login, R.id.resLogin);

        // A successful login finishes the login screen and leaves the main screen on top.
        assertTrue(login.isFinishing());
        assertEquals(main, host.top());
        host.run(Duration.ofMillis(100));
        // After another 100 ms the user tab shows the phone masked to its first three and last
        // four digits: 13900139000 becomes 139****9000.
        assertTrue(Host.texts(main).contains("139****9000"));
        UserManager.User user = Hawk.get(HawkUtils.PREF_USER_INFO);
        assertEquals("13900139000", user.getPhone());
        // The stored user's id finds the Backend's customer record, whose mobile must match the
        // phone used.
        assertEquals("13900139000", backend.customer(user.getUserId()).get("mobile").getAsString());
    }

    @Test
    public void loginAsksForPhoneCodeAndProtocol() {
        NormalLoginActivity login = loginFromAvatar(userTab());
        // Each tap below fails one check in turn, so the latest toast names the first missing
        // input; here there is no phone at all.
        tap(login, R.id.resLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits are refused when asking for a code.
        login.resPhone.setText("1380013");
        tap(login, R.id.resGetCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login.resPhone.setText("13800138000");
        tap(login, R.id.resLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Requests a real code so smsCodes holds one; the next line types a code that always
        // differs from it: 111111 if 000000 was sent, otherwise 000000.
        tap(login, R.id.resGetCode);
        login.resCode.setText("000000".equals(backend.smsCodes.get("13800138000")) ? "111111" : "000000");
        tap(login, R.id.resLogin);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // With the right code but the agreement box unchecked, login is still refused, the screen
        // stays open and no user is stored.
        login.cb.setChecked(false);
        login.resCode.setText(backend.smsCodes.get("13800138000"));
        tap(login, R.id.resLogin);
        assertEquals("请先阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(Hawk.get(HawkUtils.PREF_USER_INFO));
    }

    @Test
    public void logOut() {
        // Signing in before the main screen starts makes the avatar open UserInfoActivity instead
        // of the login screen.
        Host.signIn();
        MainActivity main = userTab();
        main.findViewById(R.id.avatar).performClick();
        UserInfoActivity info = (UserInfoActivity) host.run(Duration.ofMillis(100));
        info.findViewById(R.id.logOut).performClick();
        // Runs the click so the logout dialog is added before the content view's children are
        // read.
        host.run(Duration.ofMillis(100));
        // The bottom dialog lies over the screen, the last view of its content.
        ViewGroup screen = info.findViewById(android.R.id.content);
        Host.tap(screen.getChildAt(screen.getChildCount() - 1), "退出登录");

        // Confirming logout ends on the login screen, finishes both the main and info screens and
        // clears the stored user.
        assertTrue(host.run(Duration.ofMillis(100)) instanceof NormalLoginActivity);
        assertTrue(main.isFinishing() && info.isFinishing());
        assertNull(Hawk.get(HawkUtils.PREF_USER_INFO));
    }
}

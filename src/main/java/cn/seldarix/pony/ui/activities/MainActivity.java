/*
 * Hosts four main pages in a pager that cannot be swiped and is driven by a bottom tab bar. When
 * no user is logged in, the order tab sends the user to a login screen instead. initViews starts
 * an install-channel lookup, an upgrade check and a splash media fetch. It also builds the
 * fragment list in tab order and registers for a logout event, which closes this screen and opens
 * login. Each resume re-fetches the global configuration; two static nested helpers, a
 * text-message logger and a SHA-1 hex checksum, are not called within this class.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.SplashActivityModel;
import cn.seldarix.pony.data.base.UpdateModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.LogOutEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.HomeFragment;
import cn.seldarix.pony.ui.fragments.HomeOrderListFragment;
import cn.seldarix.pony.ui.fragments.MessageFragment;
import cn.seldarix.pony.ui.fragments.UserFragment;
import cn.seldarix.pony.ui.widget.ScrollControllerViewPager;
import com.afollestad.materialdialogs.MaterialDialog;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.orhanobut.hawk.Hawk;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;
import com.tencent.bugly.beta.Beta;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main_horizontal_ntb)
    ScrollControllerViewPager vp_main;

    @BindView(R.id.bottomBar)
    BottomBar bottomNavigation;
    @BindView(R.id.appBarTitle)
    TextView txtAppBarTitle;

    /**
     * Pager position chosen by the last tab selection, 0 to 3; a tab id outside the switch leaves
     * the previous value in place.
     */
    private int currentTabIndex;

    public static int currentTab;
    private BottomBarTab tabMsg;
    public static String area = "2";

    private MainViewPagerAdapter vpAdapter;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;

    /**
     * Fragments in tab order: index 0 home, 1 messages, 2 order list, 3 user; the adapter and the
     * tab listener both depend on this order.
     */
    final ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
    private UpdateModel.UpdateEntity updateEntity;
    private MaterialDialog show;


    /**
     * 获取当前版本名称
     */
    private String getVersionName(Context ctx) {
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            // 包管理者对象PackageManager
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("cn.seldarix.pony", 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refreshes globalConfig.
        reqAppConfig();
    }

    public void reqAppConfig() {
        // The request runs on the io scheduler and onSuccess on the main thread; only a successful
        // response overwrites the overall data in globalConfig.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent()
                .configService().overallConfig()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConfigModel>(this) {
                    @Override
                    protected void onSuccess(ConfigModel model) {
                        globalConfig.setOverallData(model);
                    }
                });
    }

    @Override
    protected void initViews() {
        OpenInstall.getInstall(this, new AppInstallListener() {
            @Override
            public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                // The channel is stored only when the callback brings data with a channel; the
                // error argument is ignored, so a failed lookup leaves any earlier stored channel
                // as it was.
                if (appData != null && appData.channel != null) {
                    Hawk.put(HawkUtils.PREF_INSTALL_CHANNEL, appData.channel);
                }

            }
        });

        Beta.checkUpgrade(false, false);

        // Once a start, the splash media is fetched and kept for the next start, where SplashActivity
        // shows it; none drops it.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent()
                .configService().getSplashActivity()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<SplashActivityModel>(this) {
                    @Override
                    protected void onSuccess(SplashActivityModel model) {
                        // A response without data stores null, so an earlier stored media entry is
                        // replaced rather than kept.
                        Hawk.put(HawkUtils.PREF_SPLASH_MEDIA, model.getData() != null ? model : null);
                    }
                });

        homeFragment = new HomeFragment();
        fragmentArrayList.add(homeFragment);
        messageFragment = new MessageFragment();

        // Registering enables FinishActivity to receive LogOutEvent posts while this instance
        // stays registered.
        EventBus.getDefault().register(this);

        fragmentArrayList.add(messageFragment);
        fragmentArrayList.add(new HomeOrderListFragment());
        fragmentArrayList.add(new UserFragment());
        // Keeps up to two pages on each side of the current one alive; from tab 0 the user page at
        // index 3 lies outside that range and may be released.
        vp_main.setOffscreenPageLimit(2);
        vp_main.setCanScroll(false);    // 让ViewPager不能左右滑动
        vpAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        vp_main.setAdapter(vpAdapter);
        bottomNavigation.setActiveTabColor(getResources().getColor(R.color.colorAccent));
        tabMsg = bottomNavigation.getTabWithId(R.id.tab_msg);

        bottomNavigation.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Maps tab ids to pager indexes matching the order of fragmentArrayList.
                switch (tabId) {
                    case R.id.tab_journey:
                        currentTabIndex = 0;
                        break;
                    case R.id.tab_msg:
                        currentTabIndex = 1;
                        break;
                    case R.id.tab_service:
                        currentTabIndex = 2;
                        break;
                    case R.id.tab_user:
                        currentTabIndex = 3;
                        break;
                }

                // 未登录时点击订单页先跳转到登录页面
                if (!UserManager.getInstance().isLogin()) {
                    // Without a login, tab 2 opens the login screen and the pager stays on its
                    // previous page, yet currentTabIndex now holds 2 and the title is hidden
                    // below.
                    if (currentTabIndex == 2) {
                        startActivity(NormalLoginActivity.class);
                    } else {
                        vp_main.setCurrentItem(currentTabIndex, false);
                    }
                } else {
                    vp_main.setCurrentItem(currentTabIndex, false);
                }

                // Only the message tab shows a title, in dark text; every other index hides it.
                if (currentTabIndex == 1) {
                    txtAppBarTitle.setTextColor(getResources().getColor(R.color.darkBlack));
                    changeAppBarLayout("消息");
                } else {
                    txtAppBarTitle.setVisibility(View.GONE);
                }

            }
        });
    }

    private void changeAppBarLayout(String title) {
        // A null title hides the bar title instead of showing empty text.
        if (title != null) {
            txtAppBarTitle.setVisibility(View.VISIBLE);
            txtAppBarTitle.setText(title);
        } else {
            txtAppBarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * With no thread mode given, this runs on the posting thread; it closes this screen and then
     * opens the login screen.
     */
    @Subscribe
    public void FinishActivity(LogOutEvent e) {
        finish();

        //跳转到登录页面
        Intent intent = new Intent(this, NormalLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Serves fragments straight from fragmentArrayList, so every position returns the same
     * instance each time.
     */
    class MainViewPagerAdapter extends FragmentStatePagerAdapter {

        public MainViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
            // removes and re-adds all pages.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * 接收文本消息并写入日志
     */
    public static class CustomMessageHandler extends AVIMMessageHandler {

        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            // Messages that are not text are ignored; each text message is logged twice, at
            // warning and debug level, under two different tags.
            if (message instanceof AVIMTextMessage) {
                AVIMTextMessage textMessage = (AVIMTextMessage) message;
                Log.w("acme & Jerry", textMessage.getText());
                Log.d("Tom & Jerry", textMessage.getText());
            }

        }
    }

    /**
     * Builds a lowercase hex SHA-1 checksum from a secret, a nonce and a time.
     */
    public static class QiyuPushCheckSum {

        private static final char[] HEX_DIGITS = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f'};

        /**
         * 客户端校验算法
         */
        public static String encode(String appSecret, String nonce, String time) {
            // The three strings are joined without separators, so ("ab", "c", t) and ("a", "bc",
            // t) give the same checksum; getBytes uses the platform default charset.
            String text = appSecret + nonce + time;
            try {
                MessageDigest mdTemp = MessageDigest.getInstance("sha1");
                mdTemp.update(text.getBytes());
                byte[] md = mdTemp.digest();
                return getFormattedText(md);
            } catch (Exception e) {
                // Any failure, including an unavailable algorithm, is rethrown unchecked, so
                // callers have no checked exception to handle.
                throw new RuntimeException(e);
            }
        }

        /**
         * Turns each byte into two hex digits, high nibble first, so a 20-byte SHA-1 digest
         * becomes 40 characters.
         */
        private static String getFormattedText(byte[] bytes) {
            int len = bytes.length;
            StringBuilder buf = new StringBuilder(len * 2);
            for (int j = 0; j < len; j++) {
                // The mask after the shift undoes sign extension: byte 0xAB is -85, shifting gives
                // -6, and & 0x0f leaves 10, giving 'a'; the next line yields 'b'.
                buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
                buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
            }
            return buf.toString();
        }
    }

    public void updateUnreadLabel() {
    }

}

/*
 * Profile tab: shows the avatar and nickname or a login prompt, sends each menu tap to its screen,
 * and shows a badge when the server holds more notices than the stored count. initView caches the
 * host MainActivity and registers with EventBus. onResume refreshes the login-dependent views and
 * reloads messageCount from Hawk. setUserVisibleHint triggers getNoticeMessage, which compares the
 * server's notice list against that count.
 */
package cn.seldarix.pony.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.NoticeMessageModel;
import cn.seldarix.pony.event.EaseLoginEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AboutUsActivity;
import cn.seldarix.pony.ui.activities.InviteFriendActivity;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.NormalLoginActivity;
import cn.seldarix.pony.ui.activities.NoticeMessageActivity;
import cn.seldarix.pony.ui.activities.UserAccountActivity;
import cn.seldarix.pony.ui.activities.UserInfoActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.CircularImageView;
import cn.seldarix.pony.ui.widget.EntryLayout;
import cn.seldarix.pony.utils.AVLoginCallBack;
import cn.seldarix.pony.utils.LeanCloudContainer;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFragment extends BaseFragment {

    @BindView(R.id.avatar)
    CircularImageView circularImageView;

    @BindView(R.id.txt_nick_name)
    TextView txtNickName;

    @BindView(R.id.txt_notice_oval)
    TextView txtNoticeOval;

    @BindView(R.id.item_coin_mall)
    EntryLayout itemCoinMall;



    /**
     * Set in initView; doClick uses its startActivity helpers, so clicks depend on initView having
     * run.
     */
    private MainActivity activity;

    private Object noticeMessage;

    /**
     * Stored notice count loaded in onResume; it stays 0 when nothing has been stored.
     */
    private int messageCount;


    /**
     * A single handler for eight ids; the binding class attaches a listener to each view that
     * forwards here.
     */
    @OnClick({R.id.avatar, R.id.item_account, R.id.item_charge_standard, R.id.item_common_problem,
            R.id.item_invite_friends, R.id.item_about_us, R.id.item_message_center, R.id.item_coin_mall})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                // When logged out, a tap starts the login screen and also calls xlogin.
                if (!UserManager.getInstance().isLogin()) {//登录
                    startActivity(new Intent(getActivity(), NormalLoginActivity.class));
                    UserManager.getInstance().xlogin(getActivity());
                } else {//跳转至个人中心
                    activity.startActivity(UserInfoActivity.class);
                }
                break;
            case R.id.item_account://资金账户
                activity.startActivity(UserAccountActivity.class, true);
                break;
            case R.id.item_charge_standard://收费标准
                Bundle bundle1 = new Bundle();
                bundle1.putString(HawkUtils.PREF_WEB_TITLE, "收费标准");
                bundle1.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_charge_rules));
                activity.startActivity(WebViewActivity.class, bundle1);
                break;
            case R.id.item_coin_mall:
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE,"积分商城");
                // The URL is the coin-mall base plus "?cid=" and the user's cid, followed by the
                // "#/home" fragment. The item is shown only when logged in, so a cid is expected
                // here.
                String url = getResources().getString(R.string.url_coin_mall) + "?cid=" + UserManager.getInstance().getUserCId() +"#/home";
                bundle.putString(HawkUtils.PREF_WEB_URL, url);
                activity.startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.item_common_problem://常见问题
                Bundle bundle2 = new Bundle();
                bundle2.putString(HawkUtils.PREF_WEB_TITLE, "常见问题");
                bundle2.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_common_problem));
                activity.startActivity(WebViewActivity.class, bundle2);
                break;
            case R.id.item_invite_friends://邀请好友
                activity.startActivity(InviteFriendActivity.class, true);
                break;
            case R.id.item_about_us://关于我们
                activity.startActivity(AboutUsActivity.class);
                break;
            case R.id.item_message_center://消息通知
                // Hides the badge at once; neither messageCount nor the stored count changes here,
                // so the next fetch can show it again.
                txtNoticeOval.setVisibility(View.GONE);
                activity.startActivity(NoticeMessageActivity.class);
                break;
        }
    }

    private void avUserLogin(final String phoneNumber) {
        // The password is null. Success and failure are only logged.
        LeanCloudContainer.getInstance().loginInBackground(phoneNumber, null, new AVLoginCallBack() {
            @Override
            public void success() {
                Log.e("AVException", "用户登陆成功");
            }
            @Override
            public void fail(String msg) {
                Log.e("AVException", "用户登陆失败: " + msg);
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        // Logged in: Glide loads the avatar with the default head as an error fallback, a center
        // crop and an open animation.
        if (UserManager.getInstance().isLogin()) {
            UserManager.User user = UserManager.getInstance().getStorageUser();
            Glide.with(getActivity()).load(user.getAvatar()).error(R.mipmap.ic_default_head).animate(R.anim.fab_open).centerCrop().into(circularImageView);
            txtNickName.setText(user.getUserName());
            itemCoinMall.setVisibility(View.VISIBLE);
        } else {
            circularImageView.setImageResource(R.mipmap.ic_default_head);
            txtNickName.setText("点击登录");
            itemCoinMall.setVisibility(View.GONE);
        }

        // The null check comes first because Hawk.get returns null for an absent key, and the int
        // cast would throw on unboxing null.
        if (Hawk.get(HawkUtils.PREF_NOTICE_MESSAGE_COUNT) != null) {
            messageCount = (int) Hawk.get(HawkUtils.PREF_NOTICE_MESSAGE_COUNT);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the notice list is fetched again.
        if (isVisibleToUser) {
            getNoticeMessage();
        }
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The cast throws if the fragment is hosted by anything other than MainActivity.
        activity = (MainActivity) getActivity();
        // Visibility is set when the view is created and again on each resume.
        if (UserManager.getInstance().isLogin()){
            itemCoinMall.setVisibility(View.VISIBLE);
        }else {
            itemCoinMall.setVisibility(View.GONE);
        }

        // The guard matters because EventBus throws when an object that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void getNoticeMessage() {
        // The request runs on the io scheduler and onSuccess runs on the main thread, where the
        // badge view is changed.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().noticesMessage("1").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<NoticeMessageModel>(getActivity()) {
                    @Override
                    protected void onSuccess(NoticeMessageModel noticeMessageModel) {
                        // Example: 5 notices against a stored count of 3 shows the badge; 3
                        // against 3 hides it.
                        if (noticeMessageModel.getData().getList().size() > messageCount) {
                            txtNoticeOval.setVisibility(View.VISIBLE);
                        } else {
                            txtNoticeOval.setVisibility(View.GONE);
                        }

                    }

                });
    }


    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_user;
    }


    @Subscribe
    public void easeLogin(EaseLoginEvent event) {
    }
}

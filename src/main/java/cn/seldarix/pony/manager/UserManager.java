/*
 * Keeps the current user in memory and in Hawk storage, and runs the login flow. xlogin opens
 * China Telecom's CtAuth screen. On success it sends the token to the server, builds a User from
 * the reply, stores it and marks loginState LOGGED_IN. It then registers and signs the user in on
 * LeanCloud in the background and switches to MainActivity. isLogin, getUserId and getUserCId read
 * the stored record, not mUser or loginState, so a stored user survives restarts until logOut
 * deletes it.
 */
package cn.seldarix.pony.manager;

import android.app.Activity;
import android.util.Log;

import cn.com.chinatelecom.account.lib.auth.AuthResultListener;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.model.AuthResultModel;
import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.LoginModel;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.NormalLoginActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.AVExceptionWrapper;
import cn.seldarix.pony.utils.AVLoginCallBack;
import cn.seldarix.pony.utils.LeanCloudContainer;
import cn.seldarix.pony.utils.NetUtils;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户管理类
 */
public class UserManager {

    /**
     * Created eagerly when the class loads, so getInstance() never returns null and needs no
     * locking.
     */
    private static UserManager ourInstance = new UserManager();
    /**
     * Set only by setUser. isLogin and getUserId ignore it and read Hawk storage, so this is null
     * after a restart even while a user is still stored.
     */
    private User mUser;
    public enum UserLoginState {
        @SerializedName("1")
        LOGGED_IN,
        @SerializedName("2")
        NOT_LOGIN
    }

    /**
     * 登陆状态
     */
    public UserLoginState loginState = UserLoginState.NOT_LOGIN;
    /**
     * Written only by changeLoginState, and separate from the public loginState field that
     * setLoginState and logOut change.
     */
    private UserLoginState LOGIN_STATE = UserLoginState.NOT_LOGIN;

    /**
     * Persists to Hawk first and then updates the in-memory field, so both the stored record and
     * mUser reflect the new user afterwards.
     */
    public void setUser(User mUser) {
        storageLocal(mUser);
        this.mUser = mUser;
    }

    public void storageLocal(User user) {
        Hawk.put(HawkUtils.PREF_USER_INFO, user);
    }

    /**
     * Hawk returns null when nothing is stored under this key, and that null is what isLogin and
     * getUserId test for.
     */
    public User getStorageUser() {
        return Hawk.get(HawkUtils.PREF_USER_INFO);
    }

    public User getUser() {
        return mUser;
    }


    public void setLoginState(UserLoginState loginState) {
        this.loginState = loginState;
    }

    private UserManager() {
    }


    /**
     * Deletes the stored record and resets loginState. mUser keeps its value, but isLogin() turns
     * false because it checks storage.
     */
    public void logOut() {
        clearLocalStorage();
        loginState = UserLoginState.NOT_LOGIN;
    }

    private void clearLocalStorage() {
        Hawk.delete(HawkUtils.PREF_USER_INFO);
    }


    /**
     * Signs the LeanCloud user in with a null password argument. The outcome is only logged and is
     * not reported back to any caller.
     */
    private void avUserLogin(String userId) {
        LeanCloudContainer.getInstance().loginInBackground(userId, null, new AVLoginCallBack() {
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

    /**
     * context must be a BaseActivity, because both the success path and the custom-deal path cast
     * it to call startActivity(Class).
     */
    public void xlogin(Activity context) {
        CtAuth.getInstance().openAuthActivity(context, new AuthResultListener() {
            @Override
            public void onSuccess(AuthResultModel resultModel) {
                // The client's network IP is sent with the auth token and the timestamp, and the
                // timestamp is turned into a String by concatenation.
                String netIp = NetUtils.getNetIp();
                // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
                // delivers onSuccess on the UI thread, where the activity can be finished safely.
                PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                        .xlogin(resultModel.accessToken, "" + resultModel.timeStamp, netIp)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NetSubscriber<LoginModel>(context) {
                            @Override
                            protected void onSuccess(LoginModel loginResult) {
                                final LoginModel.LoginEntity data = loginResult.data;

                                //保存用户信息
                                final User user = new User(data.mobile, data.name, data.avatar, data.customer_id, data.scid);
                                // The user is stored before being marked LOGGED_IN, so isLogin()
                                // is already true by the time MainActivity starts.
                                UserManager.getInstance().setUser(user);
                                UserManager.getInstance().setLoginState(UserManager.UserLoginState.LOGGED_IN);

                                // Registers customer_id with a null password. Both success and
                                // fail go on to avUserLogin, so an existing account still gets
                                // signed in. userNameTaken only runs the base handling and does
                                // not sign in.
                                LeanCloudContainer.getInstance().registerInBackground(data.customer_id, null, new AVExceptionWrapper() {
                                    @Override
                                    public void success() {
                                        avUserLogin(data.customer_id);
                                    }

                                    @Override
                                    public void userNameTaken() {
                                        super.userNameTaken();
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        super.fail(msg);
                                        avUserLogin(data.customer_id);
                                    }
                                });

                                // The login screen finishes and MainActivity opens at once,
                                // without waiting for the LeanCloud registration or login above,
                                // which complete in the background.
                                context.finish();
                                ((BaseActivity)context).startActivity(MainActivity.class);

                            }
                        });
            }

            @Override
            public void onFail(AuthResultModel resultModel) {
                // On auth failure only the message is logged, and the user stays on the current
                // screen.
                Log.e("accessToken", resultModel.msg);
            }

            // Whatever code and message arrive, a custom-deal result sends the user to
            // NormalLoginActivity.
            @Override
            public void onCustomDeal(int i, String s) {
                ((BaseActivity)context).startActivity(NormalLoginActivity.class);
            }

        });
    }


    public static UserManager getInstance() {
        return ourInstance;
    }

    /**
     * Returns null when no user is stored.
     */
    public String getUserId() {
        return getStorageUser() != null ? getStorageUser().getUserId() : null;
    }

    /**
     * Requires a stored user, because unlike getUserId it dereferences getStorageUser() without a
     * null check.
     */
    public String getUserCId() {
        return getStorageUser().getsCid();
    }

    /**
     * Logged in means a user record exists in Hawk storage; loginState is not consulted.
     */
    public boolean isLogin() {
        return getStorageUser() != null;
    }

    public void changeLoginState(UserLoginState loginState) {
        LOGIN_STATE = loginState;
    }

    /**
     * Holds the profile fields that are saved through Hawk. xlogin fills it through the
     * five-argument constructor from the server's login data.
     */
    public static class User {
        private String userId;
        private String avatar;
        private String userName;
        private String phone;
        private String sCid;

        public String getsCid() {
            return sCid;
        }

        public void setsCid(String sCid) {
            this.sCid = sCid;
        }

        public void setEasPassword(String easPassword) {
            this.easPassword = easPassword;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


        public User(String phone, String userName, String avatar, String userId, String sCid) {
            this.phone = phone;
            this.userName = userName;
            this.avatar = avatar;
            this.userId = userId;
            this.sCid = sCid;
        }

        /**
         * Not set by the constructor, so it keeps this initialiser value unless setEasPassword is
         * called.
         */
        private String easPassword = "123456";

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getEasPassword() {
            return easPassword;
        }
    }

    public void reSetUser(User user) {

    }
}

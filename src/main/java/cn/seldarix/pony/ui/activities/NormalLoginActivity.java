/*
 * Runs a phone-and-code login. doClick checks the input, reqVerifyCode asks for a code and then
 * starts a 60-second countdown on the get-code button, and reqLogin submits the number and the
 * code. A successful login stores the user and the logged-in state in UserManager, starts the
 * LeanCloud sign-in and closes the screen, reopening MainActivity when nothing lies beneath it.
 * Each button is disabled while its request runs and enabled again on failure or error. The
 * countdown keeps the get-code button off until it ends and is cancelled in onDestroy.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.LoginModel;
import cn.seldarix.pony.data.user.model.VerificationCodeModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.utils.AVExceptionWrapper;
import cn.seldarix.pony.utils.AVLoginCallBack;
import cn.seldarix.pony.utils.LeanCloudContainer;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login with phone number and SMS code. The code is requested from customers/vcode, the login
 * goes to customers/login, and the returned customer is stored through UserManager.
 */
public class NormalLoginActivity extends BaseActivity {

    /**
     * Seconds before another code may be requested.
     */
    private static final int CODE_INTERVAL_SECONDS = 60;

    // Bound by NormalLoginActivity_ViewBinding.
    ClearEditText resPhone;
    ClearEditText resCode;
    Button mResLogin;
    TextView mResGetCode;
    TextView mViewProtocol;
    /**
     * Agreement checkbox; the login request is not sent until it is checked.
     */
    CheckBox cb;

    /**
     * At most one timer runs: startCountDown cancels the previous timer before replacing it, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_normal_login;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "登录";
    }

    @Override
    protected void initViews() {
        super.initViews();
        mViewProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "服务协议");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_service_protocol));
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.resLogin, R.id.resGetCode})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.resGetCode:
                // An invalid number shows its message inside checkPhone, and no request is sent.
                if (checkPhone()) {
                    reqVerifyCode(resPhone.getText().toString().trim());
                }
                break;
            case R.id.resLogin:
                // The checks run in the order phone, code, agreement; the first one that fails
                // shows its message and stops, so each tap shows at most one message.
                if (!checkPhone()) {
                    return;
                }
                if (StringUtils.isEditTextEmptyOrNull(resCode)) {
                    TS.SL("请输入验证码");
                    return;
                }
                if (!cb.isChecked()) {
                    TS.SL("请先阅读并同意服务协议");
                    return;
                }
                // Both values are trimmed, so spaces around the number or the code are not sent.
                reqLogin(resPhone.getText().toString().trim(), resCode.getText().toString().trim());
                break;
        }
    }

    private boolean checkPhone() {
        if (StringUtils.isEditTextEmptyOrNull(resPhone)) {
            TS.SL("请输入手机号");
            return false;
        }
        if (!StringUtils.isMobileNO(resPhone.getText().toString().trim())) {
            TS.SL("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only the number is sent; code, token and mask are left out of the query (null).
     */
    private void reqVerifyCode(String mobile) {
        // Disabled while the request runs, so a second tap sends nothing.
        mResGetCode.setEnabled(false);
        mUserApi.getVCode(mobile, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<VerificationCodeModel>(mContext) {
                    @Override
                    protected void onSuccess(VerificationCodeModel model) {
                        TS.SL("验证码已发送");
                        startCountDown();
                    }

                    @Override
                    protected void onFail(VerificationCodeModel model) {
                        // A failed response re-enables the button at once, and no countdown
                        // starts.
                        mResGetCode.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The inherited error handling runs before the button is enabled again.
                        super.onError(e);
                        mResGetCode.setEnabled(true);
                    }
                });
    }

    private void startCountDown() {
        // Cancelling an earlier timer keeps two timers from writing to the same button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // 60 * 1000L gives 60000 ms in one-second ticks; the long literal makes the product a
        // long.
        mCountDownTimer = new CountDownTimer(CODE_INTERVAL_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59001 ms left gives (59001 + 999) / 1000 = 60, and 1
                // ms left gives 1, so the label never reads 0 while time remains.
                mResGetCode.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // After a successful send this is the only place the button is enabled again; it
                // has stayed disabled since reqVerifyCode.
                mResGetCode.setText("获取验证码");
                mResGetCode.setEnabled(true);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * No push token is sent: a null xg_token is left out of the form.
     */
    private void reqLogin(String mobile, String code) {
        // Disabled so repeated taps cannot send several logins; it is re-enabled only on failure
        // or error, because success finishes the screen.
        mResLogin.setEnabled(false);
        mUserApi.login(mobile, code, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<LoginModel>(mContext) {
                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(LoginModel loginModel) {
                        LoginModel.LoginEntity data = loginModel.data;
                        // Stored the same way as the one-tap login in UserManager.xlogin.
                        UserManager.User user = new UserManager.User(data.mobile, data.name, data.avatar, data.customer_id, data.scid);
                        UserManager.getInstance().setUser(user);
                        UserManager.getInstance().setLoginState(UserManager.UserLoginState.LOGGED_IN);
                        // The LeanCloud sign-in starts after the local user is stored; its outcome
                        // does not hold up this screen, which closes right away.
                        imLogin(data.customer_id);
                        TS.SL("登录成功");
                        // After a logout MainActivity is gone and this screen is the only one
                        // left, so the home screen is opened again.
                        if (isTaskRoot()) {
                            startActivity(MainActivity.class);
                        }
                        finish();
                    }

                    @Override
                    protected void onFail(LoginModel loginModel) {
                        mResLogin.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mResLogin.setEnabled(true);
                    }
                });
    }

    /**
     * Registers the customer id with LeanCloud, then signs in with it; an id that is already
     * registered signs in as well.
     */
    private void imLogin(final String customerId) {
        // All three callbacks lead to avUserLogin; the userNameTaken and fail overrides run their
        // inherited handling first.
        LeanCloudContainer.getInstance().registerInBackground(customerId, null, new AVExceptionWrapper() {
            @Override
            public void success() {
                avUserLogin(customerId);
            }

            @Override
            public void userNameTaken() {
                super.userNameTaken();
                avUserLogin(customerId);
            }

            @Override
            public void fail(String msg) {
                super.fail(msg);
                avUserLogin(customerId);
            }
        });
    }

    private void avUserLogin(String customerId) {
        // The result is only logged; nothing on screen waits for it, since the activity may
        // already have finished.
        LeanCloudContainer.getInstance().loginInBackground(customerId, null, new AVLoginCallBack() {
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
    protected void onDestroy() {
        // Stops the timer so its ticks no longer touch the button of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}

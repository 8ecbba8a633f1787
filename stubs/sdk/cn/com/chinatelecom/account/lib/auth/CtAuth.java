// Stand-in for China Telecom one-tap sign-in (not served on Maven Central): one-tap is never
// available here, so openAuthActivity answers onFail at once and the SMS login takes over.
package cn.com.chinatelecom.account.lib.auth;

import android.app.Activity;

import cn.com.chinatelecom.account.lib.model.AuthResultModel;

public class CtAuth {

    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void openAuthActivity(Activity activity, AuthResultListener listener) {
        AuthResultModel result = new AuthResultModel();
        result.msg = "一键登录不可用";
        result.timeStamp = System.currentTimeMillis();
        listener.onFail(result);
    }
}

// Stand-in for China Telecom one-tap sign-in (not served on Maven Central): the sign-in result.
package cn.com.chinatelecom.account.lib.auth;

import cn.com.chinatelecom.account.lib.model.AuthResultModel;

public interface AuthResultListener {

    void onSuccess(AuthResultModel resultModel);

    void onFail(AuthResultModel resultModel);

    void onCustomDeal(int code, String msg);
}

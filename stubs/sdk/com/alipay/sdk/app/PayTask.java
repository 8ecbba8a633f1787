// Stand-in for Alipay PayTask (the real one needs Alipay's billing service): there is no Alipay to
// pay with, so pay() answers unpaid, as a cancelled payment (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}

package cn.seldarix.pony.utils;

import android.util.Log;

/**
 * Result of a LeanCloud registration made through LeanCloudContainer: success, the name is
 * taken already, or another failure. The two failures are only logged unless overridden.
 */
public abstract class AVExceptionWrapper implements AVLoginCallBack {

    private static final String TAG = "AVException";

    public void userNameTaken() {
        Log.e(TAG, "用户名已被注册");
    }

    @Override
    public void fail(String msg) {
        Log.e(TAG, "注册失败: " + msg);
    }
}

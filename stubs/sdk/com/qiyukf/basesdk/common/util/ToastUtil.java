// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): short toasts
// from anywhere in the SDK, on the application context the SDK was given.
package com.qiyukf.basesdk.common.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private static Context appContext;

    private ToastUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String text) {
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}

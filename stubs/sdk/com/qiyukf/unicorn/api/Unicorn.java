// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): opens the
// stand-in's plain chat screen (ServiceActivity) instead of Qiyu's online service.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.basesdk.common.util.ToastUtil;

public final class Unicorn {

    private Unicorn() {
    }

    /** @param title the chat screen's title */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        ToastUtil.init(context);
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra(ServiceActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceActivity.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

package cn.seldarix.pony.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;

/**
 * Toasts on the application context. SS shows a short toast and SL a long one. They may be
 * called from any thread; off the main thread the toast is posted to it. Empty texts show nothing.
 */
public class TS {

    private static Handler mainHandler;

    public static void SS(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void SL(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * Shows the string resource with this id; a number that names no string is shown as it is.
     */
    public static void SL(int resId) {
        Context context = PonyApplicationTinkerDelegate.getContext();
        String text;
        try {
            text = context.getString(resId);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(resId);
        }
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(PonyApplicationTinkerDelegate.getContext(), msg, duration).show();
            return;
        }
        synchronized (TS.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PonyApplicationTinkerDelegate.getContext(), msg, duration).show();
            }
        });
    }
}

// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): view helpers.
package com.qiyukf.unicorn.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHelper {

    private ViewHelper() {
    }

    /** Enables or disables the view and everything inside it. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}

// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): screen unit
// conversion.
package com.qiyukf.basesdk.common.util;

import android.content.res.Resources;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dipToPx(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

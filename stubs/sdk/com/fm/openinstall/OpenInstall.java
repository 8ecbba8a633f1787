// Stand-in for OpenInstall (not served on Maven Central): there is no install data, so
// getInstall answers at once with an empty AppData and no error.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void getInstall(Context context, AppInstallListener listener) {
        listener.onInstallFinish(new AppData(), null);
    }
}

/*
 * The service only hands one download to the system. onStartCommand turns the address extra into a
 * download manager request, or shows a toast when there is no address, then stops itself, and the
 * download goes on without it. Nothing binds to it.
 */
package cn.seldarix.pony.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import cn.seldarix.pony.data.config.HawkUtils;

/**
 * Downloads a new version: hands the APK address (extra HawkUtils.PREF_APK_SRC) to the system
 * download manager, whose notification opens the installer when the file is complete.
 */
public class UpdateService extends Service {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String src = intent == null ? null : intent.getStringExtra(HawkUtils.PREF_APK_SRC);
        // A null intent and a missing or empty extra both end here.
        if (TextUtils.isEmpty(src)) {
            TS.SS("下载地址无效");
        } else {
            Uri uri = Uri.parse(src);
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle("正在下载新版本")
                    .setMimeType(APK_MIME)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        }
        // stopSelf with this startId ends the service only if no later start has arrived in the
        // meantime.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

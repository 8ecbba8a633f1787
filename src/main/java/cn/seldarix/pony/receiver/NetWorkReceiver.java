/*
 * Reacts to connectivity change broadcasts by starting location and requesting the app config,
 * once per connection and only while no location fix is stored. The firstConnect flag is reset
 * whenever the network drops, so a later reconnect can trigger the start again.
 */
package cn.seldarix.pony.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.seldarix.pony.App;
import cn.seldarix.pony.data.prefs.LocationPref;

public class NetWorkReceiver extends BroadcastReceiver {

   private boolean firstConnect = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = networkInfo != null && networkInfo.isConnected();

            if(isConnected) {
                // Example: a connected broadcast with no fix runs both calls and clears the flag;
                // further connected broadcasts do nothing until a disconnected one sets the flag
                // back to true.
                if(firstConnect && LocationPref.getInstance().getMapLocation() == null) {
                    firstConnect = false;
                    App.getInstance().startLocation();
                    App.getInstance().reqAppConfig();
                }
            } else {
                firstConnect = true;
            }
        }
    }
}

// Stand-in for Amap search SDK (the real one needs Amap's servers): a driving route search answers
// the listener on the main thread with a result the app reads nothing of.
package com.amap.api.services.route;

import android.os.Handler;
import android.os.Looper;

public class RouteSearch {

    private OnRouteSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = new DriveRouteResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, 1000);
                }
            }
        });
    }

    /** The route asked for; the app only passes it on. */
    public static class DriveRouteQuery {
    }
}

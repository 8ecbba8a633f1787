// Stand-in for Amap search SDK (the real one needs Amap's servers): reverse geocoding answers with
// the place of the nearest POI of the local POI table (PoiTable) instead of asking Amap's servers;
// the result reaches the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

public class GeocodeSearch {

    /** Coordinates in Amap's own system. */
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem near = PoiTable.nearest(query.getPoint());
        String province = near.getProvinceName();
        String city = near.getCityName();
        String format = province + (city.equals(province) ? "" : city) + near.getAdName()
                + near.getTownship() + near.getTitle();
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(format, province, city, near.getAdName(), near.getTownship()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}

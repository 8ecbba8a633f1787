// Stand-in for Amap search SDK (the real one needs Amap's servers): a reverse-geocode request.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /**
     * @param radius     search radius in metres; the stand-in takes the nearest POI at any distance
     * @param latLonType coordinate system (GeocodeSearch.AMAP); the table is in Amap's
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}

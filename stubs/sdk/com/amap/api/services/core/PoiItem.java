// Stand-in for Amap search SDK (the real one needs Amap's servers): one point of interest of the
// local POI table (PoiTable).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String cityCode;
    private final String adName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityName, String cityCode,
                   String adName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The POI's name. */
    public String getTitle() {
        return title;
    }

    /** The POI's street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    @Override
    public String toString() {
        return title;
    }
}

package cn.seldarix.pony.data.charter.model;

import com.amap.api.maps2d.model.LatLng;

/**
 * A map point with its district and city names, where the camera was last focused.
 */
public class DepartureLocation {
    private LatLng lng;
    private String district;
    private String cityName;

    public DepartureLocation(LatLng lng, String district, String cityName) {
        this.lng = lng;
        this.district = district;
        this.cityName = cityName;
    }

    public LatLng getLng() {
        return lng;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityName() {
        return cityName;
    }
}

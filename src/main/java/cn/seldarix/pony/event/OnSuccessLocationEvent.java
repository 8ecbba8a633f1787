/*
 * Carries one LatLng position, stored at construction and returned unchanged by getMapLocation.
 */
package cn.seldarix.pony.event;

import com.amap.api.maps2d.model.LatLng;

/**
 * 地图定位成功
 */
public class OnSuccessLocationEvent {
    private final LatLng mMapLocation;

    public OnSuccessLocationEvent(LatLng mapLocation) {
        this.mMapLocation = mapLocation;
    }

    public LatLng getMapLocation() {
        return mMapLocation;
    }
}

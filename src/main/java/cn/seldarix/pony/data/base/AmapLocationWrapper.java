/*
 * Holds one AMapLocation, which is readable through both the public field and the getter; the
 * value is stored as passed, with no null check.
 */
package cn.seldarix.pony.data.base;

import com.amap.api.location.AMapLocation;

public class AmapLocationWrapper {
    public AMapLocation locationData;

    public AmapLocationWrapper(AMapLocation amapLocation) {
        this.locationData = amapLocation;
    }

    public AMapLocation getLocationData() {
        return locationData;
    }
}

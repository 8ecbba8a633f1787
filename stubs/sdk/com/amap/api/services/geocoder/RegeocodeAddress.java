// Stand-in for Amap search SDK (the real one needs Amap's servers): the place found by a reverse
// geocode. Nothing here geocodes; the app keeps the type and reads its district.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String district;

    public String getDistrict() {
        return district;
    }
}

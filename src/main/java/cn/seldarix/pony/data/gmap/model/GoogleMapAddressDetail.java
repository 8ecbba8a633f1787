package cn.seldarix.pony.data.gmap.model;

import cn.seldarix.pony.data.base.BaseModel;

/**
 * Detail of one place (GoogleMapService.gMapAddressDetail); the app reads its location.
 */
public class GoogleMapAddressDetail extends BaseModel {
    public ResultBean result;

    public static class ResultBean {
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    /**
     * Also the geometry of an autocomplete result (GoogleMapAutoText).
     */
    public static class Geometry {
        private LocationG location;

        public LocationG getLocation() {
            return location;
        }
    }

    /**
     * Latitude and longitude in decimal degrees.
     */
    public static class LocationG {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

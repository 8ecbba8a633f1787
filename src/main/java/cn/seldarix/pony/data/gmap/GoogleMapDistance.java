package cn.seldarix.pony.data.gmap;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Driving distance between two places (GoogleMapService.gMapAddressFromToDistance), laid out
 * as a distance matrix: one row per origin, one element per destination.
 */
public class GoogleMapDistance extends BaseModel {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        private List<Elements> elements;

        public List<Elements> getElements() {
            return elements;
        }
    }

    public static class Elements {
        private Distance distance;

        public Distance getDistance() {
            return distance;
        }
    }

    /**
     * value is the distance in metres, as text.
     */
    public static class Distance {
        private String value;

        public String getValue() {
            return value;
        }
    }
}

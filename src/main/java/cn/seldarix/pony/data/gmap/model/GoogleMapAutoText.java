package cn.seldarix.pony.data.gmap.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Places matching a typed text (GoogleMapService.gMapAutoText and gMapNearBy).
 */
public class GoogleMapAutoText extends BaseModel {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * geometry holds the location at once; place_id, when not null, lets the detail call refine it.
     */
    public static class ResultsBean {
        private String place_id;
        private String name;
        private String formatted_address;
        private GoogleMapAddressDetail.Geometry geometry;

        public String getPlace_id() {
            return place_id;
        }

        public String getName() {
            return name;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public GoogleMapAddressDetail.Geometry getGeometry() {
            return geometry;
        }
    }
}

/*
 * Holds airports on two levels: a list of letter groups, each with its initial and the airports
 * filed under it, which lets a screen show an index by letter. Every value is text behind getters.
 */
package cn.seldarix.pony.data.airport;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Airports grouped under the initial letter of their name (AirportService.allAirportList).
 */
public class AirportListWithLetter extends BaseModel {
    /**
     * Null when the reply has no groups.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String initial;
        /**
         * The airports under this initial; it is null if the reply leaves it out.
         */
        private List<AirportsBean> airports;

        public String getInitial() {
            return initial;
        }

        public List<AirportsBean> getAirports() {
            return airports;
        }

        /**
         * latitude and longitude are decimal degrees as text; time_limit is the booking lead time
         * in hours of the airport's area.
         */
        public static class AirportsBean {
            private String id;
            private String name;
            private String alias;
            /**
             * area_id and city_id are ids kept as text, next to the city name itself.
             */
            private String area_id;
            private String city_id;
            private String city;
            private String district;
            /**
             * Text, so map use needs parsing into numbers first; for example "22.3" becomes 22.3.
             */
            private String latitude;
            private String longitude;
            /**
             * Hours as text; for example "24" means a booking must be made at least 24 hours
             * ahead.
             */
            private String time_limit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAlias() {
                return alias;
            }

            public String getArea_id() {
                return area_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getTime_limit() {
                return time_limit;
            }
        }
    }
}

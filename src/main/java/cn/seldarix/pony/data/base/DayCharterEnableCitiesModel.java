/*
 * Holds the chartered-car cities of an area as a list. Each city either comes from the reply or is
 * built in code with the five-argument constructor, and it has setters for its id, name and area.
 */
package cn.seldarix.pony.data.base;

import java.io.Serializable;
import java.util.List;

/**
 * Cities open for chartered cars in an area (ConfigService.getConfigCities).
 */
public class DayCharterEnableCitiesModel extends BaseModel {
    private List<DayCharterEnableCities> data;

    public List<DayCharterEnableCities> getData() {
        return data;
    }

    /**
     * One city. Serializable: AirportReceptionReqBO and OneWayTripInfo keep it and go to other
     * screens in a Bundle. Screens also build cities themselves (Hong Kong, Macao, Shenzhen).
     */
    public static class DayCharterEnableCities implements Serializable {
        /**
         * city_id, name and area_id are public as well as having getters and setters, so code can
         * also assign them directly.
         */
        public String city_id;
        public String name;
        private String alias;
        public String area_id;
        private String area_name;
        private String region_id;
        private String time_limit;

        /**
         * No-argument constructor that leaves every field null until it is set.
         */
        public DayCharterEnableCities() {
        }

        /**
         * Sets the id, the names and the area but leaves region_id and time_limit null, so a city
         * built this way has no lead time.
         */
        public DayCharterEnableCities(String city_id, String name, String alias, String area_id, String area_name) {
            this.city_id = city_id;
            this.name = name;
            this.alias = alias;
            this.area_id = area_id;
            this.area_name = area_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getTime_limit() {
            return time_limit;
        }
    }
}

/*
 * Models the airport list reply as city groups, each holding its airports, for an expandable list
 * provider. Groups and children report numeric ids parsed from their string ids and show the city
 * or airport name as text. Neither kind ever reports being pinned, and groups never report being a
 * section header. Each group also builds a comma-joined search string from its city and airport
 * names once and then keeps it.
 */
package cn.seldarix.pony.data.airport.model;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.provider.AbstractExpandableDataProvider;

import java.util.List;

public class AirportListModel extends BaseModel {

    public List<AirportModel> data;

    public List<AirportModel> getData() {
        return data;
    }

    public void setData(List<AirportModel> data) {
        this.data = data;
    }

    public static class Airport extends AbstractExpandableDataProvider.ChildData {
        public String id;
        public String name;
        public String location;

        public String getLocation() {
            return location;
        }

        @Override
        public long getChildId() {
            // Parses the string id on every call, so a null or non-numeric id throws
            // NumberFormatException instead of yielding an id.
            return Long.valueOf(id);
        }

        @Override
        public String getText() {
            return name;
        }

        @Override
        public boolean isPinned() {
            return false;
        }

        @Override
        public void setPinned(boolean pinned) {

        }

        public Airport(String id, String name, String location) {
            this.id = id;
            this.name = name;
            this.location = location;
        }
    }

    public static class AirportModel extends AbstractExpandableDataProvider.GroupData {
        public String city_id;
        public String city;
        /**
         * Null until getPrepareSearchStr first builds it.
         */
        public String prepareSearchStr;
        public String area_id;
        public String time_limit;

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }

        /**
         * Built on the first call and then cached. For city A with airports X and Y the result is
         * A,X,Y, ending in a comma. A null city yields the text null, and a null airport list
         * throws. Later changes to city or airports are not reflected unless the field is reset to
         * null through the setter.
         */
        public String getPrepareSearchStr() {

            if (prepareSearchStr == null) {
                prepareSearchStr = city + ",";
                for (Airport airport : getAirports()) {
                    prepareSearchStr += (airport.getText() + ",");
                }
            }
            return prepareSearchStr;
        }

        public void setPrepareSearchStr(String prepareSearchStr) {
            this.prepareSearchStr = prepareSearchStr;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        /**
         * Set by the constructor or by setAirports, which keep the caller's list itself rather
         * than a copy.
         */
        public List<Airport> airports;

        public AirportModel(String city_id, String city, List<Airport> airports) {
            this.city_id = city_id;
            this.city = city;
            this.airports = airports;
        }

        public List<Airport> getAirports() {
            return airports;
        }

        public void setAirports(List<Airport> airports) {
            this.airports = airports;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        @Override
        public boolean isSectionHeader() {
            return false;
        }

        @Override
        public long getGroupId() {
            // Follows the same parsing rule as getChildId, so city_id must hold a valid long.
            return Long.valueOf(city_id);
        }

        @Override
        public String getText() {
            return city;
        }

        @Override
        public boolean isPinned() {
            return false;
        }

        @Override
        public void setPinned(boolean b) {

        }
    }

}

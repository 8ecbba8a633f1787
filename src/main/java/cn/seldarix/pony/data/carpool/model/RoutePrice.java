/*
 * Response model for a carpool route price lookup: alongside what BaseModel carries, data holds
 * one RoutePriceEntity with the passenger limits, the rush-hour, non-working-time and extra fees,
 * the price and the route id. Every value is a string as received, and nothing here parses or adds
 * up the fees.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;

public class RoutePrice extends BaseModel implements Serializable {

    /**
     * Null until something assigns it, so readers must check it before using the entity.
     */
    public RoutePriceEntity data;

    /**
     * A non-static inner class: each entity keeps a hidden reference to its enclosing RoutePrice,
     * and serializing an entity also serializes that enclosing object.
     */
    public class RoutePriceEntity implements Serializable {
        /**
         * The fields are public and also have getters and setters, so both routes read and write
         * the same values.
         */
        public String minimum_passenger;
        public String maximum_passenger;
        public String rush_hour_fee;
        public String none_working_time_fee;
        public String extra_fee;
        public String price;
        public String route_id;

        public String getMinimum_passenger() {
            return minimum_passenger;
        }

        public void setMinimum_passenger(String minimum_passenger) {
            this.minimum_passenger = minimum_passenger;
        }

        public String getMaximum_passenger() {
            return maximum_passenger;
        }

        public void setMaximum_passenger(String maximum_passenger) {
            this.maximum_passenger = maximum_passenger;
        }

        public String getRush_hour_fee() {
            return rush_hour_fee;
        }

        public void setRush_hour_fee(String rush_hour_fee) {
            this.rush_hour_fee = rush_hour_fee;
        }

        public String getNone_working_time_fee() {
            return none_working_time_fee;
        }

        public void setNone_working_time_fee(String none_working_time_fee) {
            this.none_working_time_fee = none_working_time_fee;
        }

        public String getExtra_fee() {
            return extra_fee;
        }

        public void setExtra_fee(String extra_fee) {
            this.extra_fee = extra_fee;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRoute_id() {
            return route_id;
        }

        public void setRoute_id(String route_id) {
            this.route_id = route_id;
        }
    }

}

/*
 * Response model for charter price queries, returned by charterCarPrice, v3charterCarPrice and
 * v3charterCarPriceByAirport: alongside what BaseModel carries, data holds one CharterRouteEntity.
 * The entity repeats the fee fields of RoutePrice's entity without the passenger limits and adds
 * over-distance, child-seat and trade fees. Every value is a string as received, and nothing here
 * sums the fees into the price.
 */
package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;

public class CharterRoutePrice extends BaseModel implements Serializable {

    /**
     * Null until something assigns it, so readers must check it before use.
     */
    public CharterRouteEntity data;

    /**
     * A non-static inner class, so serializing an entity also serializes its enclosing
     * CharterRoutePrice.
     */
    public class CharterRouteEntity implements Serializable {
        /**
         * Public fields with getters and setters as well; both routes touch the same values.
         */
        public String over_distance_fee;
        public String child_seat_fee;
        public String rush_hour_fee;
        public String none_working_time_fee;
        public String extra_fee;
        public String trade_fee;
        public String price;
        public String route_id;

        public String getOver_distance_fee() {
            return over_distance_fee;
        }

        public void setOver_distance_fee(String over_distance_fee) {
            this.over_distance_fee = over_distance_fee;
        }

        public String getChild_seat_fee() {
            return child_seat_fee;
        }

        public void setChild_seat_fee(String child_seat_fee) {
            this.child_seat_fee = child_seat_fee;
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

        public String getTrade_fee() {
            return trade_fee;
        }

        public void setTrade_fee(String trade_fee) {
            this.trade_fee = trade_fee;
        }
    }

}

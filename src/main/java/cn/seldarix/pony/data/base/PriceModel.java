/*
 * Serializable holder for a quote's fee parts, each kept as a String with a public field plus a
 * getter and setter. Nothing here parses or sums the values. PayModel.getPayPrice reads only price
 * and turns it into a BigDecimal, so a non-numeric price fails there rather than when it is
 * stored.
 */
package cn.seldarix.pony.data.base;

import java.io.Serializable;

public class PriceModel implements Serializable {
    //尖峰时间
    public String rush_hour_fee;
    //非工作时间费用
    public String none_working_time_fee;
    //额外费用
    public String extra_fee;
    //儿童座椅费
    public String child_seat_fee;
    //价格
    public String price;
    /**
     * Like the commented fees above, these are plain Strings. They are set through the full
     * constructor, their setters or direct field writes.
     */
    public String drts_id;
    public String trade_fee;
    public String over_distance_fee;

    public String getOver_distance_fee() {
        return over_distance_fee;
    }

    public void setOver_distance_fee(String over_distance_fee) {
        this.over_distance_fee = over_distance_fee;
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

    public String getChild_seat_fee() {
        return child_seat_fee;
    }

    public void setChild_seat_fee(String child_seat_fee) {
        this.child_seat_fee = child_seat_fee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDrts_id() {
        return drts_id;
    }

    public void setDrts_id(String drts_id) {
        this.drts_id = drts_id;
    }

    public String getTrade_fee() {
        return trade_fee;
    }

    public void setTrade_fee(String trade_fee) {
        this.trade_fee = trade_fee;
    }
    public PriceModel() {
    }

    /**
     * Sets price alone and leaves every other fee null. That is enough for PayModel.getPayPrice,
     * which reads only price.
     */
    public PriceModel(String price) {
        this.price = price;
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order, with over_distance_fee last.
     * All eight are Strings, so swapping two arguments still compiles and silently stores values
     * in the wrong fields.
     */
    public PriceModel(String rush_hour_fee, String none_working_time_fee, String extra_fee, String child_seat_fee, String price, String drts_id, String trade_fee, String over_distance_fee) {
        this.rush_hour_fee = rush_hour_fee;
        this.none_working_time_fee = none_working_time_fee;
        this.extra_fee = extra_fee;
        this.child_seat_fee = child_seat_fee;
        this.price = price;
        this.drts_id = drts_id;
        this.trade_fee = trade_fee;
        this.over_distance_fee = over_distance_fee;
    }
}

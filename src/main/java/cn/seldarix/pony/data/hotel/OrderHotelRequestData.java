/*
 * Carries one chosen room offer between screens as a mutable set of text values, one getter and
 * setter per field. Nothing in it checks, converts or derives a value, so whoever fills it must
 * keep related fields in step before the order call sends them.
 */
package cn.seldarix.pony.data.hotel;

import java.io.Serializable;

/**
 * The room the customer chose, with dates, guests and price, carried from the hotel detail
 * screen to the order screen in a Bundle. Every value is text, as the order call sends it.
 */
public class OrderHotelRequestData implements Serializable {
    private String hotel_id;
    private String city_code;
    private String rate_plan;
    private String rate_plan_name;
    private String breakfastType;
    /**
     * Two date pairs are kept, in_date/out_date and startDate/endDate; each is set on its own and
     * neither is computed from the other.
     */
    private String in_date;
    private String out_date;
    private String startDate;
    private String endDate;
    /**
     * Night count as text; nothing here checks it against the dates.
     */
    private String checkDays;
    /**
     * rooms and rooms_num are two separate fields, each set by its own setter.
     */
    private String rooms;
    private String rooms_num;
    private String price;
    /**
     * Not computed from price, rooms or nights; a caller that changes any of those must set amount
     * again itself.
     */
    private String amount;

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getRate_plan() {
        return rate_plan;
    }

    public void setRate_plan(String rate_plan) {
        this.rate_plan = rate_plan;
    }

    public String getRate_plan_name() {
        return rate_plan_name;
    }

    public void setRate_plan_name(String rate_plan_name) {
        this.rate_plan_name = rate_plan_name;
    }

    public String getBreakfastType() {
        return breakfastType;
    }

    public void setBreakfastType(String breakfastType) {
        this.breakfastType = breakfastType;
    }

    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCheckDays() {
        return checkDays;
    }

    public void setCheckDays(String checkDays) {
        this.checkDays = checkDays;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getRooms_num() {
        return rooms_num;
    }

    public void setRooms_num(String rooms_num) {
        this.rooms_num = rooms_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

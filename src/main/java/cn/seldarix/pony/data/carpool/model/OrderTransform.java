/*
 * Serializable holder for one carpool order's details: route endpoints, contact phone, time,
 * per-seat price, seat counts, passenger limits, coupon value and a request-parameter map. The
 * twelve-argument constructor fills most fields in one call, while the minimum passenger count,
 * the accept-together flag, the together count and the parameter map are set only through their
 * setters afterwards. Every accessor just reads or writes a field, with no validation, parsing or
 * derivation, so prices and passenger limits stay as the strings the caller supplied.
 */
package cn.seldarix.pony.data.carpool.model;

import java.io.Serializable;
import java.util.Map;

public class OrderTransform implements Serializable {
    private String minimum_passenger;//最低客运量
    /**
     * Stored by reference in setReqParams and handed back as-is by getParams, so a change to the
     * map through either side is seen by the other; it must hold a serializable map for this
     * object to serialize.
     */
    private Map<String, String> params;
    /**
     * Defaults to false; it stays false after the no-arg constructor until setIsL is called.
     */
    private boolean isL = false;
    private boolean flagAcceptTogether = false;//是否接受合乘标志位
    /**
     * Not covered by the full constructor, so it stays 0 unless setTogetherCount is called.
     */
    private int togetherCount;//同乘人数
    private String mCustoms;
    private String couponValue;

    /**
     * Leaves every string and the map null, the ints 0 and both flags false.
     */
    public OrderTransform() {
    }

    public int getTogetherCount() {
        return togetherCount;
    }

    public void setTogetherCount(int togetherCount) {
        this.togetherCount = togetherCount;
    }

    public boolean isFlagAcceptTogether() {
        return flagAcceptTogether;
    }

    public void setFlagAcceptTogether(boolean flagAcceptTogether) {
        this.flagAcceptTogether = flagAcceptTogether;
    }

    public String getMinimum_passenger() {
        return minimum_passenger;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Accessor names do not always match field names: mSinglePrice is read by getSinglePrice and
     * written by setmSinglePrice, mPeopleCounts pairs getPeopleCounts with setmPeopleCounts,
     * minimum_passenger is written by setMiniPassenger, and params by setReqParams.
     */
    public OrderTransform(String orderId, String title, String departurePlace, String destinationPlace, String contactPhone, String dateTime, String singlePrice, int mPeopleCounts, String maxPassenger, boolean isL, String mCustoms, String couponValue) {
        this.title = title;
        this.departurePlace = departurePlace;
        this.destinationPlace = destinationPlace;
        this.contactPhone = contactPhone;
        this.dateTime = dateTime;
        this.mSinglePrice = singlePrice;
        this.mPeopleCounts = mPeopleCounts;
        this.maxPassenger = maxPassenger;
        this.orderId = orderId;
        this.isL = isL;
        this.mCustoms = mCustoms;
        this.couponValue = couponValue;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCustoms() {
        return mCustoms;
    }

    public void setCustoms(String mCustoms) {
        this.mCustoms = mCustoms;
    }

    public boolean isL() {
        return isL;
    }

    public void setIsL(boolean isL) {
        this.isL = isL;
    }

    /**
     * These fields are package-private and orderId is public, so code in this package can change
     * them directly without going through the setters.
     */
    String title;
    String departurePlace;
    String destinationPlace;
    String contactPhone;
    String dateTime;
    String mSinglePrice;
    int mPeopleCounts;
    String maxPassenger;//最高上限
    public String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMaxPassenger() {
        return maxPassenger;
    }

    public void setMaxPassenger(String maxPassenger) {
        this.maxPassenger = maxPassenger;
    }

    public void setReqParams(Map<String, String> params) {
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public String getDestinationPlace() {
        return destinationPlace;
    }

    public void setDestinationPlace(String destinationPlace) {
        this.destinationPlace = destinationPlace;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }


    public String getSinglePrice() {
        return mSinglePrice;
    }

    public void setmSinglePrice(String mSinglePrice) {
        this.mSinglePrice = mSinglePrice;
    }

    public int getPeopleCounts() {
        return mPeopleCounts;
    }

    public void setmPeopleCounts(int mPeopleCounts) {
        this.mPeopleCounts = mPeopleCounts;
    }

    /**
     * The only writer of minimum_passenger, which getMinimum_passenger reads back.
     */
    public void setMiniPassenger(String minimum_passenger) {
        this.minimum_passenger = minimum_passenger;
    }
}

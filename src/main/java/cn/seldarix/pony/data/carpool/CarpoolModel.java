/*
 * Holds the state of one carpool booking as it is filled in step by step: mainland departure and
 * Hong Kong destination location data, start time, passenger count and direction, the quoted route
 * price, a chosen coupon, total price and the customer's contact details. Callers fill it through
 * setters or the public fields directly, and two checks gate later steps: isReadyGetPrice needs
 * the six time and location values a price query uses, and isSatisfyCreateOrder needs the customer
 * name and phone. Every value except the price and coupon objects is kept as a String, so numbers
 * and flags travel as text.
 */
package cn.seldarix.pony.data.carpool;

import cn.seldarix.pony.data.carpool.model.RoutePrice;
import cn.seldarix.pony.data.user.model.CouponListModel;

import java.io.Serializable;

/**
 * Java serialization of this object works only if the RoutePrice and CouponListEntity instances it
 * holds are themselves serializable; otherwise writing it throws NotSerializableException.
 */
public class CarpoolModel implements Serializable {
    /**
     * Public, like several other fields here, so code can write it without the setter; each getter
     * and setter pair reads and writes the same field and adds no checks.
     */
    public String departure_address_id;
    private String departureDesc;//大陆详解
    /**
     * Latitude and longitude are kept together as one string; this class neither splits nor
     * validates it.
     */
    public String mainLandLatLng;//大陆经纬度
    public String mainLandDistrict;//大陆所在地区(区)
    public String mainLandCity;//城市（深圳）
    public String startTime;   //开始时间
    public String title;// 拼车标题

    public String destination_address_id;
    private String destinationAddressDesc;//香港详解
    public String hkLatLng;//香港经纬度
    public String hkDistrict;//香港所在地区（lai chi kok）

    /**
     * Public and filled from a RoutePrice response; nothing here recomputes totalPrice when it
     * changes.
     */
    public RoutePrice priceModel;
    /**
     * The defaults "1" here and "1 人" in passengerDesc mean a fresh model already describes one
     * passenger. The count and its display text are separate fields, and setPassengerQuantity does
     * not touch passengerDesc, so callers must update both together.
     */
    private String passengerQuantity = "1";//乘车人数
    /**
     * A text flag that defaults to "1"; the getter returns it unchanged, so callers compare it as
     * a string.
     */
    private String isFromSzToHk = "1";//是否从深圳到香港
    private String isWorkingTime;
    public String minimum_passenger;
    public String maximum_passenger;

    /**
     * The coupon and totalPrice are set independently; nothing in this class applies the coupon to
     * the price.
     */
    private CouponListModel.CouponListEntity couponEntity;
    private String totalPrice;
    private String customerPhone;
    private String customerName;
    private String routeId;
    /**
     * Kept apart from departureDesc, with its own getter and setter, so setting one leaves the
     * other unchanged.
     */
    private String departureAddressDes;
    private String passengerDesc="1 人";
    public String getDestination_address_id() {
        return destination_address_id;
    }

    public void setDestination_address_id(String destination_address_id) {
        this.destination_address_id = destination_address_id;
    }

    public String getDeparture_address_id() {
        return departure_address_id;
    }

    public void setDeparture_address_id(String departure_address_id) {
        this.departure_address_id = departure_address_id;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPassengerQuantity(String passengerQuantity) {
        this.passengerQuantity = passengerQuantity;
    }

    public void setIsFromSzToHk(String isFromSzToHk) {
        this.isFromSzToHk = isFromSzToHk;
    }

    public String getIsWorkingTime() {
        return isWorkingTime;
    }


    public String getRouteId() {
        return routeId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public CouponListModel.CouponListEntity getCouponEntity() {
        return couponEntity;
    }

    public void setPassengerDesc(String passengerDesc) {
        this.passengerDesc = passengerDesc;
    }

    public void setDepartureAddressDes(String departureAddressDes) {
        this.departureAddressDes = departureAddressDes;
    }

    public RoutePrice getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(RoutePrice priceModel) {
        this.priceModel = priceModel;
    }

    public String getDestinationAddressDesc() {
        return destinationAddressDesc;
    }

    public String getDepartureDesc() {
        return departureDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMainLandDistrict() {
        return mainLandDistrict;
    }

    public void setMainLandDistrict(String mainLandDistrict) {
        this.mainLandDistrict = mainLandDistrict;
    }

    public String getMainLandLatLng() {
        return mainLandLatLng;
    }

    public void setMainLandLatLng(String mainLandLatLng) {
        this.mainLandLatLng = mainLandLatLng;
    }

    public String getHkLatLng() {
        return hkLatLng;
    }

    public void setHkLatLng(String hkLatLng) {
        this.hkLatLng = hkLatLng;
    }

    public String getHkDistrict() {
        return hkDistrict;
    }

    public void setHkDistrict(String hkDistrict) {
        this.hkDistrict = hkDistrict;
    }

    public String getMainLandCity() {
        return mainLandCity;
    }

    public void setMainLandCity(String mainLandCity) {
        this.mainLandCity = mainLandCity;
    }

    public void setDepartureDesc(String departureDesc) {
        this.departureDesc = departureDesc;
    }

    public void setDestinationAddressDesc(String destinationAddressDesc) {
        this.destinationAddressDesc = destinationAddressDesc;
    }

    public String getDepartureAddressDes() {
        return departureAddressDes;
    }

    public String getPassengerDesc() {
        return passengerDesc;
    }

    /**
     * True only when startTime, mainLandDistrict, mainLandLatLng, hkLatLng, hkDistrict and
     * mainLandCity are all non-null, the same six values v3confirmCarpoolSinglePrice sends. Empty
     * strings pass, and the address ids and priceModel are not checked.
     */
    public boolean isReadyGetPrice() {
        return startTime!= null&&mainLandDistrict != null
                && mainLandLatLng != null
                && hkLatLng != null
                && hkDistrict != null
                && mainLandCity != null;
    }

    public void setCouponEntity(CouponListModel.CouponListEntity couponEntity) {
        this.couponEntity = couponEntity;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Only null-checks name and phone, so an empty string counts as present; price, route and
     * passenger values are not looked at.
     */
    public boolean isSatisfyCreateOrder() {
        return customerName != null && customerPhone != null;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setIsWorkingTime(String isWorkingTime) {
        this.isWorkingTime = isWorkingTime;
    }

    public String getIsFromSzToHk() {
        return isFromSzToHk;
    }

    public String getPassengerQuantity() {
        return passengerQuantity;
    }

}

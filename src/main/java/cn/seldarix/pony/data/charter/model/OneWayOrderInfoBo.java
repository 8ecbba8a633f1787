/*
 * Holds the state of a one-way order as it is built up: customer and contact, pickup and drop-off
 * addresses with coordinates, start time, passenger and child-seat counts, flags, coupon, and the
 * price and car data chosen for the trip. Almost every member is a plain getter or setter, and
 * most values, numbers and yes/no flags included, are kept as strings. The only logic is two
 * readiness checks and one reset. isSatisfyGetPrice tests the location, time and passenger values,
 * isSatisfyCreateOrder tests the contact details, and clear empties the location values the first
 * check reads, so that check stays false until they are set again.
 */
package cn.seldarix.pony.data.charter.model;

import android.text.TextUtils;

import cn.seldarix.pony.data.charter.CharterPriceModel;
import cn.seldarix.pony.data.user.model.CouponListModel;

import java.io.Serializable;
import java.util.List;

public class OneWayOrderInfoBo implements Serializable {
    private String carTypeId;
    private String customName;//顾客名称
    private String customId;//顾客Id
    private String routeId;
    private String couponId;
    private String departureAddressDes; //收客地址名称
    /**
     * Starts as an empty string rather than null, unlike the other address fields, so it can be
     * read without a null check before it is set; being public, it can also be written without
     * going through setDepartureDetails.
     */
    public String departureDetails = "";
    private String departureLat;        //收客地址lat
    private String departureLng;        //收客地址经度
    private String destinationAddressDesc;//送客地址名称
    /**
     * Starts as an empty string for the same reason as departureDetails, and is likewise public.
     */
    public String destinationDetails = "";
    private String destinationLat;      //送客地址lat
    private String destinationLng;      //送客地址经度
    /**
     * The temp address and coordinate fields are stored apart from the departure and destination
     * fields above; nothing in this class copies values between the two sets, so keeping them in
     * step is up to callers.
     */
    private String tempDestinationAddressDesc;//送客地址名称
    private String tempDepartureAddressDes; //收客地址名称
    private String tempDepartureLat;        //收客地址lat
    private String tempDepartureLng;        //收客地址经度
    private String tempDestinationLat;      //送客地址lat
    private String tempDestinationLng;      //送客地址经度
    private String startTime;//用车时间
    private String isWorkingTime;//是否工作时间
    /**
     * Flags such as this one are strings rather than booleans and get "1" or "0" from the
     * initializer block below.
     */
    private String isFromSzToHk;//是否从内地出发
    private String isAllowCarpool;//是否拼车
    private String allowJoinPassengerQuantity;
    private String passengerQuantity;//乘客乘车人数
    private String seats;
    private String note;
    private String customerName;
    private String customerPhone;
    private String childSeats;
    private String isL;
    private String tips;//小费
    private String amount;//价格
    private String price;//价格
    private CharterRoutePrice priceModel;
    private CouponListModel.CouponListEntity coupon;
    //内地所在城市,香港所在区域
    private String mDistrict, mCity, hkDistrict;
    /**
     * Each holds both coordinates in one string; this class never splits or validates it and only
     * checks it for null in isSatisfyGetPrice.
     */
    private String mLatLng, hkLatLng;           //经度,纬度
    private CarsType.CarsTypeEntity carEntity;
    private String passengerDesc;
    private String passengerQuantityDes;
    private boolean satisfyGetPrice, satisfyCreateOrder;
    private String childSeatFee;//儿童座椅费用
    private CharterPriceModel.DataBean carsInfo;
    private CharterPriceModel.DataBean.PriceListBean priceInfo;
    private List<CharterPriceModel.DataBean.PriceListBean> priceList;
    /**
     * Set from outside as given; this class never derives it from price, amount, tips or the
     * coupon.
     */
    private String originPrice;//原始价格,没有用券 ,手续费 小费
    private String areaId;
    private String flyNumber;
    /**
     * An int defaulting to 0, while childSeats is a string defaulting to "0"; the two are set
     * separately and are not kept in step here.
     */
    private int childQuantity;
    private String carInformation;
    /**
     * Public and true by default, so isReception() returns true for a new object until
     * setReception(false) or a direct write changes it.
     */
    public boolean isReception = true;

    public String getAreaId() {
        return areaId;
    }

    {
        // Runs for every new instance before any constructor body, so a fresh object starts with
        // passengerQuantity "1", isFromSzToHk "1", and isAllowCarpool, allowJoinPassengerQuantity,
        // isL and childSeats "0"; their getters return these strings, not null, until a caller
        // overwrites them.
        isFromSzToHk = "1";
        isAllowCarpool = "0";
        allowJoinPassengerQuantity = "0";
        passengerQuantity = "1";
        isL = "0";
        childSeats = "0";
    }

    public String getDepartureDetails() {
        return departureDetails;
    }

    public void setDepartureDetails(String departureDetails) {
        this.departureDetails = departureDetails;
    }

    public String getDestinationDetails() {
        return destinationDetails;
    }

    public void setDestinationDetails(String destinationDetails) {
        this.destinationDetails = destinationDetails;
    }

    public String getTempDepartureLat() {
        return tempDepartureLat;
    }

    public void setTempDepartureLat(String tempDepartureLat) {
        this.tempDepartureLat = tempDepartureLat;
    }

    public String getTempDepartureLng() {
        return tempDepartureLng;
    }

    public void setTempDepartureLng(String tempDepartureLng) {
        this.tempDepartureLng = tempDepartureLng;
    }

    public String getTempDestinationLat() {
        return tempDestinationLat;
    }

    public void setTempDestinationLat(String tempDestinationLat) {
        this.tempDestinationLat = tempDestinationLat;
    }

    public String getTempDestinationLng() {
        return tempDestinationLng;
    }

    public void setTempDestinationLng(String tempDestinationLng) {
        this.tempDestinationLng = tempDestinationLng;
    }

    public String getTempDepartureAddressDes() {
        return tempDepartureAddressDes;
    }

    public void setTempDepartureAddressDes(String tempDepartureAddressDes) {
        this.tempDepartureAddressDes = tempDepartureAddressDes;
    }

    public String getTempDestinationAddressDesc() {
        return tempDestinationAddressDesc;
    }

    public void setTempDestinationAddressDesc(String tempDestinationAddressDesc) {
        this.tempDestinationAddressDesc = tempDestinationAddressDesc;
    }

    public String getTips() {
        return tips;
    }

    public String getChildSeatFee() {
        return childSeatFee;
    }

    public void setChildSeatFee(String childSeatFee) {
        this.childSeatFee = childSeatFee;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public List<CharterPriceModel.DataBean.PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<CharterPriceModel.DataBean.PriceListBean> priceList) {
        this.priceList = priceList;
    }

    public CarsType.CarsTypeEntity getCarEntity() {
        return carEntity;
    }

    public String getPassengerDesc() {
        return passengerDesc;
    }

    public String getPassengerQuantityDes() {
        return passengerQuantityDes;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }


    /**
     * Stores the count as a string; it does not update childQuantity or childSeatFee.
     */
    public void setChildSeats(String childSeats) {
        this.childSeats = childSeats;
    }

    public CharterRoutePrice getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(CharterRoutePrice priceModel) {
        this.priceModel = priceModel;
    }

    public String getHkDistrict() {
        return hkDistrict;
    }

    public void setHkDistrict(String hkDistrict) {
        this.hkDistrict = hkDistrict;
    }

    public String getmDistrict() {
        return mDistrict;
    }

    public void setmDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getmLatLng() {
        return mLatLng;
    }

    public void setmLatLng(String mLatLng) {
        this.mLatLng = mLatLng;
    }

    public String getHkLatLng() {
        return hkLatLng;
    }

    public void setHkLatLng(String hkLatLng) {
        this.hkLatLng = hkLatLng;
    }

    public String getCarInformation() {
        return carInformation;
    }

    public String getDepartureLat() {
        return departureLat;
    }

    public void setDepartureLat(String departureLat) {
        this.departureLat = departureLat;
    }

    public String getDepartureLng() {
        return departureLng;
    }

    public void setDepartureLng(String departureLng) {
        this.departureLng = departureLng;
    }

    public String getDepartureAddressDes() {
        return departureAddressDes;
    }

    public void setDepartureAddressDes(String departureAddressDes) {
        this.departureAddressDes = departureAddressDes;
    }

    public String getDestinationAddressDesc() {
        return destinationAddressDesc;
    }

    public void setDestinationAddressDesc(String destinationAddressDesc) {
        this.destinationAddressDesc = destinationAddressDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * amount and price are separate strings; neither is computed from the other here.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getIsWorkingTime() {
        return isWorkingTime;
    }

    public void setIsWorkingTime(String isWorkingTime) {
        this.isWorkingTime = isWorkingTime;
    }

    public String getIsFromSzToHk() {
        return isFromSzToHk;
    }

    public void setIsFromSzToHk(String isFromSzToHk) {
        this.isFromSzToHk = isFromSzToHk;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getIsAllowCarpool() {
        return isAllowCarpool;
    }

    public void setIsAllowCarpool(String isAllowCarpool) {
        this.isAllowCarpool = isAllowCarpool;
    }

    public String getAllowJoinPassengerQuantity() {
        return allowJoinPassengerQuantity;
    }

    public void setAllowJoinPassengerQuantity(String allowJoinPassengerQuantity) {
        this.allowJoinPassengerQuantity = allowJoinPassengerQuantity;
    }

    public String getPassengerQuantity() {
        return passengerQuantity;
    }

    public void setPassengerQuantity(String passengerQuantity) {
        this.passengerQuantity = passengerQuantity;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIsL() {
        return isL;
    }

    public void setIsL(String isL) {
        this.isL = isL;
    }

    public void setCarInformation(String carInformation) {
        this.carInformation = carInformation;
    }

    /**
     * Returns true only when hkDistrict, mDistrict, mCity, startTime, mLatLng and hkLatLng are all
     * non-null and passengerDesc is neither null nor empty. The six are checked only for null, so
     * an empty string still passes. Example: with every value set but passengerDesc = "",
     * TextUtils.isEmpty returns true and the result is false. The answer is worked out from the
     * fields on each call.
     */
    public boolean isSatisfyGetPrice() {

        if (getHkDistrict() != null &&
                mDistrict != null && mCity != null &&
                startTime != null && mLatLng != null &&
                hkLatLng != null && !TextUtils.isEmpty(passengerDesc)) {
            return true;
        }
        return false;
    }

    /**
     * Nulls hkDistrict, mDistrict, mCity, mLatLng and hkLatLng through their setters, so
     * isSatisfyGetPrice returns false afterwards; startTime, passengerDesc and all other fields
     * keep their values.
     */
    public void clear() {
        this.setHkDistrict(null);
        this.setmDistrict(null);
        this.setmCity(null);
        this.setmLatLng(null);
        this.setHkLatLng(null);
    }

    /**
     * The coupon object and couponId are set separately; setting one does not fill in the other.
     */
    public void setCoupon(CouponListModel.CouponListEntity coupon) {
        this.coupon = coupon;
    }

    public CouponListModel.CouponListEntity getCoupon()

    {
        return coupon;
    }

    public String getChildSeats() {
        return childSeats;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * Checks only that customerName and customerPhone are non-null; an empty name or phone still
     * returns true, and no address, time or price value is consulted.
     */
    public boolean isSatisfyCreateOrder() {

        if (customerName == null || customerPhone == null) {
            return false;
        }

        return true;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setPassengerQuantityDes(String passengerQuantityDes) {
        this.passengerQuantityDes = passengerQuantityDes;
    }

    public void setPassengerDesc(String passengerDesc) {
        this.passengerDesc = passengerDesc;
    }

    public void setCarEntity(CarsType.CarsTypeEntity carEntity) {
        this.carEntity = carEntity;
    }

    /**
     * Stored as given; nothing here adds the tip into price, amount or originPrice.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        this.destinationLat = destinationLat;
    }

    public String getDestinationLng() {
        return destinationLng;
    }

    public void setDestinationLng(String destinationLng) {
        this.destinationLng = destinationLng;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * priceInfo holds a single entry while priceList and carsInfo are set through their own
     * setters; setting one does not update the others.
     */
    public void setPriceInfo(CharterPriceModel.DataBean.PriceListBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public CharterPriceModel.DataBean.PriceListBean getPriceInfo() {

        return priceInfo;
    }


    public void setCarsInfo(CharterPriceModel.DataBean carsInfo) {
        this.carsInfo = carsInfo;
    }

    public CharterPriceModel.DataBean getCarsInfo() {

        return carsInfo;
    }

    public void setChildQuantity(int childQuantity) {
        this.childQuantity = childQuantity;
    }

    public int getChildQuantity() {

        return childQuantity;
    }

    public boolean isReception() {
        return isReception;
    }

    public void setReception(boolean reception) {
        isReception = reception;
    }

    public String getFlyNumber() {
        return flyNumber;
    }

    public void setFlyNumber(String flyNumber) {
        this.flyNumber = flyNumber;
    }

    /**
     * Declared apart from the other fields but handled the same way: a further set of coordinates,
     * description and district with plain accessors, all null until set and included in default
     * serialization like the rest.
     */
    private String pointLat, pointLng, pointDesc, pointDistrict;

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public String getPointLat() {
        return pointLat;
    }

    public void setPointLat(String pointLat) {
        this.pointLat = pointLat;
    }

    public String getPointLng() {
        return pointLng;
    }

    public void setPointLng(String pointLng) {
        this.pointLng = pointLng;
    }

    public void setPointDistrict(String pointDistrict) {
        this.pointDistrict = pointDistrict;
    }

    public String getPointDistrict() {
        return pointDistrict;
    }
}

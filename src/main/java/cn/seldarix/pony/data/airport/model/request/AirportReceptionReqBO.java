/*
 * Holds everything an airport pickup or day charter booking collects across its steps: places,
 * time, car type, passengers, contact and the price data returned for them. Screens fill fields
 * through setters or the public fields directly. Each isSatisfy* method checks that the fields one
 * request needs are non-null: distance lookup, price query (mainland or Hong Kong), order
 * submission and order creation. clear() drops the destination and start time, so those checks
 * fail again until the fields are set once more.
 */
package cn.seldarix.pony.data.airport.model.request;

import cn.seldarix.pony.data.airport.model.AirportOrderPrices;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.DayCharterPriceModel;
import cn.seldarix.pony.data.charter.model.DayRentPriceModel;
import cn.seldarix.pony.data.user.model.CouponListModel;

import java.io.Serializable;

/**
 * Desc:接机请求BO
 */
public class AirportReceptionReqBO implements Serializable {


    /**
     * Public and also settable; every airport price check needs it non-null.
     */
    public String city; //所在城市
    public String area;
    public String airport;
    public String airportLocation;
    /**
     * Kept as text; isSatisfyGetPrice needs it, isSatisfyGetPriceOnHK does not.
     */
    public String distance; //距离

    /**
     * All four price checks need it; clear() sets it back to null.
     */
    public String start_time; //计划用车时间

    /**
     * Starts as the text "0", so reading it never gives null until a caller sets it so;
     * childrenQuantity is a separate count with its own setter.
     */
    public String child_seat_num = "0"; //儿童座椅数量
    /**
     * Starts as an empty string, not null, so isSatisfySubmitOrder passes on orderPrice alone
     * unless a caller sets this to null.
     */
    public String flightNum = ""; //航班号
    /**
     * Needed by the mainland day charter price check; clear() nulls it.
     */
    public String destinationAddress; //目的地
    /**
     * Any non-null value opens both submit checks.
     */
    public String orderPrice; //api返回的价格

    /**
     * Object form of the car type that the price checks test; car_type below is a separate plain
     * string.
     */
    public CarsType.CarsTypeEntity carType;
    public String car_type;
    public String airportDesc; //机场描述
    public String cityDesc; //城市描述

    /**
     * Starts empty rather than null.
     */
    public String destinationFullAddress = ""; //定制包车目的地地址
    /**
     * The only field isSatisfyDayCharterSubmitOrder looks at.
     */
    public String originPrice; //当前选择的车型表价
    /**
     * Stored as text, defaulting to "1".
     */
    public String passengerQuantity = "1"; //乘客人数
    /**
     * Name and phone must both be non-null for isSatisfyCreateOrder.
     */
    public String customerName; //客户名称
    public String customerPhone; //客户电话

    private String nonWorkingFee; //非 工作 时 间价格
    private String overDistanceFee; //超出里程加收费用
    private String tips; //备注


    /**
     * Both day charter price checks need it.
     */
    public String passengerDesc; //人员描述
    /**
     * Kept apart from flightNum; no check reads it.
     */
    private String flyNumber;


    private String dayCharterServiceId;
    private String airportServiceId; //用车类型id


    public String note; //需求备注


    /**
     * Written only through setAmount.
     */
    private String amount; //计价后返回的total_amount
    private String carTypeId;

    /**
     * Priced data for the mainland pickup; set and read through plain accessors, and no check
     * looks at it.
     */
    private AirportOrderPrices.DataBean carInfo;
    private DayRentPriceModel.DataBean dayRentCarInfo; //日租包车内地
    /**
     * The Hong Kong counterpart of dayRentCarInfo, built from a different price model.
     */
    private DayCharterPriceModel.DataBean HKDayRentCarInfo;//日租包车香港

    private DayRentPriceModel.DataBean.PriceListBean dayRentPriceInfo;//接机日租内地
    private DayCharterPriceModel.DataBean.PriceListBean hkDayRentPriceInfo;//接机日租香港

    /**
     * Only this price field has its getter placed at the top of the class.
     */
    private AirportOrderPrices.DataBean.PriceListBean priceInfo;//接机内地

    /**
     * Defaults to false; its setter is the overload isWorkingTime(boolean).
     */
    private boolean isWorkingTime; //是否工作时间

    public String childSeatsFee; //儿童椅费用
    /**
     * Only setChildSeatQuantity writes it, turning an int into text, so 2 becomes "2".
     */
    private String childrenQuantity = "0"; //孩子数量

    private PriceModel orderPriceEntity;

    /**
     * Takes the place of destinationAddress in the Hong Kong day charter price check.
     */
    private ConfigModel.Customs custom;

    private CouponListModel.CouponListEntity coupon;

    /**
     * Both day charter price checks need a departure city; no check reads the destination city.
     */
    private DayCharterEnableCitiesModel.DayCharterEnableCities departureCity;
    private DayCharterEnableCitiesModel.DayCharterEnableCities destinationCity;

    /**
     * Destination coordinates; also reached through getDestinationLocation and
     * setDestinationLocation.
     */
    public Location location;


    public AirportOrderPrices.DataBean.PriceListBean getPriceInfo() {
        return priceInfo;
    }

    /**
     * A coordinate pair kept as text; the fields are package-private, so outside code uses the
     * accessors.
     */
    public static class Location implements Serializable {
        String lat;
        String lng;

        public Location(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        /**
         * Joins the two parts with a comma and no space: lat "22.5" and lng "114.1" give
         * "22.5,114.1", and a null part shows as "null".
         */
        public String getLatLng() {
            return lat + "," + lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public String getTips() {
        return tips;
    }

    public String getNonWorkingFee() {
        return nonWorkingFee;
    }

    public String getOverDistanceFee() {
        return overDistanceFee;
    }

    public String getChildSeatsFee() {
        return childSeatsFee;
    }

    public void setChildSeatsFee(String childSeatsFee) {
        this.childSeatsFee = childSeatsFee;
    }

    public PriceModel getOrderPriceEntity() {
        return orderPriceEntity;
    }

    public CouponListModel.CouponListEntity getCoupon() {
        return coupon;
    }

    public ConfigModel.Customs getCustom() {
        return custom;
    }

    public DayCharterEnableCitiesModel.DayCharterEnableCities getDestinationCity() {
        return destinationCity;
    }

    public DayCharterEnableCitiesModel.DayCharterEnableCities getDepartureCity() {
        return departureCity;
    }

    public String getChildrenQuantity() {
        return childrenQuantity;
    }

    public boolean isWorkingTime() {
        return isWorkingTime;
    }

    public String getAirportServiceId() {
        return airportServiceId;
    }

    public String getDayCharterServiceId() {
        return dayCharterServiceId;
    }

    public void setDayCharterServiceId(String dayCharterServiceId) {
        this.dayCharterServiceId = dayCharterServiceId;
    }

    public String getAirportDesc() {
        return airportDesc;
    }

    public void setAirportDesc(String airportDesc) {
        this.airportDesc = airportDesc;
    }

    public String getDestinationFullAddress() {
        return destinationFullAddress;
    }

    public void setDestinationFullAddress(String destinationFullAddress) {
        this.destinationFullAddress = destinationFullAddress;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPassengerQuantity() {
        return passengerQuantity;
    }

    public void setPassengerQuantity(String passengerQuantity) {
        this.passengerQuantity = passengerQuantity;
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

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * The field it reads is declared just below, and its setter is spelled setCarSelectedDec.
     */
    public String getCarSelectedDesc() {
        return carSelectedDesc;
    }

    private String carSelectedDesc; //车型选择时描述

    public String getPassengerDesc() {
        return passengerDesc;
    }

    public void setPassengerDesc(String passengerDesc) {
        this.passengerDesc = passengerDesc;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public CarsType.CarsTypeEntity getCarType() {
        return carType;
    }

    public void setCarType(CarsType.CarsTypeEntity carType) {
        this.carType = carType;
    }

    public String getAirportLocation() {
        return airportLocation;
    }

    public void setAirportLocation(String airportLocation) {
        this.airportLocation = airportLocation;
    }

    /**
     * Reads the same public location field that isSatisfyGetDistance tests.
     */
    public Location getDestinationLocation() {
        return location;
    }

    public void setDestinationLocation(Location location) {
        this.location = location;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getChild_seat_num() {
        return child_seat_num;
    }

    public void setChild_seat_num(String child_seat_num) {
        this.child_seat_num = child_seat_num;
    }

    /**
     * Distance lookup needs the airport location and the destination's.
     */
    public boolean isSatisfyGetDistance() {
        // Checks only for presence; the text of the location is not parsed.
        return airportLocation != null && location != null;
    }

    public boolean isSatisfyGetPrice() {
        // All five must be non-null; the distance comes from the lookup that isSatisfyGetDistance
        // allows.
        return city != null && airport != null && carType != null && distance != null && start_time != null;
    }

    public boolean isSatisfyGetPriceOnHK() {
        // Same as isSatisfyGetPrice but without the distance.
        return city != null && airport != null && carType != null && start_time != null;
    }

    public boolean isSatisfyDayCharterGetPrice() {
        // The mainland day charter check needs the departure city, time, destination address and
        // passenger description.
        return departureCity != null && start_time != null && destinationAddress != null && passengerDesc != null;
    }

    public boolean isSatisfyDayCharterGetPriceInHK() {
        // Matches the mainland check except that custom replaces destinationAddress.
        return departureCity != null && start_time != null && custom != null && passengerDesc != null;
    }

    public boolean isSatisfySubmitOrder() {
        // With flightNum's empty default this depends on orderPrice unless flightNum was set to
        // null.
        return orderPrice != null && flightNum != null;
    }

    public boolean isSatisfySubmitOrderFw() {
        return orderPrice != null;
    }

    /**
     * Looks only at originPrice; every other field may still be null.
     */
    public boolean isSatisfyDayCharterSubmitOrder() {
        return originPrice != null;
    }

    public void setCarSelectedDec(String carSelectedDec) {
        this.carSelectedDesc = carSelectedDec;
    }

    public boolean isSatisfyCreateOrder() {
        return customerName != null && customerPhone != null;
    }

    public void setAirportServiceId(String airportServiceId) {
        this.airportServiceId = airportServiceId;
    }

    /**
     * Named like the getter and told apart only by its boolean parameter.
     */
    public void isWorkingTime(boolean isWorkingTime) {
        this.isWorkingTime = isWorkingTime;
    }

    public void setChildSeatQuantity(int quantity) {
        childrenQuantity = String.valueOf(quantity);
    }

    public void setDepartureCity(DayCharterEnableCitiesModel.DayCharterEnableCities departureCity) {
        this.departureCity = departureCity;
    }

    public void setDestinationCity(DayCharterEnableCitiesModel.DayCharterEnableCities destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setCustom(ConfigModel.Customs custom) {
        this.custom = custom;
    }

    public void setCoupon(CouponListModel.CouponListEntity coupon) {
        this.coupon = coupon;
    }

    public void setOrderPriceEntity(PriceModel orderPriceEntity) {
        this.orderPriceEntity = orderPriceEntity;
    }

    public void setNonWorkingFee(String nonWorkingFee) {
        this.nonWorkingFee = nonWorkingFee;
    }

    public void setOverDistanceFee(String overDistanceFee) {
        this.overDistanceFee = overDistanceFee;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    /**
     * Touches only the destination address and start time, so every price check fails after this
     * call while car, city, contact and price data stay as they were.
     */
    public void clear(){
        setDestinationAddress(null);
        setStart_time(null);
    }

    public void setCarInfo(AirportOrderPrices.DataBean carInfo) {
        this.carInfo = carInfo;
    }

    public AirportOrderPrices.DataBean getCarInfo() {
        return carInfo;
    }

    public void setPriceInfo(AirportOrderPrices.DataBean.PriceListBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setDayRentPriceInfo(DayRentPriceModel.DataBean.PriceListBean dayRentPriceInfo){
        this.dayRentPriceInfo = dayRentPriceInfo;
    }

    public DayRentPriceModel.DataBean.PriceListBean getDayRentPriceInfo() {
        return dayRentPriceInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setDayRentCarInfo(DayRentPriceModel.DataBean dayRentCarInfo) {
        this.dayRentCarInfo = dayRentCarInfo;
    }

    public DayRentPriceModel.DataBean getDayRentCarInfo() {
        return dayRentCarInfo;
    }

    public void setHKDayRentCarInfo(DayCharterPriceModel.DataBean HKDayRentCarInfo) {
        this.HKDayRentCarInfo = HKDayRentCarInfo;
    }

    public DayCharterPriceModel.DataBean getHKDayRentCarInfo() {
        return HKDayRentCarInfo;
    }

    public void setHkDayRentPriceInfo(DayCharterPriceModel.DataBean.PriceListBean hkDayRentPriceInfo) {
        this.hkDayRentPriceInfo = hkDayRentPriceInfo;
    }

    public DayCharterPriceModel.DataBean.PriceListBean getHkDayRentPriceInfo() {
        return hkDayRentPriceInfo;
    }

    public void setFlyNumber(String flyNumber) {
        this.flyNumber = flyNumber;
    }

    public String getFlyNumber() {
        return flyNumber;
    }
}

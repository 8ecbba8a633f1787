/*
 * Retrofit description of the bus endpoints, each returning an RxJava 1 Observable that sends its
 * HTTP request when subscribed. The bus2 lookups chain by parameter: bus2Regions lists regions,
 * bus2Stations takes a from and to region, and bus2Runs takes departure and destination ids with a
 * date and is_return. bus2Order and returnBus2Order then post the chosen run. Payment uses one
 * channel per order: bus2WxPay or bus2AliPay, wxPaySign or aliPaySign for the bus_pay endpoints,
 * or bus_credit with a verify code. Other methods list cities, routes and orders. Results that
 * extend BaseModel fit NetSubscriber, which casts each item to BaseModel.
 */
package cn.seldarix.pony.data.bus;

import cn.seldarix.pony.data.activities.ActivityListOrder;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.data.bus.model.BusOrderCreationResult;
import cn.seldarix.pony.data.bus.model.BusOrderResp;
import cn.seldarix.pony.data.bus.model.BusRegion;
import cn.seldarix.pony.data.bus.model.BusRouteInfoModel;
import cn.seldarix.pony.data.bus.model.BusRuns;
import cn.seldarix.pony.data.bus.model.BusStations;
import cn.seldarix.pony.data.bus.model.CreateBusOrderModel;
import cn.seldarix.pony.data.carpool.model.HuaTongBus;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BusService {

    /**
     * 直通巴士城市列表
     *
     * @return
     */
    @GET("bus/cities")
    Observable<BusOpenedCityModel> getBusOpenedCities();

    /**
     * 新直通巴士路线查询
     *
     * @param departure_city
     * @param destination_city
     * @param time
     * @param departure_address
     * @param destination_address
     * @param ticket_type
     * @param package_code
     * @return
     */
    @GET("bus/routes")
    Observable<BusRouteInfoModel> busRouteFilterResult(
            @Query("departure_city") String departure_city,
            @Query("destination_city") String destination_city,
            @Query("time") String time,
            @Query("departure_address") String departure_address,
            @Query("destination_address") String destination_address,
            @Query("to_hk") String ticket_type,
            @Query("package") String package_code,
            @Query("page") String page
    );


    /**
     * 新直通巴士线路点击提交创建订单的数据
     *
     * @param customer_id
     * @param departure_origin_id
     * @param departure_destination_id
     * @param departure_date
     * @param numbers
     * @param passenger_tels
     * @param departure_run_id
     * @param passengers
     * @param ticket_category_line_id
     * @param coupon_id
     * @param price
     * @param amount
     * @return
     */
    @FormUrlEncoded
    @POST("bus2/order")
    Observable<CreateBusOrderModel> bus2Order(
            @Field("customer_id") String customer_id,
            @Field("departure_origin_id") String departure_origin_id,
            @Field("departure_destination_id") String departure_destination_id,
            @Field("departure_origin_name") String departure_origin_name,
            @Field("departure_destination_name") String departure_destination_name,
            @Field("departure_date") String departure_date,
            @Field("numbers") String numbers,
            @Field("passenger_tels") String passenger_tels,
            @Field("departure_run_id") String departure_run_id,
            @Field("passengers") String passengers,
            @Field("ticket_category_line_id") String ticket_category_line_id,
            @Field("coupon_id") String coupon_id,
            @Field("price") String price,
            @Field("amount") String amount,
            @Field("run_time") String run_time
    );


    @FormUrlEncoded
    @POST("bus2/order")
    Observable<CreateBusOrderModel> returnBus2Order(
            @Field("customer_id") String customer_id,
            @Field("departure_origin_id") String departure_origin_id,
            @Field("departure_destination_id") String departure_destination_id,
            @Field("departure_origin_name") String departure_origin_name,
            @Field("departure_destination_name") String departure_destination_name,
            @Field("departure_date") String departure_date,
            @Field("numbers") String numbers,
            @Field("passenger_tels") String passenger_tels,
            @Field("departure_run_id") String departure_run_id,
            @Field("passengers") String passengers,
            @Field("ticket_category_line_id") String ticket_category_line_id,
            @Field("coupon_id") String coupon_id,
            @Field("price") String price,
            @Field("amount") String amount,
            @Field("run_time") String run_time,
            @Field("return_run_time") String return_run_time,
            @Field("return_origin_id") String return_origin_id,
            @Field("return_destination_id") String return_destination_id,
            @Field("return_run_id") String return_run_id,
            @Field("return_date") String return_date,
            @Field("return_origin_name") String return_origin_name,
            @Field("return_destination_name") String return_destination_name
    );

    /**
     * 新直通巴士微信支付
     *
     * @param pay_id
     * @param cid
     * @return
     */
    @GET("wx_pay/bus2")
    Observable<WxPayResp> bus2WxPay(
            @Query("order_id") String pay_id,
            @Query("customer_id") String cid
    );

    /**
     * 新直通巴士支付宝支付
     *
     * @param orderId
     * @param customerId
     * @return
     */
    @GET("ali_pay/bus2")
    Observable<AliPayModel> bus2AliPay(
            @Query("order_id") String orderId,
            @Query("customer_id") String customerId
    );


    /**
     * 直通巴士支付信用卡  新
     *
     * @param orderId
     * @param customerId
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("orders2/pay_by_credit")
    Observable<BaseModel> bus_credit(
            @Field("order_id") String orderId,
            @Field("customer_id") String customerId,
            @Field("verify_code") String verifyCode
    );


    /**
     * 直通巴士行车路线
     *
     * @return
     */
    @GET("bus/car_routes")
    Observable<HuaTongBus> busByHuaTong();

    /**
     * 直通巴士行程单支付
     *
     * @param orderId
     * @return
     */
    @GET("wx_pay/bus_pay")
    Observable<WxPayResp> wxPaySign(
            @Query("order_id") String orderId,
            @Query("customer_id") String customerId
    );

    /**
     * 直通巴士支付宝
     *
     * @param orderId
     * @param customerId
     * @return
     */
    @GET("ali_pay/bus_pay")
    Observable<AliPayModel> aliPaySign(
            @Query("order_id") String orderId,
            @Query("customer_id") String customerId
    );

    /**
     * 查询客户所有订单
     *
     * @param customer_id
     * @return
     */
    @GET("orders2/customer_orders")
    Observable<BusOrderResp> busOrders(@Query("customer_id") String customer_id, @Query("page") String page);

    /**
     * 我的所有订单
     *
     * @param cid
     * @return
     */
    @GET("orders3/my")
    Observable<ActivityListOrder> activityOrders(
            @Query("cid") String cid,
            @Query("page") String page
    );

    /**
     * 新常规车 城市
     *
     * @return
     */
    @GET("bus2/regions")
    Observable<BusRegion> bus2Regions();

    /**
     * 新常规车站点
     *
     * @param from_region
     * @param to_region
     * @return
     */
    @GET("bus2/stations")
    Observable<BusStations> bus2Stations(
            @Query("from_region") String from_region,
            @Query("to_region") String to_region
    );

    /**
     * 新常规车班次信息
     *
     * @param departure_id
     * @param destination_id
     * @param date
     * @param is_return
     * @return
     */
    @GET("bus2/runs")
    Observable<BusRuns> bus2Runs(
            @Query("departure_id") String departure_id,
            @Query("destination_id") String destination_id,
            @Query("date") String date,
            @Query("is_return") String is_return
    );


    /**
     * Unlike the other order methods, this one has no fixed field list. Every entry of the map is
     * form-encoded as a key and value pair, so the caller must build the keys that
     * orders2/creation expects. A misspelled key still compiles and is simply sent as is.
     */
    @FormUrlEncoded
    @POST("orders2/creation")
    Observable<BusOrderCreationResult> busOrderCreationResult(
            @FieldMap HashMap<String, String> map
    );
}

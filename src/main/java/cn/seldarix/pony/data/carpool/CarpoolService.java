/*
 * Declares the Retrofit endpoints of the carpool feature: price quotes, creating, joining,
 * searching and removing carpool orders, and loading order details. Each method returns an RxJava
 * 1 Observable that emits one parsed response model; the request runs when the Observable is
 * subscribed, against the base URL Retrofit was built with. Every parameter is a String, so ids,
 * coordinates, flags and page numbers are passed as text, and Retrofit omits any @Query parameter
 * whose value is null.
 */
package cn.seldarix.pony.data.carpool;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.OrderListDetail;
import cn.seldarix.pony.data.carpool.model.CarpoolOrderDetail;
import cn.seldarix.pony.data.carpool.model.CarpoolSearchResult;
import cn.seldarix.pony.data.carpool.model.CreateCarpoolModel;
import cn.seldarix.pony.data.carpool.model.NearCarpoolOrders;
import cn.seldarix.pony.data.carpool.model.RoutePrice;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 拼车业务相关接口
 */

public interface CarpoolService {

    /**
     * Sends fromCustomer as from_customer_list next to the order and customer ids.
     */
    @GET("orders/carpool_order_details/")
    Observable<CarpoolOrderDetail> carpoolOrderDetail(@Query("order_id") String orderId,
                                                      @Query("customer_id") String customerId,
                                                      @Query("from_customer_list") String fromCustomer);

    /**
     * Same path as orderDetail but parsed into CarpoolOrderDetail, and with order id before
     * customer id, so arguments must follow each method's own order.
     */
    @GET("orders/details")
    Observable<CarpoolOrderDetail> carpoolOrderDetailV3(@Query("order_id") String orderId,
                                                        @Query("customer_id") String customerId,
                                                        @Query("type") String type);
    /**
     * Quotes by a distance value and a pass_island flag rather than by coordinates.
     */
    @GET("prices/carpool_price")
    Observable<RoutePrice> confirmCarpoolSinglePrice(@Query("distance") String distance,
                                                     @Query("start_time") String startTime,
                                                     @Query("pass_island") String isPassIsland,
                                                     @Query("mainland_district") String mainLandDistrict,
                                                     @Query("mainland_city") String mainLandCity);
/**
 * Quotes by start time, both districts, both lat/lng strings and the mainland city, matching the
 * fields CarpoolModel.isReadyGetPrice requires.
 */
@GET("prices/carpool")
    Observable<RoutePrice> v3confirmCarpoolSinglePrice(@Query("start_time") String startTime,
                                                     @Query("m_district") String m_district,
                                                     @Query("m_lat_lng") String m_lat_lng,
                                                     @Query("hk_district") String hk_district,
                                                     @Query("hk_lat_lng") String hk_lat_lng,
                                                     @Query("m_city") String m_city);
    /**
     * Every map entry is sent as a form field; Retrofit throws IllegalArgumentException if the map
     * holds a null key or value, so callers drop empty entries first.
     */
    @FormUrlEncoded
    @POST("orders/create_carpool_order")
    public Observable<CreateCarpoolModel> createCarpoolOrder(@FieldMap Map<String, String> field);


    /**
     * Takes latitude and longitude as separate strings, so a combined lat/lng value must be split
     * before calling.
     */
    @GET("customers/carpool_order_nearby")
    public Observable<NearCarpoolOrders> queryNearByCarpoolOrder(@Query("latitude") String latitude,
                                                                 @Query("longitude") String longitude,
                                                                 @Query("to_hk") String isFromSzToHk);


    /**
     * Form-encoded like createCarpoolOrder, with the same rule against null keys or values in the
     * map.
     */
    @FormUrlEncoded
    @POST("orders/join_carpool_order")
    public Observable<BaseModel> joinCarpool(@FieldMap Map<String, String> params);

    /**
     * Customer id comes first here, unlike carpoolOrderDetailV3 on the same path.
     */
    @GET("orders/details")
    public Observable<OrderListDetail> orderDetail(@Query("customer_id") String customerId,
                                                   @Query("order_id") String orderId,
                                                   @Query("type") String type);

    /**
     * Filters by coordinates, both address ids, start time and direction; page is sent as text.
     */
    @GET("orders/search_carpool_orders")
    public Observable<CarpoolSearchResult> searchCarpoolOrder(@Query("start_address_latitude") String startAddressLatitude,
                                                              @Query("start_address_longitude") String startAddressLongitude,
                                                              @Query("departure_address_id") String departure_address_id,
                                                              @Query("destination_address_id") String destination_address_id,
                                                              @Query("start_time") String startTime,
                                                              @Query("to_hk") String isFromSzToHk,
                                                              @Query("page") String page);

    /**
     * Same endpoint as searchCarpoolOrder but without the two address ids.
     */
    @GET("orders/search_carpool_orders")
    public Observable<CarpoolSearchResult> searchCarpoolOrderV3(@Query("start_address_latitude") String startAddressLatitude,
                                                                @Query("start_address_longitude") String startAddressLongitude,
                                                                @Query("start_time") String startTime,
                                                                @Query("to_hk") String isFromSzToHk,
                                                                @Query("page") String page);

    /**
     * Sends both ids as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("orders/remove")
    public Observable<BaseModel> deleteOrder(@Field("customer_id") String customerId,
                                             @Field("order_id") String orderId);
}

/*
 * Retrofit endpoints for hotel booking: city lookup, hotel and room search, order placement, hotel
 * details, payment and order history. Each call returns an Observable from the RxJava adapter, so
 * no request is sent until it is subscribed. The search queries are mostly Strings, and Retrofit
 * omits a @Query whose value is null, while int parameters such as person_num, room_num, adult_num
 * and children_num are always sent.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.WxPayResp;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HotelServices {
    /**
     *  搜索酒店城市
     */
    @GET("hotels/cities")
    Observable<HotelCitiesModel> hotelsCities(@Query("keyword") String keyword, @Query("hot") String isHot, @Query("initial") String initial);

    /**
     *  搜索酒店
     */
    @GET("hotels/search")
    Observable<HotelSearchResult> searchHotels(@Query("in_date") String in_date, @Query("out_date") String out_date,
                                               @Query("city_code") String city_code, @Query("hotel_keyword") String hotel_keyword,
                                               @Query("price_from") String price_from, @Query("price_to") String price_to,
                                               @Query("star") String star, @Query("breakfast_type") String breakfast_type,
                                               @Query("bed_type") String bed_type, @Query("person_num") int person_num);

    /**
     *  搜索房间
     */
    @GET("hotels/room_search")
    Observable<HotelRoomsResult> searchRooms(@Query("in_date") String in_date, @Query("out_date") String out_date, @Query("room_num") int room_num, @Query("hotel_id") String hotel_id, @Query("children_num") int children_num, @Query("children_ages") String children_ages, @Query("adult_num") int adult_num);

    /**
     *  酒店预订
     */
    @POST("hotels/order")
    @FormUrlEncoded
    Observable<OrderSuccessModel> order(@FieldMap Map<String, String> params);

    /**
     * 酒店描述&设施&政策
     */
    @GET("hotels/description")
    Observable<HotelDesc> hotelDesc(@Query("hotel_id") String hotel_id);

    @GET("hotels/facility")
    Observable<HotelFacility> hotelFacility(@Query("hotel_id") String hotel_id);

    @GET("hotels/images")
    Observable<HotelGallery> hotelGallery(@Query("hotel_id") String hotel_id);

    /**
     * Returns HotelDesc, the same one-string shape as the description call.
     */
    @GET("hotels/policy")
    Observable<HotelDesc> hotelPolicy(@Query("hotel_id") String hotel_id);

    /**
     * 预付款
     */
    @GET("ali_pay/hotel")
    Observable<AliPayModel> hotelPayByAli(@Query("order_id") String order_id,@Query("cid") String cid);

    /**
     * Same order_id and cid inputs as the ali_pay call; only the endpoint and response type
     * differ.
     */
    @GET("wx_pay/hotel")
    Observable<WxPayResp> hotelPayByWx(@Query("order_id") String order_id, @Query("cid") String cid);

    /**
     * 获取我的酒店
     */
    @GET("hotels/orders")
    Observable<HotelOrderListResp> hotelOrders(@Query("cid") String cid, @Query("page") String page);
    /**
     * Looks up one order by order_no, not by the order_id the payment calls take.
     */
    @GET("hotels/order_details")
    Observable<HotelOrderDetail> hotelDetail(@Query("order_no") String order_no);

}

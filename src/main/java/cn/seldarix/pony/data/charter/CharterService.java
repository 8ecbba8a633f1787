/*
 * Retrofit interface for charter-car pricing, car types, order creation and order detail; each
 * method maps to one HTTP call and returns an RxJava Observable that emits the parsed response
 * model once subscribed. Several methods hit the same path (prices/car_charter, prices/dayrent)
 * with different query sets and response types, so the caller picks the variant matching the
 * parameters it has. Retrofit leaves out any @Query whose value is null, so passing null drops
 * that parameter from the URL. createCharterOrder is the only method that posts a form body.
 */
package cn.seldarix.pony.data.charter;

import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.CharterOrderDetail;
import cn.seldarix.pony.data.charter.model.CharterRoutePrice;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.charter.model.DayCharterPriceModel;
import cn.seldarix.pony.data.charter.model.DayRentPriceModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CharterService {
    /**
     * The only call to prices/car_charter_price; it prices by distance and returns
     * CharterRoutePrice.
     */
    @GET("prices/car_charter_price")
    Observable<CharterRoutePrice> charterCarPrice(
            @Query("distance") String distance,
            @Query("car_type") String car_type,
            @Query("start_time") String start_time,
            @Query("pass_island") String pass_island,
            @Query("mainland_district") String mainland_district,
            @Query("mainland_city") String mainland_city
    );

    /**
     * Shares its path with charterPriceWithPoint and both v3 methods, but parses into
     * CharterPriceModel and sends no car_type, so the server is asked for prices without a fixed
     * car type.
     */
    @GET("prices/car_charter")
    Observable<CharterPriceModel> charterPrice(
            @Query("hk_district") String hk_district,//香港区域
            @Query("start_time") String start_time,
            @Query("m_district") String m_district,//内地区域
            @Query("m_lat_lng") String m_lat_lng,//内地的经纬度
            @Query("hk_lat_lng") String hk_lat_lng,//香港的经纬度
            @Query("m_city") String m_city,//内地的城市
            @Query("child_seat_num") String child_seat_num,//儿童座椅数量
            @Query("area") String area,//机场
            @Query("by_cross_sea_bridge") String by_cross_sea_bridge//是否走港珠澳大桥
    );

    /**
     * Same as charterPrice plus the three way-point parameters; passing null for them gives the
     * same URL as charterPrice.
     */
    @GET("prices/car_charter")
    Observable<CharterPriceModel> charterPriceWithPoint(
            @Query("hk_district") String hk_district,//香港区域
            @Query("start_time") String start_time,
            @Query("m_district") String m_district,//内地区域
            @Query("m_lat_lng") String m_lat_lng,//内地的经纬度
            @Query("hk_lat_lng") String hk_lat_lng,//香港的经纬度
            @Query("m_city") String m_city,//内地的城市
            @Query("child_seat_num") String child_seat_num,//儿童座椅数量
            @Query("area") String area,//机场
            @Query("by_cross_sea_bridge") String by_cross_sea_bridge,//是否走港珠澳大桥
            @Query("way_point_district") String way_point_district,//途经地
            @Query("way_point_lat_lng") String way_point_lat_lng,
            @Query("is_way_point_hk") String is_way_point_hk
    );

    /**
     * Same path as charterPrice but parsed into CharterRoutePrice; it sends car_type and leaves
     * out the child seat, area and bridge parameters.
     */
    @GET("prices/car_charter")
    Observable<CharterRoutePrice> v3charterCarPrice(
            @Query("hk_district") String hk_district,//香港区域
            @Query("car_type") String car_type,//车型
            @Query("start_time") String start_time,
            @Query("m_district") String m_district,//内地区域
            @Query("m_lat_lng") String m_lat_lng,//内地的经纬度
            @Query("hk_lat_lng") String hk_lat_lng,//香港的经纬度
            @Query("m_city") String m_city//内地的城市

    );

    /**
     * v3charterCarPrice plus child_seat_num, area and by_cross_sea_bridge.
     */
    @GET("prices/car_charter")
    Observable<CharterRoutePrice> v3charterCarPriceByAirport(
            @Query("hk_district") String hk_district,//香港区域
            @Query("car_type") String car_type,//车型
            @Query("start_time") String start_time,
            @Query("m_district") String m_district,//内地区域
            @Query("m_lat_lng") String m_lat_lng,//内地的经纬度
            @Query("hk_lat_lng") String hk_lat_lng,//香港的经纬度
            @Query("m_city") String m_city,//内地的城市
            @Query("child_seat_num") String child_seat_num,//儿童座椅数量
            @Query("area") String area,//机场
            @Query("by_cross_sea_bridge") String by_cross_sea_bridge//是否走港珠澳大桥

    );


    /**
     * Lists the car types offered in one area.
     */
    @GET("cars/types")
    Observable<CarsType> charterCarTypes(
            @Query("area") String area //区域
    );

    /**
     * Sends car_type and parses into DayCharterPriceModel, whereas getDayCharterPrices leaves
     * car_type out and parses into DayRentPriceModel.
     */
    @GET("prices/dayrent")
    Observable<DayCharterPriceModel> getDayCharterPrice(
            @Query("area") String area,//机场
            @Query("begin_city") String begin_city,//出发城市
            @Query("end_city") String end_city,//目的城市
            @Query("car_type") String car_type,//车型
            @Query("start_time") String start_time,//下单时间
            @Query("child_seat_num") String child_seat_num//儿童椅数量
    );

    @GET("prices/dayrent")
    Observable<DayRentPriceModel> getDayCharterPrices(
            @Query("area") String area,//机场
            @Query("begin_city") String begin_city,//出发城市
            @Query("end_city") String end_city,//目的城市
            @Query("start_time") String start_time,//下单时间
            @Query("child_seat_num") String child_seat_num//儿童椅数量
    );

    /**
     * getDayCharterPrice plus the mainland coordinates, district and city.
     */
    @GET("prices/dayrent")
    Observable<DayCharterPriceModel> getDayCharterPriceByHk(
            @Query("area") String area,//机场
            @Query("begin_city") String begin_city,//出发城市
            @Query("end_city") String end_city,//目的城市
            @Query("car_type") String car_type,//车型
            @Query("start_time") String start_time,//下单时间
            @Query("child_seat_num") String child_seat_num,//儿童椅数量
            @Query("m_lat_lng") String m_lat_lng,
            @Query("m_district") String m_district,
            @Query("m_city") String m_city
    );

    /**
     * getDayCharterPrices plus the mainland coordinates, district and city.
     */
    @GET("prices/dayrent")
    Observable<DayCharterPriceModel> getDayCharterPricesByHk(
            @Query("area") String area,//机场
            @Query("begin_city") String begin_city,//出发城市
            @Query("end_city") String end_city,//目的城市
            @Query("start_time") String start_time,//下单时间
            @Query("child_seat_num") String child_seat_num,//儿童椅数量
            @Query("m_lat_lng") String m_lat_lng,
            @Query("m_district") String m_district,
            @Query("m_city") String m_city
    );

    @FormUrlEncoded
    @POST("orders/create_car_charter_order")
    Observable<CreateCharterOrder> createCharterOrder(
            @FieldMap Map<String, String> fields
    );

    /**
     * Looks up one order by order id and customer id and returns its details with the joined
     * customers.
     */
    @GET("orders/car_charter_order_details")
    Observable<CharterOrderDetail> charterOrderDetail(
            @Query("order_id") String order_id,
            @Query("customer_id") String customer_id
    );

}

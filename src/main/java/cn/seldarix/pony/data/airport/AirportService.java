/*
 * Declares Retrofit endpoints for airport lists, airport transfer price quotes and airport order
 * creation, each returning an RxJava Observable that sends its request on subscription.
 */
package cn.seldarix.pony.data.airport;

import cn.seldarix.pony.data.airport.model.AirportListModel;
import cn.seldarix.pony.data.airport.model.AirportOrderPrices;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AirportService {
    @GET("configs/airports")
    Observable<AirportListModel> airportList(@Query("area") String area, @Query("hot") String hot);

    /**
     * Same path as airportList, but with internal, country and keyword filters and a reply decoded
     * into AirportListWithLetter.
     */
    @GET("configs/airports")
    Observable<AirportListWithLetter> allAirportList(@Query("internal") String internal, @Query("country") String country, @Query("keyword") String keyword);

    @GET("prices/airport")
    Observable<AirportOrderPrices> airportPrices(@Query("area") String area, @Query("city") String city, @Query("airport") String airport, @Query("car_type") String car_type, @Query("distance") String distance, @Query("start_time") String start_time, @Query("child_seat_num") String child_seat_num);

    /**
     * Same as airportPrices without car_type, so no car type is sent.
     */
    @GET("prices/airport")
    Observable<AirportOrderPrices> airportPrice(@Query("area") String area, @Query("city") String city, @Query("airport") String airport, @Query("distance") String distance, @Query("start_time") String start_time, @Query("child_seat_num") String child_seat_num);

    /**
     * Fields come from the map, so callers choose which keys to post, and each entry becomes one
     * form field.
     */
    @FormUrlEncoded
    @POST("orders/creation")
    Observable<CreateCharterOrder> createAirportOrder(@FieldMap Map<String, String> params);
}

/*
 * Declares the train endpoints as a Retrofit interface: run lookup between two stations on a date,
 * passenger listing and adding, order placement and order status. Each call returns an RxJava
 * Observable of the parsed response, with TrainRuns for runs and BaseModel for the rest. Paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance builds the proxy.
 * Every argument is a String, so callers format dates, flags, amounts and counts themselves.
 */
package cn.seldarix.pony.data.train;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.push.model.TrainRuns;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TrainService {

    @GET("trains/runs")
    Observable<TrainRuns> getTrainRuns(
            @Query("from_station") String from_station,
            @Query("to_station") String to_station,
            @Query("date") String date
    );

    @GET("trains/passengers")
    Observable<BaseModel> trainPassenger(
            @Query("customer_id") String customer_id
    );

    /**
     * Shares its name with the form POST below; Java picks this GET status query because it takes
     * a single argument.
     */
    @GET("trains/order_status")
    Observable<BaseModel> trainOrder(
            @Query("order_no") String order_no
    );


    @POST("trains/add_passenger")
    @FormUrlEncoded
    Observable<BaseModel> addPassenger(
            @Field("customer_id") String customer_id,
            @Field("name") String name,
            @Field("passport_type") String passport_type,
            @Field("passport_name") String passport_name,
            @Field("passport_no") String passport_no
    );

    /**
     * Retrofit leaves null values out of the form body, so an optional field passed as null is
     * simply not sent; the last parameter goes out under the key seat_type, not under its Java
     * name.
     */
    @FormUrlEncoded
    @POST("trains/order")
    Observable<BaseModel> trainOrder(
            @Field("customer_id") String customer_id,
            @Field("train_date") String train_date,
            @Field("is_accept_standing") String is_accept_standing,
            @Field("from_station_code") String from_station_code,
            @Field("to_station_code") String to_station_code,
            @Field("checi") String checi,
            @Field("passengers") String passengers,
            @Field("amount") String amount,
            @Field("number") String number,
            @Field("train_no") String train_no,
            @Field("from_station_name") String from_station_name,
            @Field("to_station_name") String to_station_name,
            @Field("train_time") String train_time,
            @Field("seat_type") String seat_up
    );
}

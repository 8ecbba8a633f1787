/*
 * Declares the Retrofit endpoints for the activity section: paged lists per activity kind, detail
 * lookups, order creation, item and type lookups, consultation reports and payment signing. Each
 * call returns an RxJava Observable that issues its request only once subscribed. List calls share
 * the region_id, page and search query set, and detail calls take a single id. Both order-creation
 * methods post to the same path and differ only in whether item_id is sent.
 */
package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ActivityService {
    /**
     * Page is passed as a string, and Retrofit drops a null region, page or search value from the
     * query string.
     */
    @GET("activities/concerts")
    Observable<ConcertList> listConcert(@Query("region_id") String region_id, @Query("page") String page, @Query("search") String search);

    @GET("activities/golves")
    Observable<ConcertList> listGolves(@Query("region_id") String region_id, @Query("page") String page, @Query("search") String search);

    @GET("activities/marathons")
    Observable<ConcertList> listMarathons(@Query("region_id") String region_id, @Query("page") String page, @Query("search") String search);

    @GET("activities/travels")
    Observable<ConcertList> listTRAVEL(@Query("region_id") String region_id, @Query("page") String page, @Query("search") String search);

    /**
     * Generic detail path, alongside the per-kind detail paths below, and all of them decode into
     * ConcertDetail.
     */
    @GET("activities/details")
    Observable<ConcertDetail> activityDetail(@Query("id") String id);

    @GET("activities/concerts_details")
    Observable<ConcertDetail> activitiesDetail(@Query("id") String id);

    @GET("activities/golf_details")
    Observable<ConcertDetail> golvesDetail(@Query("id") String id);

    @GET("activities/marathon_details")
    Observable<ConcertDetail> marathonDetail(@Query("id") String id);
    @GET("activities/travel_details")
    Observable<ConcertDetail> travelDetail(@Query("id") String id);


    /**
     * Form-encoded POST in which every argument becomes a field, so null ones are left out of the
     * body. Price and amount are sent as strings, with no formatting or checks here.
     */
    @FormUrlEncoded
    @POST("orders3/creation")
    Observable<CreateCharterOrder> createActivites(@Field("type") String type,
                                                   @Field("activity_id") String activity_id,
                                                   @Field("customer_id") String customer_id,
                                                   @Field("mobile") String mobile,
                                                   @Field("contact") String contact,
                                                   @Field("number") String number,
                                                   @Field("price") String price,
                                                   @Field("amount") String amount,
                                                   @Field("start_time") String start_time,
                                                   @Field("item_id") String item_id,
                                                   @Field("receiver_address") String receiver_address,
                                                   @Field("remark") String remark
                                    );

    /**
     * Same path and fields as createActivites, except that item_id is never sent.
     */
    @FormUrlEncoded
    @POST("orders3/creation")
    Observable<CreateCharterOrder> createActivitesWith(@Field("type") String type,
                                                   @Field("activity_id") String activity_id,
                                                   @Field("customer_id") String customer_id,
                                                   @Field("mobile") String mobile,
                                                   @Field("contact") String contact,
                                                   @Field("number") String number,
                                                   @Field("price") String price,
                                                   @Field("amount") String amount,
                                                   @Field("start_time") String start_time,
                                                   @Field("receiver_address") String receiver_address,
                                                   @Field("remark") String remark
    );

    @GET("activities/concert_items")
    Observable<ConcertAttributeItem> itemsConcert(@Query("id") String id);

    /**
     * Returns CooProject, the same model as cooProject, which differs by taking a type filter.
     */
    @GET("activities/types")
    Observable<CooProject> activities_type();

    /**
     * Reports a consultation as form fields, and the activities_id argument is sent under the
     * field name id.
     */
    @FormUrlEncoded
    @POST("activities/consult")
    Observable<BaseModel> activities_consult(@Field("id") String activities_id,
                                                   @Field("success") String success,
                                                   @Field("customer_id") String customer_id,
                                                   @Field("time") String time);

    @GET("activities/coprojects")
    Observable<CooProject> cooProject(@Query("type") String type);

    /**
     * Requests payment signing for an activity order keyed by order_id and cid. The wx_pay call
     * below takes the same two values but decodes into WxPayResp.
     */
    @GET("ali_pay/activity")
    Observable<AliPayModel> activitiesPayByAli(@Query("order_id") String orderId, @Query("cid") String cid);
    @GET("wx_pay/activity")
    Observable<WxPayResp> activitiesPayByWeChat(@Query("order_id") String orderId, @Query("cid") String cid);

}

/*
 * Declares the Retrofit endpoints for app-wide configuration, region and city lookups, update
 * checks, activity and notice feeds, login, payment signing and splash media. Each method returns
 * an RxJava Observable, so no request is sent until a caller subscribes, and each reply is decoded
 * into the model named in its type. Relative paths resolve against the Retrofit base URL. The IP
 * lookup carries its own absolute URL, and the test call takes its address at run time.
 */
package cn.seldarix.pony.data;

import cn.seldarix.pony.data.activities.AllActivity;
import cn.seldarix.pony.data.activities.ConcertList;
import cn.seldarix.pony.data.activities.RecommendActivity;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.CreateGroupChatModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.SplashActivityModel;
import cn.seldarix.pony.data.base.UpdateModel;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.charter.model.OpenedCityModel;
import cn.seldarix.pony.data.config.HotRegions;
import cn.seldarix.pony.data.config.PassengerRules;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.data.config.TestBean;
import cn.seldarix.pony.data.user.model.LoginModel;
import cn.seldarix.pony.data.user.model.NoticeMessageModel;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ConfigService {

    /**
     * The range argument is sent as a query parameter, and Retrofit leaves a null query value out
     * of the URL.
     */
    @GET("configs/regions")
    Observable<Regions> regions(@Query("range") String range);

    /**
     * Unlike regions, this also sends a keyword filter and an int internal flag, which always
     * reaches the query because a primitive cannot be null.
     */
    @GET("configs/car_regions")
    Observable<Regions> carRegions(@Query("range") String range, @Query("keyword") String keyword, @Query("internal") int internal);

    @GET("configs/passenger_rules")
    Observable<PassengerRules> passengerRules(@Query("country") String country);

    @GET("configs/global_conf")
    Observable<ConfigModel> overallConfig();

    @GET("configs/cities")
    Observable<DayCharterEnableCitiesModel> getConfigCities(@Query("area") String area, @Query("country") String country);

    @GET("configs/area")
    Observable<AreaConfigModel> getConfigArea(@Query("aid") String aid);

    /**
     * Sent as a form-encoded POST body, with the token, timestamp and client IP as separate
     * fields.
     */
    @FormUrlEncoded
    @POST("customers/xlogin")
    Observable<LoginModel> xlogin(@Field("access_token") String token, @Field("time_stamp") String timeStamp,
                                  @Field("user_ip") String userIp);

    @GET("configs/hot_regions")
    Observable<HotRegions> hotRegions(@Query("level") String level);

    @GET("configs/all_opened_cities")
    Observable<OpenedCityModel> allOpenedCities();

    @GET("configs/is_update")
    Observable<UpdateModel> is_update(@Query("app_version") String app_version);

    @GET("activities/recommended")
    Observable<RecommendActivity> recommendActivity();

    @GET("activities/listall")
    Observable<AllActivity> allActivity(@Query("region_id") String region_id, @Query("page") String page, @Query("search") String search, @Query("type") String type);

    @GET("notices/all")
    Observable<NoticeMessageModel> noticesMessage(@Query("page") String page);

    /**
     * Uses the same path as recommendActivity but decodes the reply into ConcertList, so both
     * models have to fit that one payload.
     */
    @GET("activities/recommended")
    Observable<ConcertList> hotActivities();
    //创建群聊
    @GET("customers/get_chat_group")
    Observable<CreateGroupChatModel> createChatGroup(@Query("easemob_id") String easemob_id);

    /**
     * The target URL comes from the url argument and the TestBean is written as the JSON request
     * body, with the content type and accept headers fixed here.
     */
    @Headers({
            "Content-Type: application/json;charset=utf-8",
            "Accept: application/json"
    })
    @POST
    Observable<BaseModel> test(@Url String url, @Body TestBean slides);

    @GET("ali_pay/order_pay")
    Observable<AliPayModel> aliPaySign(@Query("order_id") String orderId, @Query("customer_id") String customer_id);

    @GET("wx_pay/order_pay")
    Observable<WxPayResp> wxPaySign(@Query("order_id") String orderId, @Query("customer_id") String customer_id);

    /**
     * The orderId argument is sent as invoice_id, and the customer goes as cid rather than
     * customer_id as in the order variants above.
     */
    @GET("ali_pay/invoice")
    Observable<AliPayModel> aliPaySignWithInvoice(@Query("invoice_id") String orderId, @Query("cid") String cid);

    @GET("wx_pay/invoice")
    Observable<WxPayResp> wxPaySignWithInvoice(@Query("invoice_id") String orderId, @Query("cid") String cid);

    @GET("configs/order_notice")
    Observable<OrderTips> orderTips(@Query("type") String t);

    /**
     * The absolute URL replaces the configured base URL for this call only, fixed query string
     * included.
     */
    @GET("http://pv.sohu.com/cityjson?ie=utf-8")
    Observable<IpResultModel> getIp();

    @GET("configs/boot_media")
    Observable<SplashActivityModel> getSplashActivity();


}

/*
 * Retrofit endpoints for custom travel planning: a GET returns the available option strings in
 * PlanningOptionsModel, and a form-encoded POST sends the booking as fields and returns only the
 * base response.
 */
package cn.seldarix.pony.data.custom;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface CustomService {

    /**
     * 定制旅行-选项
     */
    @GET("activities/travel_planning_options")
    Observable<PlanningOptionsModel> planningOptions();

    /**
     * 定制旅行-预订
     */
    @POST("activities/create_travel_planning")
    @FormUrlEncoded
    Observable<BaseModel> planningOrder(@FieldMap Map<String, String> params);

}

/*
 * Retrofit endpoints for map lookups: autocomplete, place detail, distance between an origin and a
 * destination, and nearby search. The first two use absolute URLs, which Retrofit calls as given
 * instead of joining them to the base URL, and the detail call sends its place id under the query
 * key text.
 */
package cn.seldarix.pony.data.gmap;

import cn.seldarix.pony.data.gmap.model.GoogleMapAddressDetail;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoogleMapService {

    /**
     * 谷歌地图 autocomplete
     */
    @GET("http://maps.example/auto")
    Observable<GoogleMapAutoText> gMapAutoText(@Query("text") String text);

    /**
     * 谷歌地图 address detail
     */
    @GET("http://maps.example/details")
    Observable<GoogleMapAddressDetail> gMapAddressDetail(@Query("text") String placeId);


    /**
     * 谷歌地图 from - to distance
     */
    @GET("maps/g_place_distance")
    Observable<GoogleMapDistance> gMapAddressFromToDistance(@Query("origin") String origin, @Query("destination") String destination);

    /**
     * 谷歌地图 nearby
     */
    @GET("maps/g_place_nearby")
    Observable<GoogleMapAutoText> gMapNearBy(@Query("text") String keyword);
}

/*
 * Keeps the latest AMap location fix, the chosen departure point and the route mode in one eagerly
 * created singleton that all callers of getInstance share. setLocationData stores a fix, copies
 * its district and notifies the registered LocationSuccessCallBack with the fix's coordinates. For
 * drive routes, calculateDistanceFromSZ2HK stores a result callback, registers this object on the
 * given RouteSearch and starts the asynchronous query; onDriveRouteSearched then forwards the
 * result to that callback.
 */
package cn.seldarix.pony.data.prefs;

import cn.seldarix.pony.data.charter.model.DepartureLocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 用于存储位置信息
 */
public class LocationPref implements RouteSearch.OnRouteSearchListener {
    private AMapLocation mMapLocation;
    private LocationSuccessCallBack callBack;
    private String district;
    private DepartureLocation lng;//未下单前,用于记录下单地点(标注)的经纬度
    private boolean isSZ2HK_route;//当前路线模式

    /**
     * Created when the class is initialised, and the private constructor leaves getInstance as the
     * only way to obtain it.
     */
    private static LocationPref ourInstance = new LocationPref();

    private LocationPref() {
    }

    public static LocationPref getInstance() {
        return ourInstance;
    }

    public boolean getMode() {
        return isSZ2HK_route;
    }

    public void setMode(boolean isSZ2HK_route) {
        this.isSZ2HK_route = isSZ2HK_route;
    }

    public AMapLocation getMapLocation() {
        return mMapLocation;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Throws NullPointerException until setCameraLatlng has been given a non-null
     * DepartureLocation; the same holds for the two getters below.
     */
    public LatLng getCameraFocusLng() {
        return lng.getLng();
    }
    public String getCameraFocusDistrict() {
        return lng.getDistrict();
    }

    public String getCameraFocusCity() {
        return lng.getCityName();
    }

    public LocationInfo getCurrentDepartLocationInfo() {
        return mCurrentDepartLocationInfo;
    }

    public void setCameraLatlng(DepartureLocation lng) {
        this.lng = lng;
    }

    public void setLocationData(AMapLocation mMapLocation) {
        this.mMapLocation = mMapLocation;
        // A null fix clears mMapLocation but keeps the previous district, and the callback is
        // still called, with a null LatLng.
        if (mMapLocation != null) {
            this.district = mMapLocation.getDistrict();
        }
        if (callBack != null) {
            callBack.locationChangeCallBack(getMyLocationLatLng());
        }
    }

    /**
     * 获取当前高德地图实例中的城市名字
     */
    public String getMyLocationCityName() {
        // Concatenating with an empty string turns a null city into the text "null"; null itself
        // is returned only when there is no fix at all.
        return mMapLocation != null ? "" + mMapLocation.getCity() : null;
    }

    public LatLng getMyLocationLatLng() {
        return mMapLocation != null ? new LatLng(mMapLocation.getLatitude(), mMapLocation.getLongitude()) : null;
    }

    public String getMyLocationLngStr() {
        return mMapLocation != null ? "" + mMapLocation.getLongitude() : null;
    }

    public boolean isOnSZ() {
        // The city is compared exactly with the Shenzhen city name, so the value must match it
        // character for character, suffix included.
        return mMapLocation != null && mMapLocation.getCity().equals("深圳市");
    }

    public boolean isOnHK() {
        // Matches on the province rather than the city, compared exactly with the Hong Kong SAR
        // name written in traditional characters.
        return mMapLocation != null && mMapLocation.getProvince().equals("香港特別行政區");
    }

    public LocationSuccessCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(LocationSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    //====  深圳 -> 香港
    onDriverRouteSearchSuccess onDriverRouteSearchSuccess;
    private LocationInfo mCurrentDepartLocationInfo;

    /**
     * Overwrites any earlier result callback and makes this singleton the listener of routeSearch,
     * so only the latest caller's callback receives the next drive result.
     */
    public void calculateDistanceFromSZ2HK(RouteSearch routeSearch,
                                           RouteSearch.DriveRouteQuery driverRouteQuery,
                                           onDriverRouteSearchSuccess onDriverSuccess) {
        this.onDriverRouteSearchSuccess = onDriverSuccess;
        routeSearch.setRouteSearchListener(this);
        routeSearch.calculateDriveRouteAsyn(driverRouteQuery);
    }

    public cn.seldarix.pony.data.prefs.LocationPref.onDriverRouteSearchSuccess getOnDriverRouteSearchSuccess() {
        return onDriverRouteSearchSuccess;
    }

    public void setOnDriverRouteSearchSuccess(cn.seldarix.pony.data.prefs.LocationPref.onDriverRouteSearchSuccess onDriverRouteSearchSuccess) {
        this.onDriverRouteSearchSuccess = onDriverRouteSearchSuccess;
    }

    public void setDepartLocationInfo(LocationInfo mCurrentDepartLocationInfo) {
        this.mCurrentDepartLocationInfo = mCurrentDepartLocationInfo;
    }

    /**
     * Bus and walk results are ignored; only drive results are passed on.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // The callback receives the result object but not the integer result code that arrives
        // with it.
        if (onDriverRouteSearchSuccess != null) onDriverRouteSearchSuccess.onDriverRouteResultReturn(driveRouteResult);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    public interface onDriverRouteSearchSuccess {
        void onDriverRouteResultReturn(DriveRouteResult r);
    }

    public interface LocationSuccessCallBack {
        void locationChangeCallBack(LatLng newPos);
    }

    /**
     * Pairs an address id and text with the reverse-geocoded address; getCurrentDistrict reads
     * that address's district and needs it to be non-null.
     */
    public static class LocationInfo {
        public String address_id;
        public String address;
        public RegeocodeAddress regeocodeAddress;

        public LocationInfo(String address_id, String address, RegeocodeAddress regeocodeAddress) {
            this.address_id = address_id;
            this.address = address;
            this.regeocodeAddress = regeocodeAddress;
        }

        public String getCurrentDistrict(){
            return  regeocodeAddress.getDistrict();
        }
    }
}

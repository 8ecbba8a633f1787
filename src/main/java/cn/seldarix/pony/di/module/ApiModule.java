/*
 * Supplies a Retrofit-created client for each service interface, all built from the one Retrofit
 * binding provideApiAdapter. Each provide method calls retrofit.create with its interface, which
 * returns a proxy whose methods become HTTP calls described by that interface's annotations. No
 * method carries a scope, so a new proxy is made every time one is requested.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.ConfigService;
import cn.seldarix.pony.data.activities.ActivityService;
import cn.seldarix.pony.data.airport.AirportService;
import cn.seldarix.pony.data.api.RetrofitAdapter;
import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.charter.CharterService;
import cn.seldarix.pony.data.custom.CustomService;
import cn.seldarix.pony.data.gmap.GoogleMapService;
import cn.seldarix.pony.data.hotel.HotelServices;
import cn.seldarix.pony.data.user.UserService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ApiModule {
    @Provides
    CarpoolService provideCarpoolApi(Retrofit retrofit) {
        return retrofit.create(CarpoolService.class);
    }

    @Provides
    ConfigService provideConfigApi(Retrofit retrofit) {
        return retrofit.create(ConfigService.class);
    }

    @Provides
    CharterService provideCharterApi(Retrofit retrofit) {
        return retrofit.create(CharterService.class);
    }

    @Provides
    GoogleMapService provideGoogleMapApi(Retrofit retrofit) {
        return retrofit.create(GoogleMapService.class);
    }

    @Provides
    AirportService provideAirportServiceApi(Retrofit retrofit) {
        return retrofit.create(AirportService.class);
    }

    @Provides
    ActivityService provideActivityServiceApi(Retrofit retrofit) {
        return retrofit.create(ActivityService.class);
    }

    @Provides
    HotelServices provideHotelServicesApi(Retrofit retrofit) {
        return retrofit.create(HotelServices.class);
    }

    /**
     * The method name differs from the returned type CustomService; the factory and the component
     * refer to this binding by the method name.
     */
    @Provides
    CustomService providePlanningServicesApi(Retrofit retrofit) {
        return retrofit.create(CustomService.class);
    }

    @Provides
    BusService provideBusApi(Retrofit retrofit) {
        return retrofit.create(BusService.class);
    }

    @Provides
    UserService provideUserApi(Retrofit mRetrofit) {
        return mRetrofit.create(UserService.class);
    }

    /**
     * Root of every other binding here; it returns RetrofitAdapter.getInstance, so all client
     * configuration comes from that object.
     */
    @Provides
    Retrofit provideApiAdapter() {
        return RetrofitAdapter.getInstance();
    }
}

/*
 * Fills BaseActivity's injected fields from Dagger Providers, one Provider per service type. The
 * constructor, or the static create factory, stores the ten providers; injectMembers then calls
 * get() on each and assigns the result, and the static inject methods do the same for a single
 * field. A single OverallPrefs provider serves both mOverAllConfig and globalConfig.
 */
package cn.seldarix.pony.ui.base;

import cn.seldarix.pony.data.activities.ActivityService;
import cn.seldarix.pony.data.airport.AirportService;
import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.charter.CharterService;
import cn.seldarix.pony.data.custom.CustomService;
import cn.seldarix.pony.data.gmap.GoogleMapService;
import cn.seldarix.pony.data.hotel.HotelServices;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only its final providers, so one instance can inject any number of activities; each call
 * asks the providers again.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each provider field feeds the BaseActivity field of the same service type and is never
   * reassigned after construction.
   */
  private final Provider<UserService> mUserApiProvider;

  private final Provider<CarpoolService> mCarPoolApiProvider;

  private final Provider<CharterService> mCharterApiProvider;

  /**
   * Shared by two fields; each injection calls get() on it twice, so the two fields hold the same
   * object only when this provider returns the same instance on repeated calls.
   */
  private final Provider<OverallPrefs> globalConfigAndMOverAllConfigProvider;

  private final Provider<BusService> mBusServiceProvider;

  private final Provider<GoogleMapService> mapServiceProvider;

  private final Provider<AirportService> airportServiceProvider;

  private final Provider<ActivityService> activityServiceProvider;

  private final Provider<HotelServices> hotelServicesProvider;

  private final Provider<CustomService> customServiceProvider;

  /**
   * Parameter order must match create and the call site; since every parameter has a different
   * type, a swap fails to compile rather than mixing services.
   */
  public BaseActivity_MembersInjector(
      Provider<UserService> mUserApiProvider,
      Provider<CarpoolService> mCarPoolApiProvider,
      Provider<CharterService> mCharterApiProvider,
      Provider<OverallPrefs> globalConfigAndMOverAllConfigProvider,
      Provider<BusService> mBusServiceProvider,
      Provider<GoogleMapService> mapServiceProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<ActivityService> activityServiceProvider,
      Provider<HotelServices> hotelServicesProvider,
      Provider<CustomService> customServiceProvider) {
    this.mUserApiProvider = mUserApiProvider;
    this.mCarPoolApiProvider = mCarPoolApiProvider;
    this.mCharterApiProvider = mCharterApiProvider;
    this.globalConfigAndMOverAllConfigProvider = globalConfigAndMOverAllConfigProvider;
    this.mBusServiceProvider = mBusServiceProvider;
    this.mapServiceProvider = mapServiceProvider;
    this.airportServiceProvider = airportServiceProvider;
    this.activityServiceProvider = activityServiceProvider;
    this.hotelServicesProvider = hotelServicesProvider;
    this.customServiceProvider = customServiceProvider;
  }

  /**
   * Static factory with the same parameters in the same order; it only forwards them to the
   * constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<UserService> mUserApiProvider,
      Provider<CarpoolService> mCarPoolApiProvider,
      Provider<CharterService> mCharterApiProvider,
      Provider<OverallPrefs> globalConfigAndMOverAllConfigProvider,
      Provider<BusService> mBusServiceProvider,
      Provider<GoogleMapService> mapServiceProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<ActivityService> activityServiceProvider,
      Provider<HotelServices> hotelServicesProvider,
      Provider<CustomService> customServiceProvider) {
    return new BaseActivity_MembersInjector(
        mUserApiProvider, 
        mCarPoolApiProvider, 
        mCharterApiProvider, 
        globalConfigAndMOverAllConfigProvider, 
        mBusServiceProvider, 
        mapServiceProvider, 
        airportServiceProvider, 
        activityServiceProvider, 
        hotelServicesProvider, 
        customServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fails fast on a null instance before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider's get() throws, the exception propagates
    // and the fields assigned before it stay set.
    instance.mUserApi = mUserApiProvider.get();
    instance.mCarPoolApi = mCarPoolApiProvider.get();
    instance.mCharterApi = mCharterApiProvider.get();
    // This field and globalConfig below come from separate get() calls on the same provider.
    instance.mOverAllConfig = globalConfigAndMOverAllConfigProvider.get();
    instance.mBusService = mBusServiceProvider.get();
    instance.mapService = mapServiceProvider.get();
    instance.airportService = airportServiceProvider.get();
    instance.globalConfig = globalConfigAndMOverAllConfigProvider.get();
    instance.activityService = activityServiceProvider.get();
    instance.hotelServices = hotelServicesProvider.get();
    instance.customService = customServiceProvider.get();
  }

  /**
   * Each static inject method sets one field from one get() call, for callers that inject fields
   * one at a time instead of through injectMembers.
   */
  public static void injectMUserApi(BaseActivity instance, Provider<UserService> mUserApiProvider) {
    instance.mUserApi = mUserApiProvider.get();
  }

  public static void injectMCarPoolApi(BaseActivity instance, Provider<CarpoolService> mCarPoolApiProvider) {
    instance.mCarPoolApi = mCarPoolApiProvider.get();
  }

  public static void injectMCharterApi(BaseActivity instance, Provider<CharterService> mCharterApiProvider) {
    instance.mCharterApi = mCharterApiProvider.get();
  }

  /**
   * Takes the shared OverallPrefs provider but sets only mOverAllConfig; injectGlobalConfig sets
   * the other field from the same provider.
   */
  public static void injectMOverAllConfig(BaseActivity instance, Provider<OverallPrefs> globalConfigAndMOverAllConfigProvider) {
    instance.mOverAllConfig = globalConfigAndMOverAllConfigProvider.get();
  }

  public static void injectMBusService(BaseActivity instance, Provider<BusService> mBusServiceProvider) {
    instance.mBusService = mBusServiceProvider.get();
  }

  public static void injectMapService(BaseActivity instance, Provider<GoogleMapService> mapServiceProvider) {
    instance.mapService = mapServiceProvider.get();
  }

  public static void injectAirportService(BaseActivity instance, Provider<AirportService> airportServiceProvider) {
    instance.airportService = airportServiceProvider.get();
  }

  /**
   * Same provider as injectMOverAllConfig, but a separate get() call.
   */
  public static void injectGlobalConfig(BaseActivity instance, Provider<OverallPrefs> globalConfigAndMOverAllConfigProvider) {
    instance.globalConfig = globalConfigAndMOverAllConfigProvider.get();
  }

  public static void injectActivityService(BaseActivity instance, Provider<ActivityService> activityServiceProvider) {
    instance.activityService = activityServiceProvider.get();
  }

  public static void injectHotelServices(BaseActivity instance, Provider<HotelServices> hotelServicesProvider) {
    instance.hotelServices = hotelServicesProvider.get();
  }

  public static void injectCustomService(BaseActivity instance, Provider<CustomService> customServiceProvider) {
    instance.customService = customServiceProvider.get();
  }
}

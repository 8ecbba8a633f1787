/*
 * Fills the eight @Inject fields of a BaseFragment from eight providers held since construction.
 * injectMembers assigns all of them in one pass, and each static inject method sets a single field
 * from a provider passed in by the caller. Whether a field gets a shared object or a new one
 * depends on how the provider behind it is bound; this class only calls get() once per field per
 * injection.
 */
package cn.seldarix.pony.ui.base;

import cn.seldarix.pony.data.airport.AirportService;
import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.charter.CharterService;
import cn.seldarix.pony.data.gmap.GoogleMapService;
import cn.seldarix.pony.data.hotel.HotelServices;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Providers are stored rather than their values, so each injection asks for the objects again.
   */
  private final Provider<GoogleMapService> mapServiceProvider;

  private final Provider<CharterService> mCharterApiProvider;

  private final Provider<AirportService> airportServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<BusService> mBusServiceProvider;

  private final Provider<OverallPrefs> mOverAllConfigProvider;

  private final Provider<CarpoolService> mCarPoolApiProvider;

  private final Provider<HotelServices> hotelServicesProvider;

  /**
   * Providers are kept exactly as given; a null one fails only when injectMembers or the matching
   * static method calls get() on it.
   */
  public BaseFragment_MembersInjector(
      Provider<GoogleMapService> mapServiceProvider,
      Provider<CharterService> mCharterApiProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<BusService> mBusServiceProvider,
      Provider<OverallPrefs> mOverAllConfigProvider,
      Provider<CarpoolService> mCarPoolApiProvider,
      Provider<HotelServices> hotelServicesProvider) {
    this.mapServiceProvider = mapServiceProvider;
    this.mCharterApiProvider = mCharterApiProvider;
    this.airportServiceProvider = airportServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.mBusServiceProvider = mBusServiceProvider;
    this.mOverAllConfigProvider = mOverAllConfigProvider;
    this.mCarPoolApiProvider = mCarPoolApiProvider;
    this.hotelServicesProvider = hotelServicesProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the arguments in the same
   * order.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<GoogleMapService> mapServiceProvider,
      Provider<CharterService> mCharterApiProvider,
      Provider<AirportService> airportServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<BusService> mBusServiceProvider,
      Provider<OverallPrefs> mOverAllConfigProvider,
      Provider<CarpoolService> mCarPoolApiProvider,
      Provider<HotelServices> hotelServicesProvider) {
    return new BaseFragment_MembersInjector(mapServiceProvider, mCharterApiProvider, airportServiceProvider, userServiceProvider, mBusServiceProvider, mOverAllConfigProvider, mCarPoolApiProvider, hotelServicesProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no provider runs
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider throws partway, the fields before it keep
    // their new values and the later ones keep their old ones.
    instance.mapService = mapServiceProvider.get();
    instance.mCharterApi = mCharterApiProvider.get();
    instance.airportService = airportServiceProvider.get();
    instance.userService = userServiceProvider.get();
    instance.mBusService = mBusServiceProvider.get();
    instance.mOverAllConfig = mOverAllConfigProvider.get();
    instance.mCarPoolApi = mCarPoolApiProvider.get();
    instance.hotelServices = hotelServicesProvider.get();
  }

  /**
   * Sets only mapService and leaves the other fields untouched; each sibling method below does the
   * same for its own field. None of these static methods checks the instance, so a null one fails
   * on the field write.
   */
  public static void injectMapService(
      BaseFragment instance, Provider<GoogleMapService> mapServiceProvider) {
    instance.mapService = mapServiceProvider.get();
  }

  public static void injectMCharterApi(
      BaseFragment instance, Provider<CharterService> mCharterApiProvider) {
    instance.mCharterApi = mCharterApiProvider.get();
  }

  public static void injectAirportService(
      BaseFragment instance, Provider<AirportService> airportServiceProvider) {
    instance.airportService = airportServiceProvider.get();
  }

  public static void injectUserService(
      BaseFragment instance, Provider<UserService> userServiceProvider) {
    instance.userService = userServiceProvider.get();
  }

  public static void injectMBusService(
      BaseFragment instance, Provider<BusService> mBusServiceProvider) {
    instance.mBusService = mBusServiceProvider.get();
  }

  public static void injectMOverAllConfig(
      BaseFragment instance, Provider<OverallPrefs> mOverAllConfigProvider) {
    instance.mOverAllConfig = mOverAllConfigProvider.get();
  }

  public static void injectMCarPoolApi(
      BaseFragment instance, Provider<CarpoolService> mCarPoolApiProvider) {
    instance.mCarPoolApi = mCarPoolApiProvider.get();
  }

  public static void injectHotelServices(
      BaseFragment instance, Provider<HotelServices> hotelServicesProvider) {
    instance.hotelServices = hotelServicesProvider.get();
  }
}

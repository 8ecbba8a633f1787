/*
 * Implements AppComponent by building one Provider per binding in ApiModule and DataManagerModule
 * and passing them into member injectors for BaseActivity and BaseFragment. A Builder collects the
 * two modules and creates defaults for any left unset. The private constructor then runs
 * initialize once to build the whole provider graph. Every Retrofit-backed provider shares
 * provideApiAdapterProvider, but none is cached, so each get() goes back to the module. The inject
 * methods and configService only read fields that initialize has already set.
 */
package cn.seldarix.pony.di.compoent;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.data.ConfigService;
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
import cn.seldarix.pony.di.module.ApiModule;
import cn.seldarix.pony.di.module.ApiModule_ProvideActivityServiceApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideAirportServiceApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideApiAdapterFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideBusApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideCarpoolApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideCharterApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideConfigApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideGoogleMapApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideHotelServicesApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvidePlanningServicesApiFactory;
import cn.seldarix.pony.di.module.ApiModule_ProvideUserApiFactory;
import cn.seldarix.pony.di.module.DataManagerModule;
import cn.seldarix.pony.di.module.DataManagerModule_ProvideOverAllConfigFactory;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseActivity_MembersInjector;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Built in initialize from ten providers after they exist; inject(BaseActivity) simply delegates
   * to it.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Source of the Retrofit handed to every ApiModule factory; it calls provideApiAdapter on each
   * get(), so whether instances are shared rests on RetrofitAdapter.getInstance.
   */
  private Provider<Retrofit> provideApiAdapterProvider;

  private Provider<UserService> provideUserApiProvider;

  private Provider<CarpoolService> provideCarpoolApiProvider;

  private Provider<CharterService> provideCharterApiProvider;

  private Provider<OverallPrefs> provideOverAllConfigProvider;

  private Provider<BusService> provideBusApiProvider;

  private Provider<GoogleMapService> provideGoogleMapApiProvider;

  private Provider<AirportService> provideAirportServiceApiProvider;

  private Provider<ActivityService> provideActivityServiceApiProvider;

  private Provider<HotelServices> provideHotelServicesApiProvider;

  private Provider<CustomService> providePlanningServicesApiProvider;

  /**
   * Read only by configService(); neither members injector receives it.
   */
  private Provider<ConfigService> provideConfigApiProvider;

  /**
   * Reached only through Builder.build, which has already made sure both modules are non-null
   * before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with both modules left at their defaults.
   */
  public static AppComponent create() {
    return builder().build();
  }

  /**
   * Assignment order matters: each create call captures the current value of the provider fields
   * passed to it, so provideApiAdapterProvider must be set before any service factory, and all
   * service providers before the two members injectors, or they would hold null and fail on first
   * use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApiAdapterProvider =
        ApiModule_ProvideApiAdapterFactory.create(builder.apiModule);

    this.provideUserApiProvider =
        ApiModule_ProvideUserApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.provideCarpoolApiProvider =
        ApiModule_ProvideCarpoolApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.provideCharterApiProvider =
        ApiModule_ProvideCharterApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    // The only provider here that does not depend on Retrofit; it reads from dataManagerModule
    // instead.
    this.provideOverAllConfigProvider =
        DataManagerModule_ProvideOverAllConfigFactory.create(
            builder.dataManagerModule);

    this.provideBusApiProvider =
        ApiModule_ProvideBusApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.provideGoogleMapApiProvider =
        ApiModule_ProvideGoogleMapApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.provideAirportServiceApiProvider =
        ApiModule_ProvideAirportServiceApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.provideActivityServiceApiProvider =
        ApiModule_ProvideActivityServiceApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.provideHotelServicesApiProvider =
        ApiModule_ProvideHotelServicesApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    this.providePlanningServicesApiProvider =
        ApiModule_ProvidePlanningServicesApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);

    // Takes ten providers, nine services plus OverallPrefs; their order is fixed by the parameters
    // of BaseActivity_MembersInjector.create.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideUserApiProvider,
            provideCarpoolApiProvider,
            provideCharterApiProvider,
            provideOverAllConfigProvider,
            provideBusApiProvider,
            provideGoogleMapApiProvider,
            provideAirportServiceApiProvider,
            provideActivityServiceApiProvider,
            provideHotelServicesApiProvider,
            providePlanningServicesApiProvider);

    // Gets eight providers, leaving out the activity and planning services; as above, the order
    // follows that create method's parameters.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideGoogleMapApiProvider,
            provideCharterApiProvider,
            provideAirportServiceApiProvider,
            provideUserApiProvider,
            provideBusApiProvider,
            provideOverAllConfigProvider,
            provideCarpoolApiProvider,
            provideHotelServicesApiProvider);

    // Placed after the injectors because neither uses it; it only needs provideApiAdapterProvider
    // to be set already.
    this.provideConfigApiProvider =
        ApiModule_ProvideConfigApiFactory.create(
            builder.apiModule, provideApiAdapterProvider);
  }

  @Override
  public void inject(BaseActivity mActivity) {
    // Because the providers are unscoped, each injection receives service objects newly made by
    // retrofit.create.
    baseActivityMembersInjector.injectMembers(mActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * No members of the delegate are bound in this graph, so Dagger's no-op injector is used and the
   * object is left unchanged.
   */
  @Override
  public void inject(PonyApplicationTinkerDelegate ponyApplication) {
    MembersInjectors.<PonyApplicationTinkerDelegate>noOp().injectMembers(ponyApplication);
  }

  @Override
  public ConfigService configService() {
    return provideConfigApiProvider.get();
  }

  /**
   * Collects optional module instances; any module not supplied is created with its no-argument
   * constructor in build.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private DataManagerModule dataManagerModule;

    private Builder() {}

    public AppComponent build() {
      // Defaults are filled in here rather than at field declaration, so a module passed to a
      // setter is never replaced.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dataManagerModule == null) {
        this.dataManagerModule = new DataManagerModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // Rejects null at once with NullPointerException, so build only ever sees a real module or
      // an unset field.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dataManagerModule(DataManagerModule dataManagerModule) {
      this.dataManagerModule = Preconditions.checkNotNull(dataManagerModule);
      return this;
    }
  }
}

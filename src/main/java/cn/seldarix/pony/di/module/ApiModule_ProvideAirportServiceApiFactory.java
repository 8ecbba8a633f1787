/*
 * Wraps ApiModule.provideAirportServiceApi as a Provider of AirportService. It keeps the module
 * and Retrofit provider so that every get() runs the module method anew.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.airport.AirportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAirportServiceApiFactory
    implements Factory<AirportService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAirportServiceApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AirportService get() {
    return Preconditions.checkNotNull(
        module.provideAirportServiceApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerAppComponent.initialize; the arguments are stored without a null check, so a
   * null provider fails only when get() runs.
   */
  public static Factory<AirportService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAirportServiceApiFactory(module, retrofitProvider);
  }
}

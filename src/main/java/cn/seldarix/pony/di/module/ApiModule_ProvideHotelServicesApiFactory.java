/*
 * Exposes ApiModule.provideHotelServicesApi as a Provider of HotelServices, built from the module
 * and a Retrofit provider given at construction.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.hotel.HotelServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHotelServicesApiFactory
    implements Factory<HotelServices> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHotelServicesApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Builds a fresh HotelServices on every call from whatever Retrofit the provider returns; a null
   * from the module becomes a NullPointerException with this message.
   */
  @Override
  public HotelServices get() {
    return Preconditions.checkNotNull(
        module.provideHotelServicesApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelServices> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHotelServicesApiFactory(module, retrofitProvider);
  }
}

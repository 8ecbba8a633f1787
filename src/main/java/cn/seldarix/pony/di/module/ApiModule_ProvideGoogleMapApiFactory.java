/*
 * Turns ApiModule.provideGoogleMapApi into a Provider of GoogleMapService, asking retrofitProvider
 * for a Retrofit each time a client is requested.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.gmap.GoogleMapService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGoogleMapApiFactory
    implements Factory<GoogleMapService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGoogleMapApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached: two calls mean two retrofitProvider.get() calls and two retrofit.create
   * calls, and a null result throws NullPointerException.
   */
  @Override
  public GoogleMapService get() {
    return Preconditions.checkNotNull(
        module.provideGoogleMapApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleMapService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGoogleMapApiFactory(module, retrofitProvider);
  }
}

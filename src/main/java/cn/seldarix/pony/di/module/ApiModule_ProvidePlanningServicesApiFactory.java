/*
 * Exposes ApiModule.providePlanningServicesApi as a Provider of CustomService; the class is named
 * after the method, not the returned type.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.custom.CustomService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePlanningServicesApiFactory
    implements Factory<CustomService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePlanningServicesApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Fetches Retrofit anew, lets the module create the CustomService proxy, and throws
   * NullPointerException if the module returns null.
   */
  @Override
  public CustomService get() {
    return Preconditions.checkNotNull(
        module.providePlanningServicesApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePlanningServicesApiFactory(module, retrofitProvider);
  }
}

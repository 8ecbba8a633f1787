/*
 * Supplies CarpoolService to Dagger. On every get() a Retrofit is pulled from retrofitProvider and
 * handed to ApiModule.provideCarpoolApi, so the adapter is looked up only when a service is
 * needed. A null result fails Preconditions.checkNotNull with an exception, and create() wires the
 * module and provider together.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.carpool.CarpoolService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCarpoolApiFactory implements Factory<CarpoolService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCarpoolApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CarpoolService get() {
    return Preconditions.checkNotNull(
        module.provideCarpoolApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarpoolService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCarpoolApiFactory(module, retrofitProvider);
  }
}

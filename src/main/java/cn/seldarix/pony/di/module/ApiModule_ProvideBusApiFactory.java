/*
 * Supplies BusService to Dagger. Each get() first asks retrofitProvider for a Retrofit, then
 * passes it to ApiModule.provideBusApi, so the adapter is resolved lazily on each call. A null
 * service throws from Preconditions.checkNotNull, and create() builds the factory from the same
 * two parts.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.bus.BusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBusApiFactory implements Factory<BusService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBusApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BusService get() {
    return Preconditions.checkNotNull(
        module.provideBusApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BusService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBusApiFactory(module, retrofitProvider);
  }
}

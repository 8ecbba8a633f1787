/*
 * Supplies ConfigService to Dagger. Every get() takes a Retrofit from retrofitProvider first and
 * then calls ApiModule.provideConfigApi with it, so the adapter is fetched per call. A null return
 * throws from Preconditions.checkNotNull, and create() builds the factory from the module and
 * provider.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideConfigApiFactory implements Factory<ConfigService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideConfigApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigService get() {
    return Preconditions.checkNotNull(
        module.provideConfigApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideConfigApiFactory(module, retrofitProvider);
  }
}

/*
 * Supplies CharterService to Dagger. Each get() resolves a Retrofit through retrofitProvider and
 * passes it to ApiModule.provideCharterApi, so nothing is built until a service is requested. A
 * null service makes Preconditions.checkNotNull throw, and create() simply constructs the factory
 * from the module and provider.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.charter.CharterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCharterApiFactory implements Factory<CharterService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCharterApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CharterService get() {
    return Preconditions.checkNotNull(
        module.provideCharterApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharterService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCharterApiFactory(module, retrofitProvider);
  }
}

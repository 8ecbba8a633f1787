/*
 * Supplies UserService to Dagger. Each get() obtains a Retrofit from retrofitProvider, then asks
 * ApiModule.provideUserApi to build the service from it, so lookup happens lazily on each call.
 * Preconditions.checkNotNull throws on a null service, and create() constructs the factory from
 * its two inputs.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
        module.provideUserApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiFactory(module, retrofitProvider);
  }
}

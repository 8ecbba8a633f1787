/*
 * Hands Dagger the Retrofit instance. Every get() calls ApiModule.provideApiAdapter anew, and a
 * null result throws from Preconditions.checkNotNull because that provider is not marked nullable.
 */
package cn.seldarix.pony.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiAdapterFactory implements Factory<Retrofit> {
  private final ApiModule module;

  public ApiModule_ProvideApiAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideApiAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module) {
    return new ApiModule_ProvideApiAdapterFactory(module);
  }
}

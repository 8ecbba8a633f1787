/*
 * Adapts ApiModule.provideActivityServiceApi to a Provider. It holds the module and a Retrofit
 * provider so each get() can build an ActivityService on demand.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.activities.ActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideActivityServiceApiFactory
    implements Factory<ActivityService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideActivityServiceApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Pulls a Retrofit from retrofitProvider on every call, passes it to the module, and throws
   * NullPointerException with the given message if the module returns null.
   */
  @Override
  public ActivityService get() {
    return Preconditions.checkNotNull(
        module.provideActivityServiceApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideActivityServiceApiFactory(module, retrofitProvider);
  }
}

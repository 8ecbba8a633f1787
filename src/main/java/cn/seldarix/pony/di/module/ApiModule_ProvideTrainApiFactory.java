package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.train.TrainService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTrainApiFactory
    implements Factory<TrainService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTrainApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls retrofitProvider.get() before the module method each time, so every call yields a new
   * TrainService proxy. A null is rejected with a NullPointerException.
   */
  @Override
  public TrainService get() {
    return Preconditions.checkNotNull(
        module.provideTrainApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrainService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTrainApiFactory(module, retrofitProvider);
  }
}

/*
 * Supplies OverallPrefs to Dagger by calling DataManagerModule.provideOverAllConfig on every
 * get(), with no other inputs. A null return throws from Preconditions.checkNotNull because the
 * provider is not declared nullable, and create() is equivalent to the constructor.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.prefs.OverallPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerModule_ProvideOverAllConfigFactory implements Factory<OverallPrefs> {
  private final DataManagerModule module;

  public DataManagerModule_ProvideOverAllConfigFactory(DataManagerModule module) {
    this.module = module;
  }

  @Override
  public OverallPrefs get() {
    return Preconditions.checkNotNull(
        module.provideOverAllConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverallPrefs> create(DataManagerModule module) {
    return new DataManagerModule_ProvideOverAllConfigFactory(module);
  }
}

/*
 * Fills the two preference fields of an App instance. injectMembers first runs the injector for
 * the Application supertype, then takes one OverallPrefs and one LocationPref from their providers
 * and assigns them to globalConfig and mLocationPref. The providers are held from construction,
 * and create is a static factory that passes them straight to the constructor.
 */
package cn.seldarix.pony;

import android.app.Application;

import cn.seldarix.pony.data.prefs.LocationPref;
import cn.seldarix.pony.data.prefs.OverallPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<OverallPrefs> globalConfigProvider;
  private final Provider<LocationPref> mLocationPrefProvider;

  public App_MembersInjector(
      MembersInjector<Application> supertypeInjector,
      Provider<OverallPrefs> globalConfigProvider,
      Provider<LocationPref> mLocationPrefProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert globalConfigProvider != null;
    this.globalConfigProvider = globalConfigProvider;
    assert mLocationPrefProvider != null;
    this.mLocationPrefProvider = mLocationPrefProvider;
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.globalConfig = globalConfigProvider.get();
    instance.mLocationPref = mLocationPrefProvider.get();
  }

  public static MembersInjector<App> create(
      MembersInjector<Application> supertypeInjector,
      Provider<OverallPrefs> globalConfigProvider,
      Provider<LocationPref> mLocationPrefProvider) {
    return new App_MembersInjector(supertypeInjector, globalConfigProvider, mLocationPrefProvider);
  }
}

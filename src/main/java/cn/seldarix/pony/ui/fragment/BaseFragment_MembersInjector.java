/*
 * Dagger members injector for BaseFragment. The constructor, or the static create factory, stores
 * the injector for the Fragment supertype and one provider per injected field. injectMembers first
 * runs the supertype injector, then fills each of BaseFragment's six fields from its provider's
 * get().
 */
package cn.seldarix.pony.ui.fragment;

import android.support.v4.app.Fragment;

import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.prefs.LocationPref;
import cn.seldarix.pony.data.prefs.OrdinaryUserPrefs;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
	private final MembersInjector<Fragment> supertypeInjector;
	private final Provider<BusService> mBusServiceProvider;
	private final Provider<UserService> mUserApiProvider;
	private final Provider<CarpoolService> mCarPoolApiProvider;
	private final Provider<OverallPrefs> mOverAllConfigProvider;
	private final Provider<LocationPref> mLocationPrefsProvider;
	private final Provider<OrdinaryUserPrefs> mUserInfoProvider;

	public BaseFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
			Provider<BusService> mBusServiceProvider,
			Provider<UserService> mUserApiProvider,
			Provider<CarpoolService> mCarPoolApiProvider,
			Provider<OverallPrefs> mOverAllConfigProvider,
			Provider<LocationPref> mLocationPrefsProvider,
			Provider<OrdinaryUserPrefs> mUserInfoProvider) {
		// These asserts run only when JVM assertions are enabled; with them off, a null provider
		// is stored and only fails later, with a NullPointerException, inside injectMembers.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert mBusServiceProvider != null;
		this.mBusServiceProvider = mBusServiceProvider;
		assert mUserApiProvider != null;
		this.mUserApiProvider = mUserApiProvider;
		assert mCarPoolApiProvider != null;
		this.mCarPoolApiProvider = mCarPoolApiProvider;
		assert mOverAllConfigProvider != null;
		this.mOverAllConfigProvider = mOverAllConfigProvider;
		assert mLocationPrefsProvider != null;
		this.mLocationPrefsProvider = mLocationPrefsProvider;
		assert mUserInfoProvider != null;
		this.mUserInfoProvider = mUserInfoProvider;
	}

	@Override
	public void injectMembers(BaseFragment instance) {
		// A null target fails fast here, before any provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields of the superclass are filled before this class's own fields.
		supertypeInjector.injectMembers(instance);
		// Each get() returns whatever the provider's binding supplies, so a fresh object or a
		// shared one depends on how that binding is scoped in the component.
		instance.mBusService = mBusServiceProvider.get();
		instance.mUserApi = mUserApiProvider.get();
		instance.mCarPoolApi = mCarPoolApiProvider.get();
		instance.mOverAllConfig = mOverAllConfigProvider.get();
		instance.mLocationPrefs = mLocationPrefsProvider.get();
		instance.mUserInfo = mUserInfoProvider.get();
	}

	/**
	 * Static factory that calls the constructor with the same arguments in the same order.
	 */
	public static MembersInjector<BaseFragment> create(MembersInjector<Fragment> supertypeInjector,
			Provider<BusService> mBusServiceProvider,
			Provider<UserService> mUserApiProvider,
			Provider<CarpoolService> mCarPoolApiProvider,
			Provider<OverallPrefs> mOverAllConfigProvider,
			Provider<LocationPref> mLocationPrefsProvider,
			Provider<OrdinaryUserPrefs> mUserInfoProvider) {
		return new BaseFragment_MembersInjector(supertypeInjector, mBusServiceProvider, mUserApiProvider,
				mCarPoolApiProvider, mOverAllConfigProvider, mLocationPrefsProvider, mUserInfoProvider);
	}
}

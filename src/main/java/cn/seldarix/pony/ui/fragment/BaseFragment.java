/*
 * Base fragment that, in onCreate, fetches the app-wide Dagger component from App and injects six
 * protected service and preference fields into itself. Subclasses that call super.onCreate can use
 * those fields from then on.
 */
package cn.seldarix.pony.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.seldarix.pony.App;
import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.prefs.LocationPref;
import cn.seldarix.pony.data.prefs.OrdinaryUserPrefs;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.UserService;
import cn.seldarix.pony.di.compoent.AppComponent;

import javax.inject.Inject;

public class BaseFragment extends Fragment {
	private AppComponent mAppComponent;
	@Inject
	protected BusService mBusService;
	@Inject
	protected UserService mUserApi;
	@Inject
	protected CarpoolService mCarPoolApi;
	@Inject
	protected OverallPrefs mOverAllConfig;
	@Inject
	protected LocationPref mLocationPrefs;
	@Inject
	protected OrdinaryUserPrefs mUserInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs only after super.onCreate, so the injected fields are still null in the
		// constructor and in onAttach, which the framework calls before onCreate.
		initComponent();
	}

	private void initComponent() {
		mAppComponent = App.getInstance().getAppComponent();
		mAppComponent.inject(this);
	}

}

/*
 * Base for the app's screens: onCreate runs content setup, Dagger injection of the shared
 * services, ButterKnife binding and the overridable hooks, in that order. Subclasses pick the
 * layout with setContentViewLayoutResId and can get a plain titled bar by returning a title from
 * setNormalAppBarTitle. The startActivity overloads add optional Bundle or Serializable extras and
 * can divert to NormalLoginActivity when a login is required and UserManager reports none. It also
 * reports page start and end to TCAgent and drops any EventBus registration on destroy.
 */
package cn.seldarix.pony.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ActivityService;
import cn.seldarix.pony.data.airport.AirportService;
import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.charter.CharterService;
import cn.seldarix.pony.data.custom.CustomService;
import cn.seldarix.pony.data.gmap.GoogleMapService;
import cn.seldarix.pony.data.hotel.HotelServices;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.UserService;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.NormalLoginActivity;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;

import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppBarActivity {

    @Inject
    protected UserService mUserApi;

    @Inject
    protected CarpoolService mCarPoolApi;

    @Inject
    protected CharterService mCharterApi;

    @Inject
    protected OverallPrefs mOverAllConfig;

    @Inject
    protected BusService mBusService;

    @Inject
    protected GoogleMapService mapService;

    @Inject
    protected AirportService airportService;

    @Inject
    protected OverallPrefs globalConfig;

    @Inject
    protected ActivityService activityService;

    @Inject
    protected HotelServices hotelServices;

    @Inject
    protected CustomService customService;

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before injection, so getAppBarAdapter and setNormalAppBarTitle are
        // called while the @Inject fields and mContext are still null and must not use them.
        setContentView(setContentViewLayoutResId());
        initDependencyInjection();
        mContext = this;
        getWindow().getDecorView().getRootView();
        // Binding comes after setContentView so the views it looks up already exist; initViews and
        // the later hooks can then use bound fields.
        ButterKnife.bind(this);
        initViews();
        initViewsWithBundle(savedInstanceState);
        processIntent();
        processLogic();
    }

    protected int setContentViewLayoutResId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(mContext, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, getClass().getSimpleName());
    }

    protected String setNormalAppBarTitle() {
        return null;
    }

    private void initDependencyInjection() {
        System.out.println("------" + PonyApplicationTinkerDelegate.getInstance());
        System.out.println("------" + PonyApplicationTinkerDelegate.getInstance().getAppComponent());
        // The component's inject overload is picked by the static type BaseActivity, not by the
        // running subclass.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().inject(this);
    }

    protected void initViews() {

    }

    protected void initViewsWithBundle(@Nullable Bundle savedInstanceState) {

    }

    protected void processIntent() {
    }

    protected void processLogic() {
    }

    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        super.startActivity(intent);
    }

    public void startActivity(Class cls, Bundle bundle) {

        startActivity(cls, bundle, false);
    }

    public void startActivity(Class cls, Bundle data, boolean isLogin) {
        // When login is required and UserManager reports no login, only the login screen opens;
        // this call does not start cls and the data is not passed on.
        if (isLogin == true && !UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, NormalLoginActivity.class);
            super.startActivity(intent);
            return;
        }

        // A null Bundle falls back to the plain start; otherwise its entries are copied in as
        // separate extras.
        if (data == null) {
            startActivity(cls);
        } else {
            Intent intent = new Intent(this, cls);
            intent.putExtras(data);
            super.startActivity(intent);
        }
    }


    public void startActivity(Class cls, boolean shouldLogin) {
        if (shouldLogin == true && !UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, NormalLoginActivity.class);
            super.startActivity(intent);
        } else {
            startActivity(cls);
        }
    }

    public void startActivity(Class cls, String key, Bundle data) {
        if (data == null) {
            startActivity(cls);
        } else {
            Intent intent = new Intent(this, cls);
            // Unlike the overload above, the Bundle is stored as one nested extra under key, so
            // the target reads it with getBundleExtra(key).
            intent.putExtra(key, data);
            super.startActivity(intent);
        }
    }

    public void startActivity(Class cls, String key, Serializable data) {
        startActivity(cls, key, data, false);
    }

    public void startActivity(Class cls, String key, Serializable data, boolean shouldLogin) {
        if (shouldLogin == true && !UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, NormalLoginActivity.class);
            super.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, data);
        super.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets subclasses that never registered skip unregistering; those that did are
        // unregistered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        // setNormalAppBarTitle is called here and again inside getAppBarTitle when the bar is
        // built, so it should return the same title both times; null leaves the choice to
        // AppBarActivity, which gives no bar.
        if (setNormalAppBarTitle() != null) {
            return new AppBarAdapter(AppBarAdapter.AppBarType.NORMAL) {
                @Override
                public String getAppBarTitle() {
                    return setNormalAppBarTitle();
                }
            };
        }
        return super.getAppBarAdapter();
    }

}

/*
 * Base for the app's screens, built as support fragments. It inflates the layout that
 * setFragmentLayoutResId returns and fills the protected service fields through the application's
 * component. It then binds the annotated views and hands over to initView and requestDataFromNet.
 * Subclasses override those hooks and init, and the calls run in this order: init, injection,
 * inflation, view binding, initView, requestDataFromNet, and finally setting the activity field.
 * Page start and end are reported to TCAgent on resume and pause, and on destroy the fragment is
 * taken off EventBus if it was registered.
 */
package cn.seldarix.pony.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportService;
import cn.seldarix.pony.data.bus.BusService;
import cn.seldarix.pony.data.carpool.CarpoolService;
import cn.seldarix.pony.data.charter.CharterService;
import cn.seldarix.pony.data.gmap.GoogleMapService;
import cn.seldarix.pony.data.hotel.HotelServices;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.UserService;

import com.tendcloud.tenddata.TCAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    /**
     * Host activity cast to BaseActivity. It is set in onActivityCreated, which the fragment
     * lifecycle runs after onViewCreated, so on first creation it is still null inside initView
     * and requestDataFromNet.
     */
    protected BaseActivity activity;
    @Inject
    protected GoogleMapService mapService;
    @Inject
    protected CharterService mCharterApi;
    @Inject
    protected AirportService airportService;
    @Inject
    protected UserService userService;
    @Inject
    protected BusService mBusService;
    @Inject
    protected OverallPrefs mOverAllConfig;
    @Inject
    protected CarpoolService mCarPoolApi;
    @Inject
    protected HotelServices hotelServices;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before injection, so every @Inject field is still null inside it.
        init();
        initDependencyInjection();
    }

    protected void init(){}

    private void initDependencyInjection() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setFragmentLayoutResId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyed by the runtime subclass name, so each screen is counted separately; onPause closes
        // the page under the same name.
        TCAgent.onPageStart(getActivity(),this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(),this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() here is the view onCreateView just returned, so the bindings point into the
        // same layout that initView receives.
        if (getView() != null)
            ButterKnife.bind(this, getView());
        initView(view, savedInstanceState);
        requestDataFromNet();
    }

    protected int setFragmentLayoutResId() {
        return R.layout.fragment_default;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void requestDataFromNet() {
    }


}

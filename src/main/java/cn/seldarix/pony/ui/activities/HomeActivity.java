/*
 * Runs the home screen: a blurred side drawer with account links, an image banner, a one-page grid
 * of service shortcuts, and a line reporting nearby carpool orders. processLogic registers the
 * activity with EventBus and starts location. Each OnSuccessLocationEvent leads to
 * dealLocationData, which fires an asynchronous reverse geocode. onRegeocodeSearched then stores
 * the district, city, departure id and route mode before getNearByCarpool queries the server.
 * Drawer entries only record indicator and close the drawer, and the drawer's closed callback
 * reads indicator to open the target screen. onResume refreshes the user header, repeats the
 * nearby query once a district is known, and requests app config while no slides are loaded.
 */
package cn.seldarix.pony.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.App;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.NearCarpoolOrders;
import cn.seldarix.pony.data.charter.model.DepartureLocation;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.prefs.LocationPref;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.event.OnFailLocationEvent;
import cn.seldarix.pony.event.OnGlobalConfigGetSuccess;
import cn.seldarix.pony.event.OnSuccessLocationEvent;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.BlurActionBarDrawerToggle;
import cn.seldarix.pony.ui.widget.BlurDrawerLayout;
import cn.seldarix.pony.ui.widget.CircleImageView;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;
import cn.seldarix.pony.ui.widget.banner.NetworkImageHolderView;
import cn.seldarix.pony.ui.widget.banner.holder.CBViewHolderCreator;
import cn.seldarix.pony.ui.widget.banner.listener.OnItemClickListener;
import cn.seldarix.pony.utils.permission.SampleBackgroundThreadPermissionListener;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Grid clicks come in through onClick and geocoder results through OnGeocodeSearchListener. The
 * OnItemClickListener override is empty, because loadBannerData installs its own listener on the
 * banner.
 */
public class HomeActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    //dimmed
    @Bind(R.id.first_install)
    View firstInstall;

    //banner数据
    @Bind(R.id.convenientBanner)
    ConvenientBanner<ConfigModel.SlideEntity> mConvenientBanner;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Bind(R.id.drawerLayout)
    BlurDrawerLayout mDrawerLayout;
    /**
     * Taken from the drawer layout in processLogic, so it exists only after that method has run.
     */
    private BlurActionBarDrawerToggle mDrawerToggle;

    //drawerlayout 头像
    @Bind(R.id.headPhoto)
    CircleImageView mHeadPhoto;

    @Bind(R.id.userName)
    TextView mResUserName;

    //drawerlayout 手机
    @Bind(R.id.userPhone)
    TextView mResUserPhone;

    @Bind(R.id.nearyCarpoolOrder)
    TextView mNearyCarpoolOrder;

    /**
     * Slides shown in the banner. The field is null until reqAppConfig or loadBannerData sets it,
     * and onResume uses null as its cue to request config again.
     */
    private List<ConfigModel.SlideEntity> sliders;

    ArrayList<Integer> localImages = new ArrayList<>();

    /**
     * Last list returned by getNearByCarpool. It stays null until the first success and is handed
     * unchanged to SearchCarpoolActivity.
     */
    private ArrayList<NearCarpoolOrders.NearCarpoolOrder> mNearOrders;
    //设置定位成功后的路线类型
    private boolean mIs_SZ_2_HK = true;//定位到深圳或者广东那么地图路线模式即为深圳->香港

    private ConfigModel.HKAddress destinationInfo;

    //抽屉关闭后要打开的页面
    private static final int INDICATOR_ORIGINAL = 0;
    /**
     * Tags for the screen to open once the drawer has finished closing. Only their distinctness
     * matters. INDICATOR_ORIGINAL, 0, means nothing is pending.
     */
    private static final int INDICATOR_MY_ACCOUNT = 280;
    private static final int INDICATOR_USER_INFO = 278;
    private static final int INDICATOR_MY_ORDER_LIST = 279;
    private static final int INDICATOR_INVITE_FRIENDS = 300;

    /**
     * doClick sets this before closing the drawer, and the closed callback resets it to 0. As a
     * result, a close that did not start from a drawer entry opens nothing.
     */
    private int indicator;


    private SampleBackgroundThreadPermissionListener locationPermissionRequestListener;

    /**
     * Starts the Dexter check on a new background thread instead of the UI thread. The
     * isRequestOngoing guard skips the start while a request is already pending.
     * locationPermissionRequestListener must already be assigned, and initBaseConfig assigns it
     * just before calling this.
     */
    private void requestPermission() {
        if (!Dexter.isRequestOngoing()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Dexter.checkPermissionOnSameThread(locationPermissionRequestListener, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }).start();
        }
    }

    /**
     * Inflated once in processLogic and reused as the pager's only page. instantiateItem attaches
     * the shortcut listeners to it.
     */
    private View grid;

    /**
     * 引导页面变灰 显示动画
     */
    private void dimWindow() {
        // Alpha is set to 0 before the view becomes visible, so the overlay fades in up to 0.6
        // over 300 ms without first flashing at full opacity.
        firstInstall.setAlpha(0.0f);
        firstInstall.setVisibility(View.VISIBLE);
        firstInstall.animate().alpha(.6f).setDuration(300).start();
        animArrow();
    }

    private void animArrow() {
        // Slides the arrow from 0 to -100 pixels on x and back (REVERSE) once per 1000 ms, with
        // overshoot tension 2, repeating without end.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -100, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setInterpolator(new OvershootInterpolator(2));
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        firstInstall.findViewById(R.id.arrow).setAnimation(translateAnimation);
        translateAnimation.start();
    }

    /**
     * 引导页面变亮 隐藏动画
     */
    private void brightWindow() {
        // Fades to 0 over 300 ms and sets GONE only in the end action. Setting GONE first would
        // cut the fade short. Left visible at alpha 0, the overlay would still take touches,
        // because first_install has a click listener.
        ViewCompat.animate(firstInstall).alpha(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                firstInstall.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    protected boolean isHasAppBar() {
        return false;
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_home;
    }

    /**
     * Builds the screen. It expires a stale login, optionally shows the first-install overlay,
     * starts location, push and the update check, creates the geocoder, wires the drawer's closed
     * callback, and installs the single-page grid adapter.
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        //检测登录时间 超过1天变为未登陆
        String login_time = Hawk.get(HawkUtils.PREF_LOGIN_TIME);
        // The stored login time is a millisecond string. If more than 1000*60*60*24 = 86,400,000
        // ms have passed, mUserInfo is cleared. For example, a login 90,000,000 ms ago is cleared,
        // while one 80,000,000 ms ago is kept.
        if (login_time != null) {
            Long loginTimeMillis = Long.valueOf(login_time);
            if (loginTimeMillis != null) {
                long diffTmp = 1000 * 60 * 60 * 24;
                long diff = System.currentTimeMillis() - loginTimeMillis;
                if (diff > diffTmp) {
                    mUserInfo.clear();
                }
            }
        }

        // Any extras on the launching intent show the dimmed overlay. The extras' contents are not
        // read.
        if(getIntent().getExtras() != null){
            dimWindow();
        }


        initBaseConfig();

        initUmengUpdate();

        grid = View.inflate(mContext, R.layout.home_main_grid, null);


        mConvenientBanner.getHeight();
        // Results of geocoderSearch come back to this activity's onRegeocodeSearched.
        // dealLocationData is the only caller that issues queries.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        //抽屉 动画
        mDrawerToggle = mDrawerLayout.getBlurActionBarDrawerToggle();
        // Runs when the drawer finishes closing. Each case resets indicator before navigating, so
        // the next close does not reopen the same screen. A value of 0, or any unlisted value,
        // falls through and does nothing.
        mDrawerToggle.setClosedCallBack(new BlurActionBarDrawerToggle.onDrawToggleCallBack() {
            @Override
            public void closedCallback() {
                switch (indicator) {
                    case INDICATOR_MY_ACCOUNT:
                        indicator = 0;
                        navigationActivity(MyAccountActivity.class);
                        break;
                    case INDICATOR_INVITE_FRIENDS:
                        indicator = 0;
                        navigationActivity(InviteFriendActivity.class);
                        break;
                    case INDICATOR_USER_INFO:
                        indicator = 0;
                        navigationActivity(UserInfoActivity.class);
                        break;
                    case INDICATOR_MY_ORDER_LIST:
                        indicator = 0;
                        navigationActivity(OrderListActivity.class);
                        break;
                }
            }
        });
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // Single-page adapter. getCount returns 1, so only position 0 is ever built. The shared
        // grid view serves as both the page and its key, which isViewFromObject matches by
        // identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View inflate = null;
                if (position == 0) {
                    inflate = grid;
                    // Every shortcut sends its click to HomeActivity.onClick, which branches on
                    // the view id.
                    container.addView(grid, 0);
                    grid.findViewById(R.id.appointmentCharter).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.joinCarpool).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.createCarpool).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.stepBus).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.vipRentCar).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.nationalAirport).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.specialCarpool).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.nationalVisa).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.oceanflight).setOnClickListener(HomeActivity.this);
                    grid.findViewById(R.id.moveTraffic).setOnClickListener(HomeActivity.this);
                }
                return inflate;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds the drawer header from Hawk on every resume, so the header shows whatever login
        // data is stored at that moment.
        resumeUserInfo();

        // mCurrentDistrict is set only in onRegeocodeSearched, so this refresh waits until at
        // least one reverse geocode has succeeded.
        if (mCurrentDistrict != null) {
            getNearByCarpool();
        }
        // sliders stays null until config has loaded, so config is requested again on every resume
        // until then.
        if (sliders == null) {
            reqAppConfig();
        }

        // Saves the last geocoded location to mLocationPrefs again. locationInfos is null until
        // onRegeocodeSearched has run.
        if (locationInfos != null) {
            mLocationPrefs.setCameraLatlng(locationInfos);
        }
    }

    /**
     * A stored avatar is treated as a logged-in user. In that case the header shows the avatar
     * through Glide (falling back to ic_default_head on error), the nickname and the phone.
     * Otherwise it shows a login prompt, the default image and a hidden phone line.
     */
    private void resumeUserInfo() {
        if (Hawk.get(HawkUtils.PREF_AVATAR) != null) {
            //显示用户头像 手机 姓名
            String avatar = Hawk.get(HawkUtils.PREF_AVATAR);
            Glide.with(mContext)
                    .load(avatar)
                    .centerCrop()
                    .animate(R.anim.fab_open)
                    .error(R.mipmap.ic_default_head)
                    .into(mHeadPhoto);
            mResUserName.setText((String) Hawk.get(HawkUtils.PREF_NICKNAME));

            String text = Hawk.get(HawkUtils.PREF_USER_PHONE);
            mResUserPhone.setVisibility(View.VISIBLE);
            mResUserPhone.setText(text);
        } else {
            mResUserName.setText("点击登录");
            mHeadPhoto.setImageResource(R.mipmap.ic_default_head);
            mResUserPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Registering with EventBus is what routes location and config events to the onEventMainThread
     * handlers below. On API 23 (M) and above, the location permission is also requested at
     * runtime. The listener is created before requestPermission because the worker thread reads
     * that field.
     */
    private void initBaseConfig() {
        App.getInstance().startLocation();
        EventBus.getDefault().register(this);

        //信鸽open
        XGPushConfig.enableDebug(this, true);
        XGPushManager.registerPush(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //定位权限申请
            locationPermissionRequestListener = new SampleBackgroundThreadPermissionListener(this);
            requestPermission();
        }
    }

    /**
     * Automatic popups are turned off, so updateListener alone decides what the user sees when the
     * check returns.
     */
    private void initUmengUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(updateListener);
        UmengUpdateAgent.update(HomeActivity.this);
    }

    /**
     * Entries that open an account screen only record indicator and close the drawer, and
     * navigation happens later in the closed callback. The other entries act immediately.
     */
    @OnClick({R.id.headPhotoContainer, R.id.account, R.id.orders, R.id.nav_charge_rules,
            R.id.nav_update, R.id.nav_common_problem, R.id.invite_friends, R.id.nav_about_us, R.id.first_install,
            R.id.nearyCarpoolOrder, R.id.profile})
    public void doClick(View view) {

        switch (view.getId()) {
            case R.id.nearyCarpoolOrder:
                Bundle bundle = new Bundle();
                // mNearOrders is still null here if no nearby query has succeeded yet.
                bundle.putParcelableArrayList(HawkUtils.PREF_NEAR_ORDERS, mNearOrders);
                //路线反向
                bundle.putBoolean(HawkUtils.PREF_ROUTE, !mIs_SZ_2_HK);
                navigationActivity(SearchCarpoolActivity.class, bundle);
                break;
            case R.id.profile:
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.first_install:
                brightWindow();
                break;
            case R.id.headPhotoContainer:
                indicator = INDICATOR_USER_INFO;
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.account:
                indicator = INDICATOR_MY_ACCOUNT;
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.orders:
                indicator = INDICATOR_MY_ORDER_LIST;
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.invite_friends:
                indicator = INDICATOR_INVITE_FRIENDS;
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.nav_charge_rules:
                Bundle webBundle = new Bundle();
                webBundle.putString(HawkUtils.PREF_WEB_TITLE, "收费标准");
                webBundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_charge_rules));
                navigationActivity(H5WebViewActivity.class, webBundle);
                break;
            case R.id.nav_update:
                // updateListener is set again after the forced check, so its result is handled by
                // the same dialog logic as in initUmengUpdate.
                UmengUpdateAgent.forceUpdate(mContext);
                UmengUpdateAgent.setUpdateListener(updateListener);
                break;
            case R.id.nav_common_problem:
                webBundle = new Bundle();
                webBundle.putString(HawkUtils.PREF_WEB_TITLE, "常见问题");
                webBundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_common_problem));
                navigationActivity(H5WebViewActivity.class, webBundle);
                break;
            case R.id.nav_about_us:
                navigationActivity(AboutUsActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Starts location again after a grant, because the startLocation call in initBaseConfig ran
     * before the permission existed.
     */
    public void showPermissionGranted(String s) {
        App.getInstance().startLocation();
    }

    public void showPermissionDenied(String s, boolean b) {
    }

    /**
     * Shows the reason for the request in a dialog. OK continues the permission request through
     * the token and Cancel cancels it, so the token is resolved whichever button is pressed.
     */
    public void showPermissionRationale(final PermissionToken token) {
        new AlertDialog.Builder(this).setTitle(R.string.permission_tips_title)
                .setMessage(R.string.permission_tips)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    }
                })
                .show();
    }

    /**
     * Filled by the location flow. onRegeocodeSearched sets mCurrentDistrict and locationCity.
     * dealLocationData sets departureId, and onRegeocodeSearched overwrites it. The charter and
     * create-carpool shortcuts pass these values on, and they are null if no geocode has finished.
     */
    private DepartureLocation locationInfos;
    private GeocodeSearch geocoderSearch;
    private String mCurrentDistrict;
    private String departureId;
    private String locationCity;

    /**
     * 根据返回的地区  支持哪一种拼车路线 深圳->香港 or 香港->深圳
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A missing result or address returns here, leaving the previous location state and route
        // mode unchanged.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress1 = result.getRegeocodeAddress();
        // Pairs the coordinates last stored by dealLocationData with the district and city from
        // this result.
        locationInfos = new DepartureLocation(new LatLng(locationlatitude, locationlongitude), regeocodeAddress1.getDistrict(), regeocodeAddress1.getCity());
        mLocationPrefs.setCameraLatlng(locationInfos);

        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        locationCity = regeocodeAddress.getCity();
        String address = regeocodeAddress.getFormatAddress();

        // Removes every occurrence of the province and city names from the formatted address. For
        // example, a province name followed by a city name and then "X Road 1" leaves just "X Road
        // 1".
        String lastAddress = address.replace(regeocodeAddress.getProvince(), "");
        lastAddress = lastAddress.replace(regeocodeAddress.getCity(), "");
        this.lastAddress = lastAddress;
        mCurrentDistrict = regeocodeAddress.getDistrict();

        // This id is matched through mOverAllConfig by district only. departureId below uses
        // OverallPrefs.getInstance() and falls back to the city when the district is empty.
        String addressId = mOverAllConfig.matchCustomerAddressId(regeocodeAddress.getDistrict());
        LocationPref.LocationInfo locationInfo = new LocationPref.LocationInfo(addressId, lastAddress, regeocodeAddress);
        mLocationPrefs.setDepartLocationInfo(locationInfo);


        if (!TextUtils.isEmpty(mCurrentDistrict)) {
            departureId = OverallPrefs.getInstance().matchCustomerAddressId(mCurrentDistrict);
        } else {
            departureId = OverallPrefs.getInstance().matchCustomerAddressId(regeocodeAddress.getCity());
        }

        // Every Guangdong city, and every province other than the two compared here, selects route
        // mode true. Only the Hong Kong province string selects false.
        if (regeocodeAddress.getProvince().equals("广东省")) {
            if (regeocodeAddress.getCity().equals("深圳市")) {
                //深圳至香港
                switchRouteMode(true);
            } else {
                switchRouteMode(true);
            }
        } else if (regeocodeAddress.getProvince().equals("香港特別行政區")) {
            //香港到深圳
            switchRouteMode(false);
        } else {
            //定位在给出配置之内的地图的范围外，默认为->深圳至香港
            switchRouteMode(true);
        }
        //请求深圳香港附近的拼车订单
        getNearByCarpool();

    }

    /**
     * @param isSZ2HK_ROUTE true 深圳->香港 ，本地sp中改变路线类型
     */
    private void switchRouteMode(boolean isSZ2HK_ROUTE) {
        // Keeps mIs_SZ_2_HK and the mode stored in mLocationPrefs equal. getNearByCarpool sends
        // the flag as "1" for true and "0" for false.
        if (!isSZ2HK_ROUTE) {
            mIs_SZ_2_HK = false;
        } else {
            mIs_SZ_2_HK = true;
        }
        mLocationPrefs.setMode(isSZ2HK_ROUTE);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Handles clicks on the grid page. Charter and create-carpool require login and otherwise open
     * NormalLoginActivity. Both pass on departureId and locationCity, which stay null until a
     * location has been resolved. The web shortcuts open H5WebViewActivity with a title and a URL
     * taken from string resources.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appointmentCharter://预约包车
                //预约包车为登录功能
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_DEPARTURE_ID, departureId);
                    bundle.putString(HawkUtils.PREF_CITY_NAME, locationCity);
                    navigationActivity(CreateCharterActivity.class, bundle);
                } else {
                    navigationActivity(NormalLoginActivity.class, null);
                }
                break;
            case R.id.createCarpool://发布拼车
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_DEPARTURE_ID, departureId);
                    bundle.putSerializable(HawkUtils.PREF_CITY_NAME, locationCity);
                    navigationActivity(CreateCarpoolActivity.class, bundle);
                } else {
                    navigationActivity(NormalLoginActivity.class, null);
                }
                break;
            case R.id.stepBus://即刻约车
                navigationActivity(StepAreaRouteActivity.class, null);
                break;
            case R.id.joinCarpool://参加拼车
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(HawkUtils.PREF_NEAR_ORDERS, mNearOrders);
                // joinCarpool always passes route false. The drawer's nearby entry in doClick
                // instead passes the opposite of mIs_SZ_2_HK.
                bundle.putBoolean(HawkUtils.PREF_ROUTE, false);
                navigationActivity(SearchCarpoolActivity.class, bundle);
                break;
            case R.id.moveTraffic://移动交通
                navigationActivity(TrafficHomeActivity.class, null);
                break;
            case R.id.oceanflight://水上航班
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "水上航班");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_water_line));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.nationalAirport://国际机票
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "国际机票");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_national_ticket));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.nationalVisa://全球签证
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "全球签证");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_visa));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.vipRentCar://vip租车
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "vip租车");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_vip_rent));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.specialCarpool://定点拼车
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "定点拼车");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_sCarpool));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
        }
    }


    public void getNearByCarpool() {


        // Coordinates are sent as strings built by concatenation. The request is subscribed on the
        // IO scheduler, and onSuccess runs on the main thread, where it is allowed to touch views.
        Observable<NearCarpoolOrders> nearCarpoolOrdersObservable = mCarPoolApi.queryNearByCarpoolOrder(locationlatitude + "", locationlongitude + "", mIs_SZ_2_HK ? "1" : "0");
        nearCarpoolOrdersObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<NearCarpoolOrders>(mContext) {
                    @Override

                    protected void onSuccess(NearCarpoolOrders nearCarpoolOrders) {
                        mNearOrders = nearCarpoolOrders.data;
                        mNearyCarpoolOrder.setEnabled(true);
                        // With orders, the message is filled with the search range and the count;
                        // for example, 3 orders give the range and "3". With an empty list, the
                        // message takes only the range. Either way the text is rendered as HTML.
                        if (mNearOrders.size() > 0) {
                            String content = String.format(getString(R.string.message_home_map_nearby_orders), mOverAllConfig.getSearchAreaRange(), "" + mNearOrders.size());
                            mNearyCarpoolOrder.setText(Html.fromHtml(content));
                        } else {
                            mNearyCarpoolOrder.setText(Html.fromHtml(String.format(getString(R.string.message_nearby_no_have_any_carpool_order), mOverAllConfig.getSearchAreaRange())));
                        }
                    }
                });
    }

    /**
     * Fetches the overall config. On success, sliders is set from the response, but loadBannerData
     * then replaces it with mOverAllConfig's list.
     */
    public void reqAppConfig() {
        Observable<ConfigModel> configModelObservable = mAppComponent.configService().overallConfig();

        configModelObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConfigModel>(this) {
                    @Override
                    protected void onSuccess(ConfigModel configModel) {
                        sliders = configModel.data.getSliders();
                        loadBannerData();
                    }
                });
    }

    /**
     * 定位失败
     */
    public void onEventMainThread(OnFailLocationEvent event) {
        mRes.getString(R.string.error_location_fail);
    }

    /**
     * A config loaded elsewhere also rebuilds the banner.
     */
    public void onEventMainThread(OnGlobalConfigGetSuccess success) {
        loadBannerData();
    }

    /**
     * 加载轮播图
     */
    private void loadBannerData() {
        // The banner list comes from mOverAllConfig on every call, replacing whatever reqAppConfig
        // stored.
        sliders = mOverAllConfig.getSliders();

        mConvenientBanner.setPageTransformer(new AccordionTransformer());
        //设置圆点指示器
        mConvenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        //设置轮播图数据和点击事件
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, sliders);
        // position indexes sliders, the same list given to setPages. Only slides whose action
        // equals "2" open a web page with their title and link. Other actions do nothing on click.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ConfigModel.SlideEntity slideEntity = sliders.get(position);
                if (slideEntity.action.equals("2")) {
                    Bundle webBundle = new Bundle();
                    webBundle.putString(HawkUtils.PREF_WEB_TITLE, slideEntity.title);
                    webBundle.putString(HawkUtils.PREF_WEB_URL, slideEntity.link);
                    navigationActivity(H5WebViewActivity.class, webBundle);

                }
            }
        });
        mConvenientBanner.startTurning(5000);
    }


    private String lastAddress;
    private LatLng mMapLocation;
    private double locationlatitude;
    private double locationlongitude;


    /**
     * Every successful location fix starts a fresh reverse geocode through dealLocationData.
     */
    public void onEventMainThread(OnSuccessLocationEvent event) {
        mMapLocation = event.getMapLocation();
        dealLocationData();
    }

    /**
     * 地理位置定位成功后处理经纬度 根据返回数据重新匹配departureId
     */
    private void dealLocationData() {
        if (mMapLocation != null) {
            locationlatitude = mMapLocation.latitude;
            locationlongitude = mMapLocation.longitude;
            // Reverse-geocodes the point with a 200 m radius using AMap coordinates. The answer
            // arrives later in onRegeocodeSearched.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(mMapLocation.latitude, mMapLocation.longitude), 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);

            // Sets departureId from the district already saved in mLocationPrefs by an earlier
            // geocode. onRegeocodeSearched overwrites it once this fix has been geocoded.
            departureId = mOverAllConfig.matchCustomerAddressId(mLocationPrefs.getDistrict());
        }
    }




    /**
     * Only status 0 opens a confirmation dialog showing the update log, and confirming starts the
     * download through UmengUpdateAgent. Any other status is ignored.
     */
    private UmengUpdateListener updateListener = new UmengUpdateListener() {
        @Override
        public void onUpdateReturned(int i, final UpdateResponse updateResponse) {
            switch (i) {
                case 0:
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.heading_is_need_update)
                            .content(updateResponse.updateLog)
                            .positiveText(R.string.button_confirm)
                            .negativeText(R.string.button_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                    UmengUpdateAgent.startDownload(mContext, updateResponse);
                                }
                            }).show();
                    break;
            }
        }
    };


    private boolean isFristEnter = false;
}

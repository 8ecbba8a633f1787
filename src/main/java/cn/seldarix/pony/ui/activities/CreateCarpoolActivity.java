/*
 * Lets a user set up a carpool order. The departure arrives as a GetSearchCityResultToCreateEvent
 * from a search screen, the destination comes from a bottom address picker, and the time comes
 * from a time picker. Once both address views and the time are filled, reqRoutePriceInfo fetches a
 * per-person price, and setPrice2View multiplies it by the passenger count and subtracts any
 * coupon. subscribeIsAllReady keeps submit disabled until phone, departure, time and a successful
 * price are all present. Submit shows a visa notice whose confirm runs buildParams and opens
 * ConfirmPayActivity with the parameters and order summary.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.OrderTransform;
import cn.seldarix.pony.data.carpool.model.RoutePrice;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.prefs.LocationPref;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.GetSearchCityResultToCreateEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.AddressPicker;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.ui.widget.TimePicker;
import cn.seldarix.pony.ui.widget.WheelView;
import cn.seldarix.pony.utils.StringUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * geoResearch registers this instance as its listener, so reverse-geocoding results return to
 * onRegeocodeSearched. EventBus events reach the onEventMainThread methods once initUIViews
 * registers the activity.
 */
public class CreateCarpoolActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * The generated view binder writes these bound fields directly, so they must not become
     * private. Their types must match the views in the layout or binding fails.
     */
    @Bind(R.id.resPurpose) ClearEditText mResPurpose;
    @Bind(R.id.contactPhone)ClearEditText contactPhone;
    @Bind(R.id.singlePrice) TextView mResSinglePrice;
    @Bind(R.id.carpoolRulesTip) TextView mResCarpoolTip;
    @Bind({R.id.resDeparture,}) TextView mDeparture;
    @Bind(R.id.resDestination) TextView mResDestination;
    @Bind(R.id.startTime) TextView mStartTime;
    @Bind(R.id.count) TextView mCount;
    @Bind(R.id.resNote) ClearEditText mResNote;
    @Bind(R.id.submitStartCarpool) Button mResStartCarpool;
    
    /**
     * Parent of both location rows; the toggle case in doClick reorders its children to swap which
     * row is shown first.
     */
    @Bind(R.id.locationContainer1) LinearLayout mContainer;
    
    @Bind(R.id.countReduce) TextView mReduceCount;
    @Bind(R.id.countIncrease) TextView mIncreaseCount;
    @Bind(R.id.recommendCoupon) TextView mRecommendCoupon;
    @Bind(R.id.cb) CheckBox cb;
    @Bind(R.id.progressBar) ProgressBar mBar;
    @Bind(R.id.label_non_select_address)TextView mNonSelectAddress;
    @Bind(R.id.symbol)TextView mRMBSymbol;
    @Bind(R.id.departureCityName) TextView mDepartureCityNameView;
    @Bind(R.id.resDepartureContainer)
    LinearLayout resDepartureContainer;
    @Bind(R.id.resDestinationContainer)
    LinearLayout resDestinationContainer;
    
    /**
     * Passenger multiplier used by setPrice2View and sent as passenger_number. The reduce and
     * increase handlers keep it equal to the number shown in mCount.
     */
    int peopleCount=1;
    private String route_id;
    private double couponValue;
    private String couponId;
    private CouponListModel.CouponListEntity entity;
    /**
     * Copied from the chosen destination's pass_island and sent unchanged in the order parameters.
     */
    private String pass_island="0";
    private DialogPlus mStartTimePicker;
    private TimePicker mTimePicker;
    private DialogPlus mHKAddressDialog;
    private AddressPicker mHKAddressPicker;
    private String mSinglePrice;
    private String mMaxPassenger;
    private String mMinPassenger;
    private String extra_fee;
    private String rushHourFee;
    private String noneWorkingHourFee;
    /**
     * Gates the submit button in subscribeIsAllReady. Each price request resets it to false, and
     * only a successful response sets it back to true.
     */
    private boolean isReqPriceSuccess=false;
    private boolean readyGetPrice;
    private ConfigModel.HKAddress hkAddressInfo;
    private double mTotoalPrice;
    private int mPeopleCounts=1;
    /**
     * Direction flag flipped by the toggle case. buildParams uses it to decide which view holds
     * the departure, which coordinates and ids to send, and the to_hk value.
     */
    private boolean isSZ2HK=true;
    private OrderTransform mOrderTransform;
    /**
     * A price can be requested only when both address views pass the helper's emptiness check and
     * mStartTime no longer shows the fixed label it is compared with. The time picker's confirm
     * replaces that label with the chosen day, hour and minute.
     */
    public boolean isReadyGetPrice(){
        return !StringUtils.isEditTextListEmptyOrNull(mDeparture,mResDestination) && !mStartTime.getText().toString().equals("出发时间");
    } 
    String mStrAmount ;
    String mStrCarpoolTip;
    String mRecommendCouponTips;
    String mMessageTips;
    /**
     * Numeric per-person price from the last response, sent as price, whereas amount carries the
     * displayed total after the coupon.
     */
    private double mFloatSingePrice;
    String mExtrasOutWorkingTips;
    private String cityName;
    /**
     * Single handler for every clickable id. The view binder attaches a listener to each of these
     * ids that calls back here, so an id added to the annotation also needs a case below to have
     * any effect.
     */
    @OnClick({R.id.submitStartCarpool,R.id.tips,R.id.toggle,R.id.right,R.id.resDeparture,R.id.resDestination,R.id.resStartTime,R.id.recommendCoupon,R.id.countReduce,R.id.countIncrease})
    public void doClick(View v){
        switch (v.getId()){
            case R.id.submitStartCarpool:
                // Submit does not go straight to payment; the visa dialog's confirm button is what
                // calls skipToConfirmPay.
                showVisaPrompt();
                break;
            case R.id.tips:
                // Tapping the tips text flips the checkbox. Its state becomes l_visa in the order
                // parameters and adds a waypoint to the route distance query.
                if(cb.isChecked()){
                    cb.setChecked(false);
                }else {
                    cb.setChecked(true);
                }
                break;
            case R.id.toggle:
                // removeView must come before addView because a view that still has a parent
                // cannot be added again. Adding at index 0 moves that container to the top, so the
                // two branches swap the rows back and forth. The entered texts stay in their own
                // views; only the hint and the direction flag change.
                if(isSZ2HK){
                    mContainer.removeView(resDestinationContainer);
                    mContainer.addView(resDestinationContainer,0);
                    mResDestination.setHint("从哪儿出发");
                    isSZ2HK=false;
                }else {
                    mResDestination.setHint("去哪儿?");
                    isSZ2HK=true;
                    mContainer.removeView(resDepartureContainer);
                    mContainer.addView(resDepartureContainer,0);
                }
                
                break;
            case R.id.right:
                break;
            case R.id.resDeparture:
                // The search screen receives the current departure text and the city name. The
                // place chosen there is handled by the GetSearchCityResultToCreateEvent handler
                // below.
                Bundle bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_CURRENT_ADDRESS,mDeparture.getText().toString());
                bundle.putString(HawkUtils.PREF_CHANGE_ADDRESS,SZCustomerAddressActivity.COME_FROM_CREATE);
                bundle.putString(HawkUtils.PREF_SEARCH_ADDRESS,SZCustomerAddressActivity.SEARCH_SZ);
                bundle.putString(HawkUtils.PREF_CITY_NAME,cityName);
                navigationActivity(SZCustomerAddressActivity.class,bundle);
                break;
            case R.id.resDestination:
                showHKAddressDialog();
                break;
            case R.id.resStartTime:
                showStartTimeDatePicker();
                break;
            case R.id.recommendCoupon:
                // Opens the coupon list in create-order mode for carpool coupons; a pick comes
                // back through the SelectCouponEvent handler.
                Bundle couponBundle=new Bundle();
                couponBundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER,true);
                couponBundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE,CouponListActivity.COUPON_TYPE_CARPOOL);
                navigationActivityWithIsLogin(CouponListActivity.class,couponBundle);
                break;
            case R.id.countReduce:
                reduceCarpoolPeoples();
                break;
            case R.id.countIncrease:
                increaseCarpoolPeoples();
                break;
        }
    }

    /**
     * buildParams must run first. Besides returning the map, it is the only place that assigns
     * mOrderTransform, which then receives the map and is passed on together with the fee strings
     * from the last price response.
     */
    private void skipToConfirmPay() {

        Map<String, String> stringStringMap = buildParams();

        mOrderTransform.setReqParams(stringStringMap);
        Bundle bundle=new Bundle();
        bundle.putSerializable(HawkUtils.PREF_TRANSFORM_ORDER,mOrderTransform);
        bundle.putString(HawkUtils.PREF_ORDER_TYPE,"2");
        bundle.putString(HawkUtils.PREF_AMOUNT_ISLAND,extra_fee);
        bundle.putString(HawkUtils.PREF_AMOUNT_OUTWORKING,noneWorkingHourFee);
        bundle.putString(HawkUtils.PREF_AMOUNT_HOLIDAY,rushHourFee);
        navigationActivity(ConfirmPayActivity.class,bundle);
    }

    /**
     * A new dialog is built for each submit tap. A second confirm tap queued before the window
     * closes finds isShowing false and is ignored, so skipToConfirmPay runs at most once per
     * dialog.
     */
    private void showVisaPrompt() {

        final RoundDialog roundDialog=new RoundDialog(mContext,R.style.dialog);
        roundDialog.setContentView(R.layout.dialog_visa_tips);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(roundDialog.isShowing()){
                    roundDialog.dismiss();
                    skipToConfirmPay();
                }
            }
        });
        // With no arguments, String.format only resolves escapes such as %% and %n, so the
        // resource text must contain no argument specifiers. The result is then rendered as HTML.
        String format = String.format(mMessageTips);
        TextView showContent=(TextView)roundDialog.findViewById(R.id.showContent);
        showContent.setText(Html.fromHtml(format));
        roundDialog.show();
    }

    /**
     * Same dialog pattern as showVisaPrompt, but the text is set as plain text and confirm only
     * closes the dialog.
     */
    private void showOutWorkingPrompt() {

        final RoundDialog roundDialog=new RoundDialog(mContext,R.style.dialog);
        roundDialog.setContentView(R.layout.dialog_outworking_tips);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(roundDialog.isShowing()){
                    roundDialog.dismiss();
                }
            }
        });
        String format = String.format(mExtrasOutWorkingTips);
        TextView showContent=(TextView)roundDialog.findViewById(R.id.showContent);
        showContent.setText(format);
        roundDialog.show();
    }

    /**
     * EventBus calls this on the main thread when a coupon is picked in the coupon list. Negative
     * values are clamped to 1 for the deduction, so "-5" becomes 1. Repricing is skipped until a
     * price has loaded, because setPrice2View parses mSinglePrice.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SelectCouponEvent event){
        entity = event.getEntity();
        couponId=entity.id;
        couponValue = Double.valueOf(entity.value);
        if(couponValue<0)couponValue=1;
        String format = String.format(mRecommendCouponTips,entity.value);
        mRecommendCoupon.setText(format);
        if(mSinglePrice!=null){
            setPrice2View();
        }
    }
    
    
    private ArrayList<String> customsList;
    private HashMap<String,ConfigModel.Customs> customsHashMap ;
    private List<ConfigModel.Customs> mCustomsInfo;
    private List<ConfigModel.Customs> mOriginalCustomsInfo;
    private WheelView wheel;
    private DialogPlus mCustomsPicker;
    private boolean flag=false;
    private float distance;

    /**
     * Rebuilds the name list and a name-to-entity map from mCustomsInfo on every call, so
     * mCustomsInfo must be set first. With duplicate names, the map keeps the last entity while
     * the wheel lists both. The dialog and wheel are created on first use and only refilled
     * afterwards, and the wheel is reset to its first entry before each show.
     */
    private void showCustomDialog() {
        customsList = new ArrayList<>();
        customsHashMap = new HashMap<>();
        for (ConfigModel.Customs entity : mCustomsInfo) {
            customsList.add(entity.name);
            customsHashMap.put(entity.name,entity);
        }

        if (mCustomsPicker == null) {
            View inflate = View.inflate(mContext, R.layout.layout_select_gender, null);
            ViewHolder viewHolder = new ViewHolder(inflate);
            wheel = (WheelView) inflate.findViewById(R.id.wheel);
            wheel.setData(customsList);
            mCustomsPicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.time_picker_header)
                    .create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is resolved through the map by its displayed name, so the
                    // names double as keys.
                    mSelectedCustoms = customsHashMap.get(wheel.getSelectedText());
                    mCustomsPicker.dismiss();
                }
            });
            
            mCustomsPicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomsPicker.dismiss();
                }
            });
        } else {
            wheel.resetData(customsList);
        }
        wheel.setDefault(0);
        mCustomsPicker.show();
    }

    private ConfigModel.Customs mSelectedCustoms;
    private double departureLatitude;
    private double departureLongitude;
    private String minimum_passenger="0";

    /**
     * Runs only once a destination has been chosen. It plans a drive from the stored camera focus
     * point to the destination, adding one fixed waypoint when the checkbox is checked. The
     * destination latitude and longitude are strings and must parse as doubles.
     */
    private void getFromAndToDistanceOutOfDate() {
        if(hkAddressInfo!=null){
            flag=true;
            if(routeSearch==null){
                routeSearch = new RouteSearch(mContext);
            }
            LatLng cameraFocusLng = mLocationPrefs.getCameraFocusLng();

            LatLonPoint mStartPoint = new LatLonPoint(cameraFocusLng.latitude, cameraFocusLng.longitude);
            LatLonPoint mEndPoint = new LatLonPoint(Double.valueOf(hkAddressInfo.latitude), Double.valueOf(hkAddressInfo.longitude));
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            ArrayList<LatLonPoint> passedByPoints=null;
            if(cb.isChecked()){
                passedByPoints=new ArrayList<>();
                passedByPoints.add(new LatLonPoint(22.526327,114.062509));
            }
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,passedByPoints, null,"");// 第一个参数表示路径规划的起始点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mLocationPrefs.calculateDistanceFromSZ2HK(routeSearch,query,new LocationPref.onDriverRouteSearchSuccess() {
                @Override
                public void onDriverRouteResultReturn(DriveRouteResult driveRouteResult) {
                    // Only the first returned path is read, so the result must contain at least
                    // one path. 25340 metres becomes 25.34 km. distance stays 0 until this
                    // callback runs and is sent as the distance parameter.
                    distance = driveRouteResult.getPaths().get(0).getDistance()/1000f;
                    reqRoutePriceInfo();
                }
            });
        }
    }


    private GeocodeSearch geocoderSearch;

    /**
     * Starts an asynchronous reverse geocode of the point. The answer arrives in
     * onRegeocodeSearched, which updates the district, city and coordinates used for pricing.
     */
    private void geoResearch(LatLonPoint latLonPoint) {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Starts as the id passed in the intent extras and is replaced by a match for each departure
     * chosen in the search screen.
     */
    private String departureId;
    @SuppressWarnings("unused")
    public void onEventMainThread(GetSearchCityResultToCreateEvent event){
        PoiItem item = event.getItem();
        String matchCustomerAddressId = OverallPrefs.getInstance().matchCustomerAddressId(item.getAdName());
        if(TextUtils.isEmpty(matchCustomerAddressId)){
            matchCustomerAddressId = OverallPrefs.getInstance().matchCustomerAddressId(item.getCityName());
        }
        departureId=matchCustomerAddressId;
        mDeparture.setText(item.getTitle().replace(item.getCityName(),""));
        departureLatitude = item.getLatLonPoint().getLatitude();
        departureLongitude = item.getLatLonPoint().getLongitude();
        mDepartureCityNameView.setText(mLocationPrefs.getCameraFocusCity());
        if(TextUtils.equals(item.getAdName(),item.getCityName())){
            geoResearch(item.getLatLonPoint());
        }else {
           if(isReadyGetPrice()){
               reqRoutePriceInfo();
           }
        }
    }

    /**
     * The dialog is built once and reused. Confirm resolves the picked address to its config
     * entry, which supplies pass_island, the shown name, and the coordinates and ids later used
     * for pricing and buildParams.
     */
    private void showHKAddressDialog(){
        if (mHKAddressDialog == null) {
            View inflate = View.inflate(mContext, R.layout.layout_hkaddress_picker, null);
            mHKAddressPicker = (AddressPicker) inflate.findViewById(R.id.picker);
            ViewHolder holder = new ViewHolder(inflate);
            mHKAddressDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.time_picker_header)
                    .create();
            mHKAddressDialog.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mHKAddressDialog!=null && mHKAddressDialog.isShowing()){
                        mHKAddressDialog.dismiss();
                    }
                }
            });
            mHKAddressDialog.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     hkAddressInfo = mOverAllConfig.matchAddressEntity(mHKAddressPicker.getSelectedAddress());
                    pass_island = hkAddressInfo.pass_island;
                    mResDestination.setText(hkAddressInfo.address_name);

                    if(isReadyGetPrice()){
                         reqRoutePriceInfo();
                    }
                    // Called after the request has started, this sees isReqPriceSuccess as false
                    // and keeps submit disabled until the response arrives.
                    subscribeIsAllReady();
                    if(mHKAddressDialog!=null && mHKAddressDialog.isShowing()){
                        mHKAddressDialog.dismiss();
                    }
                }
            });
        }
        mHKAddressDialog.show();
    }

    /**
     * The current count is read back from the mCount text, so that text must hold an integer. The
     * floor is 1: a count of 3 becomes 2, and at 1 nothing happens. setPrice2View parses
     * mSinglePrice, so this path relies on a price having loaded.
     */
    private void reduceCarpoolPeoples() {
        int nowStrCount = Integer.valueOf(mCount.getText().toString());
        if(nowStrCount > 1){
            nowStrCount--;
            mCount.setText(""+(nowStrCount));
            peopleCount = nowStrCount;
            setPrice2View();
        }
    }

    /**
     * The cap is maximum_passenger from the last price response and must parse as an integer. With
     * a cap of 4, a count of 3 becomes 4 and a count of 4 stays at 4.
     */
    private void increaseCarpoolPeoples() {
        int nowStrCount = Integer.valueOf(mCount.getText().toString());
        mPeopleCounts = nowStrCount;
        if(mPeopleCounts < Integer.valueOf(mMaxPassenger)){
            mPeopleCounts++;
            mCount.setText(""+(mPeopleCounts));
            peopleCount = mPeopleCounts;
            setPrice2View();
        }
    }
    
    /**
     * Submit is enabled only when the helper finds phone and departure non-empty, a time has been
     * picked, and the last price request succeeded. The destination is covered because a price
     * request checks it.
     */
    private void subscribeIsAllReady() {
        if(StringUtils.isEditTextListEmptyOrNull(contactPhone,mDeparture) || mStartTime.getText().toString().equals("出发时间") || !isReqPriceSuccess){
            mResStartCarpool.setEnabled(false);
        }else {
            mResStartCarpool.setEnabled(true);
        }
    }

    /**
     * Re-evaluates the submit button each time the screen returns to the foreground, for example
     * after the address search or coupon screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        subscribeIsAllReady();

    }

    /**
     * The picker dialog is built once. Before every show, the departure time range is initialised
     * again and the picker data reset, so the choices are rebuilt from that range.
     */
    private void showStartTimeDatePicker() {
        if (mStartTimePicker == null) {
            View inflate = View.inflate(mContext, R.layout.layout_start_time_picker_1, null);
            mTimePicker = (TimePicker) inflate.findViewById(R.id.timePicker);
            ViewHolder holder = new ViewHolder(inflate);
            mStartTimePicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.time_picker_header)
                    .create();
            mStartTimePicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mStartTimePicker!=null && mStartTimePicker.isShowing()){
                        mStartTimePicker.dismiss();
                        subscribeIsAllReady();
                    }
                }
            });
            mStartTimePicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String day = mTimePicker.getSelectedDayText();
                    String hour = mTimePicker.getSelectedHourText();
                    String minutes = mTimePicker.getSelectedMinuteText();

                    String message = day + " " + hour + " " + minutes;
                    // The hour text carries a suffix character that is stripped before parsing, so
                    // a selection reading 14 plus that suffix gives 14. Both bounds are exclusive:
                    // with a working window of 8 to 20, hours 8 and 20 count as outside working
                    // time and 9 counts as inside.
                    String replaceAll= mTimePicker.getSelectedHourText().replace("点","");
                    int selected = Integer.valueOf(replaceAll);
                    isWorkingTime = selected>mOverAllConfig.getWorkingTimeStartHour() && selected < mOverAllConfig.getWorkingTimeEndHour();
                    mStartTimePicker.dismiss();
                    mStartTime.setText(message);
                    // A price is requested at once with the new time; isWorkingTime is only sent
                    // later, in buildParams, as is_working_time.
                    reqRoutePriceInfo();
                    subscribeIsAllReady();
                }
            });
        }
        // The range must be initialised before reSetData so that the picker is filled from it.
        mOverAllConfig.initCarpoolDepartureTimeRange();
        mTimePicker.reSetData();
        mStartTimePicker.show();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_create_carpool;
    }

    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.toolbar_carpool_start);
    }
    
    
    /**
     * Loads the format strings used by the dialogs and labels and starts the coupon recommendation
     * request. It then prefills the departure id, city name, departure text and contact phone from
     * the intent extras, the stored location and Hawk storage. reqRoutePriceInfo sends the camera
     * focus district and city read at the end until a reverse geocode replaces them.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        mStrCarpoolTip = mRes.getString(R.string.message_carpool_rules_tip);
        mStrAmount = mRes.getString(R.string.label_create_carpool_amount);
        mStrCarpoolTip=mRes.getString(R.string.message_carpool_rules_tip);

        mStrCarpoolTip=mRes.getString(R.string.message_carpool_rules_tip);

        mStrCarpoolTip=mRes.getString(R.string.message_carpool_rules_tip);

        isHasAnyCouponCanUse();
        mMessageTips = mRes.getString(R.string.message_visa_tips1);
        mExtrasOutWorkingTips = mRes.getString(R.string.message_outworking_tips);
        mRecommendCouponTips = mRes.getString(R.string.recommend_coupon);
        // The rules tip is a format string filled with the driver dispatch time limit from config.
        mResCarpoolTip.setText(String.format(mStrCarpoolTip, mOverAllConfig.getDriverDispatchTimeLimit()));
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            departureId = extras.getString(HawkUtils.PREF_DEPARTURE_ID);
            cityName = extras.getString(HawkUtils.PREF_CITY_NAME);
            mDepartureCityNameView.setText(cityName);
        }
        
        if(hkAddressInfo!=null){
            pass_island=hkAddressInfo.pass_island;
        }
        
        LocationPref.LocationInfo currentDepartLocationInfo = mLocationPrefs.getCurrentDepartLocationInfo();
        if(currentDepartLocationInfo!=null) {
            mDeparture.setText(currentDepartLocationInfo.address);
        }
        if(hkAddressInfo!=null) {
            mResDestination.setText(hkAddressInfo.address_name);
        }
        contactPhone.setText((String) Hawk.get(HawkUtils.PREF_USER_PHONE));
        cameraFocusDistrict = mLocationPrefs.getCameraFocusDistrict();
        cameraFocusCity = mLocationPrefs.getCameraFocusCity();
    }

    private String cameraFocusCity;
    private String cameraFocusDistrict;

    /**
     * Asks for a recommended coupon on an IO thread and handles the reply on the main thread. On
     * success the coupon becomes the current one, so setPrice2View deducts its value. A parse
     * failure hides the coupon row instead.
     */
    private void isHasAnyCouponCanUse() {
        Observable<RecommendCouponModel> orderWordModelObservable = mUserApi.recommendCoupon(mUserInfo.getUserId(), "1");
        orderWordModelObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(mContext) {
                    @Override
                    protected void onSuccess(RecommendCouponModel recommendCouponModel) {
                        entity = recommendCouponModel.data;
                        couponId = entity.id;
                        String value = recommendCouponModel.data.value;
                        String format = String.format(mRecommendCouponTips, value);
                        couponValue = Double.valueOf(value);
                        mRecommendCoupon.setText(format);
                    }

                    @Override
                    protected void onJsonParseException() {
                        mRecommendCoupon.setVisibility(View.GONE);
                    }
                });
        
    }

    /**
     * The EventBus registration here is what the three onEventMainThread handlers depend on. The
     * charge-rules stub is inflated and opens the rules page when tapped. A ViewStub can be
     * inflated only once, so this must not run twice on the same views.
     */
    @Override
    protected void initUIViews() {
        super.initUIViews();
        mResPurpose.setSelection(mResPurpose.getText().length());
        EventBus.getDefault().register(this);

        // The stub is looked up under the first child of mRootView, so the content layout must be
        // that child.
        ViewStub viewStub = (ViewStub) mRootView.getChildAt(0).findViewById(R.id.stub_import);
        viewStub.setLayoutResource(R.layout.part_charge_rules);
        View inflate = viewStub.inflate();
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE,"收费标准");
                bundle.putString(HawkUtils.PREF_WEB_URL,mRes.getString(R.string.url_charge_rules));
                navigationActivity(H5WebViewActivity.class,bundle);
            }
        });
        // Edits to the note, purpose or contact phone re-evaluate whether submit may be enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                subscribeIsAllReady();
            }
        };
        
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        mResNote.addTextChangedListener(textWatcher);
        mResPurpose.addTextChangedListener(textWatcher);
        contactPhone.addTextChangedListener(textWatcher);

    }

    private boolean isWorkingTime;
    private RouteSearch routeSearch;
    /**
     * Does nothing unless isReadyGetPrice passes. It puts the screen into a loading state with
     * submit disabled. It then asks for the per-person price using the converted start time, the
     * district (or the city when the district is empty), and both points as
     * longitude-then-latitude strings such as 114.1,22.5. hkAddressInfo is read without a null
     * check; in this class the destination text is only ever set together with it.
     */
    private void reqRoutePriceInfo() {
        if(isReadyGetPrice()){
            isReqPriceSuccess=false;
            mRMBSymbol.setVisibility(View.GONE);
            mNonSelectAddress.setVisibility(View.GONE);
            mBar.setVisibility(View.VISIBLE);
            mResStartCarpool.setText("正在计算价格..");
            mResStartCarpool.setEnabled(false);
            String time = mStartTime.getText().toString();
            String convertTimeStr = mOverAllConfig.convertTimeStr(time);
            Observable<RoutePrice> searchCarpoolOrdersObservable = mCarPoolApi.v3confirmCarpoolSinglePrice(convertTimeStr,
                    !TextUtils.isEmpty(cameraFocusDistrict) ? cameraFocusDistrict : cameraFocusCity, 
                    departureLongitude+","+departureLatitude,
                    hkAddressInfo.district,
                    hkAddressInfo.longitude+","+hkAddressInfo.latitude,cameraFocusCity);
            searchCarpoolOrdersObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<RoutePrice>(mContext) {
                        @Override
                        protected void onSuccess(RoutePrice routePrice) {
                            // On success the button is re-enabled and the price shown. The
                            // passenger bounds, fees and route id are kept for the counters,
                            // buildParams and the confirm screen.
                            isReqPriceSuccess=true;
                            mResStartCarpool.setEnabled(true);
                            mResStartCarpool.setText("发起拼车");
                            mBar.setVisibility(View.GONE);
                            mRMBSymbol.setVisibility(View.VISIBLE);
                            mSinglePrice=routePrice.data.price;
                            minimum_passenger = routePrice.data.minimum_passenger;
                            mFloatSingePrice = Double.valueOf(routePrice.data.price);
                            mIncreaseCount.setEnabled(true);
                            setPrice2View();
                            mMaxPassenger=routePrice.data.maximum_passenger;
                            mMinPassenger=routePrice.data.minimum_passenger;
                            extra_fee = routePrice.data.extra_fee;
                            rushHourFee = routePrice.data.rush_hour_fee;
                            route_id = routePrice.data.route_id;
                            noneWorkingHourFee = routePrice.data.none_working_time_fee;
                            subscribeIsAllReady();
                            
                        }
                    });
        }
    }

    /**
     * The total is the per-person price times peopleCount, minus the coupon once one is set: a
     * price of 60, three people and a coupon of 10 give 170.0. The shown string is later sent as
     * amount.
     */
    private void setPrice2View() {
        mTotoalPrice = Double.valueOf(mSinglePrice) * peopleCount;
        mResSinglePrice.setText(entity != null ? ""+(mTotoalPrice - couponValue) : ""+mTotoalPrice);
    }


    /**
     * Reads the form into the order parameters and also creates mOrderTransform. Direction decides
     * the roles. Toward the destination, departure is the city name plus the departure text.
     * Otherwise departure is the city name plus the destination view's text, and destination is
     * the departure text. Ids and coordinates follow the same swap, using the camera focus point
     * or the destination entry.
     */
    private Map<String, String> buildParams() {
        Map<String,String> params=new HashMap<>();
        String title = mResPurpose.getText().toString();
        String departure;
        String destination;
        if(isSZ2HK){
            departure = mDepartureCityNameView.getText().toString()+mDeparture.getText().toString();
            destination = mResDestination.getText().toString();
        }else {
            destination = mDeparture.getText().toString();
            departure = mDepartureCityNameView.getText().toString()+mResDestination.getText().toString();
        }
        String mobile = contactPhone.getText().toString();
        String startTimeStr = mStartTime.getText().toString();
        String convertTimeStr = mOverAllConfig.convertTimeStr(startTimeStr);
        String price = mResSinglePrice.getText().toString();
        String words = mResNote.getText().toString();
        params.put("title", TextUtils.isEmpty(title)?mRes.getString(R.string.create_carpool_defalut_title):title);

        params.put("beginner_id", mUserInfo.getUserId());
        params.put("mobile", mobile);
        params.put("l_visa", cb.isChecked() ? "1" : "0");
        params.put("departure", departure);
        params.put("destination", destination);
        params.put("route_id", route_id);
        if(isSZ2HK){
            params.put("departure_address_id", departureId);
            params.put("destination_address_id", hkAddressInfo.address_id);
            params.put("latitude", mLocationPrefs.getCameraFocusLng().latitude+"");
            params.put("longitude", mLocationPrefs.getCameraFocusLng().longitude+"");
        }else {
            params.put("departure_address_id", hkAddressInfo.address_id);
            params.put("destination_address_id", departureId);
            params.put("latitude", hkAddressInfo.latitude+"");
            params.put("longitude", hkAddressInfo.longitude+"");
        }
        params.put("start_time", convertTimeStr);

        params.put("message_words", words);

        params.put("amount",price);
        params.put("passenger_number", peopleCount+"");
        // couponId stays null when no coupon was recommended or picked; HashMap accepts null
        // values.
        params.put("coupon_id", couponId);
        params.put("maximum_passenger", mMaxPassenger);
        params.put("minimum_passenger", mMinPassenger);
        params.put("pass_island",pass_island);
        params.put("distance",distance+"");
        params.put("price",mFloatSingePrice+"");
        params.put("is_working_time",isWorkingTime?"1":"0");
        params.put("to_hk",isSZ2HK?"1":"0");
        mOrderTransform = new OrderTransform(null,
                TextUtils.isEmpty(title)?mRes.getString(R.string.create_carpool_defalut_title):title,
                departure,destination,mobile,convertTimeStr,price,peopleCount
                    ,mMaxPassenger,cb.isChecked(),"",couponValue+"");
        mOrderTransform.setMiniPassenger(mMinPassenger);
        return params;
    }


    /**
     * Closes this screen when a FinishActivityEvent is posted.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(FinishActivityEvent event){
        finish();
    }
    

    /**
     * Takes the departure coordinates from the queried point, not the geocoded address position.
     * It uses the township as the district and the city for pricing. A null result or address is
     * ignored, leaving the previous values in place.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if(regeocodeResult==null || regeocodeResult.getRegeocodeAddress()==null){
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        departureLatitude = point.getLatitude();
        departureLongitude=point.getLongitude();
        cameraFocusDistrict = regeocodeAddress.getTownship();
        cameraFocusCity = regeocodeAddress.getCity();
        if(isReadyGetPrice()){
            reqRoutePriceInfo();
        }
    }

    /**
     * This class only issues reverse-geocode queries, so forward results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        
    }
}

/*
 * Builds a charter-car order screen. It loads car types from the charter API, takes departure and
 * destination picks from SZCustomerAddressActivity, and also takes a customs crossing, a start
 * time, a passenger count, optional seat sharing and a coupon, then shows a server-quoted price.
 * processLogic registers the onEventMainThread methods that receive address, coupon and finish
 * events. The route, car, time, crossing and cb handlers call reqRoutePriceInfo, which asks for a
 * price only when isReadyGetPrice holds; subscribeIsAllReady then decides whether submit is
 * enabled. Submitting packs the shared fields into a parameter map and an OrderTransform for
 * ConfirmPayActivity.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.OrderTransform;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.CharterRoutePrice;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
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
import cn.seldarix.pony.ui.widget.CalcCountView;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.ui.widget.SwitchButton;
import cn.seldarix.pony.ui.widget.TimePicker;
import cn.seldarix.pony.ui.widget.WheelView;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateCharterActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.carClassifyContainer)
    LinearLayout mCarClassifyContainer;
    @Bind(R.id.contactPhone)
    ClearEditText mContactPhone;
    @Bind(R.id.progressBar)
    ProgressBar mBar;
    @Bind(R.id.resDeparture)
    TextView mResDeparture;
    @Bind(R.id.resDestination)
    TextView mResDestination;
    @Bind(R.id.startTime)
    TextView mStartTime;
    @Bind(R.id.submitStartCarpool)
    TextView mResStartCarpool;
    @Bind(R.id.singlePrice)
    TextView mPrice;
    @Bind(R.id.isLVias)
    CheckBox cb;
    @Bind(R.id.recommendCoupon)
    TextView mRecommendCoupon;
    @Bind(R.id.resNote)
    TextView mResNote;
    @Bind(R.id.carpoolRulesTip)
    TextView mResCarpoolTip;
    @Bind(R.id.customs)
    TextView mCustoms;
    @Bind(R.id.resDepartureContainer)
    LinearLayout resDepartureContainer;
    @Bind(R.id.resDestinationContainer)
    LinearLayout resDestinationContainer;
    @Bind(R.id.priceContainer)
    LinearLayout mPriceContainer;
    @Bind(R.id.locationContainer1)
    LinearLayout mContainer;
    @Bind(R.id.countView)
    CalcCountView mCountView;
    @Bind(R.id.optionSeatCount)
    CalcCountView mOptionSeatCount;
    @Bind(R.id.switchButton)
    SwitchButton mSwitchButton;
    @Bind(R.id.optionPoolSeat)
    LinearLayout mOptionPoolSeatLayout;
    @Bind(R.id.optionLayout)
    LinearLayout mOptionLayout;
    @Bind(R.id.togetherCount)
    TextView mTogetherCount;
    @Bind(R.id.saveMiddleLine)
    View mMiddleLine;
    @Bind(R.id.saveMoneyLayout)
    LinearLayout mSaveMoneyLayout;
    @Bind(R.id.saveMoneyAmount)
    TextView mSaveMoneyAmount;
    @Bind(R.id.departureCityName)
    TextView mDepartureCityNameView;
    /**
     * These point at the views of the car row most recently inflated by inflateCars. Each new row
     * of three overwrites them, so after loading they refer only to the last row.
     */
    private ImageView carIcon1;
    private ImageView carIcon2;
    private ImageView carIcon3;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView carDesc;
    private TextView carDesc1;
    private TextView carDesc2;
    private FrameLayout flcarIcon1;
    private FrameLayout flcarIcon2;
    private FrameLayout flcarIcon3;
    private DialogPlus mStartTimePicker;
    String mMessageTips;
    private WheelView wheel;
    private DialogPlus mCustomsPicker;
    /**
     * mOriginalCustomsInfo is the full crossing list from config. mCustomsInfo is the working copy
     * the crossing picker shows, which the cb listener narrows and refills.
     */
    private List<ConfigModel.Customs> mOriginalCustomsInfo;
    private List<ConfigModel.Customs> mCustomsInfo;
    private ConfigModel.Customs mSelectedCustoms;
    /**
     * Rebuilt from mCustomsInfo on each showCustomDialog call. The picker's confirm handler maps
     * the selected wheel text back to a Customs through it, so when names repeat the later entry
     * wins.
     */
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    private ArrayList<String> customsList;
    private TimePicker mTimePicker;
    private String mCarTypeId;
    /**
     * The selected car's capacity, kept as a decimal string one below the server's seat_count and
     * parsed wherever passenger limits are computed.
     */
    private String mCarSeatCount;
    private String mCarName;
    /**
     * District name (getAdName) of the last destination picked, sent as the first argument of the
     * price query.
     */
    private String mHKDistrct;
    String mSZWCustomsLatLng;
    /**
     * Price string from the last successful price reply. It is null until then, and setPrice then
     * shows no price.
     */
    private String basePrice;
    /**
     * Cleared when a price request starts and set when one succeeds; subscribeIsAllReady keeps
     * submit disabled while it is false.
     */
    private boolean isReqPriceSuccess;
    private LatLng HGlatLng;
    private String route_id;
    private LatLng SZWlatlng;
    /**
     * Crossing point used as the waypoint in getFromAndToDistanceOutOfDate. It starts as HGlatLng
     * and follows the picker's choice.
     */
    private LatLng customLatlng;
    /**
     * Fee parts from the last price reply, passed on unchanged to ConfirmPayActivity.
     */
    private String rush_hour_fee;
    private String extra_fee;
    private String none_working_hour_fee;
    private DialogPlus mHKAddressDialog;
    private AddressPicker mHKAddressPicker;
    private RouteSearch routeSearch;
    private String departureId;
    /**
     * Departure point sent to the price API. It starts at the map camera focus and is replaced by
     * a mainland address pick or a reverse-geocode result.
     */
    private double departureLatitude;
    private double departureLongitude;
    private String cityName;
    /**
     * Area names for the price query: the district is used when non-empty, and the city is the
     * fallback.
     */
    private String cameraFocusDistrict;
    private String cameraFocusCity;
    private double destinationLatitude;
    private double destinationLongitude;
    /**
     * Amount subtracted from basePrice in setPrice. It is 0 until a coupon arrives from the
     * recommend call or from a SelectCouponEvent.
     */
    private float couponValue;
    private String couponId;
    private GeocodeSearch geocoderSearch;
    private CouponListModel.CouponListEntity couponEntity;
    String mRecommendCouponTips;
    private String mAdditionalAmountArea;
    String mHGCustomsLatLng;
    private boolean isWorkingTime;
    String mStrCarpoolTip;
    /**
     * Null until buildCreateCharterOrderParams first runs; each call replaces it.
     */
    private OrderTransform mOrderTransform;
    private boolean isLVisa = false;
    String mExtrasOutWorkingTips;
    /**
     * The three frames of every car row in list order, so index n holds car n and the last row may
     * end in untagged frames.
     */
    private ArrayList<FrameLayout> icons = new ArrayList<>();
    /**
     * True while mResDeparture is the departure and mResDestination the destination. The toggle
     * button flips it and swaps which container is on top.
     */
    private boolean isSZ2HK = true;

    /**
     * Handles a tap on a car frame. The tag's seat count is the capacity, and the passenger count,
     * plus the shared seats while the switch is on, must not exceed it. For example, capacity 4
     * with 3 passengers and 2 shared seats gives 5 > 4, so the prompt shows and the selection
     * stays. Otherwise the tapped car becomes the selection before the limits and the price are
     * refreshed.
     */
    View.OnClickListener selectCarClassifyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean result = false;
            // 判断是否超出载客范围
            if (mSwitchButton.isChecked()) {
                int passengerCount = Integer.valueOf(mCountView.getCurrentCount());
                result = (passengerCount + Integer.valueOf(mOptionSeatCount.getCurrentCount()) > Integer.valueOf(((HolderObject) v.getTag()).getSeatCount())) ?
                        true : false;
            } else {
                result = Integer.valueOf(mCountView.getCurrentCount()) > Integer.valueOf(((HolderObject) v.getTag()).getSeatCount()) ?
                        true : false;
            }

            if (result) {
                showPromptMessage();
            } else {

                for (FrameLayout view : icons) {
                    // The empty frames of a last row with fewer than three cars carry no tag.
                    if (view.getTag() == null) {
                        continue;
                    }
                    // The tapped frame gets its column's pressed image and all others the normal
                    // one; the list index modulo 3 picks the column's image set.
                    if (view == v) {
                        if (((HolderObject) view.getTag()).getI() % 3 == 0) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_car_type_1_pressed);
                        } else if (((HolderObject) view.getTag()).getI() % 3 == 1) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_car_typ2_pressed);
                        } else if (((HolderObject) view.getTag()).getI() % 3 == 2) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_car_typ3_pressed);
                        }
                    } else {
                        if (((HolderObject) view.getTag()).getI() % 3 == 0) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_car_type1);
                        } else if (((HolderObject) view.getTag()).getI() % 3 == 1) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_car_type2);
                        } else if (((HolderObject) view.getTag()).getI() % 3 == 2) {
                            ((ImageView) (view.getChildAt(0))).setImageResource(R.mipmap.ic_cartype3);
                        }
                    }
                }
                mCarTypeId = ((HolderObject) v.getTag()).getTypeId();
                mCarName = ((HolderObject) v.getTag()).getName();
                mCarSeatCount = ((HolderObject) v.getTag()).getSeatCount();
                // Must follow the mCarSeatCount assignment above, since it reads the new capacity.
                reloadMaxCount(v);
                isShowTogetherLayout();
                // A price is requested only when a destination is set; reqRoutePriceInfo checks
                // the remaining inputs.
                if (!StringUtils.isEditTextEmptyOrNull(mResDestination)) {
                    reqRoutePriceInfo();
                }
            }
        }
    };

    /**
     * Caps the passenger counter at the capacity less the shared seats while the switch is on: 4
     * seats with 1 shared allows at most 3 passengers. The view argument is not read.
     */
    private void reloadMaxCount(View v) {
        if (mSwitchButton.isChecked()) {
            mCountView.setMaxCount(Integer.valueOf(mCarSeatCount) - Integer.valueOf(mOptionSeatCount.getCurrentCount()));
        } else {
            mCountView.setMaxCount(Integer.valueOf(mCarSeatCount));
        }
    }

    /**
     * 显示提示窗(选择车型溢出人数)
     */
    private void showPromptMessage() {
        // Reuses the dialog_outworking_tips layout, replacing its text with the error_select_car
        // message, centred.
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.dialog);
        roundDialog.setContentView(R.layout.dialog_outworking_tips);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        TextView viewById = (TextView) roundDialog.findViewById(R.id.showContent);
        viewById.setGravity(Gravity.CENTER);
        viewById.setText(mRes.getString(R.string.error_select_car));
        roundDialog.show();
    }

    @Override
    protected void initUIViews() {
        super.initUIViews();
        // Fills the ViewStub inside the root's first child with the charge-rules part; tapping
        // that part opens the rules page in H5WebViewActivity.
        ViewStub stub = (ViewStub) mRootView.getChildAt(0).findViewById(R.id.stub_import);
        stub.setLayoutResource(R.layout.part_charge_rules);
        View childAt = stub.inflate();
        childAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extra = new Bundle();
                extra.putString(HawkUtils.PREF_WEB_TITLE, "收费标准");
                extra.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_charge_rules));
                navigationActivity(H5WebViewActivity.class, extra);
            }
        });
        // Prefills the contact field with the phone stored in Hawk and puts the cursor at its end;
        // text.length() needs that stored value to be non-null.
        String text = Hawk.get(HawkUtils.PREF_USER_PHONE);
        mContactPhone.setText(text);
        mContactPhone.setSelection(text.length());
        // The working list starts as a copy so the cb filter can remove entries without touching
        // the config list. The first config entry is the initial selection, so the list must not
        // be empty.
        mOriginalCustomsInfo = mOverAllConfig.getCustoms();
        mCustomsInfo = new ArrayList<>();
        mCustomsInfo.addAll(mOriginalCustomsInfo);
        mCustoms.setText(mOriginalCustomsInfo.get(0).name);
        mSelectedCustoms = mOriginalCustomsInfo.get(0);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, and only while isSZ2HK is true, every crossing whose name lacks
                // "皇岗口岸" is removed; in either direction the selection is forced to that entry.
                // Unchecking refills the full list. The Iterator allows removal while looping,
                // which a for-each would reject with ConcurrentModificationException.
                if (isChecked) {
                    Iterator<ConfigModel.Customs> iterator = mCustomsInfo.iterator();
                    while (iterator.hasNext()) {
                        ConfigModel.Customs customs = iterator.next();
                        if (!customs.name.contains("皇岗口岸") && isSZ2HK) {
                            iterator.remove();
                        }
                    }
                    if (!TextUtils.equals(mCustoms.getText().toString(), "皇岗口岸")) {
                        mCustoms.setText("皇岗口岸");
                        // Scans the full config list; if several entries match, the last one is
                        // kept.
                        for (ConfigModel.Customs customs : mOriginalCustomsInfo) {
                            if (customs.name.equals("皇岗口岸")) {
                                mSelectedCustoms = customs;
                            }
                        }
                    }
                } else {
                    mCustomsInfo.clear();
                    mCustomsInfo.addAll(mOriginalCustomsInfo);
                }
                if (isReadyGetPrice()) {
                    reqRoutePriceInfo();
                }
            }
        });
    }

    /**
     * Takes the coupon chosen in CouponListActivity. couponId is set only here, so later recommend
     * replies leave this coupon alone. A negative value is clamped to 1, so "-5" becomes 1.0, and
     * setPrice recomputes the shown price.
     */
    public void onEventMainThread(SelectCouponEvent event) {
        couponEntity = event.getEntity();
        couponId = couponEntity.id;
        couponValue = Float.valueOf(couponEntity.value);
        if (couponValue < 0) {
            couponValue = 1;
        }
        // The tip is formatted with the raw value string, not the clamped float.
        String s = String.format(mRecommendCouponTips, couponEntity.value);
        mRecommendCoupon.setText(s);
        setPrice();
    }

    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    /**
     * Asks the user API for a recommended coupon for this user; the reply is handled on the main
     * thread.
     */
    private void isHasAnyCouponCanUse() {
        Observable<RecommendCouponModel> observable = mUserApi.recommendCoupon(mUserInfo.getUserId(), "2");
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<RecommendCouponModel>(mContext) {
            @Override
            protected void onSuccess(RecommendCouponModel recommendCouponModel) {
                // This runs on every resume. A coupon picked through SelectCouponEvent, the only
                // place couponId is set, stays; otherwise the reply replaces couponEntity and
                // couponValue, and the price text changes only at the next setPrice.
                if (couponId != null) {
                    return;
                }
                couponValue = Float.valueOf(recommendCouponModel.data.value);
                couponEntity = recommendCouponModel.data;
                String s = String.format(mRecommendCouponTips, couponValue);
                mRecommendCoupon.setVisibility(View.VISIBLE);
                mRecommendCoupon.setText(s);
            }

            @Override
            protected void onJsonParseException() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the coupon tip is checked again whenever the user comes back to
        // this screen.
        isHasAnyCouponCanUse();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The format templates load first because the steps and listeners below fill them.
        mExtrasOutWorkingTips = mRes.getString(R.string.message_outworking_tips1);
        mStrCarpoolTip = mRes.getString(R.string.message_charter_rules_tip);
        mMessageTips = mRes.getString(R.string.message_visa_tips1);
        mRecommendCouponTips = mRes.getString(R.string.recommend_coupon);
        mHGCustomsLatLng = mRes.getString(R.string.location_customs_huanggang);
        mSZWCustomsLatLng = mRes.getString(R.string.location_customs_shenzheng);
        mAdditionalAmountArea = mRes.getString(R.string.additional_amount);
        departureLatitude = mLocationPrefs.getCameraFocusLng().latitude;
        departureLongitude = mLocationPrefs.getCameraFocusLng().longitude;
        cameraFocusDistrict = mLocationPrefs.getCameraFocusDistrict();
        cameraFocusCity = mLocationPrefs.getCameraFocusCity();

        // initCustomsLatLng must come before the next line, which defaults the route waypoint to
        // HGlatLng.
        initCustomsLatLng();
        customLatlng = HGlatLng;
        EventBus.getDefault().register(this);
        mResCarpoolTip.setText(String.format(mStrCarpoolTip, mOverAllConfig.getDriverDispatchTimeLimit()));

        // The intent must carry extras, since departureId and cityName come from them.
        Bundle extras = getIntent().getExtras();
        departureId = extras.getString(HawkUtils.PREF_DEPARTURE_ID);
        cityName = extras.getString(HawkUtils.PREF_CITY_NAME);
        mDepartureCityNameView.setText(cityName);
        // Car types load asynchronously, and mCarSeatCount stays null until inflateCars runs.
        reqCarTypes();
        mResDeparture.setText(mLocationPrefs.getCurrentDepartLocationInfo().address);

        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning sharing on shows the prompt only the first time, reveals the sharing
                // rows and resets the shared seats to 1. The saving shown is shared seats times
                // the configured rebate, so 1 × "50" gives 50.0. Turning it off restores the
                // passenger cap to the full capacity.
                if (isChecked) {
                    if (!isShowCharterTogetherTips) {
                        showTogetherPrompt();
                    }
                    mOptionPoolSeatLayout.setVisibility(View.VISIBLE);
                    mSaveMoneyLayout.setVisibility(View.VISIBLE);
                    mMiddleLine.setVisibility(View.VISIBLE);
                    mOptionSeatCount.setCount(1);
                    mSaveMoneyAmount.setText(String.format(mRes.getString(R.string.can_save_money),Integer.valueOf(mOptionSeatCount.getCurrentCount())*Float.valueOf(mOverAllConfig.getCarCharterRebate())));
                } else {
                    mOptionPoolSeatLayout.setVisibility(View.GONE);
                    mCountView.setMaxCount(Integer.valueOf(mCarSeatCount));
                    mSaveMoneyLayout.setVisibility(View.GONE);
                    mMiddleLine.setVisibility(View.GONE);
                }
            }
        });
        mCountView.setCountChangeListener(new CalcCountView.OnCountChangeListener() {
            @Override
            public void onChangeCount() {
                isShowTogetherLayout();
            }
        });
        mOptionSeatCount.setCountChangeListener(new CalcCountView.OnCountChangeListener() {
            @Override
            public void onChangeCount() {
                // Each change recomputes the passenger cap as capacity minus shared seats (4 − 1 =
                // 3). The together text shows capacity minus passengers, and the saving here is
                // shared seats times 100.
                mCountView.setMaxCount(Integer.valueOf(mCarSeatCount) - Integer.valueOf(mOptionSeatCount.getCurrentCount()));
                int togetherPeopleCount = Integer.valueOf(mCarSeatCount) - Integer.valueOf(mCountView.getCurrentCount());
                mTogetherCount.setText(String.format(mRes.getString(R.string.together_people_count), togetherPeopleCount + ""));
                mSaveMoneyAmount.setText(String.format(mRes.getString(R.string.can_save_money), Integer.valueOf(mOptionSeatCount.getCurrentCount())*100));
            }
        });
    }

    /**
     * 判断是否显示包车拼座
     */
    private void isShowTogetherLayout() {
        // When the passengers fill the car, the sharing row is hidden. Otherwise the free seats
        // become the shared-seat cap: capacity 4 with 1 passenger allows up to 3. The string
        // comparison needs mCarSeatCount set and both values in plain decimal form.
        if (mCarSeatCount.equals(mCountView.getCurrentCount() + "")) {
            mOptionLayout.setVisibility(View.GONE);
        } else {
            mOptionLayout.setVisibility(View.VISIBLE);
            int togetherPeopleCount = Integer.valueOf(mCarSeatCount) - Integer.valueOf(mCountView.getCurrentCount());
            mOptionSeatCount.setMaxCount(togetherPeopleCount);
            mTogetherCount.setText(String.format(mRes.getString(R.string.together_people_count), togetherPeopleCount + ""));
        }
    }

    private void initCustomsLatLng() {
        // Each resource string holds "latitude,longitude"; a missing comma or a non-number makes
        // the parsing throw.
        String[] split = mHGCustomsLatLng.split(",");
        String[] split1 = mSZWCustomsLatLng.split(",");
        HGlatLng = new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
        SZWlatlng = new LatLng(Double.valueOf(split1[0]), Double.valueOf(split1[1]));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_create_charter;
    }

    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.toolbar_charter_start);
    }


    @OnClick({R.id.submitStartCarpool, R.id.toggle, R.id.resDeparture, R.id.resDestination, R.id.resStartTime,
            R.id.recommendCoupon, R.id.influentialCheckBox, R.id.resCustoms, R.id.agreePoolSeat})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.resDeparture:
                //出发地定位。
                Bundle extras2 = new Bundle();
                extras2.putString(HawkUtils.PREF_CURRENT_ADDRESS, mResDeparture.getText().toString());
                extras2.putString(HawkUtils.PREF_CHANGE_ADDRESS, SZCustomerAddressActivity.COME_FROM_CREATE);
                extras2.putString(HawkUtils.PREF_SEARCH_ADDRESS, SZCustomerAddressActivity.SEARCH_SZ);
                extras2.putString(HawkUtils.PREF_CITY_NAME, mDepartureCityNameView.getText().toString());
                navigationActivity(SZCustomerAddressActivity.class, extras2);
                break;
            case R.id.resDestination:
                Bundle extras = new Bundle();
                extras.putString(HawkUtils.PREF_CURRENT_ADDRESS, mResDestination.getText().toString());
                extras.putString(HawkUtils.PREF_CHANGE_ADDRESS, SZCustomerAddressActivity.COME_FROM_CREATE);
                // Same search in HK mode, without a city extra.
                extras.putString(HawkUtils.PREF_SEARCH_ADDRESS, SZCustomerAddressActivity.SEARCH_HK);
                navigationActivity(SZCustomerAddressActivity.class, extras);
                break;
            case R.id.resStartTime:
                showStartTimeDatePicker();
                break;
            case R.id.submitStartCarpool:
                // buildCreateCharterOrderParams replaces mOrderTransform, so setReqParams must
                // come after it to land on the new object. The fee parts from the last price reply
                // travel as separate extras.
                Map<String, String> map = buildCreateCharterOrderParams();
                mOrderTransform.setReqParams(map);

                Bundle extras1 = new Bundle();
                extras1.putSerializable(HawkUtils.PREF_TRANSFORM_ORDER, mOrderTransform);
                extras1.putString(HawkUtils.PREF_ORDER_TYPE, "1");
                extras1.putString(HawkUtils.PREF_AMOUNT_ISLAND, extra_fee);
                extras1.putString(HawkUtils.PREF_AMOUNT_OUTWORKING, none_working_hour_fee);
                extras1.putString(HawkUtils.PREF_AMOUNT_HOLIDAY, rush_hour_fee);

                navigationActivity(ConfirmPayActivity.class, extras1);
                break;
            case R.id.recommendCoupon:
                Bundle extras3 = new Bundle();
                extras3.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                extras3.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                // Opens the coupon list for charter coupons through navigationActivityWithIsLogin;
                // the choice returns as a SelectCouponEvent.
                navigationActivityWithIsLogin(CouponListActivity.class, extras3);
                break;
            case R.id.influentialCheckBox:
                showVisaPrompt();
                break;
            case R.id.resCustoms:
                showCustomDialog();
                break;
            case R.id.toggle:
                // Moves the other container to index 0 of mContainer, so the field on top acts as
                // the departure. The flag and the HK field's hint switch with it, and a price is
                // requested if ready.
                if (isSZ2HK) {
                    mContainer.removeView(resDestinationContainer);
                    mContainer.addView(resDestinationContainer, 0);
                    isSZ2HK = false;
                    mResDestination.setHint("从哪儿出发");
                } else {
                    isSZ2HK = true;
                    mContainer.removeView(resDepartureContainer);
                    mContainer.addView(resDepartureContainer, 0);
                    mResDestination.setHint("去哪儿?");
                }
                if (isReadyGetPrice()) {
                    reqRoutePriceInfo();
                }
                break;
            case R.id.agreePoolSeat:
                showTogetherPrompt();
                break;
        }
    }

    /**
     * Set by showTogetherPrompt, so the switch shows the prompt automatically only once per
     * activity instance; the agreePoolSeat button shows it every time.
     */
    private boolean isShowCharterTogetherTips = false;

    private void showTogetherPrompt() {
        isShowCharterTogetherTips = true;
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.dialog);
        View view = View.inflate(mContext, R.layout.dialog_outworking_tips, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText("关于拼座");
        roundDialog.setContentView(view);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        TextView textView = (TextView) roundDialog.findViewById(R.id.showContent);
        textView.setText(mRes.getString(R.string.charter_together_tips));
        roundDialog.show();
    }

    private void showVisaPrompt() {
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.dialog);
        roundDialog.setContentView(R.layout.dialog_visa_tips);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        // String.format with no arguments still processes escapes such as %%, and Html.fromHtml
        // then renders the template's markup.
        String format = String.format(mMessageTips);
        TextView textView = (TextView) roundDialog.findViewById(R.id.showContent);
        textView.setText(Html.fromHtml(format));

        roundDialog.show();
    }

    private void showOutWorkingPrompt() {
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.dialog);
        roundDialog.setContentView(R.layout.dialog_outworking_tips);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        // Shown as plain text, with no HTML rendering.
        String format = String.format(mExtrasOutWorkingTips);
        TextView textView = (TextView) roundDialog.findViewById(R.id.showContent);
        textView.setText(format);
        roundDialog.show();
    }

    public boolean isReadyGetPrice() {
        // True once both address fields have text and the start-time field no longer shows its
        // placeholder "出发时间". The contact phone and the crossing are checked only by
        // subscribeIsAllReady.
        return !StringUtils.isEditTextListEmptyOrNull(mResDeparture, mResDestination) && !mStartTime.getText().toString().equals("出发时间") ?
                true : false;
    }

    private void showCustomDialog() {
        // Rebuilds the name list and name-to-Customs map from the current working list on every
        // call, so cb filtering shows up. The dialog and wheel are made once, later calls reset
        // the wheel data, and every show selects the first entry.
        customsList = new ArrayList<String>();
        customsHashMap = new HashMap<>();

        for (ConfigModel.Customs entity : mCustomsInfo) {
            customsList.add(entity.name);
            customsHashMap.put(entity.name, entity);
        }

        if (mCustomsPicker == null) {
            View inflate = View.inflate(mContext, R.layout.layout_select_gender, null);
            ViewHolder viewHolder = new ViewHolder(inflate);
            wheel = (WheelView) inflate.findViewById(R.id.wheel);
            wheel.setData(customsList);
            mCustomsPicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.time_picker_header).create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the customsHashMap field rather than a local, so it uses the map
                    // rebuilt by the latest call. Any name other than "皇岗口岸" selects SZWlatlng.
                    String s = wheel.getSelectedText();
                    mSelectedCustoms = customsHashMap.get(s);
                    mCustoms.setText(wheel.getSelectedText());
                    if (s.equals("皇岗口岸")) {
                        customLatlng = HGlatLng;
                    } else {
                        customLatlng = SZWlatlng;
                    }
                    if (isReadyGetPrice()) {
                        reqRoutePriceInfo();
                    }
                    subscribeIsAllReady();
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

    /**
     * Posts the order directly. On success it closes this screen and opens ConfirmPayActivity with
     * the returned order id set on the OrderTransform built just before.
     */
    private void reqCreateCharterOrder() {
        Map<String, String> map = buildCreateCharterOrderParams();
        Observable<CreateCharterOrder> observable = mCharterApi.createCharterOrder(map);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
            @Override
            protected void onSuccess(CreateCharterOrder baseModel) {
                CreateCharterActivity.this.finish();
                mOrderTransform.setOrderId(baseModel.data);

                Bundle extras = new Bundle();
                extras.putSerializable(HawkUtils.PREF_TRANSFORM_ORDER, mOrderTransform);
                extras.putString(HawkUtils.PREF_ORDER_TYPE, "1");
                navigationActivity(ConfirmPayActivity.class, extras);
                TS.SL(baseModel.code);
            }
        });
    }

    private Map<String, String> buildCreateCharterOrderParams() {

        // Snapshots the form into the request map and a fresh OrderTransform, so it must run after
        // the price reply has filled basePrice and route_id.
        String mSinglePrice = mPrice.getText().toString();
        String dateTime = mOverAllConfig.convertTimeStr(mStartTime.getText().toString());
        String departurePlace = "";
        String destinationPlace = "";
        // The two field texts swap roles with isSZ2HK, and departurePlace always carries the city
        // name in front.
        if (isSZ2HK) {
            departurePlace = mDepartureCityNameView.getText().toString() + mResDeparture.getText().toString();
            destinationPlace = mResDestination.getText().toString();
        } else {
            destinationPlace = mResDeparture.getText().toString();
            departurePlace = mDepartureCityNameView.getText().toString() + mResDestination.getText().toString();
        }
        isLVisa = cb.isChecked();

        Map<String, String> map = new HashMap<>();
        String contactPhone = mContactPhone.getText().toString();

        // The coordinate pair sent is the map camera focus when isSZ2HK holds and the picked
        // destination point otherwise.
        if (isSZ2HK) {
            map.put("latitude", "" + mLocationPrefs.getCameraFocusLng().latitude);
            map.put("longitude", "" + mLocationPrefs.getCameraFocusLng().longitude);

        } else {
            map.put("latitude", "" + destinationLatitude);
            map.put("longitude", "" + destinationLongitude);
        }
        map.put("mobile", contactPhone);
        map.put("l_visa", isLVisa ? "1" : "0");
        map.put("beginner_id", mUserInfo.getUserId() + "");// 下单人Id（userId）
        map.put("departure", departurePlace);
        map.put("destination", destinationPlace);
        map.put("start_time", dateTime);
        // amount is the displayed price after any coupon; price is the server's base price.
        map.put("amount", mSinglePrice);
        map.put("price", basePrice);
        map.put("custom_id", mSelectedCustoms.custom_id);
        map.put("car_type_id", mCarTypeId);
        map.put("route_id", route_id);
        map.put("is_working_time", isWorkingTime ? "1" : "0");
        map.put("to_hk", isSZ2HK ? "1" : "0");
        // Any coupon entity counts, including one filled in by the recommend reply, so a
        // recommended coupon is sent without a pick; with none the value is null.
        map.put("coupon_id", couponEntity != null ? couponEntity.id : null);
        map.put("allow_join",mSwitchButton.isChecked()?"1":"0");
        // The shared-seat count is sent only while the switch is on, otherwise "0".
        map.put("allow_join_number",mSwitchButton.isChecked()?mOptionSeatCount.getCurrentCount():"0");
        map.put("seat_count", mCarSeatCount);
        map.put("message_words", mResNote.getText().toString());
        map.put("passenger_number", mCountView.getCurrentCount());

        // The coupon travels as couponValue text, "0.0" when no coupon was set.
        mOrderTransform = new OrderTransform(null, mCarName, departurePlace, destinationPlace, contactPhone, dateTime
                , mSinglePrice + "", 0, null, isLVisa, mCustoms.getText().toString(), couponValue + "");

        if (mSwitchButton.isChecked()){
            mOrderTransform.setFlagAcceptTogether(true);
            mOrderTransform.setTogetherCount(Integer.valueOf(mOptionSeatCount.getCurrentCount()));
        }
        Log.v("map", map.toString());
        return map;
    }

    private void showStartTimeDatePicker() {
        // The dialog and TimePicker are built once. Each show first refreshes the departure time
        // range in config and then resets the picker data.
        if (mStartTimePicker == null) {
            View inflate = View.inflate(mContext, R.layout.layout_start_time_picker_1, null);
            mTimePicker = (TimePicker) inflate.findViewById(R.id.timePicker);
            ViewHolder holder = new ViewHolder(inflate);
            mStartTimePicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.time_picker_header).create();
            mStartTimePicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStartTimePicker != null && mStartTimePicker.isShowing()) {
                        mStartTimePicker.dismiss();
                        subscribeIsAllReady();
                    }
                }
            });
            mStartTimePicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // convertTimeStr later turns this same spaced text back into the time sent to
                    // the server.
                    String displayString = mTimePicker.getSelectedDayText() + " " + mTimePicker.getSelectedHourText() + " " + mTimePicker.getSelectedMinuteText();
                    // The hour text ends in "点", which is stripped before parsing.
                    int hour = Integer.valueOf(mTimePicker.getSelectedHourText().replace("点",""));
                    // Working time lies strictly between the configured hours: with 8 and 20,
                    // hours 9 to 19 count, while 8 and 20 do not.
                    isWorkingTime = (hour > mOverAllConfig.getWorkingTimeStartHour() && hour < mOverAllConfig.getWorkingTimeEndHour()) ? true : false;
                    mOverAllConfig.getSearchAreaRange();
                    mStartTime.setText(displayString);
                    mStartTimePicker.dismiss();
                    // Runs before subscribeIsAllReady, which then sees isReqPriceSuccess already
                    // cleared and keeps submit disabled until the reply arrives.
                    reqRoutePriceInfo();
                    subscribeIsAllReady();
                }
            });
        }
        mOverAllConfig.initCarpoolDepartureTimeRange();
        mTimePicker.reSetData();
        mStartTimePicker.show();
    }

    private void subscribeIsAllReady() {
        // Submit stays disabled while any of these hold: an empty contact, departure or
        // destination field, either placeholder, no successful price, or a visible progress bar.
        if (StringUtils.isEditTextListEmptyOrNull(mContactPhone, mResDeparture, mResDestination)
                || mStartTime.getText().toString().equals("出发时间") || !isReqPriceSuccess
                || mCustoms.getText().toString().equals("通关口岸")
                || mBar.isShown()) {
            mResStartCarpool.setEnabled(false);
        } else {
            mResStartCarpool.setEnabled(true);
        }
    }

    private void getFromAndToDistanceOutOfDate() {
        // Plans a drive from the camera focus to the destination with the crossing as its one
        // waypoint, and requests a price when the route returns. With cb checked, the waypoint is
        // HGlatLng, and customLatlng stays HGlatLng afterwards.
        if (routeSearch == null) {
            routeSearch = new RouteSearch(mContext);
        }
        LatLng focusLatLng = mLocationPrefs.getCameraFocusLng();
        LatLonPoint fromPoint = new LatLonPoint(focusLatLng.latitude, focusLatLng.longitude);
        LatLonPoint toPoint = new LatLonPoint(Double.valueOf(destinationLatitude), Double.valueOf(destinationLongitude));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        if (cb.isChecked()) {
            customLatlng = HGlatLng;
        }
        ArrayList<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(new LatLonPoint(customLatlng.latitude, customLatlng.longitude));

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, latLonPoints, null, "");
        mLocationPrefs.calculateDistanceFromSZ2HK(routeSearch, query, new LocationPref.onDriverRouteSearchSuccess() {
            @Override
            public void onDriverRouteResultReturn(DriveRouteResult result) {
                result.getPaths().get(0);
                reqRoutePriceInfo();
            }
        });
    }

    /**
     * 获取包车价格
     */
    private void reqRoutePriceInfo() {
        if (isReadyGetPrice()) {
            isReqPriceSuccess = false;
            // INVISIBLE rather than GONE hides the old price while keeping its space in the
            // layout.
            mPriceContainer.setVisibility(View.INVISIBLE);
            // Points go as "longitude,latitude", so latitude 22.5 and longitude 114.1 is sent as
            // "114.1,22.5". The area argument is the district when non-empty, otherwise the city.
            Observable<CharterRoutePrice> observable = mCharterApi.v3charterCarPrice(mHKDistrct + "", mCarTypeId
                    , mOverAllConfig.convertTimeStr(mStartTime.getText().toString()),
                    !TextUtils.isEmpty(cameraFocusDistrict) ? cameraFocusDistrict : cameraFocusCity,
                    departureLongitude + "," + departureLatitude, destinationLongitude + "," + destinationLatitude, cameraFocusCity);
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CharterRoutePrice>(mContext) {
                @Override
                protected void onSuccess(CharterRoutePrice charterRoutePrice) {
                    // Stores the base price, fee parts and route id that submit sends later, then
                    // redraws the price and rechecks submit.
                    isReqPriceSuccess = true;
                    mBar.setVisibility(View.GONE);
                    mPriceContainer.setVisibility(View.VISIBLE);
                    basePrice = charterRoutePrice.data.price;

                    extra_fee = charterRoutePrice.data.extra_fee;
                    none_working_hour_fee = charterRoutePrice.data.none_working_time_fee;
                    rush_hour_fee = charterRoutePrice.data.rush_hour_fee;

                    route_id = charterRoutePrice.data.route_id;
                    setPrice();
                    subscribeIsAllReady();
                }
            });
        }
    }

    private void setPrice() {
        // The price shown is basePrice minus the coupon value, written as a float string. For
        // example, "300" with a 50 coupon shows "250.0". With no coupon the server string is shown
        // unchanged. A coupon picked before any price has arrived leaves the empty price as it is;
        // the price reply calls this again.
        String res = couponEntity != null && basePrice != null ? (Float.valueOf(basePrice) - couponValue) + "" : basePrice;
        mPrice.setText(res);
    }

    /**
     * Lays the car types out three per inflated row. For 5 types, indices 0 and 3 each inflate a
     * row, 6 frames go into icons, and the last frame stays untagged. Every tag and label uses one
     * less than the server's seat_count, so "5" shows as four seats.
     */
    private void inflateCars(List<CarsType.CarsTypeEntity> data) {
        icons.clear();
        for (int i = 0; i < data.size(); i++) {
            if (i % 3 == 0) {
                View carImageView1 = View.inflate(mContext, R.layout.include_item_car_classify1, null);
                carIcon1 = (ImageView) carImageView1.findViewById(R.id.carIcon);
                carIcon2 = (ImageView) carImageView1.findViewById(R.id.carIcon2);
                carIcon3 = (ImageView) carImageView1.findViewById(R.id.carIcon3);

                flcarIcon1 = (FrameLayout) carImageView1.findViewById(R.id.flcarIcon1);
                flcarIcon2 = (FrameLayout) carImageView1.findViewById(R.id.flcarIcon2);
                flcarIcon3 = (FrameLayout) carImageView1.findViewById(R.id.flcarIcon3);

                flcarIcon1.setOnClickListener(selectCarClassifyListener);
                flcarIcon2.setOnClickListener(selectCarClassifyListener);
                flcarIcon3.setOnClickListener(selectCarClassifyListener);

                text1 = (TextView) carImageView1.findViewById(R.id.text1);
                text2 = (TextView) carImageView1.findViewById(R.id.text2);
                text3 = (TextView) carImageView1.findViewById(R.id.text3);
                carDesc = (TextView) carImageView1.findViewById(R.id.carSeatDesc);
                carDesc1 = (TextView) carImageView1.findViewById(R.id.carSeatDesc1);
                carDesc2 = (TextView) carImageView1.findViewById(R.id.carSeatDesc2);

                icons.add(flcarIcon1);
                icons.add(flcarIcon2);
                icons.add(flcarIcon3);
                mCarClassifyContainer.addView(carImageView1);
            }
            if (i % 3 == 0) {
                // At each row start the selection is reset to the first car in the list, the
                // passenger limits are recomputed from it, and that row's first icon is drawn
                // pressed.
                mCarTypeId = data.get(0).type_id;
                mCarName = data.get(0).name;
                mCarSeatCount = (Integer.valueOf(data.get(0).seat_count) - 1) + "";
                mCountView.setMaxCount(Integer.valueOf(mCarSeatCount));
                isShowTogetherLayout();
                carIcon1.setImageResource(R.mipmap.ic_car_type_1_pressed);
                flcarIcon1.setTag(new HolderObject(data.get(i).type_id, i, data.get(i).name, (Integer.valueOf(data.get(i).seat_count) - 1) + ""));
                text1.setText(data.get(i).name);
                carDesc.setText("可坐" + (Integer.valueOf(data.get(i).seat_count) - 1) + "人");

            } else if (i % 3 == 1) {
                carIcon2.setImageResource(R.mipmap.ic_car_type2);
                flcarIcon2.setTag(new HolderObject(data.get(i).type_id, i, data.get(i).name, (Integer.valueOf(data.get(i).seat_count) - 1) + ""));
                text2.setText(data.get(i).name);
                carDesc1.setText("可坐" + (Integer.valueOf(data.get(i).seat_count) - 1) + "人");
            } else if (i % 3 == 2) {
                flcarIcon3.setTag(new HolderObject(data.get(i).type_id, i, data.get(i).name, (Integer.valueOf(data.get(i).seat_count) - 1) + ""));
                carIcon3.setImageResource(R.mipmap.ic_cartype3);
                text3.setText(data.get(i).name);
                carDesc2.setText("可坐" + (Integer.valueOf(data.get(i).seat_count) - 1) + "人");
            }
        }
    }

    private void reqCarTypes() {
        Observable<CarsType> carsTypeObservable = mCharterApi.charterCarTypes();
        carsTypeObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CarsType>(mContext) {
            @Override
            protected void onSuccess(CarsType carsType) {
                // Once the types arrive and a destination is already set, a price is requested for
                // the default first car.
                inflateCars(carsType.data);
                if (!StringUtils.isEditTextEmptyOrNull(mResDestination)) {
                    reqRoutePriceInfo();
                }
            }
        });
    }

    /**
     * Tag on each car frame: type id, list index (its value modulo 3 picks the image set), name,
     * and capacity as a string already reduced by one.
     */
    class HolderObject {
        public HolderObject(String typeId, int i, String name, String seat_count) {
            this.typeId = typeId;
            this.i = i;
            this.name = name;
            this.seat_count = seat_count;
        }

        public String getSeatCount() {
            return seat_count;
        }

        public void setSeat_count(String seat_count) {
            this.seat_count = seat_count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public int getI() {
            return i;
        }

        public void setI(int i) {
            this.i = i;
        }

        public String typeId;
        public int i;
        public String name;
        public String seat_count;
    }

    private void geoResearch(LatLonPoint latLonPoint) {
        // Reverse-geocodes the point within a 200 m radius in AMap coordinates, making a new
        // GeocodeSearch on each call; the result arrives in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);

    }

    public void onEventMainThread(GetSearchCityResultToCreateEvent event) {
        PoiItem item = event.getItem();
        // SEARCH_SZ results fill the departure side and anything else fills the destination side.
        // The city name is stripped from the displayed title, and departureId comes from matching
        // the district name in OverallPrefs.
        if (event.getSearchAddress().equals(SZCustomerAddressActivity.SEARCH_SZ)) {
            departureId = OverallPrefs.getInstance().matchCustomerAddressId(item.getAdName());
            mResDeparture.setText(item.getTitle().replace(item.getCityName(), ""));
            mDepartureCityNameView.setText(mLocationPrefs.getCameraFocusCity());
            departureLatitude = item.getLatLonPoint().getLatitude();
            departureLongitude = item.getLatLonPoint().getLongitude();
        } else {
            mHKDistrct = item.getAdName();
            destinationLatitude = item.getLatLonPoint().getLatitude();
            destinationLongitude = item.getLatLonPoint().getLongitude();
            mResDestination.setText(item.getTitle().replace(item.getCityName(), ""));
        }
        // When the district name equals the city name, the point is reverse-geocoded for finer
        // area names before pricing; otherwise the price is requested at once.
        if (TextUtils.equals(item.getAdName(), item.getCityName())) {
            geoResearch(item.getLatLonPoint());
        } else {
            if (isReadyGetPrice()) {
                reqRoutePriceInfo();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A missing result or address ends here without a price request.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        LatLonPoint regeocodeQueryPoint = regeocodeResult.getRegeocodeQuery().getPoint();
        new LatLng(regeocodeQueryPoint.getLatitude(), regeocodeQueryPoint.getLongitude());
        // A lookup started from the departure field stores the query point as the departure
        // coordinates, and its township and city become the price area. One started from the
        // destination field queried the destination's own point and leaves the departure as it is.
        if (regeocodeQueryPoint.getLatitude() != destinationLatitude || regeocodeQueryPoint.getLongitude() != destinationLongitude) {
            departureLatitude = regeocodeQueryPoint.getLatitude();
            departureLongitude = regeocodeQueryPoint.getLongitude();
            cameraFocusDistrict = regeocodeAddress.getTownship();
            cameraFocusCity = regeocodeAddress.getCity();
        }
        if (isReadyGetPrice()) {
            reqRoutePriceInfo();
        }
    }

    /**
     * Only reverse lookups are started in this class, so forward results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}

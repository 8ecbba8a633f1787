/*
 * Collects a day-charter booking for one of two fixed departure cities, requests a price and, on
 * success, hands the filled request to a confirmation screen. Clicks, picker dialogs and EventBus
 * events (address, coupon, finish) all write into one shared AirportReceptionReqBO. After most of
 * these writes, enableGetPrice decides whether the next-step button is enabled. initViews must
 * create that request and default the city before any handler runs, and processLogic registers the
 * EventBus subscribers. Network calls run on io and deliver on the main thread. They load cached
 * regions, order tips, area tips and a recommended coupon.
 */
package cn.seldarix.pony.ui.activities.dayrent.hk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.OrderTips;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.DayCharterPriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.data.gmap.model.GoogleMapAddressDetail;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
import cn.seldarix.pony.ui.widget.WheelView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.ui.widget.mdtp.time.RadialPickerLayout;
import cn.seldarix.pony.ui.widget.mdtp.time.TimePickerDialog;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import com.amap.api.services.core.PoiItem;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also listens for date and time picks, so the activity itself receives the chained date-then-time
 * selection.
 */
public class HKDayRentOrderActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    @BindView(R.id.departureCity)
    MainItemLayout departureCity;
    @BindView(R.id.departure)
    MainItemLayout departure;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.travelDate)
    MainItemLayout travelDate;
    @BindView(R.id.travelCustom)
    MainItemLayout travelCustom;
    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.orderTips)
    TextView mOrderTips;
    /**
     * Created lazily by changePassengerQuantitySetting; calOrderPrice reads the passenger count
     * from it and sends no request while it is null.
     */
    PassengerQuantityNumberSelectLayout.Builder builder = null;
    private PagerAdapter adapter;

    private DialogPlus mCustomsPicker;
    private DialogPlus mDialogPlus;
    private WheelView wheelView;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;

    private CarsType carsType;

    /**
     * Holds the "year-month-day" part between onDateSet and onTimeSet; the time callback appends
     * the time to it.
     */
    private String departureDate;

    private String departureTime;

    /**
     * Created on the first price request and reused on later ones; NetSubscriber receives it, and
     * the parse-error path hides it.
     */
    private ProgressDialog progressDialog;

    /**
     * Tag used both to show the date picker and to find it again in onResume.
     */
    private String FRAGMENT_DATE_PICKER = "Datepickerdialog";
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";

    private DayCharterEnableCitiesModel.DayCharterEnableCities selectCity; // 选择中的地点

    private DayCharterEnableCitiesModel.DayCharterEnableCities cityHK; // 香港

    private DayCharterEnableCitiesModel.DayCharterEnableCities cityMacao; // 澳门

    private String formatStr;
    private String formatDestinationStr;
    private String time_limit;
    private String countryId; // 国家 ID
    private CouponListModel.CouponListEntity couponEntity;
    private String tmpCityId;
    /**
     * Set only by the map-search (PoiItem) event as "lat,lng"; sent with the price request
     * together with mDistrict and mCityName.
     */
    private String mLatLng;
    private String mCityName;
    private String mDistrict;
    private String mDistrcit;
    private int mLastSelectedPosition;
    private TextView routePlanningHolder;
    private TextView txtDayCharterRoutePlanningOutOfCity;

    int[] imgRes = new int[]{R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    int[] vpCarsIcons = new int[]{R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_10, R.mipmap.vp_cars_5};

    private boolean isCrossCity = false;

    private String area_id = "3";

    private AirportReceptionReqBO receptionReqBO;

    /**
     * Crossing points for the current city, reloaded from mOverAllConfig each time a city is
     * chosen; showCustomDialog builds its picker from this list.
     */
    private List<ConfigModel.Customs> customs;
    /**
     * Must be non-null for enableGetPrice to enable the next step; cleared whenever the city
     * changes.
     */
    private ConfigModel.Customs mSelectedCustoms;
    /**
     * Maps a displayed name back to its Customs entry; with duplicate names the later entry wins.
     */
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    private ArrayList<String> customsList;
    /**
     * Picks where the departure click goes: the city chooser when true, the address search when
     * false.
     */
    private boolean isHk = true;

    @OnClick({R.id.travelDate, R.id.travelCustom, R.id.nextStep, R.id.departure, R.id.departureCity})
    public void doClick(View view) {
        // Date and departure clicks are gated by isSelectedCharterCity, which shows a prompt and
        // does nothing more when no city is set; the crossing and next-step clicks are not gated.
        switch (view.getId()) {
            case R.id.travelDate:
                if (isSelectedCharterCity()) {
                    showSelectedDateFragment();
                }
                break;
            case R.id.travelCustom:
                showCustomDialog();
                break;
            case R.id.nextStep:
                calOrderPrice();
                break;
            case R.id.departure:
                if (isSelectedCharterCity()) {
                    // Each branch sends a different bundle to a different screen, so the address
                    // event that comes back differs by city.
                    if (isHk) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.ORDER_TYPE, "Airport");
                        this.startActivity(ChooseOneWayOrderCity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_SEARCH_CITY, "深圳");
                        bundle.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.HK_DAY_CHARTER);
                        bundle.putBoolean(HawkUtils.PREF_DAY_CHARTER_IS_IN_HK, isHk);
                        startActivity(AddressSearchActivity.class, bundle);
                    }
                }
                break;
            case R.id.departureCity:
                // A fresh centred dialog is built on every click; each button dismisses it and
                // then switches the request to its city.
                final DialogPlus dialogPlus = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.dialog_hk_macao)).setGravity(Gravity.CENTER).create();
                dialogPlus.getHolderView().findViewById(R.id.dialog_hk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();

                        // The comparison uses the old selectCity, so it must run before selectCity
                        // is reassigned; picking the same city again keeps the address and
                        // crossing but still reloads customs and tips.
                        if (selectCity != cityHK) {
                            //切换城市清除所有的地址信息
                            receptionReqBO.setDestinationCity(null);
                            departure.setHint("请选择上车地点");
                            receptionReqBO.setAirportLocation(null);
                            receptionReqBO.setDestinationAddress(null);
                            receptionReqBO.setCity(null);
                            receptionReqBO.setCustom(null);
                            receptionReqBO.setCustomerName(null);
                            travelCustom.setHint("请选择通关口岸");
                            mSelectedCustoms = null;
                            // The address and crossing are now null, so this disables the next
                            // step until they are chosen again.
                            enableGetPrice();
                        }

                        isHk = true;

                        selectCity = cityHK;
                        departureCity.setValue("香港");
                        receptionReqBO.setDepartureCity(cityHK);
                        receptionReqBO.setArea(cityHK.getArea_id());
                        // Customs are looked up by city id, and the area config call fetches the
                        // payment tips shown later.
                        customs = mOverAllConfig.getCustomsWithRegion(cityHK.getCity_id());
                        getAreaConfig("2");
                    }
                });
                dialogPlus.getHolderView().findViewById(R.id.dialog_macao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();
                        if (selectCity != cityMacao) {
                            //切换城市清除所有的地址信息
                            receptionReqBO.setDestinationCity(null);
                            departure.setHint("请选择上车地点");
                            receptionReqBO.setAirportLocation(null);
                            receptionReqBO.setDestinationAddress(null);
                            receptionReqBO.setCity(null);
                            receptionReqBO.setCustom(null);
                            receptionReqBO.setCustomerName(null);
                            travelCustom.setHint("请选择通关口岸");
                            mSelectedCustoms = null;
                            enableGetPrice();
                        }
                        isHk = false;
                        selectCity = cityMacao;
                        departureCity.setValue("澳门");
                        receptionReqBO.setDepartureCity(cityMacao);
                        receptionReqBO.setArea(cityMacao.getArea_id());
                        customs = mOverAllConfig.getCustomsWithRegion(cityMacao.getCity_id());
                        getAreaConfig("7");
                    }
                });
                dialogPlus.show();
                break;
        }
    }

    private void showCustomDialog() {
        // The name list and lookup map are rebuilt on every open, so they always match the current
        // city's customs.
        customsList = new ArrayList<>();
        customsHashMap = new HashMap<>();
        for (ConfigModel.Customs x : customs) {
            customsList.add(x.name);
            customsHashMap.put(x.name, x);
        }
        // The picker and its confirm and cancel handlers are created once; later opens only swap
        // the wheel's data.
        if (mCustomsPicker == null) {
            View wheelview = View.inflate(this, R.layout.wheel_view_select_gender, null);
            ViewHolder viewHolder = new ViewHolder(wheelview);
            wheelView = (WheelView) wheelview.findViewById(R.id.wheel);
            wheelView.setData(customsList);

            mCustomsPicker = DialogPlus.newDialog(this).setContentHolder(viewHolder).setGravity(Gravity.BOTTOM).setHeader(R.layout.bottom_dialog_header).create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectText = wheelView.getSelectedText();
                    // The wheel's selected text is the key into customsHashMap, so the picker can
                    // only return names that were put into the map.
                    mSelectedCustoms = customsHashMap.get(selectText);
                    travelCustom.setValue(mSelectedCustoms.name);
                    mCustomsPicker.dismiss();
                    receptionReqBO.setCustom(mSelectedCustoms);
                    enableGetPrice();
                }
            });

            mCustomsPicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomsPicker.dismiss();
                }
            });
        } else {
            wheelView.resetData(customsList);
        }
        // Each open starts at the first entry, whatever was chosen before.
        wheelView.setDefault(0);
        mCustomsPicker.show();
    }


    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        // Handles a place picked through the map search: it fills location, address, city and
        // district on the request and keeps copies for the price call.
        PoiItem getPoiItem = event.getItem();

        String latLng = String.valueOf(getPoiItem.getLatLonPoint().getLatitude());
        String longLat = String.valueOf(getPoiItem.getLatLonPoint().getLongitude());
        mDistrict = getPoiItem.getAdName();
        mCityName = getPoiItem.getCityName();
        // Example: latitude 22.3 and longitude 114.1 give "22.3,114.1".
        mLatLng = latLng + "," + longLat;
        receptionReqBO.setAirportLocation(mLatLng);
        // City name and title are joined with no separator, and the same text is shown on the
        // departure row.
        receptionReqBO.setDestinationAddress(getPoiItem.getCityName() + getPoiItem.getTitle());
        receptionReqBO.setDestinationFullAddress(getPoiItem.getSnippet());
        receptionReqBO.setCity(getPoiItem.getCityName());
        mDistrcit = getPoiItem.getAdName();

        // The destination city is overwritten only when the event carries one; otherwise the
        // earlier value stays.
        if (event.getDayCharterEnableCities() != null) {
            receptionReqBO.setDestinationCity(event.getDayCharterEnableCities());
        }
        departure.setValue(getPoiItem.getCityName() + getPoiItem.getTitle());
        enableGetPrice();
    }

    /**
     * 加载国际渠道地点列表
     */
    private void loadInternationalRegions() {
        // Fetches regions and caches them in Hawk under PREF_REGIONS; this screen does not read
        // them back, and the call repeats on every onResume.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                .carRegions("3", "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(mContext) {
                    @Override
                    protected void onSuccess(Regions response) {
                        Hawk.put(HawkUtils.PREF_REGIONS, response);
                    }
                });
    }

    /**
     * 闪移接送日期
     */
    private void showSelectedDateFragment() {
        Bundle bundle = new Bundle();
        // Passes 24 to the picker as the hours-ahead notice value; onTimeSet checks the same 24
        // again.
        bundle.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, 24); // 此处修改时间
        Calendar now = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentDay = now.get(Calendar.DATE);
        int currentMonth = now.get(Calendar.MONTH);
        // The range runs from tomorrow to one month plus one day ahead. Calendar rolls day
        // overflow into the next month, so 31 January gives 1 February as the minimum and the
        // second half of March as the maximum.
        maxDate.set(currentYear, currentMonth + 1, currentDay + 1);
        minDate.set(currentYear, currentMonth, currentDay + 1);
        // The initial day is also today plus one, passed as raw numbers.
        DatePickerDialog datePicker = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE) + 1, bundle);
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        datePicker.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        // Only the request's coupon is replaced; the couponEntity field keeps the value from
        // isHasAnyCouponCanUse.
        CouponListModel.CouponListEntity couponEntity = event.getEntity();
        receptionReqBO.setCoupon(couponEntity);
    }

    /**
     * 判断用户是否选择城市
     *
     * @return
     */
    private boolean isSelectedCharterCity() {
        // initViews always sets a departure city and the city dialog only replaces it, so the
        // prompt branch shows only if the request's city is null.
        if (receptionReqBO.getDepartureCity() != null) {
            return true;
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_prompt)
                    .content(R.string.error_not_yet_select_departure_city)
                    .positiveText(getResources().getString(R.string.button_submit))
                    .positiveColor(getResources().getColor(R.color.lightOrange))
                    .show();
        }
        return false;
    }

    /**
     * 谷歌地图获取地点信息
     *
     * @param data
     */
    private void getAddressDetailByGoogleMap(String data) {
        // Looks up place details by place id and overwrites the request's location with the
        // geometry from the result when the response arrives.
        mapService.gMapAddressDetail(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<GoogleMapAddressDetail>(this) {
                    @Override
                    protected void onSuccess(GoogleMapAddressDetail response) {
                        GoogleMapAddressDetail.LocationG locationG = response.result.getGeometry().getLocation();
                        String latlng = String.valueOf(locationG.getLat()) + "," + String.valueOf(locationG.getLng());
                        receptionReqBO.setAirportLocation(latlng);
                    }
                });
    }

    /**
     * 上车地点
     *
     * @param event
     */
    @Subscribe
    public void onSelectedDepartureAddress(GetAddressDetailEvent event) {
        // Handles an address picked from the Google autocomplete: it fills location, name and full
        // address on the request and the departure row.
        GoogleMapAutoText.ResultsBean bean = event.getData();

        // Builds the same "lat,lng" form as the map-search handler, but does not update mLatLng,
        // mDistrict or mCityName, so the price call still sends the values from the last
        // map-search event.
        String latLng = bean.getGeometry().getLocation().getLat() + ","
                + bean.getGeometry().getLocation().getLng();

        receptionReqBO.setAirportLocation(latLng);
        String name = bean.getName();
        receptionReqBO.setDestinationAddress(name);
        receptionReqBO.setDestinationFullAddress(bean.getFormatted_address());
        departure.setValue(name);


        // The autocomplete location is used right away; the detail lookup may replace it later
        // without calling enableGetPrice again.
        if (bean.getPlace_id() != null) {
            getAddressDetailByGoogleMap(bean.getPlace_id());
        }
        enableGetPrice();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Caps the passenger selector at 15 seats with child seats disabled; the request's
        // passenger text starts as one passenger to match the label.
        changePassengerQuantitySetting(15);
        passengerQuantitySelectLayout.canChildrenSeatsEnable(false);
        passengerQuantitySelectLayout.setPassengerDesc("乘客 1人");
        // The request must exist before the city defaults below and before any click or event
        // handler touches it.
        receptionReqBO = new AirportReceptionReqBO();
        receptionReqBO.setPassengerDesc("乘客 1人");
        carsTypeEntityList = new ArrayList<>();
        // The two city entries are built once; the dialog compares against these same objects by
        // reference.
        cityHK = new DayCharterEnableCitiesModel.DayCharterEnableCities("2", "香港市", "香港", "2", "中国香港");
        cityMacao = new DayCharterEnableCitiesModel.DayCharterEnableCities("22", "澳门", "澳门", "7", "中国澳门");
        selectCity = cityHK;
        departureCity.setValue("香港");
        receptionReqBO.setDepartureCity(cityHK);
        receptionReqBO.setArea(cityHK.getArea_id());
        customs = mOverAllConfig.getCustomsWithRegion(cityHK.getCity_id());
        // Hong Kong is the default, set up the same way as the Hong Kong button in the city
        // dialog.
        getAreaConfig("2");

        getOrderTips();

        isHasAnyCouponCanUse();
    }

    private void changePassengerQuantitySetting(int seats) {
        // The builder is built once and bound to the layout; later calls only change the seat
        // limit.
        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(seats)
                    .build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(seats);
        }
    }


    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        finish();
    }

    /**
     * Description:自定义标题栏，如果不需要为null即可
     */
    @Override
    protected AppBarAdapter getAppBarAdapter() {
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public String getAppBarTitle() {
                return HKDayRentOrderActivity.this.getResources().getString(R.string.txt_app_bar_title_day_charter_order);
            }

            @Override
            public String getAppRightButtonContent() {
                return HKDayRentOrderActivity.this.getResources().getString(R.string.label_common_problem);
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                // The right bar button opens a web page whose title and address come from the
                // bundle.
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "常见问题"); // 标题头为“常见问题”不要改动
                        bundle.putString(HawkUtils.PREF_WEB_URL, HKDayRentOrderActivity.this.getResources().getString(R.string.url_common_problem)); // 请在String.xml中修改预设地址！！！
                        HKDayRentOrderActivity.this.startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Region data is fetched again each time the screen returns.
        loadInternationalRegions();
        // A date picker restored by the fragment manager, for example after recreation, is found
        // by its tag and given this activity as its listener again, so its date callback reaches
        // the current instance.
        DatePickerDialog dp = (DatePickerDialog) getFragmentManager().findFragmentByTag(FRAGMENT_DATE_PICKER);
        if (dp != null)
            dp.setOnDateSetListener(this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Registration is needed for the @Subscribe handlers for address, coupon and finish events
        // to receive anything.
        EventBus.getDefault().register(this);
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int quantity, int childSeats, boolean quantityChanged) {

                // Passenger text and child-seat quantity are copied onto the request, and the
                // button state is checked again.
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                receptionReqBO.setChildSeatQuantity(childSeats);
                enableGetPrice();
            }

            @Override
            public void onChildrenSeatsChangeListener(int quantity) {


            }

            @Override
            public void onChildrenQuantityChangeListener(int quantity) {
                // The child count is stored as a string; calOrderPrice sends this value as the
                // children-seat parameter.
                receptionReqBO.setChild_seat_num(String.valueOf(quantity));
            }
        });
    }

    /**
     * 可以获取预估价格?
     */
    private void enableGetPrice() {
        // Needs both the request's own completeness check and a chosen crossing point; anything
        // missing disables the button.
        if (receptionReqBO.isSatisfyDayCharterGetPrice() && mSelectedCustoms != null) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
    }

    /**
     * 此处应该获取订单计算的金额 ,  ... 直接到预支付订单详情页面
     */
    private void calOrderPrice() {
        // The passenger text is refreshed before the checks, so the request carries the selector's
        // current wording.
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        System.out.println(receptionReqBO.isSatisfyDayCharterGetPrice() + " calOrderPrice");
        // A stricter in-city check and a positive passenger count both gate the request; if either
        // fails, the click shows nothing.
        if (receptionReqBO.isSatisfyDayCharterGetPriceInHK()) {
            if (this.builder != null && this.builder.getPassengerQuantity() > 0) {
                // A single progress dialog is reused across attempts. The callbacks dismiss it.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(mContext, "提示", "正在获取价格...");
                } else {
                    progressDialog.show();
                }
                // The count is written onto the request before it is serialised on success.
                receptionReqBO.setPassengerQuantity(String.valueOf(this.builder.getPassengerQuantity()));
                String departureDate = receptionReqBO.getStart_time();
                String childrenSeats = receptionReqBO.getChild_seat_num();
                DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = receptionReqBO.getDepartureCity();
                DayCharterEnableCitiesModel.DayCharterEnableCities currentCity = receptionReqBO.getDestinationCity();
                // Cities come from the request: departure area and city id plus the destination
                // city's id, then the start time, child seats and the stored map-search location
                // details.
                mCharterApi.getDayCharterPricesByHk(
                        departureCity.area_id,
                        departureCity.city_id,
                        currentCity.city_id,
                        departureDate,
                        childrenSeats,
                        mLatLng,
                        mDistrict,
                        mCityName)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NetSubscriber<DayCharterPriceModel>(this, progressDialog) {
                            @Override
                            protected void onSuccess(final DayCharterPriceModel model) {
                                // The returned car data is attached, and the whole request object
                                // is passed in the bundle to the confirmation screen.
                                receptionReqBO.setHKDayRentCarInfo(model.getData());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                                startActivity(ConfirmHkDayRentOrderInfoActivity.class, bundle);

                            }

                            @Override
                            protected void onJsonParseException() {
                                super.onJsonParseException();
                                // On a parse failure the dialog is hidden and the user is told the
                                // route is not open yet.
                                progressDialog.hide();
                                TS.SL("当前线路暂未开通,请联系客服");
                            }
                        });
            }
        }
    }


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hk_day_rent_order;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "包车游";
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int
            yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        Calendar now = Calendar.getInstance();

        // The time picker starts at the current hour and two minutes past the current minute, held
        // at 59; for example 10:58 opens at 10:59.
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minuteCurrent = now.get(Calendar.MINUTE);
        if (minuteCurrent + 2 > 59) {
            minuteCurrent = 59;
        } else {
            minuteCurrent = minuteCurrent + 2;
        }
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hour, minuteCurrent, true, 24);
        timePickerDialog.show(getFragmentManager(), FRAGMENT_TIME_PICKER);
        // Calendar months are zero-based, hence the +1; monthOfYear 2 with day 7 gives "year-3-7",
        // with no zero padding.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }


    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond) {

        // Hour and minute are padded to two digits and seconds fixed at 00; hour 9 and minute 5
        // give "09:05:00".
        String timeStr = hourOfDay < 10 ? "0" + hourOfDay + "" : hourOfDay + "";
        timeStr += ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + "00";
        String departureDateAsStr = departureDate + " " + timeStr;
        // When the check reports the time as inside the 24-hour window, only a warning dialog
        // appears, and neither the row nor the request changes.
        if (DateUtils.isBetweenJPServiceLimitTime(departureDateAsStr,
                24)) // 目前默认只可以选择24小时之后的接送时间
        {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_prompt)
                    .content(String.format
                            (
                                    getResources().getString(R.string.dialog_error_date_time_notice_1),
                                    "24"))
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction
                                which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // The combined string, for example "year-3-7 09:05:00", goes both to the date row and
            // to the request's start time.
            travelDate.setValue(departureDateAsStr);
            receptionReqBO.setStart_time(departureDateAsStr);
            enableGetPrice();
        }
    }

    /**
     * 是否有可以使用的优惠券
     */
    private void isHasAnyCouponCanUse() {
        // Asks for a recommended coupon for the stored user and puts it on the request as a
        // default; a SelectCouponEvent can replace it later.
        mUserApi
                .recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel response) {
                        couponEntity = response.data;
                        receptionReqBO.setCoupon(couponEntity);
                    }

                    // This override is empty, so a parse error here does not go through the base
                    // class handling.
                    @Override
                    protected void onJsonParseException() {
                    }
                });
    }

    public void getOrderTips() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                .orderTips("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderTips>(this) {
                    @Override
                    protected void onSuccess(OrderTips response) {


                        // The tips row is shown only when the returned text is non-empty; an empty
                        // string hides it.
                        if (response.data.length() > 0) {
                            mOrderTips.setVisibility(View.VISIBLE);
                            mOrderTips.setText(response.data);
                        } else {
                            mOrderTips.setVisibility(View.GONE);
                        }

                    }

                });
    }

    /**
     * Fetches the config for the given area id and stores its payment tips on the request;
     * whichever response arrives sets the value.
     */
    private void getAreaConfig(String areaId) {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                .getConfigArea(areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(this) {
                    @Override
                    protected void onSuccess(AreaConfigModel response) {
                        receptionReqBO.setTips(response.data.drts_pay_tips);
                    }
                });
    }
}

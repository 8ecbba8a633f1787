/*
 * Collects the inputs for a day-charter order (departure city, pick-up place, travel date and
 * time, passenger counts) into one shared AirportReceptionReqBO, receptionReqBO, which initViews
 * creates and every other handler writes to. Choices made on other screens come back as EventBus
 * events, and the picker callbacks feed the same object. After each change, enableGetPrice turns
 * the next button on or off using receptionReqBO.isSatisfyDayCharterGetPrice(). The next button
 * requests the day-charter price and passes the filled object to ConfirmDayRentOrderInfoActivity.
 * The date dialog opens the time dialog, so the date is held in a field until the time is chosen.
 */
package cn.seldarix.pony.ui.activities.dayrent;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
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
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.DayRentPriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.data.gmap.model.GoogleMapAddressDetail;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.CitySelectedCityEvent;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.SelectRegionWithCharterActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.ui.widget.mdtp.time.RadialPickerLayout;
import cn.seldarix.pony.ui.widget.mdtp.time.TimePickerDialog;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DayRentOrderActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.departureCity)
    MainItemLayout departureCity;
    @BindView(R.id.departure)
    MainItemLayout departure;
    @BindView(R.id.travelDate)
    MainItemLayout travelDate;
    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.nextStep)
    Button nextStep;
    private CouponListModel.CouponListEntity couponEntity;
    private PagerAdapter adapter;
    @BindView(R.id.orderTips)
    TextView mOrderTips;
    private DialogPlus mDialogPlus;
    PassengerQuantityNumberSelectLayout.Builder builder = null;
    private ProgressDialog progressDialog;
    private CarsType carsType;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    private int mLastSelectedPosition;
    /**
     * Raw limit string taken from the selected city; each use divides Integer.valueOf of it by 60,
     * so "720" becomes 12, and a null value throws before any city is chosen.
     */
    private String time_limit;
    private String FRAGMENT_DATE_PICKER = "Datepickerdialog";
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";

    /**
     * departureDate is set in onDateSet and read in onTimeSet, which joins it with the padded time
     * to form the start time.
     */
    private String departureDate, departureTime;
    int[] imgRes = {R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    int[] vpCarsIcons = {R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_10, R.mipmap.vp_cars_5};
    private AirportReceptionReqBO receptionReqBO;
    private boolean isCrossCity = false;
    /**
     * Starts at "3" and is replaced by the area id of each city selected in
     * onSelectedDayCharterCity.
     */
    private String area_id = "3";
    private String formatDestinationStr;
    private String formatStr;
    private String countryId;
    private TextView routePlanningHolder;
    /**
     * Id of the last selected city, kept so a different city can be detected and the old request
     * data cleared.
     */
    private String tmpCityId;
    private TextView txtDayCharterRoutePlanningOutOfCity;

    @OnClick({R.id.departureCity, R.id.departure, R.id.nextStep, R.id.travelDate})

    public void doClick(View view) {
        // The date and pick-up buttons first call isSelectedCharterCity, because the address
        // search needs the city name and the date dialog needs time_limit, and both come from the
        // city choice.
        switch (view.getId()) {
            case R.id.departureCity:
                // When the launching intent carries a region id, the city list opens already
                // scoped to it; otherwise the user picks the region first. Either way, the chosen
                // city is applied in onSelectedDayCharterCity.
                String areaId = getIntent().getStringExtra(HawkUtils.PREF_SELECT_REGIONS);
                if (areaId != null) {
                    Bundle args = new Bundle();
                    args.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.COUNTRY_CITY);
                    args.putSerializable(HawkUtils.PREF_AREA_ID, areaId);
                    args.putSerializable(HawkUtils.PREF_AREA_SELECT_ENTRY, AreaSelectActivity.ENTRY.ENTRY_DEPARTURE);
                    startActivity(AreaSelectActivity.class, args);
                } else {
                    Bundle args = new Bundle();
                    args.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.COUNTRY_CITY);
                    args.putSerializable(HawkUtils.PREF_AREA_SELECT_ENTRY, AreaSelectActivity.ENTRY.ENTRY_DEPARTURE);
                    startActivity(SelectRegionWithCharterActivity.class, args);
                }
                break;
            case R.id.departure:
                if (isSelectedCharterCity()) {
                    Bundle args = new Bundle();
                    args.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.JP);
                    args.putSerializable(HawkUtils.PREF_SEARCH_CITY, receptionReqBO.getDepartureCity().name);
                    startActivity(AddressSearchActivity.class, args);
                }
                break;

            case R.id.travelDate:
                if (isSelectedCharterCity())
                    showSelectedDateFragment();
                break;
            case R.id.nextStep:
                calOrderPrice();
                break;
        }
    }


    private void loadInternationalRegions() {

        // Runs on every onResume: fetches the region list for area "3" on the IO scheduler and
        // caches it in Hawk under PREF_REGIONS, where it can be read without another request.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().carRegions("3", "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(mContext) {
                    @Override
                    protected void onSuccess(Regions regions) {
                        Hawk.put(HawkUtils.PREF_REGIONS, regions);
                    }
                });

    }

    /**
     * 显示选择包车日期对话框
     */
    private void showSelectedDateFragment() {
        Bundle args = new Bundle();
        // Passes time_limit / 60 to the dialog as its notice value; for "720" that is 12.
        args.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, Integer.valueOf(time_limit) / 60);
        Calendar currentDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        Calendar mindate = Calendar.getInstance();

        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        // Tomorrow is the earliest day. The default lenient Calendar rolls a day number past the
        // month's end into the next month, so the last day of a month still gives a valid
        // tomorrow.
        int day = currentDate.get(Calendar.DAY_OF_MONTH) + 1;

        // The latest day is one month after tomorrow. Overflow rolls the same way, so the range
        // can reach a few days into the month after.
        maxDate.set(year, month + 1, day);
        mindate.set(year, month, day);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH) + 1, args);
        datePickerDialog.setMinDate(mindate);
        datePickerDialog.setMaxDate(maxDate);
        datePickerDialog.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        CouponListModel.CouponListEntity couponListEntity = event.getEntity();
        // Replaces the coupon on the request with the one picked on the coupon screen, overriding
        // any recommended coupon stored by isHasAnyCouponCanUse.
        receptionReqBO.setCoupon(couponListEntity);

    }

    /**
     * 是否已选择出发城市
     *
     * @return
     */
    private boolean isSelectedCharterCity() {

        // Returns true only when a departure city is stored. Otherwise it shows a prompt dialog
        // and returns false, which callers use to skip their action.
        if (receptionReqBO.getDepartureCity() != null) {
            return true;
        } else {
            new MaterialDialog.Builder(this).title(R.string.txt_prompt)
                    .content(R.string.error_not_yet_select_departure_city)
                    .positiveText(getResources().getString(R.string.button_submit))
                    .positiveColor(getResources().getColor(R.color.lightOrange)).show();

            return false;
        }

    }

    private void getAddressDetailByGoogleMap(String place_id) {
        System.out.println(("getAddressDetailByGoogleMap"));
        // Asks the map service for full place details and, on success, writes "lat,lng" from the
        // detail geometry into the request. The result arrives after onSelectedDepartureAddress
        // has already stored the autocomplete coordinates, so these replace them.
        mapService.gMapAddressDetail(place_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<GoogleMapAddressDetail>(DayRentOrderActivity.this) {
                    @Override
                    protected void onSuccess(GoogleMapAddressDetail googleMapAddressDetail) {
                        GoogleMapAddressDetail.LocationG locationG = googleMapAddressDetail.result.getGeometry().getLocation();
                        StringBuilder locationBuilder = new StringBuilder();
                        String latLng = locationBuilder.append(String.valueOf(locationG.getLat())).append(",").append(String.valueOf(locationG.getLng())).toString();
                        receptionReqBO.setAirportLocation(latLng);

                    }
                });

    }

    @Subscribe
    public void onSelectedDepartureAddress(GetAddressDetailEvent event) {
        // Stores the pick-up point right away from the autocomplete result: coordinates as
        // "lat,lng", the place name as the short address and the formatted address as the full
        // one. The name is also shown on the departure row.
        GoogleMapAutoText.ResultsBean place = event.getData();
        StringBuilder locationBuilder = new StringBuilder();
        String latLng = locationBuilder.append(place.getGeometry().getLocation().getLat()).append(",").append(place.getGeometry().getLocation().getLng()).toString();
        receptionReqBO.setAirportLocation(latLng);
        String description = place.getName();
        receptionReqBO.setDestinationAddress(description);
        receptionReqBO.setDestinationFullAddress(place.getFormatted_address());
        departure.setValue(description);
        // The detail lookup runs only when a place id exists; otherwise the autocomplete
        // coordinates remain final.
        if (place.getPlace_id() != null) {
            getAddressDetailByGoogleMap(place.getPlace_id());
        }
        enableGetPrice();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Registration makes the @Subscribe methods here receive city, address, coupon and finish
        // events.
        EventBus.getDefault().register(this);
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int passengerQuantity, int childrenQuantity, boolean isCanUseBigCar) {

                // Each passenger change rewrites the description and child seat count on the
                // request and then rechecks whether a price can be requested.
                String passengerDesc = passengerQuantitySelectLayout.getQuantityDesc();
                receptionReqBO.setPassengerDesc(passengerDesc);
                receptionReqBO.setChildSeatQuantity(childrenQuantity);
                enableGetPrice();
            }

            @Override
            public void onChildrenSeatsChangeListener(int seatsQuantity) {
            }

            @Override
            public void onChildrenQuantityChangeListener(int mSupportChildren) {
                // The supported child count is stored as a string in child_seat_num, which
                // calOrderPrice sends with the price request.
                receptionReqBO.setChild_seat_num(String.valueOf(mSupportChildren));

            }
        });
    }

    @Subscribe
    public void onSelectedDayCharterCity(CitySelectedCityEvent event) {
        Regions.DataBean dataBean = event.getDataBean();
        // Clears the request only when a city was already chosen and the new one differs; the
        // first pick and a repeat pick of the same city keep the existing date, address and
        // passengers. The two rows get their hints back because their stored values are gone.
        if (tmpCityId != null && !tmpCityId.equals(dataBean.getCity_id())) {
            receptionReqBO.clear();
            departure.setHint("选择上车地点");
            travelDate.setHint("选择包车日期");
        }
        area_id = dataBean.getArea_id();
        // A null parent id keeps the previous countryId rather than clearing it.
        if (dataBean.getParent_id() != null)
            countryId = dataBean.getParent_id();
        tmpCityId = dataBean.getCity_id();
        time_limit = dataBean.getTime_limit();
        event.getEntry();
        // Copies the id, name and area of the selected region into the city model the request
        // expects; calOrderPrice later reads area_id and city_id from it.
        DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = new DayCharterEnableCitiesModel.DayCharterEnableCities();
        departureCity.setCity_id(dataBean.getCity_id());
        departureCity.setName(dataBean.getName());
        departureCity.setArea_id(dataBean.getArea_id());
        this.departureCity.setValue(dataBean.getName());
        receptionReqBO.setDepartureCity(departureCity);
        // Fetches the payment tips for the new city's area. This can finish after the default area
        // "3" request started in initViews, and whichever finishes last sets the tips.
        getAreaConfig(dataBean.getArea_id());
        enableGetPrice();
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent finishActivityEvent) {
        // Closes this screen when a FinishActivityEvent is posted.
        finish();
    }


    @Override
    protected AppBarAdapter getAppBarAdapter() {
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public String getAppBarTitle() {
                return getResources().getString(R.string.txt_app_bar_title_day_charter_order);
            }

            @Override
            public String getAppRightButtonContent() {
                return getResources().getString(R.string.label_common_problem);
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                // The right app bar button opens the common-problems page in a WebViewActivity
                // with a fixed title.
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "常见问题");
                        bundle.putString(HawkUtils.PREF_WEB_URL, DayRentOrderActivity.this.getResources().getString(R.string.url_rules_global));
                        startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadInternationalRegions();
        // A date dialog that the fragment manager restores after the activity is recreated has no
        // listener, so this activity is attached to it again by its tag.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag(FRAGMENT_DATE_PICKER);
        if (dpd != null) dpd.setOnDateSetListener(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sets up the passenger widget for up to 15 seats, with child seats not counted separately
        // and child selection enabled.
        changePassengerQuantitySetting(15);
        passengerQuantitySelectLayout.canChildrenSeatsCountable(false);
        passengerQuantitySelectLayout.setChildEnable();
        // The request object must exist before any handler or network callback writes to it; the
        // opening passenger description comes from the widget's default state.
        receptionReqBO = new AirportReceptionReqBO();
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        carsTypeEntityList = new ArrayList<>();
        // Area "3" is the default for the payment tips until a city is selected.
        getAreaConfig("3");
        getOrderTips();
        //检查优惠券是否可用
        isHasAnyCouponCanUse();
    }


    /**
     * 根据座位数，对人数控件设置
     *
     * @param seats
     */
    private void changePassengerQuantitySetting(int seats) {
        // The builder is created and bound once; later calls only change the seat count on the
        // same builder.
        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(seats).build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(seats);
        }
    }

    private void getAreaConfig(String areaId) {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().getConfigArea(areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(this) {
                    @Override
                    protected void onSuccess(AreaConfigModel areaConfigModel) {
                        // Only the payment tips from the area config are kept, stored on the
                        // request for later screens.
                        receptionReqBO.setTips(areaConfigModel.data.drts_pay_tips);
                    }
                });
    }


    /**
     * 包车信息齐全时启用下一步按钮
     */
    private void enableGetPrice() {
        // The next button mirrors the request's completeness check, so it is called after every
        // input change.
        if (receptionReqBO.isSatisfyDayCharterGetPrice()) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
    }

    private void calOrderPrice() {
        // The passenger description is refreshed from the widget before the check.
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        // If the request is incomplete, or the builder reports zero passengers, the click does
        // nothing and shows no message.
        System.out.println(receptionReqBO.isSatisfyDayCharterGetPrice() + " calOrderPrice");
        if (receptionReqBO.isSatisfyDayCharterGetPrice()) {
            if (builder != null && builder.getPassengerQuantity() > 0) {
                // One progress dialog is created on first use and shown again on later clicks; it
                // is passed to the subscriber.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(mContext, "提示", "正在获取价格...");

                } else {
                    progressDialog.show();
                }
                // The plain passenger total is stored before the request is sent; onSuccess
                // overwrites it with a weighted count.
                receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));
                String start_time = receptionReqBO.getStart_time();
                String child_seat_num = receptionReqBO.getChild_seat_num();
                DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = receptionReqBO.getDepartureCity();
                // The departure city id is sent as both city arguments, together with the area id,
                // start time and child seat count.
                mCharterApi.getDayCharterPrices(departureCity.area_id, departureCity.city_id, departureCity.city_id, start_time, child_seat_num)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NetSubscriber<DayRentPriceModel>(DayRentOrderActivity.this, progressDialog) {
                            @Override
                            protected void onSuccess(DayRentPriceModel dayRentPriceModel) {
                                receptionReqBO.setDayRentCarInfo(dayRentPriceModel.getData());
                                // The count sent on is adults plus twice the children, so 2 adults
                                // and 1 child give "4".
                                receptionReqBO.setPassengerQuantity((builder.getSelectedAdultQuantity() + builder.getSelectedChildrenQuantity() * 2) + "");
                                Bundle args = new Bundle();
                                args.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                                startActivity(ConfirmDayRentOrderInfoActivity.class, args);

                            }

                            @Override
                            protected void onJsonParseException() {
                                super.onJsonParseException();
                                // On a response that cannot be parsed, the dialog is hidden and a
                                // toast reports that the route is not open.
                                progressDialog.hide();
                                TS.SL("该线路暂时未开通,请联系客服000-00000000");
                            }
                        });
            }
        }


    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_day_rent_order;
    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The time dialog opens at the current time plus 2 minutes, capped at minute 59 without
        // rolling the hour, so 10:58 and 10:59 both open at 10:59.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int _second = 2;
        if (minute + _second > 59) {
            minute = 59;
        } else {
            minute = minute + _second;
        }
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, hour, minute, true, Integer.valueOf(time_limit) / 60);

        tpd.show(getFragmentManager(), FRAGMENT_TIME_PICKER);
        // monthOfYear is zero-based, so 1 is added; nothing is zero-padded, so month index 2 and
        // day 5 give "-3-5" after the year.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second, int millisecond) {
        String time0 = "";
        // Hour and minute are padded to two digits and seconds fixed at 00, so 9 and 5 give
        // "09:05:00".
        if (hourOfDay < 10) {
            time0 = "0" + hourOfDay;
        } else {
            time0 = hourOfDay + "";
        }
        String minutes = "";
        if (minute < 10) {
            minutes = "0" + minute;
        } else {
            minutes = "" + minute;
        }
        departureTime = time0 + ":" + minutes + ":" + "00";
        String formatTime = departureDate + " " + departureTime;
        // When DateUtils reports the chosen time as inside the time_limit / 60 notice window, only
        // a dialog with that number is shown, and the start time and date row stay as they were.
        if (DateUtils.isBetweenJPServiceLimitTime(formatTime, Integer.valueOf(time_limit) / 60)) {
            new MaterialDialog.Builder(this).
                    title(R.string.txt_prompt).
                    content(String.format(getResources().getString(R.string.dialog_error_date_time_notice_1),
                            Integer.valueOf(time_limit) / 60 + "")).
                    positiveText(R.string.button_confirm).
                    onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // An accepted time is shown on the date row and stored as the request start time, then
            // the next button is rechecked.
            travelDate.setValue(formatTime);
            receptionReqBO.setStart_time(formatTime);
            //检查包车游
            enableGetPrice();
        }

    }

    /**
     * 查询用户是否由可用的优惠券
     */
    private void isHasAnyCouponCanUse() {
        // Asks for a recommended coupon for the current user with type "2" and stores it both in
        // couponEntity and on the request.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel recommendCouponModel) {

                        couponEntity = recommendCouponModel.data;
                        receptionReqBO.setCoupon(couponEntity);

                    }

                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }

    public void getOrderTips() {

        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().orderTips("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderTips>(this) {
                    @Override
                    protected void onSuccess(OrderTips orderTips) {
                        // The tips view is shown with the text only when the text is non-empty,
                        // and hidden otherwise.
                        if (orderTips.data.length() > 0) {

                            mOrderTips.setVisibility(View.VISIBLE);
                            mOrderTips.setText(orderTips.data);
                        } else {
                            mOrderTips.setVisibility(View.GONE);
                        }
                    }

                });
    }

    @Override
    protected String setNormalAppBarTitle() {
        // Returns a fixed Chinese app bar title.
        String title = "包车游";
        return title;
    }
}

/*
 * Drives a day-charter order form in which the user picks a departure city, date, time, pickup
 * address, route scope, car type and passengers. Each choice is written into one shared
 * AirportReceptionReqBO, which the submit button later hands to OrderDetailsActivity. City,
 * address, coupon and finish choices come back from other screens as EventBus events, handled by
 * the @Subscribe methods once processLogic has registered the activity. Nearly every change ends
 * in calOrderPrice. It asks the model whether enough is set, requests a quote, stores the chosen
 * car type's price through setDayCharterPrice, then enables submit only if the model allows it.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.DayCharterPriceModel;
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
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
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

/**
 * Implements both picker listeners so the date and time dialogs report back to onDateSet and
 * onTimeSet on this activity.
 */
public class DayCharterOrderActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    /**
     * Order model shared by every handler. It is created in initViews, reset by clearParams when
     * the departure city changes, and serialized whole into the bundle for OrderDetailsActivity.
     */
    private AirportReceptionReqBO receptionReqBO;
    @BindView(R.id.rl_route_planning)
    RelativeLayout rlRoutePlanning;
    @BindView(R.id.ll_key_one_way_custom)
    LinearLayout ll_key_one_way_custom;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.txt_coupon_holder)
    TextView txtCouponsHolder;
    TextView txtDayCharterRoutePlanningOutOfCity;
    @BindView(R.id.txt_day_charter_city)
    TextView txtDayCharterCity;
    @BindView(R.id.txt_day_charter_departure_address)
    TextView txtDayCharterDepartureAddress;
    @BindView(R.id.txt_cars_type)
    TextView txt_cars_type;
    @BindView(R.id.txt_cars_type_desc)
    TextView txt_cars_type_desc;
    @BindView(R.id.txt_day_charter_date_use_car)
    TextView txt_day_charter_date_use_car;
    @BindView(R.id.txt_value_day_charter_departure_time)
    TextView txtDayCharterDepartureTime;
    @BindView(R.id.pqsl_airport_reception)
    PassengerQuantitySelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.vp_cars_type)
    ViewPager vp_cars_type;
    @BindView(R.id.totalPrice)
    TextView txtTotalPrice;

    /**
     * Stays null until the first car-type load calls changePassengerQuantitySetting. While it is
     * null, calOrderPrice sends no request and onPageSelected skips its seat check.
     */
    PassengerQuantitySelectLayout.Builder builder = null;

    /**
     * Id of the last departure city chosen. It is compared with each new departure selection to
     * decide whether earlier inputs must be cleared.
     */
    private String tmpCityId;
    /**
     * Parent id of the last selected city that has one. It is passed to AreaSelectActivity when
     * the user picks an out-of-city destination.
     */
    private String countryId;
    /**
     * Built in onDateSet as year-month-day with no zero padding. Together with departureTime it
     * forms the start time checked in confirmStartTime.
     */
    private String departureDate;
    private String departureTime;
    private CouponListModel.CouponListEntity couponEntity;
    private DialogPlus mDialogPlus;

    /**
     * Route text on the form, looked up when the dialog's confirm button is pressed. clearParams
     * checks it for null because it stays null until the first confirm.
     */
    private TextView routePlanningHolder;
    /**
     * Cached route texts, so a dialog built after the city was chosen can still be filled in at
     * creation.
     */
    private String formatStr;
    private String formatDestinationStr;
    /**
     * Fragment tag. onResume uses it to find a restored date picker again.
     */
    private String FRAGMENT_DATE_PICKER = "Datepickerdialog";
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";

    int[] imgRes = {R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    /**
     * Time limit string taken from the selected region. Every use parses it and divides by 60; for
     * example "180" gives 3, which is passed to the pickers and shown in the too-soon notice.
     */
    private String time_limit;
    private PagerAdapter adapter;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    private CarsType carsType;
    /**
     * Last pager page that passed the seat check. onPageSelected snaps back to it when a car type
     * has too few seats.
     */
    private int mLastSelectedPosition;
    /**
     * Page icons are picked by position modulo the array length, so with four icons page 4 reuses
     * the first icon and page 5 the second.
     */
    int[] vpCarsIcons = {R.mipmap.vp_cars_7,         R.mipmap.vp_cars_8,         R.mipmap.vp_cars_10, R.mipmap.vp_cars_5};
    /**
     * Route scope chosen in the dialog. When it is false, confirming copies the departure city
     * into the destination so the price request has both city ids.
     */
    private boolean isCrossCity = false;
    /**
     * Area key for the car-type request. It starts at the same value initViews passes to
     * getAreaConfig and is replaced by the area of every city selected afterwards.
     */
    private String area_id = "3";

    /**
     * Single click handler for the form rows. The date, time and address rows first require a
     * departure city through isSelectedCharterCity.
     */
    @OnClick({R.id.rl_route_planning, R.id.txt_coupon_holder, R.id.txt_submit, R.id.ll_key_day_charter_departure, R.id.ll_key_day_charter_cities, R.id.ll_key_day_charter_date, R.id.ll_key_day_charter_time})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                // Sends the whole order model and the day-charter order type to the details
                // screen. Pricing has already been stored in the model by setDayCharterPrice.
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                bundle.putSerializable(HawkUtils.PREF_ORDER_TYPE, OrderDetailsActivity.ORDER_TYPE.DAY_CHARTER);
                startActivity(OrderDetailsActivity.class, bundle, true);
                break;
            case R.id.txt_coupon_holder:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                bundle1.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class, bundle1, true);
                break;
            case R.id.rl_route_planning:
                // The bottom dialog is built once and reused. Its listeners capture mDialogPlus
                // and the two route TextViews, so later city events only need to update the texts.
                if (mDialogPlus == null) {
                    ViewHolder holder = new ViewHolder((R.layout.bottom_dialog_day_charter_planning));
                    mDialogPlus = DialogPlus.newDialog(mContext)
                            .setContentHolder(holder)
                            .setGravity(Gravity.BOTTOM)
                            .setHeader(R.layout.bottom_dialog_header)
                            .create();
                    mDialogPlus.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogPlus.dismiss();
                            // The displayed route text is copied from whichever dialog option
                            // matches isCrossCity at the moment confirm is pressed.
                            routePlanningHolder = ((TextView) rlRoutePlanning.findViewById(R.id.txt_day_charter_route_planning));
                            if (!isCrossCity) {
                                receptionReqBO.setDestinationCity(receptionReqBO.getDepartureCity());
                                routePlanningHolder.setText(((TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning)).getText().toString());
                            } else {
                                routePlanningHolder.setText(((TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city)).getText().toString());
                            }
                            // Re-prices after confirming, because the in-city path may just have
                            // filled in the destination city that the price request needs.
                            calOrderPrice();
                        }
                    });
                    mDialogPlus.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogPlus.dismiss();
                        }
                    });
                    final TextView txtDayCharterRoutePlanning = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning);
                    txtDayCharterRoutePlanningOutOfCity = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city);
                    // A city chosen before the dialog existed left only the cached strings, so
                    // they are applied here at creation.
                    if (formatStr != null)
                        txtDayCharterRoutePlanning.setText(formatStr);
                    if (formatDestinationStr != null)
                        txtDayCharterRoutePlanningOutOfCity.setText(formatDestinationStr);
                    mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isCrossCity = false;
                            txtDayCharterRoutePlanning.setTextColor(getResources().getColor(R.color.lightOrange));
                            txtDayCharterRoutePlanningOutOfCity.setTextColor(getResources().getColor(R.color.header_grey));
                        }
                    });
                    // Choosing out-of-city opens the city list for countryId. The chosen city
                    // returns as a CitySelectedCityEvent with ENTRY_DESTINATION and is handled in
                    // the else branch of onSelectedDayCharterCity.
                    mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isCrossCity = true;
                            txtDayCharterRoutePlanning.setTextColor(getResources().getColor(R.color.header_grey));
                            txtDayCharterRoutePlanningOutOfCity.setTextColor(getResources().getColor(R.color.lightOrange));
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.COUNTRY_CITY);
                            bundle2.putSerializable(HawkUtils.PREF_AREA_ID, countryId);
                            bundle2.putSerializable(HawkUtils.PREF_AREA_SELECT_ENTRY, AreaSelectActivity.ENTRY.ENTRY_DESTINATION);
                            startActivity(AreaSelectActivity.class, bundle2);

                        }
                    });
                }
                mDialogPlus.show();
                break;
            case R.id.ll_key_day_charter_departure:

                // The departure city's name limits the address search. The chosen place comes back
                // as a GetAddressDetailEvent.
                if (isSelectedCharterCity()) {
                    Bundle joinPoint = new Bundle();
                    joinPoint.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.JP);
                    joinPoint.putSerializable(HawkUtils.PREF_SEARCH_CITY, receptionReqBO.getDepartureCity().name);
                    startActivity(AddressSearchActivity.class, joinPoint);
                }
                break;
            case R.id.ll_key_day_charter_cities:
                // A country id in the launching intent goes straight to that country's city list.
                // Without one, the user first picks a region in SelectRegionWithCharterActivity.
                String country_id = getIntent().getStringExtra(HawkUtils.PREF_SELECT_REGIONS);
                if (country_id != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.COUNTRY_CITY);
                    bundle2.putSerializable(HawkUtils.PREF_AREA_ID, country_id);
                    bundle2.putSerializable(HawkUtils.PREF_AREA_SELECT_ENTRY, AreaSelectActivity.ENTRY.ENTRY_DEPARTURE);
                    startActivity(AreaSelectActivity.class, bundle2);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.COUNTRY_CITY);
                    bundle2.putSerializable(HawkUtils.PREF_AREA_SELECT_ENTRY, AreaSelectActivity.ENTRY.ENTRY_DEPARTURE);
                    startActivity(SelectRegionWithCharterActivity.class, bundle2);
                }
                break;
            case R.id.ll_key_day_charter_date:
                if (isSelectedCharterCity())
                    showSelectedDateFragment();
                break;
            case R.id.ll_key_day_charter_time:
                if (isSelectedCharterCity()) {
                    // The picker opens at the current time plus two minutes, with minutes capped
                    // at 59 rather than rolling into the next hour. For example 10:30 opens at
                    // 10:32, and 10:58 opens at 10:59.
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int newMinute = minute + 2;
                    if (newMinute > 59) {
                        newMinute = 59;
                    }
                    TimePickerDialog tpd = TimePickerDialog
                            .newInstance(this, hour, newMinute, true, Integer.valueOf(time_limit) / 60);

                    tpd.show(getFragmentManager(), FRAGMENT_TIME_PICKER);
                }
                break;
        }
    }


    /**
     * request for getting international region cities
     */
    private void loadInternationalRegions() {
        // Fetches region data on every onResume and caches it in Hawk under PREF_REGIONS. Nothing
        // on this screen reads the result directly.
        PonyApplicationTinkerDelegate
                .getInstance()
                .getAppComponent()
                .configService()
                .carRegions("3", "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(mContext) {
                    @Override
                    protected void onSuccess(Regions data) {
                        Hawk.put(HawkUtils.PREF_REGIONS, data);
                    }
                });
    }

    /**
     * 当用户改变城市时候.清除之前上传的参数 appointment time ,get off address,etc..
     */
    public void clearParams() {
        // Runs only when the departure city changes to a different one. It resets the model and
        // the date, time and address fields, and hides route planning until onDateSet shows it
        // again. Submit is disabled until a new quote allows it.
        receptionReqBO.clear();
        departureDate = null;
        departureTime = null;
        txtDayCharterDepartureAddress.setText("");
        txtDayCharterDepartureTime.setText("");
        txt_day_charter_date_use_car.setText("");
        rlRoutePlanning.setVisibility(View.GONE);
        txt_submit.setEnabled(false);
        if (routePlanningHolder != null) {
            routePlanningHolder.setText("");
        }

    }

    /**
     * Passes time_limit in hours to the picker, which opens on tomorrow. min is tomorrow and max
     * is tomorrow's day number one month later. Calendar is lenient by default, so day 32 rolls
     * into the next month, and month 12 (December plus one) rolls into January of the next year.
     */
    private void showSelectedDateFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, Integer.valueOf(time_limit) / 60);
        Calendar cal = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int date = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int maxDate = date + 1;
        max.set(year, month + 1, maxDate);
        min.set(year, month, maxDate);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) + 1, bundle);
        datePickerDialog.setMinDate(min);
        datePickerDialog.setMaxDate(max);
        datePickerDialog.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        // Coupon chosen in CouponListActivity. It replaces the recommended one set by
        // isHasAnyCouponCanUse, and the price is recalculated.
        CouponListModel.CouponListEntity entity = event.getEntity();
        receptionReqBO.setCoupon(entity);
        calOrderPrice();
    }

    private boolean isSelectedCharterCity() {
        // With no departure city it shows a prompt and returns false, so the caller does nothing
        // further.
        if (receptionReqBO.getDepartureCity() == null) {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_prompt)
                    .content(R.string.error_not_yet_select_departure_city)
                    .positiveText(getResources().getString(R.string.button_submit))
                    .positiveColor(getResources().getColor(R.color.lightOrange))
                    .show();

            return false;
        }
        return true;
    }

    private void getAddressDetailByGoogleMap(String placeId) {
        System.out.println("getAddressDetailByGoogleMap");

        // Resolves the place id to coordinates and stores them as "lat,lng" through
        // setAirportLocation; lat 1.5 and lng 2.5 give "1.5,2.5". This call is asynchronous, so a
        // price request started right after it can run before the coordinates are stored.
        mapService
                .gMapAddressDetail(placeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<GoogleMapAddressDetail>(this) {
                    @Override
                    protected void onSuccess(GoogleMapAddressDetail data) {
                        GoogleMapAddressDetail.LocationG location = data.result.getGeometry().getLocation();
                        String locationStr = String.valueOf(location.getLat()) + "," + String.valueOf(location.getLng());
                        receptionReqBO.setAirportLocation(locationStr);
                    }
                });
    }

    @Subscribe
    public void onSelectedDepartureAddress(GetAddressDetailEvent event) {
        // The place name is shown on the form and stored through setDestinationAddress. The
        // coordinates are fetched only when the result carries a place id.
        GoogleMapAutoText.ResultsBean data = event.getData();
        String name = data.getName();
        txtDayCharterDepartureAddress.setText(name);
        receptionReqBO.setDestinationAddress(name);

        if (data.getPlace_id() != null) {
            getAddressDetailByGoogleMap(data.getPlace_id());
        }
        calOrderPrice();

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Registration here is what lets the @Subscribe handlers receive events from the city,
        // address and coupon screens.
        EventBus.getDefault().register(this);

        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantitySelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int carType, int childSeatQuantity, boolean isPassengerQuantitySetting) {

                // The passenger description is refreshed on every change. calOrderPrice also
                // refreshes it before each quote.
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                // Passenger changes re-price only when the flag says passengers do not influence
                // price and the callback reports a passenger-quantity setting.
                if (!PassengerQuantitySelectLayout.IS_PASSENGER_INFLUENCES_PRICE) {
                    //value 改变了，同时也应该通知包车订单模型，重新计算价格
                    if (isPassengerQuantitySetting)
                        calOrderPrice();
                }

                receptionReqBO.setChildSeatQuantity(childSeatQuantity);

            }

            @Override
            public void onChildrenSeatsChangeListener(int children) {
            }

            @Override
            public void onChildrenQuantityChangeListener(int appointChildrenSeatDec) {
                // The children-seat count is stored as a string, which calOrderPrice sends as
                // child_seat_num, so it re-prices at once.
                receptionReqBO.setChild_seat_num(String.valueOf(appointChildrenSeatDec));

                calOrderPrice();
            }
        });
    }

    @Subscribe
    public void onSelectedDayCharterCity(CitySelectedCityEvent event) {
        Regions.DataBean bean = event.getDataBean();
        // area_id is taken from every selected city, departure or destination, and getCarsType at
        // the end of this method reads it.
        area_id = bean.getArea_id();

        if (bean.getParent_id() != null) {
            countryId = bean.getParent_id();
        }
        //如果选择的城市和之前选择的城市不同的话.清除之前的信息
        boolean isDeparture = event.getEntry().equals(AreaSelectActivity.ENTRY.ENTRY_DEPARTURE);
        // Earlier inputs are cleared only when a previous departure city exists and differs. The
        // first selection, or picking the same city again, keeps them.
        if (isDeparture && tmpCityId != null && !tmpCityId.equals(bean.getCity_id())) {
            clearParams();
        }
        if (isDeparture) tmpCityId = bean.getCity_id();
        time_limit = bean.getTime_limit();
        AreaSelectActivity.ENTRY entry = event.getEntry();
        // The selected region is converted into the city type the order model stores for both
        // departure and destination.
        DayCharterEnableCitiesModel.DayCharterEnableCities city = new DayCharterEnableCitiesModel.DayCharterEnableCities();
        city.setCity_id(bean.getCity_id());
        city.setName(bean.getName());
        city.setArea_id(bean.getArea_id());
        if (entry.equals(AreaSelectActivity.ENTRY.ENTRY_DEPARTURE)) {
            txtDayCharterCity.setText(bean.getName());
            receptionReqBO.setDepartureCity(city);
            // Builds the in-city and out-of-city route texts. Until a destination is chosen, the
            // out-of-city text names a generic other-cities placeholder.
            formatStr = String.format(getResources().getString(R.string.txt_route_planing_in_the_city), bean.getName());
            formatDestinationStr = String.format(getResources().getString(R.string.txt_route_planing_out_of_city), bean.getName(), "其他城市");

            // Updates the dialog's texts only if the dialog already exists; otherwise the cached
            // strings are applied when it is built.
            if (null != mDialogPlus) {
                if (mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city) != null) {
                    TextView txt_route_planning_2 = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city);
                    TextView txt_route_planning_1 = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning);
                    txt_route_planning_2.setText(formatDestinationStr);
                    txt_route_planning_1.setText(formatStr);
                }
            }
            // Loads the area's payment tips and records the area on the order.
            getAreaConfig(bean.getArea_id());
            receptionReqBO.setArea(bean.getArea_id());

        } else {
            receptionReqBO.setDestinationCity(city);
            // Reads the departure city's name, so a departure city must already be set when a
            // destination event arrives.
            formatDestinationStr = String.format(getResources().getString(R.string.txt_route_planing_out_of_city), receptionReqBO.getDepartureCity().name, bean.getName());

            if (null != mDialogPlus) {
                if (mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city) != null) {
                    TextView txt_route_planning_2 = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city);
                    txt_route_planning_2.setText(formatDestinationStr);
                    TextView txt_route_planning_1 = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning);
                    txt_route_planning_1.setText(formatStr);
                }
            }
        }
        // Reloads car types for the area just selected. The reload resets the pager to the first
        // type and re-prices.
        getCarsType();
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        // Posted by another screen to close this form.
        finish();
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        // App bar with a right button that opens the common-problems page in WebViewActivity.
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
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "常见问题");
                        bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_common_problem));
                        startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取国际化城市

        loadInternationalRegions();
        // A date picker restored by the fragment manager is pointed back at this activity, so its
        // result still reaches onDateSet.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag(FRAGMENT_DATE_PICKER);
        if (dpd != null) dpd.setOnDateSetListener(this);

    }


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_day_charter_order;
    }


    @Override
    protected void initViews() {
        super.initViews();
        //不能选择儿童座椅
        passengerQuantitySelectLayout.canChildrenSeatsCountable(false);
        ll_key_one_way_custom.setVisibility(View.GONE);
        // The model and the list are created before the three requests below, because their
        // callbacks write into them.
        receptionReqBO = new AirportReceptionReqBO();
        carsTypeEntityList = new ArrayList<>();
        /*
        获取自定义内容
        */
        getAreaConfig("3");

        getCarsType();
        isHasAnyCouponCanUse();
    }

    private void getCarsType() {

        // On the first load this builds the pager adapter and page listener, selects the first
        // type and creates the passenger builder. Later loads reuse both, reset to the first page
        // and re-show the first type. Both paths then re-price.
        mCharterApi
                .charterCarTypes(area_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CarsType>(mContext) {
                    @Override
                    protected void onSuccess(CarsType data) {
                        carsType = data;
                        // The list is refilled in place, because the adapter's getCount reads this
                        // same list.
                        carsTypeEntityList.clear();
                        carsTypeEntityList.addAll(data.data);
                        if (adapter == null) {
                            vp_cars_type.setAdapter(adapter = new PagerAdapter() {
                                @Override
                                public int getCount() {
                                    return carsTypeEntityList.size();
                                }

                                @Override
                                public Object instantiateItem(ViewGroup container, int position) {
                                    //获取image
                                    View view = View.inflate(DayCharterOrderActivity.this, R.layout.vp_cars_type, null);
                                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                    iv.setImageResource(vpCarsIcons[position % vpCarsIcons.length]);
                                    container.addView(view);
                                    return view;
                                }

                                @Override
                                public void destroyItem(ViewGroup container, int position, Object object) {
                                    container.removeView((View) object);
                                }

                                @Override
                                public boolean isViewFromObject(View view, Object object) {
                                    return view == object;
                                }
                            });
                            vp_cars_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // A car type carries seat_count minus one passengers. For
                                    // example seat_count "5" allows 4, so with 5 passengers
                                    // selected the swipe is refused with a toast and the pager
                                    // returns to mLastSelectedPosition.
                                    CarsType.CarsTypeEntity carsTypeEntity = carsType.data.get(position);
                                    if (builder != null) {
                                        if (builder.getPassengerQuantity() > Integer.valueOf(carsTypeEntity.seat_count) - 1) {
                                            TS.SL(getResources().getString(R.string.toast_current_passenger_more_than_car_seats));
                                            vp_cars_type.setCurrentItem(mLastSelectedPosition, true);
                                            return;
                                        }
                                    }
                                    mLastSelectedPosition = position;
                                    //改变PassengerQuantitySelectLayout seat value setting.
                                    changePassengerQuantitySetting(Integer.valueOf(carsTypeEntity.seat_count) - 1);
                                    showCarsTypeInformation(carsTypeEntity);
                                    calOrderPrice();
                                }


                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                        CarsType.CarsTypeEntity carsTypeEntityTmp = carsType.data.get(mLastSelectedPosition);
                                    }
                                    switch (state) {
                                        case ViewPager.SCROLL_STATE_IDLE:
                                            System.out.println("SCROLL_STATE_IDLE");

                                            break;
                                        case ViewPager.SCROLL_STATE_DRAGGING:
                                            System.out.println("SCROLL_STATE_DRAGGING");

                                            break;
                                        case ViewPager.SCROLL_STATE_SETTLING:
                                            System.out.println("SCROLL_STATE_SETTLING");
                                            break;
                                    }
                                }
                            });

                            showCarsTypeInformation(carsType.data.get(0));
                            // The builder is still null on this path, so this call creates it with
                            // a seat setting of 6.
                            changePassengerQuantitySetting(6);
                            vp_cars_type.setCurrentItem(0);

                        } else {
                            adapter.notifyDataSetChanged();
                            mLastSelectedPosition = 0;
                            vp_cars_type.setCurrentItem(0);
                            // After a refresh the pager is back on the first car type, which is
                            // shown and stored in the order model.
                            showCarsTypeInformation(carsType.data.get(0));
                        }

                        // Runs after both the first load and a refresh, so a new car type list is
                        // always priced when the model is complete.
                        calOrderPrice();

                    }
                });

    }

    private void showCarsTypeInformation(CarsType.CarsTypeEntity carsTypeEntity) {
        // Stores the car type on the order; calOrderPrice later reads its type_id for the quote
        // and for price lookup.
        receptionReqBO.setCarType(carsTypeEntity);
        Integer carSuitPassengers = Integer.valueOf(carsTypeEntity.seat_count) - 1;
        String carDesc = carsTypeEntity.name;
        txt_cars_type.setText(carDesc);
        //让服务类型数量的描述,保持与车型一致
        receptionReqBO.setCarSelectedDec(carDesc);

        // The description uses seat_count minus one and minus four. For example seat_count "8"
        // gives 7 and 4.
        txt_cars_type_desc.setText(String.format(getResources().getString(R.string.txt_cars_desc), carSuitPassengers, carSuitPassengers - 3));
    }

    private void changePassengerQuantitySetting(int carType) {
        // Builds the builder once against the layout; later calls only change its seat limit.
        if (builder == null) {

            this.builder = new PassengerQuantitySelectLayout.Builder(carType)
                    .build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(carType);
        }
    }


    //和城市有关系的文字描述文字

    private void getAreaConfig(String area) {
        // Stores the area's payment tips on the order model.
        PonyApplicationTinkerDelegate
                .getInstance()
                .getAppComponent()
                .configService()
                .getConfigArea(area)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(this) {
                    @Override
                    protected void onSuccess(AreaConfigModel data) {
                        receptionReqBO.setTips(data.data.drts_pay_tips);

                    }
                });
    }


    /**
     * Does nothing until the model reports enough data for a quote and at least one passenger is
     * set. While a quote is pending, submit shows a computing label and is disabled.
     */
    private void calOrderPrice() {
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        System.out.println(receptionReqBO.isSatisfyDayCharterGetPrice() + " calOrderPrice");
        if (receptionReqBO.isSatisfyDayCharterGetPrice()) {
            if (builder != null && builder.getPassengerQuantity() > 0) {
                receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));
                // type_id is captured when the request is sent, so the response is applied to that
                // type even if the pager moves meanwhile.
                String type_id = receptionReqBO.getCarType().getType_id();
                String start_time = receptionReqBO.getStart_time();
                String child_seat_num = receptionReqBO.getChild_seat_num();
                DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = receptionReqBO.getDepartureCity();
                DayCharterEnableCitiesModel.DayCharterEnableCities destinationCity = receptionReqBO.getDestinationCity();
                txt_submit.setText(getResources().getString(R.string.txt_computing_price));
                txt_submit.setEnabled(false);
                mCharterApi
                        .getDayCharterPrice(departureCity.area_id, departureCity.city_id, destinationCity.city_id, type_id, start_time, child_seat_num)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NetSubscriber<DayCharterPriceModel>(this) {
                            @Override
                            protected void onJsonParseException() {
                                // On an unparseable response the submit label is restored and a
                                // route-not-open toast is shown. Submit stays disabled.
                                super.onJsonParseException();

                                txt_submit.setText(getResources().getString(R.string.txt_order_airport_services));
                                TS.SL("该线路暂时未开通,请联系客服000-0000-0000");
                            }


                            @Override
                            protected void onSuccess(DayCharterPriceModel data) {
                                txt_submit.setText(getResources().getString(R.string.txt_order_airport_services));
                                // Stores the price, then lets the model decide whether submit can
                                // be enabled.
                                setDayCharterPrice(receptionReqBO, data, type_id);
                                readyToSubmitOrder();
                            }
                        });
            }


        }
    }


    /**
     * Stores the price of the chosen car type (its entry in price_list) and the fees of the quote
     * on the order, as OrderDetailsActivity and OrderPayActivity read them.
     */
    static void setDayCharterPrice(AirportReceptionReqBO order, DayCharterPriceModel model, String typeId) {
        // Uses the first price_list entry whose type_id matches. If none matches, the order is
        // left unchanged.
        DayCharterPriceModel.DataBean data = model.getData();
        for (DayCharterPriceModel.DataBean.PriceListBean item : data.getPrice_list()) {
            if (item.getType_id().equals(typeId)) {
                PriceModel price = new PriceModel();
                price.price = item.getPrice();
                price.trade_fee = item.getTrade_fee();
                price.drts_id = item.getDrts_id();
                price.rush_hour_fee = data.getRush_hour_fee();
                price.none_working_time_fee = data.getNone_working_time_fee();
                price.extra_fee = data.getExtra_fee();
                price.child_seat_fee = data.getChild_seat_fee();
                price.over_distance_fee = data.getOver_distance_fee();
                order.setOrderPriceEntity(price);
                order.setHkDayRentPriceInfo(item);
                order.setDayCharterServiceId(item.getDrts_id());
                // Marks working time when the non-working-time fee is "0". The price is stored as
                // both order price and origin price.
                order.isWorkingTime("0".equals(data.getNone_working_time_fee()));
                order.setOrderPrice(item.getPrice());
                order.setOriginPrice(item.getPrice());
                return;
            }
        }
    }

    /**
     * 提交价格参数的时候判断是否可以提交订单
     */
    private void readyToSubmitOrder() {
        // Submit follows the model's submit check, and the displayed total always shows the
        // model's current order price.
        if (receptionReqBO.isSatisfyDayCharterSubmitOrder()) {
            txt_submit.setEnabled(true);
        } else {
            txt_submit.setEnabled(false);

        }
        txtTotalPrice.setText(receptionReqBO.getOrderPrice());
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // A day count of zero or less is shown as one day. Only the start date fills the date
        // text.
        int days = view.getInterDays();
        if (days <= 0) days = 1;
        String showDate = String.format(getResources().getString(R.string.txt_day_charter_use_car_date), year, monthOfYear + 1, dayOfMonth, year, monthOfYear + 1, dayOfMonth, days);

        // Month is shifted from Calendar's zero-based value, so a monthOfYear of 2 is stored as 3.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        txt_day_charter_date_use_car.setText(showDate);
        rlRoutePlanning.setVisibility(View.VISIBLE);
        // If a time was picked first, the combined start time is validated now.
        if (departureTime != null) {
            confirmStartTime();
        }

    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond) {
        // Fields are not zero-padded, so 9:05 becomes "9:5:00". With no date yet, the date picker
        // opens and onDateSet finishes the check.
        departureTime = hourOfDay + ":" + minute + ":00";
        if (departureDate != null)
            confirmStartTime();
        else showSelectedDateFragment();
    }

    private void confirmStartTime() {

        String time = departureDate + " " + departureTime;
        // A start time within the limit only shows a notice with the limit in hours and is not
        // stored. Otherwise it is shown, stored and priced.
        if (DateUtils.isBetweenJPServiceLimitTime(time, Integer.valueOf(time_limit) / 60)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_prompt)
                    .content(String.format(getResources().getString(R.string.dialog_error_date_time_notice_1), "" + Integer.valueOf(time_limit) / 60))
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            txtDayCharterDepartureTime.setText(time);
            receptionReqBO.setStart_time(time);
            calOrderPrice();

        }
    }

    private void isHasAnyCouponCanUse() {
        // Asks for the stored user's recommended coupon, shows its value and puts it on the order.
        // A later SelectCouponEvent replaces it.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel data) {
                        txtCouponsHolder.setText(String.format(getResources().getString(R.string.txt_has_coupon), data.data.value));
                        couponEntity = data.data;
                        receptionReqBO.setCoupon(couponEntity);
                    }

                    // Overridden with an empty body and no super call, so a parse failure leaves
                    // the coupon label as laid out.
                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }
}

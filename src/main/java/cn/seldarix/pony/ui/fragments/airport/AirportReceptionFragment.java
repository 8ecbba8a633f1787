/*
 * Builds an airport pickup request from user input and gets a price for it. Airport and
 * destination choices arrive as EventBus events while the fragment is visible. Date and time come
 * from the picker callbacks, and the flight number and passenger counts come from layout
 * listeners. Each of these writes into the shared receptionReqBO and then rechecks whether the
 * next-step button may be enabled. Choosing the ends of the trip starts a map distance lookup
 * whose result is stored on the request. Next step sends the priced fields to the airport service
 * and, on success, opens the confirmation screen with the whole request.
 */
package cn.seldarix.pony.ui.fragments.airport;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportListWithLetter;
import cn.seldarix.pony.data.airport.model.AirportListModel;
import cn.seldarix.pony.data.airport.model.AirportOrderPrices;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.gmap.GoogleMapDistance;
import cn.seldarix.pony.data.gmap.model.GoogleMapAddressDetail;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.ChooseAirportEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.SelectAirportEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.activities.airport.ConfirmAirportOrderInfoReceptionActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.MainItemEditTextLayout;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.ui.widget.mdtp.time.RadialPickerLayout;
import cn.seldarix.pony.ui.widget.mdtp.time.TimePickerDialog;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机场接机
 */
public class AirportReceptionFragment extends BaseFragment
        implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.ll_airport_services_airport_location)
    MainItemLayout ll_airport_services_airport_location;
    @BindView(R.id.ll_key_airport_services_destination)
    MainItemLayout ll_key_airport_services_destination;
    @BindView(R.id.ll_key_airport_services_departure_date)
    MainItemLayout ll_key_airport_services_departure_date;

    @BindView(R.id.nextStep)
    Button nextStep;
    /**
     * 航班号
     */
    @BindView(R.id.flyNumbers)
    MainItemEditTextLayout flyNumbers;
    private String area;

    /**
     * 选中的车型
     */
    private CarsType carsType;
    private int mLastSelectedPosition;


    /**
     * Single request object that every handler writes into. enableGetPrice reads it, and
     * calOrderPrice hands it to the confirmation screen with the price data attached. It is
     * created in initView, so no handler may run before that.
     */
    private AirportReceptionReqBO receptionReqBO;
    private CouponListModel.CouponListEntity couponEntity;
    /**
     * Date part of the start time as "year-month-day" without zero padding. onDateSet writes it
     * and onTimeSet reads it.
     */
    private String departureDate;
    /**
     * Display text of the airport. getDistance sends it, with spaces removed, in place of
     * coordinates when isHasLatLng is false.
     */
    private String departureDesc;
    private String destinationDesc;
    private PagerAdapter adapter;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    /**
     * City of the chosen destination, which isInsideCity compares with the airport's city
     * description. It stays null until a destination event arrives.
     */
    private String destinationCityName;
    /**
     * City text of the chosen airport, passed to the address search. It is null until an airport
     * is picked.
     */
    private String airportOfCity;
    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    /**
     * Created by the first changePassengerQuantitySetting call in initView. enableGetPrice and
     * calOrderPrice read passenger counts from it, so it must exist before either runs.
     */
    PassengerQuantityNumberSelectLayout.Builder builder = null;
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";
    /**
     * Chooses what getDistance sends: coordinates when true, descriptions with spaces removed when
     * false.
     */
    private boolean isHasLatLng = true;

    /**
     * Lead-time setting, replaced by each airport event. Every use divides it by 60 with integer
     * division, so the default 2880 gives 48. It must parse as an integer, or Integer.valueOf
     * throws.
     */
    private String time_limit = "2880";


    /**
     * Dispatches the four bound clicks. The casts require the fragment to be hosted by
     * AirportOrderActivity.
     */
    @OnClick({R.id.ll_airport_services_airport_location,
            R.id.ll_key_airport_services_destination,
            R.id.ll_key_airport_services_departure_date,
            R.id.nextStep})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_airport_services_airport_location:
                // Opens the area picker in international airport mode, scoped to the host's region
                // id. The choice comes back later as an airport event.
                Bundle data = new Bundle();
                data.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.CITY_AIRPORT_INTERNATIONAL);
                data.putSerializable(HawkUtils.PREF_SELECT_REGIONS, ((AirportOrderActivity) getActivity()).getRegionId());
                ((AirportOrderActivity) getActivity()).startActivity(AreaSelectActivity.class, data);
                break;
            case R.id.ll_key_airport_services_destination:
                // Limits the destination search to the airport's city. Before an airport is
                // chosen, airportOfCity is null.
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_SEARCH_CITY, airportOfCity);
                bundle.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.JP);
                ((AirportOrderActivity) getActivity()).startActivity(AddressSearchActivity.class, bundle);
                break;

            case R.id.ll_key_airport_services_departure_date:
                // All three calendars start at now: the start supplies the picker's initial
                // fields, calendarEnd the minimum date and calendarMaxEnd the maximum date.
                Calendar calendarStart = Calendar.getInstance();
                Calendar calendarEnd = Calendar.getInstance();
                Calendar calendarMaxEnd = Calendar.getInstance();

                int year = calendarStart.get(Calendar.YEAR);
                int day = calendarStart.get(Calendar.DAY_OF_MONTH);
                int month = calendarStart.get(Calendar.MONTH);

                Bundle bundle1 = new Bundle();
                bundle1.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, Integer.valueOf(time_limit) / 60);

                // Calendar is lenient, so overflowing fields roll over. With month index 11 this
                // becomes month 0 of the next year, and day + 1 past the month's end moves into
                // the following month. The window ends one month and one day from today.
                calendarMaxEnd.set(year, month + 1, day + 1);

                // The minimum selectable date is tomorrow, so today cannot be picked.
                calendarEnd.set(year, month, day + 1);

                // The initially selected day is passed as a raw day of month + 1, together with
                // the lead-time notice bundle.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AirportReceptionFragment.this,
                        calendarStart.get(Calendar.YEAR),
                        calendarStart.get(Calendar.MONTH),
                        calendarStart.get(Calendar.DAY_OF_MONTH) + 1,
                        bundle1
                );
                datePickerDialog.setMinDate(calendarEnd);
                datePickerDialog.setMaxDate(calendarMaxEnd);

                // The picked date comes back through onDateSet, which then opens the time picker.
                datePickerDialog.show(getActivity().getFragmentManager(), FRAGMENT_DATE_PICKER);

                break;
            case R.id.nextStep:
                // calOrderPrice parses the stored distance, and enableGetPrice requires that
                // distance to be non-null before it enables this button.
                calOrderPrice();

                break;
            default:
                break;
        }
    }

    @Override
    protected void requestDataFromNet() {
        super.requestDataFromNet();
    }

    int[] imgRes = new int[]{
            R.mipmap.vp_5_seats,
            R.mipmap.vp_7_seats,
            R.mipmap.vp_8_seats,
            R.mipmap.vp_8_seats,
    };

    int[] vpCarsIcons = new int[]{
            R.mipmap.vp_cars_7,
            R.mipmap.vp_cars_8,
            R.mipmap.vp_cars_10,
            R.mipmap.vp_cars_5
    };

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.layout_airport_reception;
    }

    /**
     * Enables next step only when area, city, airport, distance and start time are all non-null,
     * at least one passenger is counted and the flight number is non-empty. Any missing item
     * disables it. It is called after each input change, so the button follows the latest state.
     * Child seats are not required.
     */
    public void enableGetPrice() {
        if (receptionReqBO.getArea() != null
                && receptionReqBO.getCity() != null
                && receptionReqBO.getAirport() != null
                && receptionReqBO.getDistance() != null
                && receptionReqBO.getStart_time() != null
                && builder.getPassengerQuantity() > 0
                && !TextUtils.isEmpty(receptionReqBO.getFlyNumber())) {

            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);

        }

    }

    /**
     * Requests a price for the current request and, on success, moves to the confirmation screen.
     */
    private void calOrderPrice() {

        // The dialog is created once and reused. The callbacks dismiss it, so that its window does
        // not outlive the screen; show() brings it back.
        if (null == progressDialog) {
            progressDialog = ProgressDialog.show(getActivity(), "提示", "正在获取价格...");
        } else {
            progressDialog.show();
        }
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));

        String area = receptionReqBO.getArea();
        String city = receptionReqBO.getCity();
        String airport = receptionReqBO.getAirport();
        String distance = receptionReqBO.getDistance();
        String start_time = receptionReqBO.getStart_time();
        String child_seat_num = receptionReqBO.getChild_seat_num();
        // The stored distance is divided by 1000 before sending, so "12345" goes out as "12.345".
        // A non-numeric distance would make Float.valueOf throw.
        float distance1 =Float.valueOf(distance)/1000;
        // The request runs on an IO thread and delivers on the main thread, so the callbacks can
        // touch views and receptionReqBO directly.
        airportService.airportPrice(
                area, city, airport,
                String.valueOf(distance1),
                start_time, child_seat_num
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AirportOrderPrices>(getActivity(), progressDialog) {
                    @Override
                    protected void onSuccess(AirportOrderPrices airportOrderPrices) {
                        // Stores the price data on the request. The passenger count is then
                        // overwritten with adults plus twice the children, so 2 adults and 1 child
                        // give "4".
                        receptionReqBO.setCarInfo(airportOrderPrices.getData());
                        receptionReqBO.setPassengerQuantity(
                                builder.getSelectedAdultQuantity() + builder.getSelectedChildrenQuantity() * 2 + "");
                        // The whole request, including the coupon, tips and addresses set earlier,
                        // goes to the confirmation screen as a serializable extra.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                        (((AirportOrderActivity) getActivity())).startActivity(ConfirmAirportOrderInfoReceptionActivity.class, bundle);
                    }

                    @Override
                    protected void onJsonParseException() {
                        // On a response that does not parse, the dialog is hidden and the user is
                        // told the route is not yet available. No navigation happens.
                        progressDialog.hide();
                        TS.SL("当前线路暂时未开通,详情请电联000-00000000");
                    }
                });
    }

    /**
     * Enables next step according to the request's own submit check. The recommended coupon is
     * attached only once an order price is present.
     */
    private void readyToSubmitOrder() {

        if (receptionReqBO.isSatisfySubmitOrder()) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
        if (couponEntity != null && receptionReqBO.getOrderPrice() != null) {
            String need = receptionReqBO.getOrderPrice();
            receptionReqBO.setOrderPrice(need);
            receptionReqBO.setCoupon(couponEntity);
        }
    }

    /**
     * Shared by calOrderPrice and its callbacks. It is null until the first price request.
     */
    private ProgressDialog progressDialog;

    /**
     * Records the chosen car type and its name on the request.
     */
    private void showCarsTypeInformation(CarsType.CarsTypeEntity carsTypeEntity) {
        receptionReqBO.setCarType(carsTypeEntity);
        int carSuitPassengers = Integer.valueOf(carsTypeEntity.seat_count) - 1;
        String carName = carsTypeEntity.name;
        receptionReqBO.setCarSelectedDec(carName);
    }

    @Override
    public void setUserVisibleHint(boolean try2VisibleToUser) {
        super.setUserVisibleHint(try2VisibleToUser);
        if (try2VisibleToUser) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles an airport picked from the grouped list. If the area differs from the one the
     * request holds, the whole request is cleared first, so a date, destination or distance from
     * another area is not kept. City, airport, area and coordinates are then filled in from the
     * event.
     */
    @Subscribe
    public void selectedAirport(SelectAirportEvent selectedDeparture) {
        AirportListModel.AirportModel airportModel = (AirportListModel.AirportModel) selectedDeparture.getGroupData();

        if (!airportModel.area_id.equals(receptionReqBO.getArea())) {
            receptionReqBO.clear();
            ll_key_airport_services_departure_date.setHint("请选择用车日期");
            ll_key_airport_services_destination.setHint("请选择送达地点");
        }
        time_limit = airportModel.getTime_limit();
        airportOfCity = selectedDeparture.getGroupData().getText();
        receptionReqBO.setAirportLocation(((AirportListModel.Airport) selectedDeparture.getData()).getLocation());
        receptionReqBO.setCity(String.valueOf(selectedDeparture.getGroupData().getGroupId()));
        receptionReqBO.setCityDesc(((AirportListModel.AirportModel) selectedDeparture.getGroupData()).getCity());
        receptionReqBO.setAirport(String.valueOf(selectedDeparture.getData().getChildId()));
        receptionReqBO.setArea(airportModel.getArea_id());
        departureDesc = selectedDeparture.getData().getText();
        String airportDesc = selectedDeparture.getData().getText();
        receptionReqBO.setAirportDesc(airportDesc);
        // Fetches the area's payment tips, which land on the request asynchronously.
        getAreaConfig(airportModel.area_id);

        // Must run after cityDesc is set, because isInsideCity compares against it. It either
        // drops the destination or starts a distance lookup.
        isInsideCity();
        enableGetPrice();
    }

    @Subscribe
    public void selectedAirport(ChooseAirportEvent event) {
        AirportListWithLetter.DataBean.AirportsBean data = event.getDataBean();
        time_limit = data.getTime_limit();
        airportOfCity = data.getCity();
        receptionReqBO.setAirportLocation(data.getLatitude() + "," + data.getLongitude());
        receptionReqBO.setCity(data.getCity_id());
        receptionReqBO.setCityDesc(data.getCity());
        receptionReqBO.setAirport(data.getId());
        receptionReqBO.setArea(data.getArea_id());
        departureDesc = data.getAlias();
        receptionReqBO.setAirportDesc(departureDesc);
        ll_airport_services_airport_location.setValue(departureDesc);
        isInsideCity();
        getDistance();

        getAreaConfig(data.getArea_id());
        enableGetPrice();
    }

    @Subscribe
    public void selectedDestination(GetAddressDetailEvent selectedDestination) {
        GoogleMapAutoText.ResultsBean resultsBean = selectedDestination.getData();
        destinationCityName = selectedDestination.getCityName();
        destinationDesc = resultsBean.getName();

        receptionReqBO.setDestinationLocation(
                new AirportReceptionReqBO.Location(resultsBean.getGeometry().getLocation().getLat() + "",
                        resultsBean.getGeometry().getLocation().getLng() + ""));

        // getDistance needs the destination location set above. Its result arrives later, and the
        // callback calls enableGetPrice itself.
        getDistance();
        ll_key_airport_services_destination.setValue(destinationDesc);
        receptionReqBO.setDestinationAddress(destinationDesc);
        receptionReqBO.setDestinationFullAddress(resultsBean.getFormatted_address());
        enableGetPrice();
    }

    private void isInsideCity() {
        // cityDesc is set by both airport handlers before this runs. A destination in a different
        // city is dropped, along with the distance and start time, so the price button disables
        // and both items show their hints again. Before any destination is chosen,
        // destinationCityName is null and nothing is dropped.
        if (destinationCityName != null && !receptionReqBO.getCityDesc().equals(destinationCityName)) {
            receptionReqBO.setDestinationAddress("");
            receptionReqBO.setDistance(null);
            receptionReqBO.setStart_time(null);
            ll_key_airport_services_departure_date.setHint("请选择用车日期");
            ll_key_airport_services_destination.setHint("请选择送达地点");
        } else {
            getDistance();
        }
    }

    @Override
    protected void initView(View contextView, @Nullable Bundle savedInstanceState) {
        super.initView(contextView, savedInstanceState);
        passengerQuantitySelectLayout.canChildrenSeatsCountable(false);
        passengerQuantitySelectLayout.setChildEnable();
        passengerQuantitySelectLayout.setPassengerDesc("乘客 1人");
        passengerQuantitySelectLayout.setChildrenCountTitle("儿童座椅 (占1.5个座位)");
        // Creates the builder with a maximum of 15, before anything reads builder.
        changePassengerQuantitySetting(15);

        // The coupon lookup starts before receptionReqBO is created. Its callback is delivered on
        // the main thread after initView returns, so the request exists by then.
        isHasAnyCouponCanUse();
        receptionReqBO = new AirportReceptionReqBO();
        carsTypeEntityList = new ArrayList<>();
        // Tips for a fixed starting area id stay in place until an airport event supplies the real
        // area.
        getAreaConfig("3");

        flyNumbers.setListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String filter = s.toString();
                receptionReqBO.setFlyNumber(filter);
                enableGetPrice();
            }
        });
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int passengerQuantity, int seatQuantity, boolean enable) {
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                receptionReqBO.setChildSeatQuantity(seatQuantity);
                enableGetPrice();
            }

            @Override
            public void onChildrenQuantityChangeListener(int quantity) {
                receptionReqBO.setChild_seat_num(String.valueOf(quantity));
            }


            @Override
            public void onChildrenSeatsChangeListener(int seats) {

            }
        });

    }

    /**
     * Loads an area's config and stores its airport payment tips on the request. A failed request
     * leaves the earlier tips in place.
     */
    private void getAreaConfig(String id) {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent()
                .configService()
                .getConfigArea(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(getActivity()) {
                    @Override
                    protected void onSuccess(AreaConfigModel areaConfigModel) {
                        receptionReqBO.setTips(areaConfigModel.data.apts_pay_tips);
                    }
                });
    }


    /**
     * Resolves a place id to coordinates, stores them as the destination and recomputes the
     * distance.
     */
    private void getAddressDetailByGoogleMap(final String place_id) {
        mapService.gMapAddressDetail(place_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<GoogleMapAddressDetail>(getActivity()) {
                    @Override
                    protected void onSuccess(GoogleMapAddressDetail googleMapAutoText) {
                        GoogleMapAddressDetail.LocationG location = googleMapAutoText.result.getGeometry().getLocation();
                        receptionReqBO.setDestinationLocation(new AirportReceptionReqBO.Location(String.valueOf(location.getLat()), String.valueOf(location.getLng())));
                        getDistance();
                    }
                });
    }

    /**
     * Asks the map distance service for the route length between airport and destination, but only
     * when the request reports that both ends are known. The first element of the first row is
     * used. When it carries no distance, "0" is stored, and enableGetPrice still counts that as
     * set.
     */
    private void getDistance() {
        if (receptionReqBO.isSatisfyGetDistance()) {
            String destinationString;
            String airport = receptionReqBO.getAirportLocation();
            AirportReceptionReqBO.Location location = receptionReqBO.getDestinationLocation();
            // With isHasLatLng true, the airport's "lat,lng" string and the destination's
            // coordinates are sent. Otherwise both descriptions are sent with spaces removed.
            if (!isHasLatLng) {
                airport = departureDesc.replaceAll(" ", "");
            }
            if (isHasLatLng) {
                destinationString = location.getLatLng();
            } else {
                destinationString = destinationDesc.replaceAll(" ", "");
            }

            mapService.gMapAddressFromToDistance(airport, destinationString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<GoogleMapDistance>(getActivity()) {
                        @Override
                        protected void onSuccess(GoogleMapDistance googleMapAutoTextRequest) {
                            GoogleMapDistance.Distance distance = googleMapAutoTextRequest.getRows().get(0).getElements().get(0).getDistance();
                            if (distance != null) {
                                receptionReqBO.setDistance(distance.getValue());

                            } else {
                                receptionReqBO.setDistance("0");

                            }
                            enableGetPrice();
                        }
                    });
        }

    }

    /**
     * The first call builds the builder bound to the passenger layout. Later calls only reset its
     * seat maximum.
     */
    private void changePassengerQuantitySetting(int maxQuantity) {
        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(maxQuantity).build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(maxQuantity);
        }

    }

    /**
     * Fetches the recommended coupon for the stored user and attaches it to the request. A
     * response that fails to parse is ignored, and no coupon is set.
     */
    private void isHasAnyCouponCanUse() {
        userService.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2").
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<RecommendCouponModel>(getActivity()) {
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

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond) {

        String timeFormat = hourOfDay + ":" + minute + ":00";
        String startTime = departureDate + " " + timeFormat;
        // When DateUtils reports the time is inside the lead-time window (time_limit / 60, which
        // is 48 by default), a notice is shown and the time is not stored. The button stays as it
        // was.
        if (DateUtils.isBetweenJPServiceLimitTime(startTime, Integer.valueOf(time_limit) / 60)) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.txt_prompt)
                    .content(String.format(getResources()
                            .getString(R.string.dialog_error_date_time_notice_1), Integer.valueOf(time_limit) / 60+""))
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();

        } else {
            // An accepted time is shown on the date item, stored as start_time, and the button is
            // rechecked.
            ll_key_airport_services_departure_date.setValue(startTime);
            receptionReqBO.setStart_time(startTime);
            enableGetPrice();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE) + 2;
        // The minute is capped instead of carrying into the hour, so 10:58 plus 2 gives 10:59, not
        // 11:00.
        if (minute > 59) {
            minute = 59;
        }
        TimePickerDialog.newInstance(AirportReceptionFragment.this, hour, minute, true, Integer.valueOf(time_limit) / 60)
                .show(getActivity().getFragmentManager(), FRAGMENT_TIME_PICKER);
        // The month index is zero-based, so 1 is added: month index 2 with day 7 gives "year-3-7".
        // This runs before the user can answer the time picker, so onTimeSet sees the new date.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }


}

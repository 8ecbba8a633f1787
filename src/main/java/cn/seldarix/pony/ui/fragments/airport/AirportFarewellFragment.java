/*
 * Collects an airport drop-off order on one screen and passes it on for pricing and confirmation.
 * Clicks open area, date, time and address pickers. Their results arrive through EventBus handlers
 * or the picker callbacks, and each one writes into the shared receptionReqBO and then checks
 * again whether the price button may be enabled. Once both ends of the trip are known, a map
 * distance request fills in the distance. The price button sends area, city, airport, distance,
 * start time and child seats, and a successful reply opens the confirmation screen with the filled
 * request.
 */
package cn.seldarix.pony.ui.fragments.airport;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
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
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.ChooseAirportEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.SelectAirportEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.activities.airport.ConfirmAirportOrderInfoActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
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
 * Acts as its own date and time picker listener: picking a date opens the time picker, and the
 * chosen time completes the start time.
 */
public class AirportFarewellFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Stays null until initView creates it through changePassengerQuantitySetting; calOrderPrice
     * checks it before reading passenger counts.
     */
    PassengerQuantityNumberSelectLayout.Builder builder = null;

    private String departureDate;
    private String departureDesc;
    private String destinationDesc;
    private String destinationCityName;
    /**
     * Used until an airport is picked, after which both airport handlers replace it. Every use
     * divides it by 60, so this default yields 48.
     */
    private String time_limit = "2880";
    private CarsType carsType;
    private String airportOfCity;
    private CouponListModel.CouponListEntity couponEntity;
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";
    /**
     * Chooses whether getDistance sends coordinates or place names with their spaces removed.
     */
    private boolean isHasLatLng = true;
    private PagerAdapter adapter;
    /**
     * The one order request shared by every handler. Each picker writes its part here, and
     * enableGetPrice and calOrderPrice read it back.
     */
    private AirportReceptionReqBO receptionReqBO;
    private String mDistrcit;

    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.ll_airport_services_airport_location)
    MainItemLayout ll_airport_services_airport_location;
    @BindView(R.id.ll_key_airport_services_departure_date)
    MainItemLayout ll_key_airport_services_departure_date;
    @BindView(R.id.ll_key_airport_services_destination)
    MainItemLayout ll_key_airport_services_destination;

    @BindView(R.id.nextStep)
    Button nextStep;

    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    private  String area;
    @OnClick({
            R.id.ll_airport_services_airport_location,
            R.id.ll_key_airport_services_departure_date,
            R.id.ll_key_airport_services_destination,
            R.id.nextStep
    })
    public void doClick(View view) {

        // Three items open their own picker and nextStep starts pricing. The casts require the
        // host activity to be an AirportOrderActivity.
        switch (view.getId()) {
            case R.id.ll_airport_services_airport_location:
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.CITY_AIRPORT_INTERNATIONAL);
                // The host activity's region id limits which areas the picker offers.
                bundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS, ((AirportOrderActivity) getActivity()).getRegionId());
                ((AirportOrderActivity)getActivity()).startActivity(AreaSelectActivity.class, bundle);
                break;
            case R.id.ll_key_airport_services_departure_date:
                Calendar today = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
                Calendar highLight = Calendar.getInstance();
                int nowYear = today.get(Calendar.YEAR);
                int nowDay = today.get(Calendar.DAY_OF_MONTH);
                int nowMonth = today.get(Calendar.MONTH);
                Bundle bd = new Bundle();
                // The date picker's notice gets time_limit divided by 60, which is 48 for the
                // default "2880".
                bd.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, Integer.valueOf(time_limit) / 60);
                // The allowed range runs from tomorrow to one month after tomorrow. Calendar is
                // lenient, so an overflow rolls over: on the 31st, day 32 lands on the first of
                // the next month, and in December nowMonth + 1 moves into January of the next
                // year.
                nowDay = nowDay + 1;
                highLight.set(nowYear, nowMonth + 1, nowDay);
                now.set(nowYear, nowMonth, nowDay);
                // The initial selection is tomorrow, and adding 1 to the day rolls over in the
                // same way.
                DatePickerDialog dialog = DatePickerDialog.newInstance(this,
                        today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH) + 1, bd);
                dialog.setMinDate(now);
                dialog.setMaxDate(highLight);
                dialog.show(getActivity().getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;
            case R.id.ll_key_airport_services_destination:
                Bundle destination_bundle = new Bundle();
                // airportOfCity is null until an airport is chosen, so a search opened earlier
                // carries no city.
                destination_bundle.putSerializable(HawkUtils.PREF_SEARCH_CITY, airportOfCity);
                destination_bundle.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.JP);
                ((AirportOrderActivity)getActivity()).startActivity(AddressSearchActivity.class, destination_bundle);
                break;
            case R.id.nextStep:
                calOrderPrice();
                break;
            default:
                break;
        }
    }

    /**
     * Enables nextStep only when area, city, airport, distance and start time are all set and at
     * least one passenger is chosen. The destination is not checked directly, because the distance
     * is set only after getDistance has run with a destination, and isInsideCity clears it for a
     * destination in another city.
     */
    public void enableGetPrice() {
        //判断条件

        if (receptionReqBO.getArea() == null || receptionReqBO.getCity() == null ||
                receptionReqBO.getAirport() == null || receptionReqBO.getDistance() == null
                || receptionReqBO.getStart_time() == null ||
                builder.getPassengerQuantity() <= 0
                ) {
            nextStep.setEnabled(false);
        } else {
            nextStep.setEnabled(true);
        }
    }


    /**
     * Stores the area's payment tips on the request. initView calls it once for a fixed area, and
     * each airport selection calls it again for that airport's area.
     */
    private void getAreaConfig(String area) {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().getConfigArea(area
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
        subscribe(new NetSubscriber<AreaConfigModel>(getActivity()) {
        @Override
        protected void onSuccess(AreaConfigModel config) {
            receptionReqBO.setTips(config.data.apts_pay_tips);
        }
    });
}

    /**
     * Puts the recommended coupon for the stored user on the request. A parse failure is ignored
     * and leaves any earlier coupon in place.
     */
    private void isHasAnyCouponCanUse() {
        userService.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<RecommendCouponModel>(getActivity()) {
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

    private void isInsideCity() {
        // A destination in a different city than the airport is dropped, along with the distance
        // and start time, so the price button disables and both items show their hints again.
        // Before any destination is chosen, destinationCityName is null and nothing is dropped.
        if (destinationCityName != null && !receptionReqBO.getCityDesc().equals(destinationCityName)) {
            receptionReqBO.setDestinationAddress("");
            receptionReqBO.setDistance(null);
            receptionReqBO.setStart_time(null);
            ll_key_airport_services_departure_date.setHint("请选择用车日期");
            ll_key_airport_services_destination.setHint("请选择送达地点");
        }else{
            // Both airport handlers call getDistance again right after this, so two requests can
            // be pending at once; the counter in getDistance keeps only the reply to the later
            // one.
            getDistance();
        }
    }

    /**
     * Created on the first price request and shown again on later ones.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void requestDataFromNet() {
        super.requestDataFromNet();
    }

    /**
     * A chosen coupon triggers repricing at once, so a successful reply opens the confirmation
     * screen again with the new coupon.
     */
    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent selectCouponEvent) {
        couponEntity = selectCouponEvent.getEntity();
        receptionReqBO.setCoupon(couponEntity);
        calOrderPrice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Events are only received while the fragment is visible; airport, destination and coupon
        // selections posted while it is hidden do not reach these handlers.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With no passenger chosen, it only stores the passenger text. Otherwise it shows the progress
     * dialog, sends the priced fields, and on success opens the confirmation screen with the whole
     * request.
     */
    private void calOrderPrice() {
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        if (builder != null && builder.getPassengerQuantity() > 0) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getActivity(), "提示", "正在获取价格...");
            } else {
                progressDialog.show();
            }
            // The price request uses the builder's own passenger total.
            receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));
            String cityId = receptionReqBO.getCity();
            String airportId = receptionReqBO.getAirport();
            String airportLocation = receptionReqBO.getAirportLocation();
            String time = receptionReqBO.getStart_time();
            String childSeat= receptionReqBO.getChild_seat_num();//儿童座椅
            // The stored distance is divided by 1000 before sending, so a stored 12500 is sent as
            // 12.5.
            float distance = Float.valueOf(receptionReqBO.getDistance()) / 1000;
            airportService.airportPrice(
                    receptionReqBO.getArea(),
                    cityId,
                    airportId, String.valueOf(distance), time,childSeat).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<AirportOrderPrices>(getActivity(), progressDialog) {
                @Override
                protected void onSuccess(AirportOrderPrices orderPrice) {
                    receptionReqBO.setCarInfo(orderPrice.getData());
                    // Before confirmation the count is replaced by adults plus twice the children,
                    // so 2 adults and 1 child become "4".
                    receptionReqBO.setPassengerQuantity(builder.getSelectedAdultQuantity()
                            +builder.getSelectedChildrenQuantity()*2+"");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                    ((AirportOrderActivity)getActivity()).startActivity(ConfirmAirportOrderInfoActivity.class, bundle);
                }

                @Override
                protected void onJsonParseException() {
                    // On a parse failure the dialog is hidden and a notice says the route is not
                    // yet open.
                    progressDialog.hide();
                    TS.SL("当前线路暂时未开通,详情请电话0000-00000000");
                }
            });
        }
    }

    /**
     * Stores the car type and its name on the request.
     */
    private void showCarsTypeInformation(CarsType.CarsTypeEntity carsTypeEntity) {
        receptionReqBO.setCarType(carsTypeEntity);
        Integer carSuitPassengers = Integer.valueOf(carsTypeEntity.seat_count) - 1;
        String type = carsTypeEntity.name;
        receptionReqBO.setCarSelectedDec(type);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private int mLastSelectedPosition;

    @Subscribe
    public void selectedAirport(SelectAirportEvent event) {
        // The casts assume the event carries an AirportModel as its group and an Airport as its
        // child.
        AirportListModel.AirportModel airport= (AirportListModel.AirportModel) event.getGroupData();
        // On the first selection the request's area is still null, so this branch runs then as
        // well as on any change of area.
        if (!airport.area_id.equals(receptionReqBO.getArea())){ //更换地区时初始化数据
            receptionReqBO.clear();
            ll_key_airport_services_departure_date.setHint("请选择用车日期");
            ll_key_airport_services_destination.setHint("请选择送达地点");
        }
        // The airport's own limit replaces the default for the later date and time pickers.
        time_limit = airport.getTime_limit();
        airportOfCity = event.getGroupData().getText();
        receptionReqBO.setAirportLocation(((AirportListModel.Airport) event.getData()).getLocation());
        // City and airport ids come from the event's group and child ids, converted to strings.
        receptionReqBO.setCity(event.getGroupData().getGroupId() + "");
        receptionReqBO.setCityDesc(((AirportListModel.AirportModel) event.getGroupData()).getCity());
        receptionReqBO.setAirport(event.getData().getChildId() + "");
        receptionReqBO.setArea(airport.getArea_id());
        departureDesc = event.getData().getText();
        receptionReqBO.setAirportDesc(departureDesc);
        isInsideCity();
        getDistance();
        getAreaConfig(airport.area_id);
        enableGetPrice();
    }

    /**
     * Does the same update from a letter-grouped airport list. It does not clear the request when
     * the area changes, and it also shows the airport name on the location item.
     */
    @Subscribe
    public void selectedAirport(ChooseAirportEvent event) {
        AirportListWithLetter.DataBean.AirportsBean airport= event.getDataBean();
        time_limit = airport.getTime_limit();
        airportOfCity = airport.getCity();
        // The location is built as "latitude,longitude".
        receptionReqBO.setAirportLocation(airport.getLatitude()+","+airport.getLongitude());
        receptionReqBO.setCity(airport.getCity_id());
        receptionReqBO.setCityDesc(airport.getCity());
        receptionReqBO.setAirport(airport.getId());
        receptionReqBO.setArea(airport.getArea_id());
        departureDesc = airport.getAlias();
        receptionReqBO.setAirportDesc(departureDesc);
        ll_airport_services_airport_location.setValue(airport.getName());
        isInsideCity();
        getDistance();
        getAreaConfig(airport.getArea_id());
        enableGetPrice();
    }

    /**
     * Records the picked place as the destination and requests the distance. It does not call
     * isInsideCity, so the city check runs only when an airport is selected.
     */
    @Subscribe
    public void selectedDestination(GetAddressDetailEvent event) {
        GoogleMapAutoText.ResultsBean map = event.getData();
        // Kept so that isInsideCity can compare it with the airport's city.
        destinationCityName = event.getCityName();
        destinationDesc = map.getName();
        ll_key_airport_services_destination.setValue(destinationDesc);
        receptionReqBO.setDestinationAddress(destinationDesc);
        receptionReqBO.setDestinationFullAddress(map.getFormatted_address());
        // The coordinates are stored as strings for the distance request.
        receptionReqBO.setDestinationLocation(new AirportReceptionReqBO.Location(map.getGeometry().getLocation().getLat() + "", map.getGeometry().getLocation().getLng() + ""));
        getDistance();
        enableGetPrice();
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        passengerQuantitySelectLayout.canChildrenSeatsCountable(false);
        passengerQuantitySelectLayout.setChildEnable();
        passengerQuantitySelectLayout.setPassengerDesc("乘客 1人");
        passengerQuantitySelectLayout.setChildrenCountTitle("儿童座椅 (占1.5个座位)");
        // Creates the builder with 15 seats. enableGetPrice and calOrderPrice read the builder, so
        // this has to come first.
        changePassengerQuantitySetting(15);
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int adult, int child, boolean hasAdult) {
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                // The child count is stored separately from child_seat_num, which the quantity
                // callback below sets and calOrderPrice sends.
                receptionReqBO.setChildSeatQuantity(child);
                enableGetPrice();
            }

            @Override
            public void onChildrenSeatsChangeListener(int seats) {

            }

            @Override
            public void onChildrenQuantityChangeListener(int quantity) {
                receptionReqBO.setChild_seat_num(String.valueOf(quantity));

            }
        });
        // The request is created after the listener is registered, which works because the
        // listener only runs on later user changes. getAreaConfig comes after it, since its reply
        // writes into the request.
        receptionReqBO = new AirportReceptionReqBO();
        carsTypeEntityList = new ArrayList<>();
        getAreaConfig("3");
    }

    /**
     * Raised by one for each distance request so that replies to older requests can be told apart.
     */
    private int mDistanceRequestId;

    private void getDistance() {
        // Runs only once both ends are known. Each call starts a new request, and only the reply
        // to the latest request sets the distance.
        if (receptionReqBO.isSatisfyGetDistance()) {
            // If request 1 is still pending when request 2 starts, request 1's reply finds 1 != 2
            // and is ignored.
            final int requestId = ++mDistanceRequestId;
            String aLocation = receptionReqBO.getAirportLocation();
            String aName = receptionReqBO.getAirportDesc();
            AirportReceptionReqBO.Location location = receptionReqBO.getDestinationLocation();
            // With isHasLatLng true, the airport's stored location and the destination's
            // coordinates are sent; otherwise the airport and destination names are sent with
            // their spaces removed.
            mapService.gMapAddressFromToDistance(
                    !isHasLatLng ? departureDesc.replaceAll(" ", "") : aLocation,
                    isHasLatLng ? location.getLatLng() : destinationDesc.replaceAll(" ", ""))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<GoogleMapDistance>(getActivity()) {
                @Override
                protected void onSuccess(GoogleMapDistance googleMapDistance) {
                    if (requestId != mDistanceRequestId) {
                        return;
                    }
                    List<GoogleMapDistance.Rows> rows = googleMapDistance.getRows();
                    // Only the first row and element of the Google Distance Matrix reply are read.
                    // A missing distance leaves the distance unset, which keeps pricing disabled.
                    List<GoogleMapDistance.Elements> elements = rows.get(0).getElements();
                    GoogleMapDistance.Distance distance = elements.get(0).getDistance();
                    if (distance != null) {
                        receptionReqBO.setDistance(distance.getValue());
                    } else {
                        receptionReqBO.setDistance(null);
                    }
                    // Checks the button again after every applied reply, so a reply without a
                    // distance disables it.
                    enableGetPrice();
                }
            });
        }
    }

    /**
     * Creates the builder on first use and binds it to the passenger layout; later calls only
     * reset its seat count.
     */
    private void changePassengerQuantitySetting(int seats) {

        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(seats)
                    .build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(seats);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond) {
        // Parts are not zero-padded, so 9:05 becomes "9:5:00".
        String selectedTime = hourOfDay + ":" + minute + ":" + "00";
        String departure_date_time = departureDate + " " + selectedTime;
        // If the check reports the combined time inside the window for time_limit divided by 60, a
        // prompt is shown and the start time stays unchanged. Otherwise the time is stored,
        // displayed and the button checked again.
        if (DateUtils.isBetweenJPServiceLimitTime(departure_date_time,Integer.valueOf(time_limit)/60)) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.txt_prompt)
                    .content(String.format(getResources().getString(R.string.dialog_error_date_time_notice_1), Integer.valueOf(time_limit)/60 + ""))
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            receptionReqBO.setStart_time(departure_date_time);
            ll_key_airport_services_departure_date.setValue(departure_date_time);
            enableGetPrice();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE) + 2;

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this,
                hour,
                minutes > 59 ? 59 : minutes,
                true,
                Integer.valueOf(time_limit)/60
        );
        timePickerDialog.show(getActivity().getFragmentManager(), FRAGMENT_TIME_PICKER);
        // Stored after the picker is shown; onTimeSet only runs on a later user action, so the
        // date is set by then. Months are zero-based, so monthOfYear 2 with day 5 gives "-3-5"
        // after the year, with no padding.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }

    int[] imgRes = {R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    int[] vpCarsIcons = {R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_10, R.mipmap.vp_cars_5};

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.layout_airport_farewell;
    }
}

/*
 * Collects an airport pickup order, from a chosen airport to a chosen destination, and keeps all
 * of its inputs in one shared AirportReceptionReqBO that the submit button hands to
 * OrderDetailsActivity. initView fills in a default airport in area "2" and registers for EventBus
 * events. Events from the airport, destination and coupon screens, along with the pickers and the
 * passenger widget, then write into the request. Most of these changes end in calOrderPrice, which
 * asks for a price once the request is complete enough and then lets readyToSubmitOrder enable or
 * disable the submit button. Car types load into a ViewPager, and the selected car caps the
 * passenger count. Every handler and callback writes into receptionReqBO, so each depends on
 * initView having created it.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportListWithLetter;
import cn.seldarix.pony.data.airport.model.AirportListModel;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.CharterRoutePrice;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.gmap.GoogleMapDistance;
import cn.seldarix.pony.data.gmap.model.GoogleMapAddressDetail;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.ChooseAirportEvent;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.event.SelectAirportEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.CouponListActivity;
import cn.seldarix.pony.ui.activities.OrderDetailsActivity;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;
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
import cn.seldarix.pony.utils.transform.ScaleInTransformer;

import com.amap.api.services.core.PoiItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment for the pickup form; it also acts as the date and time listener, so the two pickers
 * form a chain: onDateSet opens the time picker, and onTimeSet finishes the start time and prices
 * again.
 */
public class HKAirportReceptionFragment extends BaseFragment implements
        TimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener {

    @BindView(R.id.right)
    LinearLayout customLayout;
    @BindView(R.id.pqsl_airport_reception)
    PassengerQuantitySelectLayout passengerQuantitySelectLayout;
    /**
     * Created lazily by changePassengerQuantitySetting on the first car-type load; until then
     * calOrderPrice skips the price request.
     */
    PassengerQuantitySelectLayout.Builder builder = null;

    private String airportOfCity;
    /**
     * Date part of the start time, written by onDateSet as year-month-day, with the month turned
     * to 1-based, and read later by onTimeSet.
     */
    private String departureDate;
    /**
     * Coupon currently applied; set by the recommendation call or by a SelectCouponEvent, and
     * subtracted from the fetched price in calOrderPrice.
     */
    private CouponListModel.CouponListEntity couponEntity;
    int[] imgRes = new int[]{R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_10_seats};
    /**
     * Pager icons, chosen by page position modulo the array length.
     */
    int[] vpCarsIcons = new int[]{R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_5};
    /**
     * Backing list for the car pager adapter; replaced in place on each car-type load so the
     * adapter keeps the same list reference.
     */
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    private CarsType carsType;
    private AirportReceptionReqBO receptionReqBO;
    /**
     * Booking lead time taken from the overall config, with a separate value when isMacao is set;
     * onDateSet adds it to the current hour, and onTimeSet checks the chosen time against it.
     */
    private int timeLimit;
    /**
     * Area id of the last chosen airport; starts as "2" in initView, and a change of area on the
     * next airport choice triggers clearParams.
     */
    private String tmpAreaId;

    /**
     * Routes the form's clickable rows to their screens or pickers; each branch builds its own
     * Bundle of extras.
     */
    @OnClick({
            R.id.ll_airport_services_airport_location,
            R.id.ll_key_airport_services_departure_date,
            R.id.ll_key_airport_services_destination,
            R.id.txt_coupon_holder,
            R.id.txt_submit,
            R.id.txt_value_one_way_custom
    })
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_airport_services_airport_location:
                Bundle bundle = new Bundle();
                // Asks the area screen for the city-airport list; the pick comes back as an
                // airport event handled below.
                bundle.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.CITY_AIRPORT);
                ((AirportOrderActivity) getActivity()).startActivity(AreaSelectActivity.class, bundle);
                break;
            case R.id.ll_key_airport_services_departure_date:
                Calendar caleder = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();
                int year = caleder.get(Calendar.YEAR);
                int day = caleder.get(Calendar.DAY_OF_MONTH);
                int month = caleder.get(Calendar.MONTH);
                // timeLimit is recomputed here as well as in the ChooseAirportEvent handler, so
                // the picker's notice always matches the current isMacao flag.
                if (isMacao) {
                    timeLimit = mOverAllConfig.getMc_car_charter_order_time_limit();
                } else {
                    timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
                }
                Bundle bd = new Bundle();
                bd.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, timeLimit);
                // The latest selectable date is one month ahead of today; Calendar is lenient by
                // default, so month 11 plus one rolls over into January of the next year.
                maxDate.set(year, month + 1, day);

                // Opens on today, with today as the earliest date, so past dates cannot be picked;
                // the lead time travels in the bundle for the picker's notice.
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, caleder.get(Calendar.YEAR), caleder.get(Calendar.MONTH), caleder.get(Calendar.DAY_OF_MONTH), bd);
                dpd.setMinDate(caleder);
                dpd.setMaxDate(maxDate);
                dpd.show(getActivity().getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;
            case R.id.ll_key_airport_services_destination:
                Bundle b = new Bundle();
                // The destination screen is opened with order type "DayCharter"; its result comes
                // back as a GetAddressDetailEvent or an OnAmapAddressSelectedEvent.
                b.putSerializable(HawkUtils.ORDER_TYPE, "DayCharter");
                ((BaseActivity) getActivity()).startActivity(ChooseOneWayOrderCity.class, b);
                break;
            case R.id.txt_coupon_holder:
                Bundle b1 = new Bundle();
                b1.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                b1.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                // Opens the coupon list in create-order mode for charter coupons; the chosen
                // coupon returns as a SelectCouponEvent.
                activity.startActivity(CouponListActivity.class, b1, true);

                break;
            case R.id.txt_submit:
                Bundle b2 = new Bundle();
                // The whole request object is passed serialized, marked as an airport reception
                // order.
                b2.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                b2.putSerializable(HawkUtils.PREF_AIRPORT_TYPE, OrderDetailsActivity.AIRPORT_TYPE.RECEPTION);
                b2.putSerializable(HawkUtils.PREF_ORDER_TYPE, OrderDetailsActivity.ORDER_TYPE.AIRPORT);
                ((AirportOrderActivity) getActivity()).startActivity(OrderDetailsActivity.class, b2,true);
                break;
            case R.id.txt_value_one_way_custom:
                showCustomDialog();

                break;
        }
    }


    /**
     * Applies a coupon chosen on the coupon list screen and prices again so the discount shows at
     * once.
     */
    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        couponEntity = event.getEntity();
        txtCouponHolder.setText(String.format(getResources().getString(R.string.txt_has_coupon), couponEntity.value));
        receptionReqBO.setCoupon(couponEntity);
        calOrderPrice();
    }

    /**
     * Handles a destination picked from an AMap POI, which already carries coordinates, so the
     * price is requested straight away without a distance lookup.
     */
    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        PoiItem item = event.getItem();
        String lat = String.valueOf(item.getLatLonPoint().getLatitude());
        String lng = String.valueOf(item.getLatLonPoint().getLongitude());
        txt_airport_service_destination.setText(item.getCityName() + item.getTitle());
        // Location is built with the longitude first, the same order as the Google Maps detail
        // handler uses.
        receptionReqBO.setDestinationLocation(new AirportReceptionReqBO.Location(lng, lat));
        receptionReqBO.setDestinationAddress(item.getCityName() + item.getTitle());
        receptionReqBO.setCity(item.getCityName());
        // District name kept for the price request, which sends it as the destination district.
        mDistrcit = item.getAdName();
        calOrderPrice();
    }

    /**
     * Network loads for the screen: the car types, which then trigger a price attempt, and the
     * recommended coupon.
     */
    @Override
    protected void requestDataFromNet() {
        super.requestDataFromNet();
        getCarsType();
        isHasAnyCouponCanUse();
    }


    @BindView(R.id.txt_coupon_holder)
    TextView txtCouponHolder;
    @BindView(R.id.txt_cancel_order_time_limit_notification)
    TextView txtCancelOrderTimeLimit;
    @BindView(R.id.txt_airport_service_destination)
    TextView txt_airport_service_destination;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.txt_value_airport_services_airport_destination)
    TextView txt_value_airport_services_airport_destination;
    @BindView(R.id.txt_cars_type)
    TextView txt_cars_type;
    @BindView(R.id.txt_cars_type_desc)
    TextView txt_cars_type_desc;
    @BindView(R.id.txt_value_airport_services_departure_date)
    TextView txt_value_airport_services_departure_date;
    @BindView(R.id.edt_flight_number)
    ClearEditText edt_flight_number;
    @BindView(R.id.totalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.vp_cars_type)
    ViewPager vp_cars_type;
    @BindView(R.id.txt_value_one_way_custom)
    TextView txtOneWayCustom;

    private DialogPlus mCustomsPicker;

    /**
     * Customs options for the current airport's region; loaded from the overall config on each
     * airport change and in initView, and the dialog reads them.
     */
    private List<ConfigModel.Customs> customs;
    private ConfigModel.Customs mSelectedCustoms;

    /**
     * Display names for the wheel, plus a lookup from name back to the Customs entry; both are
     * rebuilt every time the dialog opens.
     */
    private ArrayList<String> customsList;
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    private WheelView wheelView;

    /**
     * Shows a bottom wheel picker of the customs options. The dialog and its header buttons are
     * built only once, and later calls just reload the wheel with the current list. customs must
     * have been set by initView or an airport event before this runs.
     */
    private void showCustomDialog() {
        customsList = new ArrayList<>();
        customsHashMap = new HashMap<>();
        // Because the map is keyed by name, two entries with the same name leave the map holding
        // the later one, while the list shows both.
        for (ConfigModel.Customs customs : customs) {
            customsList.add(customs.name);
            customsHashMap.put(customs.name, customs);
        }

        if (mCustomsPicker == null) {
            View view = View.inflate(getActivity(), R.layout.wheel_view_select_gender, null);
            ViewHolder holder = new ViewHolder(view);
            wheelView = (WheelView) view.findViewById(R.id.wheel);
            wheelView.setData(customsList);

            mCustomsPicker = DialogPlus.newDialog(getActivity())
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();

            View headerView = mCustomsPicker.getHeaderView();
            headerView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is resolved by its display text through customsHashMap, so
                    // this only works when the names are unique.
                    String s = wheelView.getSelectedText();
                    mSelectedCustoms = customsHashMap.get(s);
                    txtOneWayCustom.setText(wheelView.getSelectedText());
                    mCustomsPicker.dismiss();
                    // Changing the customs does not reprice here; the next calOrderPrice call
                    // picks up the new custom_id.
                    receptionReqBO.setCustom(mSelectedCustoms);
                }
            });
            headerView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomsPicker.dismiss();
                }
            });


        } else
            wheelView.resetData(customsList);
        // Every opening starts at the first entry, whatever was chosen before.
        wheelView.setDefault(0);
        mCustomsPicker.show();
    }

    /**
     * Fetches the config for area "2" and copies its payment tip text into the request so it can
     * be shown later; nothing else is read from it.
     */
    private void getAreaConfig() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent()
                .configService()
                .getConfigArea("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(getActivity()) {

                    @Override
                    protected void onSuccess(AreaConfigModel areaConfigModel) {
                        // Runs on the main thread because of observeOn, after initView has created
                        // receptionReqBO.
                        receptionReqBO.setTips(areaConfigModel.data.apts_pay_tips);

                    }

                });
    }

    /**
     * Requests the route price once a car, passengers and enough of the route are known, then
     * stores both the raw price and the discounted price. It is called after nearly every input
     * change, and it returns without a request when the builder is missing, the passenger count is
     * zero or isSatisfyGetPriceOnHK is false.
     */
    private void calOrderPrice() {
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());

        // The passenger description is refreshed before this guard, so it stays current even when
        // no price can be requested yet.
        if (builder != null && builder.getPassengerQuantity() > 0 && receptionReqBO.isSatisfyGetPriceOnHK()) {

            receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));
            txt_submit.setText(getResources().getString(R.string.txt_computing_price));
            // The button shows a computing label and stays disabled until the response arrives;
            // onSuccess restores its label, and readyToSubmitOrder then decides the final state.
            txt_submit.setEnabled(false);


            String city = receptionReqBO.getCity();
            String airport = receptionReqBO.getAirport();
            String airportLocation = receptionReqBO.getAirportLocation();
            String carId = receptionReqBO.getCarType().getType_id();
            String startTime = receptionReqBO.getStart_time();
            String childSeatNum = receptionReqBO.getChild_seat_num();
            String destination = receptionReqBO.getDestinationLocation().getLatLng();

            // Customs id "8" is sent to the price request as the flag "1", and every other id as
            // "0".
            boolean isSelectCostum = receptionReqBO.getCustom().custom_id.equals("8");

            // When an airport came from a SelectAirportEvent, its own location takes the place of
            // the stored one.
            if (airportInfo != null) {
                airportLocation = airportInfo.getLocation();
            }
            // The stored airport location is "lat,lng"; swapping the two parts gives "lng,lat", so
            // the default "22.30805,113.91848" is sent as "113.91848,22.30805".
            String[] s = airportLocation.split(",");
            String departure = "";

            // The departure district is a fixed name chosen only by isMacao, not taken from the
            // airport.
            if (isMacao) {
                departure = "嘉模堂区";
            } else {
                departure = "離島區";
            }
            String reverseLatLng = s[1] + "," + s[0];

            // The pricing area follows isMacao: "7" when set, otherwise "2".
            String area = "2";
            if(isMacao){
                area = "7";
            }else {
                area = "2";
            }

            // The last argument is the customs flag worked out above; the airport goes as
            // departure district plus reversed coordinates, and the destination as district plus
            // coordinates.
            mCharterApi.v3charterCarPriceByAirport(departure, carId, startTime, mDistrcit, destination, reverseLatLng, city, childSeatNum, area,isSelectCostum ? "1" : "0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<CharterRoutePrice>(getActivity()) {
                        @Override
                        protected void onSuccess(CharterRoutePrice price) {
                            txt_submit.setText(getResources().getString(R.string.button_launch_one_way_car));
                            txt_submit.setEnabled(true);

                            String orderPrice = price.data.price;
                            // Origin and order price both start at the undiscounted value; only
                            // the order price is changed by the coupon below.
                            receptionReqBO.setOrderPrice(orderPrice);
                            receptionReqBO.setOriginPrice(orderPrice);

                            receptionReqBO.setChildSeatsFee(price.data.getChild_seat_fee());
                            if (couponEntity != null) {
                                // The coupon is subtracted keeping the fraction, e.g. 300.5 - 50
                                // gives "250.5". Only the discounted value goes into the
                                // PriceModel and the displayed price.
                                orderPrice = new BigDecimal(orderPrice).subtract(new BigDecimal(couponEntity.value))
                                        .stripTrailingZeros().toPlainString();
                            }

                            PriceModel priceModel = new PriceModel(
                                    price.data.getRush_hour_fee(),
                                    price.data.getNone_working_time_fee(),
                                    price.data.getExtra_fee(),
                                    price.data.getChild_seat_fee(),
                                    orderPrice,
                                    "0", price.data.getTrade_fee(), price.data.getOver_distance_fee()
                            );

                            // The order price is stored again, this time as the discounted string,
                            // so submit and display use the price after the coupon.
                            receptionReqBO.setOrderPriceEntity(priceModel);
                            receptionReqBO.setOrderPrice(orderPrice);
                            readyToSubmitOrder();
                        }
                    });
        }
    }

    /**
     * Turns the submit button on or off from isSatisfySubmitOrder and shows the current order
     * price; the flight number watcher and a finished price request both call it.
     */
    private void readyToSubmitOrder() {
        if (receptionReqBO.isSatisfySubmitOrder()) {
            txt_submit.setEnabled(true);
        } else {
            txt_submit.setEnabled(false);
        }

        // Shows whatever order price is stored, which after a price request is the value with the
        // coupon taken off.
        txtTotalPrice.setText(receptionReqBO.getOrderPrice());
    }

    private PagerAdapter adapter;

    /**
     * Loads the car types for the request's area, defaulting to "2". The first load builds the
     * pager adapter and page listener; later loads reuse them and reset the pager to the first
     * car. Either way it ends by pricing again.
     */
    private void getCarsType() {

        System.out.println("getCarsType");
        String area = "2";

        // Airport events set the area before calling this, so a change of airport reloads the cars
        // for the new area.
        if (receptionReqBO.getArea() != null) {
            area = receptionReqBO.getArea();
        }

        mCharterApi.charterCarTypes(area)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CarsType>(getActivity()) {
                    @Override
                    protected void onSuccess(CarsType type) {
                        carsType = type;
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter's getCount reads this same list.
                        carsTypeEntityList.clear();
                        carsTypeEntityList.addAll(type.data);

                        // First load only: the adapter and page listener are attached once, so
                        // reloads do not stack listeners.
                        if (adapter == null) {
                            vp_cars_type.setAdapter(
                                    adapter = new PagerAdapter() {

                                        @Override
                                        public int getCount() {
                                            return carsTypeEntityList.size();
                                        }

                                        @Override
                                        public Object instantiateItem(ViewGroup container, int position) {
                                            View view = View.inflate(getContext(), R.layout.vp_cars_type, null);
                                            ImageView iv = (ImageView) view.findViewById(R.id.iv);
                                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                            // The icon is chosen by page position, wrapping
                                            // around the three-entry array.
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
                                            // instantiateItem returns the inflated view itself, so
                                            // the key and the page view are the same object.
                                            return view == object;
                                        }
                                    });
                            vp_cars_type.addOnPageChangeListener(
                                    new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                            CarsType.CarsTypeEntity currentCar = null;

                                            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                                currentCar = carsType.data.get(mLastSelectedPosition);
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

                                        // Accepts a newly shown car only if it fits the chosen
                                        // passengers. If it does not, it snaps back to the last
                                        // accepted page, which fires this listener again for that
                                        // page.
                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("vp_cars_type " + position);
                                            CarsType.CarsTypeEntity entity = carsType.data.get(position);

                                            if (builder != null) {
                                                // A car takes one passenger fewer than its
                                                // seat_count; with 6 passengers chosen, a car with
                                                // seat_count "5" allows 4, so the toast shows and
                                                // the pager moves back.
                                                if (builder.getPassengerQuantity() > Integer.valueOf(entity.seat_count) - 1) {
                                                    TS.SL(getActivity().getResources().getString(R.string.toast_current_passenger_more_than_car_seats));
                                                    vp_cars_type.setCurrentItem(mLastSelectedPosition, true);
                                                    return;
                                                }
                                            }

                                            // Updated only after the seat check passes, so a
                                            // rejected swipe keeps the earlier position.
                                            mLastSelectedPosition = position;

                                            changePassengerQuantitySetting(Integer.valueOf(entity.seat_count) - 1);
                                            showCarsTypeInformation(entity);
                                            calOrderPrice();

                                        }
                                    });
                            // On the first load the first car is shown and the passenger limit is
                            // set to a fixed 6, instead of being derived from that car's
                            // seat_count as later loads do.
                            showCarsTypeInformation(carsType.data.get(0));
                            changePassengerQuantitySetting(6);
                            vp_cars_type.setCurrentItem(0);
                        } else {
                            // On a reload the saved position is reset before the pager jumps back
                            // to page 0.
                            mLastSelectedPosition = 0;
                            adapter.notifyDataSetChanged();
                            vp_cars_type.setCurrentItem(0);
                            showCarsTypeInformation(carsType.data.get(0));
                            changePassengerQuantitySetting(Integer.valueOf(carsType.data.get(0).seat_count) - 1);
                        }
                        // Prices after either branch, since the car type held in the request has
                        // just changed.
                        calOrderPrice();
                    }
                });
    }


    /**
     * Stores the car in the request and shows its name and capacity text, where capacity is
     * seat_count minus 1.
     */
    private void showCarsTypeInformation(CarsType.CarsTypeEntity entity) {
        receptionReqBO.setCarType(entity);
        Integer carSuitPassengers = Integer.valueOf(entity.seat_count) - 1;
        String str = entity.name;
        txt_cars_type.setText(str);
        receptionReqBO.setCarSelectedDec(str);
        // The format gets the capacity and the capacity minus 3; seat_count "8" gives 7 and 4.
        txt_cars_type_desc.setText(String.format(getResources().getString(R.string.txt_cars_desc), carSuitPassengers, carSuitPassengers - 3));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Clears the request and the destination and date texts, and puts a fixed label back on the
     * submit button; the airport handlers call it when the area changes.
     */
    public void clearParams() {
        receptionReqBO.clear();
        txt_airport_service_destination.setText("");
        txt_value_airport_services_departure_date.setText("");
        txt_submit.setText("立即预定");
    }


    /**
     * Group and airport from the last SelectAirportEvent; airportInfo also takes the place of the
     * airport location in calOrderPrice.
     */
    private AirportListModel.AirportModel groupData;
    private AirportListModel.Airport airportInfo;

    private String area;
    /**
     * True when the chosen airport's area id is "7"; it selects the lead-time setting, the
     * departure district and the pricing area.
     */
    private boolean isMacao = false;

    @Subscribe
    public void selectedAirport(SelectAirportEvent event) {
        groupData = (AirportListModel.AirportModel) event.getGroupData();

        // Area id "7" sets isMacao, and any other id clears it.
        if (groupData.getArea_id().equals("7")) {
            isMacao = true;
        } else {
            isMacao = false;
        }
        airportOfCity = groupData.getText();

        AirportListModel.Airport data = (AirportListModel.Airport) event.getData();

        // The airport id stored is the child id from the event, and the area comes from the group.
        receptionReqBO.setAirportLocation(data.getLocation());
        receptionReqBO.setAirport(String.valueOf(event.getData().getChildId()));
        receptionReqBO.setArea(groupData.getArea_id());

        airportInfo = (AirportListModel.Airport) event.getData();

        String airport = data.getText();
        receptionReqBO.setAirportDesc(airport);
        txt_value_airport_services_airport_destination.setText(airport);

        // tmpAreaId still holds the previous airport's area here; it is updated just below.
        if (tmpAreaId != null) {
            if (!tmpAreaId.equals(groupData.getArea_id())) {
                clearParams();
            }
        }

        tmpAreaId = groupData.getArea_id();

        // Customs options depend on the airport's city, and the first option becomes the default.
        customs = mOverAllConfig.getCustomsWithRegion(groupData.getCity_id());

        getDistance();
        getCarsType();
        // set default custom
        mSelectedCustoms = customs.get(0);
        receptionReqBO.setCustom(mSelectedCustoms);
        txtOneWayCustom.setText(mSelectedCustoms.name);
    }

    /**
     * Same job as the SelectAirportEvent handler for an airport chosen from the lettered airport
     * list; this one also updates timeLimit and stores the city id and city name.
     */
    @Subscribe
    public void selectedAirport(ChooseAirportEvent event) {

        AirportListWithLetter.DataBean.AirportsBean airport = event.getDataBean();

        if (airport.getArea_id().equals("7")) {
            isMacao = true;
        } else {
            isMacao = false;
        }

        // Lead time follows the area straight away here, while the other airport handler leaves it
        // to the date picker click.
        if (isMacao) {
            timeLimit = mOverAllConfig.getMc_car_charter_order_time_limit();
        } else {
            timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
        }

        airportOfCity = airport.getCity();

        if (tmpAreaId != null) {
            if (!tmpAreaId.equals(airport.getArea_id())) {
                clearParams();
            }
        }

        tmpAreaId = airport.getArea_id();


        // Built latitude first, the same order as the default location, which calOrderPrice swaps
        // before sending.
        String location = airport.getLatitude() + "," + airport.getLongitude();

        receptionReqBO.setAirportLocation(location);
        receptionReqBO.setCity(airport.getCity_id());
        receptionReqBO.setCityDesc(airport.getCity());
        receptionReqBO.setAirport(airport.getId());
        receptionReqBO.setArea(airport.getArea_id());
        receptionReqBO.setAirportDesc(airport.getAlias());
        txt_value_airport_services_airport_destination.setText(airport.getAlias());
        getDistance();
        getCarsType();

        customs = mOverAllConfig.getCustomsWithRegion(airport.getCity_id());
        // set default custom
        mSelectedCustoms = customs.get(0);
        receptionReqBO.setCustom(mSelectedCustoms);
        txtOneWayCustom.setText(mSelectedCustoms.name);
    }

    /**
     * Handles a destination picked from a Google Maps autocomplete result, which has a place id
     * but no coordinates.
     */
    @Subscribe
    public void selectedDestination(GetAddressDetailEvent event) {
        GoogleMapAutoText.ResultsBean data = event.getData();
        // The coordinates arrive later through getAddressDetailByGoogleMap, which then gets the
        // distance and prices again.
        getAddressDetailByGoogleMap(data.getPlace_id());
        String name = data.getName();
        txt_airport_service_destination.setText(name);
        receptionReqBO.setDestinationAddress(name);
        // Runs at once with the name set but with whatever destination location was stored before,
        // so the later callback is what prices the new place.
        calOrderPrice();
    }


    /**
     * Sets up the form with the default airport in area "2", its customs options and the listeners
     * for the passenger widget and the flight number. It also starts the area-config request.
     */
    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
        customLayout.setVisibility(View.GONE);
        String desc = getResources().getString(R.string.txt_day_charter_order_refund_desc);
        txtCancelOrderTimeLimit.setText(String.format(desc, "" + timeLimit));
        txt_value_airport_services_airport_destination.setText("香港国际机场");
        // Created before any listener, request or EventBus registration below, since all of them
        // write into it.
        receptionReqBO = new AirportReceptionReqBO();

        // Matches the default area set below, so a first airport pick in area "2" does not clear
        // the form.
        tmpAreaId = "2";
        carsTypeEntityList = new ArrayList<>();

        getAreaConfig();

        // Default airport location, stored latitude first as "lat,lng".
        receptionReqBO.setAirportLocation("22.30805,113.91848");
        receptionReqBO.setAirport("1");
        receptionReqBO.setAirportDesc("香港国际机场");
        receptionReqBO.setArea("2");
        // Registration comes after receptionReqBO is set up, so an event delivered from here on
        // finds a request object to write to.
        EventBus.getDefault().register(this);


        customs = mOverAllConfig.getCustomsWithRegion("2");
        // set default custom
        ConfigModel.Customs defaultCustoms = customs.get(0);
        receptionReqBO.setCustom(defaultCustoms);
        txtOneWayCustom.setText(defaultCustoms.name);

        vp_cars_type.setPageTransformer(true, new ScaleInTransformer());
        // Keeps the request's passenger description and child-seat quantity in step with the
        // widget, and asks for a new price on some changes.
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantitySelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int passengerQuantity, int childSeatQuantity, boolean readyToSubmitRequest) {
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                // When IS_PASSENGER_INFLUENCES_PRICE is false, a change reprices only if the
                // widget reports it is ready; otherwise nothing is priced here.
                if (!PassengerQuantitySelectLayout.IS_PASSENGER_INFLUENCES_PRICE) {
                    if (readyToSubmitRequest) {
                        calOrderPrice();
                    }
                }
                receptionReqBO.setChildSeatQuantity(childSeatQuantity);
            }

            @Override
            public void onChildrenSeatsChangeListener(int childSeatNum) {
                // The child-seat count is sent with the price request, so every change reprices.
                receptionReqBO.setChild_seat_num(String.valueOf(childSeatNum));
                calOrderPrice();
            }

            @Override
            public void onChildrenQuantityChangeListener(int quantity) {

            }
        });

        // Every edit of the flight number is copied into the request, and the submit state is
        // checked again without asking for a new price.
        edt_flight_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String fn = s.toString();
                receptionReqBO.setFlightNum(fn);
                readyToSubmitOrder();
            }
        });
    }

    /**
     * Fetches a recommended coupon for the stored user with type "2" and applies it, without
     * repricing. A price later computed by calOrderPrice includes it.
     */
    private void isHasAnyCouponCanUse() {
        String uid = UserManager.getInstance().getStorageUser().getUserId();
        userService.recommendCoupon(uid, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(getActivity()) {
                    @Override
                    protected void onSuccess(RecommendCouponModel recommendCouponModel) {
                        couponEntity = recommendCouponModel.data;
                        txtCouponHolder.setText(String.format(getResources().getString(R.string.txt_has_coupon), recommendCouponModel.data.value));
                        receptionReqBO.setCoupon(recommendCouponModel.data);
                    }

                    // Overridden with an empty body, so a parse error in the reply is dropped and
                    // no coupon is set.
                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }


    /**
     * Resolves a Google Maps place id to coordinates, stores them as the destination and then gets
     * the route distance.
     */
    private void getAddressDetailByGoogleMap(String placeId) {
        System.out.println("getAddressDetailByGoogleMap");
        mapService.gMapAddressDetail(placeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<GoogleMapAddressDetail>(getActivity()) {
                    @Override
                    protected void onSuccess(GoogleMapAddressDetail googleMapAddressDetail) {
                        // The result geometry's location holds the coordinates, stored longitude
                        // first like the AMap handler does.
                        GoogleMapAddressDetail.LocationG location = googleMapAddressDetail.result.getGeometry().getLocation();
                        String lat = String.valueOf(location.getLat());
                        String lng = String.valueOf(location.getLng());
                        receptionReqBO.setDestinationLocation(new AirportReceptionReqBO.Location(lng, lat));
                        getDistance();
                    }

                });
    }

    /**
     * Looks up the driving distance from the airport to the destination and stores it in the
     * request, then prices again. It does nothing until isSatisfyGetDistance is true.
     */
    private void getDistance() {
        // Despite their names, startTime and endTime hold coordinates, the airport's and the
        // destination's.
        if (receptionReqBO.isSatisfyGetDistance()) {
            String startTime = receptionReqBO.getAirportLocation();
            AirportReceptionReqBO.Location destinationLocation = receptionReqBO.getDestinationLocation();
            // Both destination handlers store the longitude first, the form the HK price call
            // takes. The lookup takes latitude first, as the airport's location is, so the
            // destination is turned round here.
            String endTime = destinationLocation.getLng() + "," + destinationLocation.getLat();
            mapService.gMapAddressFromToDistance(startTime, endTime)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<GoogleMapDistance>(getActivity()) {
                        @Override
                        protected void onSuccess(GoogleMapDistance googleMapDistance) {
                            // Only the first row and first element of the distance matrix are
                            // read; the value is stored as returned.
                            GoogleMapDistance.Rows rows = googleMapDistance.getRows().get(0);
                            GoogleMapDistance.Elements elements = rows.getElements().get(0);
                            String value = elements.getDistance().getValue();

                            receptionReqBO.setDistance(value);
                            System.out.println("distance :" + value);
                            calOrderPrice();

                        }
                    });
        }
    }

    /**
     * Sets the passenger limit for the current car, building the widget's builder on first use and
     * resetting its seat count afterwards; calOrderPrice needs the builder to exist.
     */
    private void changePassengerQuantitySetting(int carPassengerCountMax) {
        if (builder == null) {
            builder = new PassengerQuantitySelectLayout
                    .Builder(carPassengerCountMax)
                    .build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(carPassengerCountMax);
        }
    }

    /**
     * District from the last AMap destination, sent to the price request.
     */
    private String mDistrcit;
    /**
     * Pager position of the last car that passed the seat check; the page listener returns to it
     * when a swipe is rejected.
     */
    private int mLastSelectedPosition;

    /**
     * Finishes the start time from the saved date plus the chosen time, and rejects it with a
     * dialog when it falls inside the lead-time limit.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millis) {
        // Parts are not zero-padded, so hour 9 and minute 5 give "9:5:00".
        String date = hourOfDay + ":" + minute + ":00";
        date = departureDate + " " + date;
        // When DateUtils.isBetweenLimitTime returns true for this time and timeLimit, the dialog
        // shows the limit and the earlier start time is kept.
        if (DateUtils.isBetweenLimitTime(date, timeLimit)) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.txt_prompt)
                    .content(R.string.dialog_error_date_time_notice, timeLimit)
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Returning here leaves the displayed date and the request unchanged, and no new price
            // is requested.
            return;
        }
        txt_value_airport_services_departure_date.setText(date);
        receptionReqBO.setStart_time(date);
        calOrderPrice();

    }

    /**
     * Closes the host activity when any FinishActivityEvent is posted.
     */
    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        getActivity().finish();
    }

    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";

    /**
     * Takes the chosen date and opens the time picker, set to the lead-time hour from now; the
     * end-date arguments are not used.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Calendar mCalendar = Calendar.getInstance();
        int currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = mCalendar.get(Calendar.MINUTE);
        // The suggested time is now plus timeLimit hours and 2 minutes. At 21:58 with a limit of 4
        // this gives hour 25, clamped to 23, and minute 60, clamped to 59.
        int hour = (timeLimit + currentHour);
        int minute = (2 + currentMinute);
        // Hours above 23 are clamped to 23.
        if (hour > 23) hour = 23;
        if (minute > 59) minute = 59;

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this, hour, minute, true, this.timeLimit);
        tpd.show(getActivity().getFragmentManager(), FRAGMENT_TIME_PICKER);
        // Saved after the dialog is shown, which is fine because onTimeSet only reads it once a
        // time is picked; the 0-based month gets 1 added.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }

    /**
     * Layout inflated by the base fragment for this screen.
     */
    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_airport_reception;
    }
}

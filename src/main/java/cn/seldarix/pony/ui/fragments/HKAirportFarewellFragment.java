/*
 * Builds an airport transfer order in which the airport is the origin used for pricing and a
 * picked address is the destination. Screen choices and EventBus events fill one
 * AirportReceptionReqBO, which the submit click hands to OrderDetailsActivity. initView must run
 * first: it creates that request object, fills a default airport, area "2" and customs crossing,
 * and registers the fragment on the default EventBus. Most later changes (airport, address,
 * coupon, time, car type, passengers) write into the request and then reach calOrderPrice,
 * directly or through getDistance or getCarsType, and calOrderPrice writes a price back when one
 * of two price services answers. Car types load into a ViewPager, and the page chosen sets the
 * car, the seat limit and the description.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportListWithLetter;
import cn.seldarix.pony.data.airport.model.AirportListModel;
import cn.seldarix.pony.data.airport.model.AirportOrderPrices;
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
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.OrderDetailsActivity;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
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
 * Acts as the listener for both pickers: the date chosen in onDateSet opens the time picker, and
 * onTimeSet joins the two into the start time.
 */
public class HKAirportFarewellFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    /**
     * Routes clicks on the bound views. Submit passes the request object as built so far; the
     * button is disabled only while a price call is running.
     */
    @OnClick({R.id.ll_key_airport_services_departure_date, R.id.ll_key_airport_services_destination,
            R.id.ll_airport_services_airport_location, R.id.txt_submit, R.id.txt_value_one_way_custom,
            R.id.txt_coupon_holder})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_airport_services_airport_location:
                Bundle bundle = new Bundle();
                // The area picker is opened in city-airport mode.
                bundle.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.CITY_AIRPORT);
                ((AirportOrderActivity) getActivity()).startActivity(AreaSelectActivity.class, bundle);
                break;

            case R.id.ll_key_airport_services_destination:
                bundle = new Bundle();
                // The city chooser gets the order type "DayCharter" under HawkUtils.ORDER_TYPE, a
                // different key from the PREF_ORDER_TYPE used by the submit case.
                bundle.putSerializable(HawkUtils.ORDER_TYPE, "DayCharter");
                ((BaseActivity) getActivity()).startActivity(ChooseOneWayOrderCity.class, bundle);
                break;

            case R.id.ll_key_airport_services_departure_date:
                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();

                int year = minDate.get(Calendar.YEAR);
                int day = minDate.get(Calendar.DAY_OF_MONTH);
                int month = minDate.get(Calendar.MONTH);

                // Macao and other areas read separate limits from the overall config. This
                // overwrites any timeLimit taken from the chosen airport's time_limit, and the
                // value is passed to the picker in the bundle.
                if (isMacao) {
                    timeLimit = mOverAllConfig.getMc_car_charter_order_time_limit();
                } else {
                    timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
                }
                bundle = new Bundle();
                bundle.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, timeLimit);
                // The latest date is one calendar month after today. Calendar is lenient by
                // default, so a December start (month 11 plus 1) rolls into January of the next
                // year, and day 31 past a shorter month rolls into the month after.
                maxDate.set(year, month + 1, day);
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        minDate.get(Calendar.YEAR),
                        minDate.get(Calendar.MONTH),
                        minDate.get(Calendar.DAY_OF_MONTH), bundle
                );
                // Today is the earliest date that can be picked.
                dpd.setMinDate(minDate);
                dpd.setMaxDate(maxDate);
                dpd.show(getActivity().getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;

            case R.id.txt_submit:
                bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                bundle.putSerializable(HawkUtils.PREF_AIRPORT_TYPE, OrderDetailsActivity.AIRPORT_TYPE.FAREWELL);
                bundle.putSerializable(HawkUtils.PREF_ORDER_TYPE, OrderDetailsActivity.ORDER_TYPE.AIRPORT);
                ((AirportOrderActivity) getActivity()).startActivity(OrderDetailsActivity.class, bundle, true);
                break;

            case R.id.txt_value_one_way_custom:
                showCustomDialog();
                break;

            case R.id.txt_coupon_holder:
                bundle = new Bundle();
                bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                // Opens the coupon list filtered to COUPON_TYPE_CHARTER.
                this.activity.startActivity(CouponListActivity.class, bundle, true);
                break;
        }
    }

    /**
     * Any FinishActivityEvent posted on the bus closes the host activity, not just this fragment.
     */
    @Subscribe()
    public void FinishActivity(FinishActivityEvent event) {
        getActivity().finish();
    }

    /**
     * The customs dialog is built once, on first use, and then reused; wheelView belongs to it.
     */
    private DialogPlus mCustomsPicker;
    private WheelView wheelView;

    /**
     * Rebuilds the names from the current customs before showing them, so the wheel follows the
     * region of the last airport chosen. When the dialog is reused, only the wheel's data is
     * replaced.
     */
    private void showCustomDialog() {
        notifyCustomDataChange();
        if (mCustomsPicker == null) {
            View holderView = View.inflate(getActivity(), R.layout.wheel_view_select_gender, null);
            ViewHolder holder = new ViewHolder(holderView);
            wheelView = (WheelView) holderView.findViewById(R.id.wheel);
            wheelView.setData(customsList);

            mCustomsPicker = DialogPlus.newDialog(getActivity())
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            // Confirm maps the wheel's text back to its Customs through customsHashMap and writes
            // it to the field, the label and the request. Cancel leaves the selection as it was.
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String customStr = wheelView.getSelectedText();
                    mSelectedCustoms = customsHashMap.get(customStr);
                    txtOneWayCustom.setText(wheelView.getSelectedText());
                    mCustomsPicker.dismiss();
                    receptionReqBO.setCustom(mSelectedCustoms);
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
        // Every opening starts at the first entry, not at the current selection.
        wheelView.setDefault(0);

        mCustomsPicker.show();
    }

    /**
     * Customs crossings for the current region. Both airport handlers replace the list; the picker
     * and the visa checkbox read it.
     */
    private List<ConfigModel.Customs> customs;

    /**
     * Recreates the list and the name map from customs. If two entries share a name, the list
     * keeps both but the map keeps only the last, so both wheel rows resolve to the same Customs.
     */
    private void notifyCustomDataChange() {
        customsList = new ArrayList<>();
        customsHashMap = new HashMap<>();
        for (ConfigModel.Customs c : customs) {
            customsList.add(c.name);
            customsHashMap.put(c.name, c);
        }
    }

    /**
     * Mirrors the custom held in the request; the picker, the airport handlers and the visa
     * checkbox keep the two in step.
     */
    private ConfigModel.Customs mSelectedCustoms;
    /**
     * Last page the pager accepted, used to snap back when the passenger count does not fit a car.
     */
    private int mLastSelectedPosition;
    private AirportListModel.AirportModel groupData;
    /**
     * Area of the previously chosen airport. It starts at "2" in initView, and clearParams runs
     * when a new airport lies in a different area.
     */
    private String tmpAreaId;
    /**
     * The order request every handler writes into. It is created in initView, so every handler
     * depends on that having run.
     */
    private AirportReceptionReqBO receptionReqBO;

    /**
     * Handles an airport chosen as a group and item pair. The group data gives the area, the city
     * and the time limit; the item data gives the airport's location and text.
     */
    @Subscribe()
    public void selectedAirport(SelectAirportEvent event) {
        groupData = (AirportListModel.AirportModel) event.getGroupData();
        // Integer division, so a time_limit of "150" gives 2 and "59" gives 0. Integer.valueOf
        // throws on a non-numeric string.
        timeLimit = Integer.valueOf(groupData.getTime_limit()) / 60;
        airportOfCity = groupData.getText();

        // Only a change of area wipes the request. tmpAreaId is updated afterwards, so the next
        // event compares against this airport.
        if (tmpAreaId != null && !tmpAreaId.equals(groupData.getArea_id())) {
            clearParams();
        }

        tmpAreaId = groupData.getArea_id();
        // Area "7" sets isMacao, which later picks the Macao time limit and sends "7" instead of
        // "2" as the price area.
        isMacao = groupData.getArea_id().equals("7");
        receptionReqBO.setArea(groupData.getArea_id());
        receptionReqBO.setAirportLocation(((AirportListModel.Airport) event.getData()).getLocation());
        receptionReqBO.setArea(groupData.getArea_id());
        // Kept so that calOrderPrice takes its origin from this airport's location rather than
        // from the stored value.
        airportInfo = (AirportListModel.Airport) event.getData();
        String airportDesc = airportInfo.getText();
        receptionReqBO.setAirportDesc(airportDesc);
        txt_value_airport_services_airport_destination.setText(airportDesc);
        // Distance and car types are requested again for the new airport, and each result leads on
        // to calOrderPrice when it arrives.
        getDistance();
        getCarsType();
        // The first custom of the airport's city becomes the default; customs.get(0) throws if the
        // city has none.
        customs = mOverAllConfig.getCustomsWithRegion(groupData.getCity_id());
        mSelectedCustoms = customs.get(0);
        receptionReqBO.setCustom(mSelectedCustoms);
        txtOneWayCustom.setText(mSelectedCustoms.name);
    }

    /**
     * Does the same for an airport picked from the lettered list. That list carries latitude and
     * longitude, and this handler also fills the city id, the city name and the airport id.
     */
    @Subscribe
    public void selectedAirport(ChooseAirportEvent event) {
        AirportListWithLetter.DataBean.AirportsBean airportsBean = event.getDataBean();
        timeLimit = Integer.valueOf(airportsBean.getTime_limit()) / 60;
        airportOfCity = airportsBean.getCity();

        if (tmpAreaId != null && !tmpAreaId.equals(airportsBean.getArea_id())) {
            clearParams();
        }

        tmpAreaId = airportsBean.getArea_id();
        isMacao = airportsBean.getArea_id().equals("7");
        // Stored as "lat,lng", like the default set in initView; calOrderPrice swaps the two for
        // the price call.
        receptionReqBO.setAirportLocation(airportsBean.getLatitude() + "," + airportsBean.getLongitude());
        // Cleared so that calOrderPrice uses the stored location above, not an airport from an
        // earlier SelectAirportEvent.
        airportInfo = null;

        receptionReqBO.setCity(airportsBean.getCity_id());
        receptionReqBO.setCityDesc(airportsBean.getCity());
        receptionReqBO.setAirport(airportsBean.getId());
        receptionReqBO.setArea(airportsBean.getArea_id());
        receptionReqBO.setAirportDesc(airportsBean.getAlias());
        txt_value_airport_services_airport_destination.setText(airportsBean.getAlias());
        getDistance();
        getCarsType();
        customs = mOverAllConfig.getCustomsWithRegion(airportsBean.getCity_id());
        mSelectedCustoms = customs.get(0);
        receptionReqBO.setCustom(mSelectedCustoms);
        txtOneWayCustom.setText(mSelectedCustoms.name);
    }

    /**
     * An address picked on the map becomes the destination. The city name and the title are joined
     * with no separator.
     */
    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        PoiItem poiItem = event.getItem();
        String latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
        String longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
        txt_airport_service_destination.setText(poiItem.getCityName() + poiItem.getTitle());
        // Location takes the longitude first here. The request's city is overwritten with the
        // POI's city name.
        receptionReqBO.setDestinationLocation(new AirportReceptionReqBO.Location(longitude, latitude));
        receptionReqBO.setDestinationAddress(poiItem.getCityName() + poiItem.getTitle());
        receptionReqBO.setCity(poiItem.getCityName());
        // The district name is sent as a parameter of the HK price call.
        mDistrcit = poiItem.getAdName();
        calOrderPrice();
    }

    private String mDistrcit;

    /**
     * Loads car types for the current area and looks up a recommended coupon.
     */
    @Override
    protected void requestDataFromNet() {
        super.requestDataFromNet();

        getCarsType();

        isHasAnyCouponCanUse();
    }

    /**
     * Asks for a recommended coupon for the stored user, with type "2". On success the coupon is
     * shown and set on the request, so later HK price results subtract its value.
     */
    private void isHasAnyCouponCanUse() {
        userService.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2").
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<RecommendCouponModel>(getActivity()) {
            @Override
            protected void onJsonParseException() {

            }

            @Override
            protected void onSuccess(RecommendCouponModel recommendCouponModel) {
                couponEntity = recommendCouponModel.data;
                txtCouponHolder.setText(String.format(getResources().getString(R.string.txt_has_coupon), recommendCouponModel.data.value));
                receptionReqBO.setCoupon(couponEntity);
            }
        });
    }

    /**
     * Asks for a price once enough is known. It does nothing until car types have loaded, because
     * builder is created only in getCarsType's success path.
     */
    private void calOrderPrice() {

        // The passenger description is recorded even when the method stops early below.
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());

        System.out.println(receptionReqBO.isSatisfyGetPrice() + " calOrderPrice");

        // Stops while no car types have loaded (builder is null) or no passenger is chosen.
        if (builder == null || builder.getPassengerQuantity() <= 0) {
            return;
        }
        receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));


        String area_id = receptionReqBO.getCity();
        String airport = receptionReqBO.getAirport();
        receptionReqBO.getAirportLocation();
        String vehicle_type_id = receptionReqBO.getCarType().getType_id();
        String departure_time = receptionReqBO.getStart_time();
        String childSeat = receptionReqBO.getChild_seat_num();


        AirportListModel.Airport airportInfo = this.airportInfo;
        String area = null;
        String custom;
        // Chooses between two price paths. When MainActivity.area is "3" and isSatisfyGetPrice
        // holds, the airport price service is used with the distance in kilometres. Otherwise
        // isSatisfyGetPriceOnHK decides whether the charter price-by-airport service is asked.
        if (MainActivity.area.equals("3") && receptionReqBO.isSatisfyGetPrice()) {
            // getDistance stores metres as a string, so "12500" becomes 12.5. Float.valueOf throws
            // if no distance has been stored.
            float distance = Float.valueOf(receptionReqBO.getDistance()) / 1000;
            txt_submit.setText(getResources().getString(R.string.txt_computing_price));
            txt_submit.setEnabled(false);
            airportService.airportPrices(receptionReqBO.getArea(), area_id, airport, vehicle_type_id, (distance + ""), departure_time, childSeat).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<AirportOrderPrices>(getActivity()) {
                @Override
                protected void onSuccess(AirportOrderPrices airportOrderPrices) {
                    // On success this path restores the submit button.
                    txt_submit.setText(getResources().getString(R.string.button_launch_one_way_car));
                    txt_submit.setEnabled(true);
                }
            });
        } else if (receptionReqBO.isSatisfyGetPriceOnHK()) {
            // The origin comes from the airport chosen through SelectAirportEvent when there is
            // one, otherwise from the stored "lat,lng" value.
            String origin = airportInfo == null ? receptionReqBO.getAirportLocation() : airportInfo.getLocation();
            // Split so the two parts can be swapped: "22.30805,113.91848" is sent as
            // "113.91848,22.30805".
            String[] originArr = origin.split(",");

            // The custom string and the area are fixed by isMacao alone, not by the selected
            // customs crossing.
            custom = isMacao ? "嘉模堂区" : "離島區";

            // the price API expects the origin as "lng,lat"
            origin = originArr[1] + "," + originArr[0];
            area = isMacao ? "7" : "2";
            // A selected custom with id "8" is sent as "1"; any other custom is sent as "0".
            boolean isCustomFree = receptionReqBO.getCustom().custom_id.equals("8");
            String destination = receptionReqBO.getDestinationLocation().getLatLng();
            // The button is disabled while the call runs, and both callbacks below enable it
            // again.
            txt_submit.setText(getResources().getString(R.string.txt_computing_price));
            txt_submit.setEnabled(false);
            mCharterApi.v3charterCarPriceByAirport(custom, vehicle_type_id, departure_time, mDistrcit, destination, origin, receptionReqBO.getCity(), childSeat, area, isCustomFree ? "1" : "0").
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CharterRoutePrice>(getActivity()) {
                @Override
                protected void onSuccess(CharterRoutePrice charterRoutePrice) {
                    txt_submit.setText(getResources().getString(R.string.button_launch_one_way_car));
                    txt_submit.setEnabled(true);
                    String price = charterRoutePrice.data.price;
                    CharterRoutePrice.CharterRouteEntity priceEnetity = charterRoutePrice.data;

                    // The price before any coupon is kept as the original price.
                    receptionReqBO.setOriginPrice(price);

                    if (couponEntity != null) {
                        // The coupon value is subtracted keeping the fraction, so "300.5" minus
                        // "50" gives "250.5". The result can go below zero.
                        price = new BigDecimal(price).subtract(new BigDecimal(couponEntity.value))
                                .stripTrailingZeros().toPlainString();
                        receptionReqBO.setOrderPrice(String.valueOf(price));
                    }
                    // Fees come from the response, and the price is the coupon-adjusted one. Two
                    // positions are fixed at "0".
                    PriceModel priceModel = new PriceModel(
                            priceEnetity.getRush_hour_fee(), priceEnetity.getNone_working_time_fee(), priceEnetity.getExtra_fee(), priceEnetity.getChild_seat_fee(), price, "0", priceEnetity.getTrade_fee(), "0");
                    receptionReqBO.setOrderPriceEntity(priceModel);
                    receptionReqBO.setOrderPrice(price);

                    // Shows the final price and enables submit.
                    readyToSubmitOrder();
                }

                @Override
                protected void onJsonParseException() {
                    // A response that fails to parse is treated as a route not yet opened: the
                    // button is restored and a toast is shown.
                    super.onJsonParseException();
                    txt_submit.setText(getResources().getString(R.string.button_launch_one_way_car));
                    txt_submit.setEnabled(true);
                    TS.SL("该线路还未开通,如有疑问请联系客服");
                }
            });
        }

    }


    private void readyToSubmitOrder() {
        txt_submit.setEnabled(true);
        txtTotalPrice.setText(receptionReqBO.getOrderPrice());
    }

    /**
     * Last car-type response. The pager listener reads its data by page index, while the adapter
     * counts carsTypeEntityList; each load fills both with the same items.
     */
    private CarsType carsType;

    @BindView(R.id.txt_cars_type)
    TextView txt_cars_type;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    @BindView(R.id.vp_cars_type)
    ViewPager vp_cars_type;
    private PagerAdapter adapter;

    @BindView(R.id.txt_cars_type_desc)
    TextView txt_cars_type_desc;

    /**
     * Loads the car types for the request's area, falling back to "2" while none is set. The first
     * load builds the pager, later loads reset it to the first type, and both end in
     * calOrderPrice.
     */
    private void getCarsType() {
        String area_id = receptionReqBO.getArea();
        if (area_id == null) {
            area_id = "2";
        }
        mCharterApi.charterCarTypes(area_id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CarsType>(getActivity()) {
            @Override
            protected void onSuccess(CarsType carsType) {
                HKAirportFarewellFragment.this.carsType = carsType;
                // The adapter's list is refilled in place, so the same list object stays behind
                // getCount.
                carsTypeEntityList.clear();
                carsTypeEntityList.addAll(carsType.data);
                if (adapter == null) {
                    vp_cars_type.setAdapter(adapter = new PagerAdapter() {
                        @Override
                        public int getCount() {
                            return carsTypeEntityList.size();
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int position) {
                            View view = View.inflate(getContext(), R.layout.vp_cars_type, null);
                            ImageView iv = (ImageView) view.findViewById(R.id.iv);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Icons cycle through the three pictures by position, so page 4 shows
                            // vpCarsIcons[1].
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
                            System.out.println("vp_cars_type " + position);
                            // A page is accepted only if the passengers fit. A seat_count of "5"
                            // allows 4 passengers, so with 5 chosen the pager shows a toast and
                            // moves back to mLastSelectedPosition.
                            CarsType.CarsTypeEntity cts = HKAirportFarewellFragment.this.carsType.data.get(position);

                            if (builder != null && builder.getPassengerQuantity() > Integer.valueOf(cts.seat_count) - 1)
                            {
                                TS.SL(getActivity().getResources().getString(R.string.toast_current_passenger_more_than_car_seats));
                                vp_cars_type.setCurrentItem(mLastSelectedPosition, true);
                                return;
                            }
                            mLastSelectedPosition = position;
                            // The seat limit, the car type and the price then follow the new page.
                            changePassengerQuantitySetting(Integer.valueOf(cts.seat_count) - 1);
                            showCarsTypeInformation(cts);
                            calOrderPrice();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                CarsType.CarsTypeEntity cts = HKAirportFarewellFragment.this.carsType.data.get(mLastSelectedPosition);
                            }

                            switch (state) {
                                case ViewPager.SCROLL_STATE_DRAGGING: // 1
                                    System.out.println("SCROLL_STATE_DRAGGING");
                                    break;
                                case ViewPager.SCROLL_STATE_SETTLING: // 2
                                    System.out.println("SCROLL_STATE_SETTLING");
                                    break;
                                case ViewPager.SCROLL_STATE_IDLE: // 0
                                    System.out.println("SCROLL_STATE_IDLE");
                                    break;
                            }
                        }
                    });

                    // On the first load the first type is shown, but the passenger limit starts at
                    // 6 rather than coming from its seat_count.
                    showCarsTypeInformation(carsType.data.get(0));
                    changePassengerQuantitySetting(6);
                    vp_cars_type.setCurrentItem(0);
                } else {
                    // On later loads the first type is put into the request again, and the pager,
                    // mLastSelectedPosition and the passenger seat limit are reset to match it.
                    adapter.notifyDataSetChanged();
                    mLastSelectedPosition = 0;
                    vp_cars_type.setCurrentItem(0);
                    changePassengerQuantitySetting(Integer.valueOf(carsType.data.get(0).seat_count) - 1);
                    showCarsTypeInformation(carsType.data.get(0));
                }
                // Both branches ask for a price, which stops early while no passenger is chosen.
                calOrderPrice();
            }
        });
    }

    int[] imgRes = {R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    /**
     * Three icons, repeated for pages beyond the third.
     */
    int[] vpCarsIcons = {R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_5};

    /**
     * Sets the car type on the request and on its labels. The description gets seat_count minus 1
     * and seat_count minus 4, so "8" gives 7 and 4.
     */
    private void showCarsTypeInformation(CarsType.CarsTypeEntity carsType) {
        receptionReqBO.setCarType(carsType);

        Integer passengerQuantity = Integer.valueOf(carsType.seat_count) - 1;
        String carName = carsType.name;

        txt_cars_type.setText(carName);

        receptionReqBO.setCarSelectedDec(carName);
        txt_cars_type_desc.setText(String.format(getResources().getString(R.string.txt_cars_desc), passengerQuantity, (passengerQuantity - 3)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles an address from place autocomplete: the name is shown and saved at once, while its
     * coordinates arrive later through getAddressDetailByGoogleMap.
     */
    @Subscribe
    public void selectedDestination(GetAddressDetailEvent event) {
        GoogleMapAutoText.ResultsBean addressEntity = event.getData();
        String googleMapParamPlaceId = addressEntity.getPlace_id();
        getAddressDetailByGoogleMap(googleMapParamPlaceId);
        String addressDesc = addressEntity.getName();
        txt_airport_service_destination.setText(addressDesc);
        receptionReqBO.setDestinationAddress(addressDesc);
        // Asks for a price with whatever destination location is already stored; the detail lookup
        // can ask again through getDistance once coordinates arrive.
        calOrderPrice();
    }


    @BindView(R.id.totalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.txt_submit)
    TextView txt_submit;

    /**
     * Added to the hour of day in onDateSet and checked in onTimeSet. It is set in initView, by
     * both airport handlers and by the date click.
     */
    private int timeLimit;

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // Defaults used before any airport is chosen: area "2", airport id "1", its "lat,lng"
        // location, and the first custom of region "2".
        timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
        txt_value_airport_services_airport_destination.setText("香港国际机场");
        customs = mOverAllConfig.getCustomsWithRegion("2");

        receptionReqBO = new AirportReceptionReqBO();
        tmpAreaId = "2";
        carsTypeEntityList = new ArrayList<>();


        // Loads the payment tips for area "2" into the request; the tips are the only value taken
        // from the area config.
        getAreaConfig();


        receptionReqBO.setAirportLocation("22.30805,113.91848");
        receptionReqBO.setAirport("1");
        receptionReqBO.setAirportDesc("香港国际机场");
        receptionReqBO.setArea("2");
        mSelectedCustoms = customs.get(0);
        receptionReqBO.setCustom(mSelectedCustoms);
        txtOneWayCustom.setText(mSelectedCustoms.name);


        vp_cars_type.setPageTransformer(true, new ScaleInTransformer());
        isLVisa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Outside Macao, checking the box locks the custom picker. It also resets the
                // custom to the first one unless the current crossing has the one name that is
                // exempt. Unchecking unlocks the picker. Either way the result is written to the
                // request.
                if (b && !isMacao) {
                    if (!mSelectedCustoms.name.equals("皇岗口岸")) {
                        mSelectedCustoms = customs.get(0);
                        txtOneWayCustom.setText(mSelectedCustoms.name);
                    }
                    txtOneWayCustom.setEnabled(false);
                } else {
                    txtOneWayCustom.setEnabled(true);
                }
                receptionReqBO.setCustom(mSelectedCustoms);
            }
        });

        // Passenger changes update the request. A price is asked only when
        // IS_PASSENGER_INFLUENCES_PRICE is false and the flag passed in says the structure
        // changed, while child-seat changes always ask for a price.
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantitySelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int passengerQuantity, int childSeatLastPosition, boolean changedDateStruct) {
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                if (!PassengerQuantitySelectLayout.IS_PASSENGER_INFLUENCES_PRICE && changedDateStruct) {//如果乘车人数不影响价格,以及乘车人数改变就请求价格接口
                    calOrderPrice();
                }
                receptionReqBO.setChildSeatQuantity(childSeatLastPosition);
            }

            @Override
            public void onChildrenQuantityChangeListener(int chidrensQuantity) {
            }

            @Override
            public void onChildrenSeatsChangeListener(int quantity) {
                receptionReqBO.setChild_seat_num(String.valueOf(quantity));
                calOrderPrice();
            }
        });
    }

    private void getAreaConfig() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().getConfigArea("2").
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<AreaConfigModel>(getActivity()) {
            @Override
            protected void onSuccess(AreaConfigModel areaConfigModel) {
                receptionReqBO.setTips(areaConfigModel.data.apts_pay_tips);
            }
        });
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_airport_farewell;
    }

    /**
     * Fetches the place's coordinates and stores them longitude first. It then asks for the
     * distance, which in turn asks for a price.
     */
    private void getAddressDetailByGoogleMap(String googleMapParamPlaceId) {
        System.out.println("getAddressDetailByGoogleMap");
        mapService.gMapAddressDetail(googleMapParamPlaceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<GoogleMapAddressDetail>(getActivity()) {
            @Override
            protected void onSuccess(GoogleMapAddressDetail googleMapAddressDetail) {
                GoogleMapAddressDetail.LocationG locationG = googleMapAddressDetail.result.getGeometry().getLocation();
                receptionReqBO.setDestinationLocation(new AirportReceptionReqBO.Location(String.valueOf(locationG.getLng()), String.valueOf(locationG.getLat())));
                getDistance();
            }
        });
    }

    /**
     * Asks the map service for the distance once the request reports enough data and a destination
     * location exists.
     */
    private void getDistance() {
        System.out.println(receptionReqBO.isSatisfyGetDistance() + " getDistance");
        if (receptionReqBO.isSatisfyGetDistance() && receptionReqBO.getDestinationLocation() != null) {
            String origin = receptionReqBO.getAirportLocation();
            AirportReceptionReqBO.Location destinationLocation = receptionReqBO.getDestinationLocation();
            // Both destination handlers store the longitude first, the form the HK price call
            // takes. The lookup takes latitude first, as the airport's location is, so the
            // destination is turned round here.
            mapService.gMapAddressFromToDistance(origin, destinationLocation.getLng() + "," + destinationLocation.getLat())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<GoogleMapDistance>(getActivity()) {
                @Override
                protected void onSuccess(GoogleMapDistance googleMapDistance) {
                    // Only the first row's first element is read. Its value is stored as the
                    // string that calOrderPrice divides by 1000.
                    String distance = googleMapDistance.getRows().get(0).getElements().get(0).getDistance().getValue();
                    receptionReqBO.setDistance(distance);
                    System.out.println("distance :" + distance);
                    calOrderPrice();
                }
            });
        }
    }


    @BindView(R.id.txt_value_one_way_custom)
    TextView txtOneWayCustom;
    @BindView(R.id.txt_value_airport_services_departure_date)
    TextView txt_value_airport_services_departure_date;
    @BindView(R.id.pqsl_airport_reception)
    PassengerQuantitySelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.isLVisa)
    CheckBox isLVisa;
    @BindView(R.id.txt_airport_service_destination)
    TextView txt_airport_service_destination;
    @BindView(R.id.txt_value_airport_services_airport_destination)
    TextView txt_value_airport_services_airport_destination;

    /**
     * Wheel rows and the name-to-Customs lookup, both rebuilt by notifyCustomDataChange.
     */
    private ArrayList<String> customsList;
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    private AirportListModel.Airport airportInfo;
    private String airportOfCity;

    /**
     * Joins the chosen time to the date from onDateSet without zero padding, so 9:05 becomes
     * "9:5:00". The picker's seconds are ignored and "00" is always used.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int milliseconds) {
        String chosenTime = hourOfDay + ":" + minute + ":00";
        String schedulingTime = this.departureDate + " " + chosenTime;
        // A time inside the limit is refused with a dialog, and the start time is left as it was.
        if (DateUtils.isBetweenLimitTime(schedulingTime, timeLimit)) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.txt_prompt)
                    .content(R.string.dialog_error_date_time_notice, timeLimit)
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            txt_value_airport_services_departure_date.setText(schedulingTime);
            receptionReqBO.setStart_time(schedulingTime);
            calOrderPrice();
        }
    }

    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";

    private String departureDate;

    /**
     * Stores the date as year-month-day, with the month made one-based and not padded, and opens
     * the time picker at a suggested time.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {


        Calendar currentTime = Calendar.getInstance();
        int hourOfDay = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        // The suggested hour is pushed forward by timeLimit. Sums of 24 or more become 23, so 22
        // plus 3 gives 23.
        if (hourOfDay + timeLimit >= 24) {
            hourOfDay = 23;
        } else {
            hourOfDay += timeLimit;
        }
        // Minutes gain 2 but stop at 59, so 58 gives 59.
        if (minute + 2 > 59) {
            minute = 59;
        } else {
            minute += 2;
        }


        // The picker is shown before departureDate is set; the field is read only when a time is
        // confirmed later.
        TimePickerDialog.newInstance(this, hourOfDay, minute, true, timeLimit).show(getActivity().getFragmentManager(), FRAGMENT_TIME_PICKER);
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
    }


    /**
     * Called when a new airport lies in another area. It wipes the request and the destination and
     * date labels and resets the button text; the callers then write the new airport's values
     * back.
     */
    public void clearParams() {
        receptionReqBO.clear();
        txt_airport_service_destination.setText("");
        txt_value_airport_services_departure_date.setText("");
        txt_submit.setText("立即预定");
    }

    @BindView(R.id.txt_coupon_holder)
    TextView txtCouponHolder;
    /**
     * Coupon applied to the price. It is set by the recommendation or by SelectCouponEvent, and
     * its value is subtracted from each HK price result.
     */
    private CouponListModel.CouponListEntity couponEntity;

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        this.couponEntity = event.getEntity();
        receptionReqBO.setCoupon(couponEntity);
        calOrderPrice();
    }

    /**
     * Created by the first car-type load; while it is null, calOrderPrice returns early.
     */
    PassengerQuantitySelectLayout.Builder builder = null;

    /**
     * Creates the passenger layout builder with the seat limit on first use; later calls only
     * reset the limit.
     */
    private void changePassengerQuantitySetting(int defaultSeats) {
        if (builder == null) {
            builder = new PassengerQuantitySelectLayout.Builder(defaultSeats).build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(defaultSeats);
        }
    }

    /**
     * True when the chosen airport's area id is "7"; false until an airport is chosen.
     */
    private boolean isMacao;
}

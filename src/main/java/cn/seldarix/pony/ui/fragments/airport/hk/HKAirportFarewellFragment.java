/*
 * Collects the inputs for an airport drop-off order into one OneWayOrderInfoBo: the airport, the
 * pick-up date and time, the non-airport address, a customs crossing and passenger counts. It then
 * sends that data as a price request and opens the confirmation screen with the result. Choices
 * made in other activities come back as EventBus events, which the fragment receives only while it
 * is the visible page. Each handler updates the order object and the matching row, then re-checks
 * whether the next-step button may be enabled. The string time_limit, in minutes, is shared by the
 * date and time pickers and is reset by airport and customs choices. Network calls run on the io
 * scheduler and deliver results on the main thread.
 */
package cn.seldarix.pony.ui.fragments.airport.hk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportListWithLetter;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.CharterPriceModel;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.OneWayOrderInfoBo;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.gmap.model.GoogleMapAddressDetail;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.ChooseAirportEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.ConfirmHKAirportOrderInfoActivity;
import cn.seldarix.pony.ui.activities.airport.HKAirportOrderActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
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

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Must be hosted by HKAirportOrderActivity, since the click and price handlers cast getActivity()
 * to it to start the follow-up screens.
 */
public class HKAirportFarewellFragment extends BaseFragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    private PagerAdapter adapter;
    @BindView(R.id.nextStep)
    Button nextStep;
    /**
     * Built on the first call to changePassengerQuantitySetting and reused afterwards, so the
     * passenger layout is bound only once.
     */
    PassengerQuantityNumberSelectLayout.Builder builder = null;
    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.ll_key_airport_services_departure_date)
    MainItemLayout ll_key_airport_services_departure_date;
    @BindView(R.id.ll_key_airport_services_destination)
    MainItemLayout ll_key_airport_services_destination;
    @BindView(R.id.ll_airport_services_airport_location)
    MainItemLayout ll_airport_services_airport_location;

    private CarsType carsType;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    private String areaId;
    private ProgressDialog progressDialog;
    private OneWayOrderInfoBo oneWayOrderInfoBo;
    private CouponListModel.CouponListEntity couponEntity;

    private AirportReceptionReqBO receptionReqBO;
    private String airportOfCity;
    private String departureDate;
    private String departureDesc;
    private String destinationDesc;
    private String destinationCityName;
    private boolean isHasLatLng;

    int[] imgRes = {R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    private DialogPlus mCustomsPicker;
    private ArrayList<String> customsList;
    /**
     * The customs entry last confirmed in the picker.
     */
    private ConfigModel.Customs defaultCustom;
    private int mLastSelectedPosition;
    private WheelView wheelView;
    @BindView(R.id.travelCustom)
    MainItemLayout travelCustom;
    private List<ConfigModel.Customs> customs;

    private HashMap<String, ConfigModel.Customs> customsHashMap;
    int[] vpCarsIcons = {R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_10, R.mipmap.vp_cars_5,};
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";
    /**
     * Minimum lead time in minutes, held as a string; pickers and checks divide it by 60, so "240"
     * gives 4 hours. It follows the selected airport, or the bridge limit when the crossing with
     * id "8" is confirmed.
     */
    private String time_limit = "240";
    /**
     * The selected airport's own limit, kept so crossBridgeCustomLimit can restore it when a
     * non-bridge crossing is chosen. Before any airport event it is "1440", i.e. 24 hours.
     */
    private String arport_time_limit = "1440";
    /**
     * Starts true to match the airport preset in initView. selectedAirport recomputes it from the
     * airport's city id. It decides which stored values form the start and end of the price
     * request, and which side supplies the city.
     */
    private boolean isDepartureAirportInHkOrMacao = true;

    @OnClick({R.id.ll_key_airport_services_departure_date, R.id.ll_key_airport_services_destination, R.id.ll_airport_services_airport_location, R.id.nextStep, R.id.travelCustom})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_airport_services_airport_location:
                Bundle bundle10 = new Bundle();
                bundle10.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.CITY_AIRPORT);
                bundle10.putSerializable(HawkUtils.PREF_SELECT_REGIONS, ((HKAirportOrderActivity) getActivity()).getRegionId());
                ((HKAirportOrderActivity) getActivity()).startActivity(AreaSelectActivity.class, bundle10);
                break;
            case R.id.ll_key_airport_services_departure_date:

                Calendar calendar = Calendar.getInstance();
                Calendar min = Calendar.getInstance();
                Calendar max = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                int mMonth = calendar.get(Calendar.MONTH);
                Bundle bundle1 = new Bundle();
                // Passes the lead time in hours to the picker as a notice; with the default "240"
                // this is 4.
                bundle1.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, Integer.valueOf(time_limit) / 60);
                // Calendar is lenient, so overflowing fields roll forward and the allowed range
                // runs from tomorrow to one month and one day ahead. For example, day 32 of a
                // 30-day month rolls to the 2nd of the month after.
                max.set(mYear, mMonth + 1, mDay + 1);
                min.set(mYear, mMonth, mDay + 1);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH), bundle1);
                datePickerDialog.setMinDate(min);
                datePickerDialog.setMaxDate(max);
                datePickerDialog.show(getActivity().getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;
            case R.id.ll_key_airport_services_destination:
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.ORDER_TYPE, "Airport");
                // Tells the city picker, as "1" or "0", which side the airport is on.
                bundle.putSerializable(HawkUtils.IS_DEPARTURE_IN_HK_MACAO, isDepartureAirportInHkOrMacao ? "1" : "0");
                ((HKAirportOrderActivity) getActivity()).startActivity(ChooseOneWayOrderCity.class, bundle);
                break;
            case R.id.nextStep:
                // Reachable only through nextStep, which enableGetPrice enables only while
                // isSatisfyGetPrice holds.
                getPriceList();
                break;
            case R.id.travelCustom:
                showCustomDialog();
                break;
        }
    }


    /**
     * Sends the gathered route, start time, child seats, area and bridge flag to charterPrice. On
     * success it copies the price list and car data into the order and opens
     * ConfirmHKAirportOrderInfoActivity with the order serialized in the bundle.
     */
    private void getPriceList() {
        // The dialog is created on first use and shown again on later calls; the same instance is
        // handed to NetSubscriber.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "提示", "正在获取价格...");
        } else {
            progressDialog.show();
        }
        String mStartTime = oneWayOrderInfoBo.getStartTime();
        // Each of these four values is taken from either the airport side or the address side,
        // depending on isDepartureAirportInHkOrMacao.
        String mStartLatLng = isDepartureAirportInHkOrMacao ? oneWayOrderInfoBo.getHkDistrict() : oneWayOrderInfoBo.getmDistrict();
        String mEndLatLng = isDepartureAirportInHkOrMacao ? oneWayOrderInfoBo.getmDistrict() : oneWayOrderInfoBo.getHkDistrict();
        String mStartLatLngCoord = isDepartureAirportInHkOrMacao ? oneWayOrderInfoBo.getmLatLng() : oneWayOrderInfoBo.getHkLatLng();
        String mEndLatLngCoord = isDepartureAirportInHkOrMacao ? oneWayOrderInfoBo.getHkLatLng() : oneWayOrderInfoBo.getmLatLng();
        String mCity = oneWayOrderInfoBo.getmCity();

        String mChildSeats = oneWayOrderInfoBo.getChildSeats();
        // The code treats customs id "8" as the cross-sea bridge crossing and sends it as "1", any
        // other id as "0". customId is non-null here because initView sets it from the first
        // customs entry.
        boolean crossSeaBridge = oneWayOrderInfoBo.getCustomId().equals(String.valueOf(8));
        mCharterApi.charterPrice("" + mStartLatLng, mStartTime, mEndLatLng, mStartLatLngCoord, mEndLatLngCoord, mCity, mChildSeats, areaId, crossSeaBridge ? "1" : "0")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CharterPriceModel>(getActivity(), progressDialog) {
                    @Override
                    protected void onSuccess(CharterPriceModel charterPriceModel) {
                        // Replaces the reception flag that initView set to true before the order
                        // leaves this screen.
                        oneWayOrderInfoBo.setReception(false);

                        oneWayOrderInfoBo.setAreaId(areaId);
                        oneWayOrderInfoBo.setPriceList(charterPriceModel.getData().getPrice_list());
                        oneWayOrderInfoBo.setCarsInfo(charterPriceModel.getData());

                        Bundle bundle3 = new Bundle();

                        bundle3.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, oneWayOrderInfoBo);
                        ((HKAirportOrderActivity) getActivity()).startActivity(ConfirmHKAirportOrderInfoActivity.class, bundle3);
                    }

                    // A response that cannot be parsed is treated as a route not yet served: the
                    // progress dialog is hidden and a toast asks the user to contact customer
                    // service.
                    @Override
                    protected void onJsonParseException() {
                        super.onJsonParseException();
                        progressDialog.hide();
                        TS.SL("当前线路暂未开通,请联系客服");
                        return;
                    }
                });
    }

    /**
     * Recomputes time_limit after a crossing is confirmed. For customs id "8" it takes the bridge
     * limit from OverallPrefs and converts hours to minutes, so 48 gives "2880". Any other id
     * restores the selected airport's limit.
     */
    private void crossBridgeCustomLimit() {
        if (oneWayOrderInfoBo.getCustomId().equals(String.valueOf(8))) {
            time_limit = (OverallPrefs.getInstance().getCross_sea_bridge_time_limit() * 60) + "";
        } else {
            time_limit = arport_time_limit;
        }
    }

    //选择通关口岸
    private void showCustomDialog() {
        // The list and the name-keyed map are rebuilt on every opening from the current customs,
        // which selectedAirport may have replaced with another region's. If two entries share a
        // name, the map keeps only the last one.
        customsList = new ArrayList();
        customsHashMap = new HashMap<>();
        for (ConfigModel.Customs customs : customs) {
            customsList.add(customs.name);
            customsHashMap.put(customs.name, customs);
        }
        // The bottom sheet and its wheel are built once; later openings only reload the wheel
        // data. The confirm listener reads customsHashMap at tap time, so it always sees the
        // latest map.
        if (mCustomsPicker == null) {
            View contentView = View.inflate(getActivity(), R.layout.wheel_view_select_gender, null);
            ViewHolder holder = new ViewHolder(contentView);
            wheelView = (WheelView) contentView.findViewById(R.id.wheel);
            wheelView.setData(customsList);

            mCustomsPicker = DialogPlus.newDialog(getActivity())
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cross_sea_bridge_time_limit = OverallPrefs.getInstance().getCross_sea_bridge_time_limit();
                    // A start time is required first, because the bridge check compares it with
                    // the bridge limit.
                    if (oneWayOrderInfoBo.getStartTime() == null) {
                        TS.SL("请先选择出发时间");
                        return;
                    } else if (oneWayOrderInfoBo.getStartTime() != null) {
                        // Confirming the bridge crossing is refused with a toast when
                        // DateUtils.isBetweenLimitTime returns true for the chosen start time and
                        // the bridge limit; the sheet then stays open.
                        if (customsHashMap.get(wheelView.getSelectedText()).custom_id.equals(String.valueOf(8)) && DateUtils.isBetweenLimitTime(oneWayOrderInfoBo.getStartTime(),cross_sea_bridge_time_limit)) {
                            TS.SL("港珠澳大桥只支持预订" + cross_sea_bridge_time_limit + "小时后的车");
                            return;
                        }
                    }
                    String selectedText = wheelView.getSelectedText();
                    defaultCustom = customsHashMap.get(selectedText);
                    travelCustom.setValue(wheelView.getSelectedText());
                    oneWayOrderInfoBo.setCustomName(defaultCustom.name);
                    oneWayOrderInfoBo.setCustomId(defaultCustom.custom_id);
                    // Must run after setCustomId, since crossBridgeCustomLimit reads the new id.
                    crossBridgeCustomLimit();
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
            wheelView.resetData(customsList);
        }
        // The wheel always opens on the first entry, not on the last confirmed crossing.
        wheelView.setDefault(0);
        mCustomsPicker.show();
    }


    @Override
    protected void requestDataFromNet() {
        super.requestDataFromNet();
    }

    /**
     * Called after every input change, so the next-step button tracks whether the order holds
     * enough data to be priced.
     */
    public void enableGetPrice() {
        if (oneWayOrderInfoBo.isSatisfyGetPrice()) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
    }

    /**
     * The event handlers are active only while this page is visible. Registering on show and
     * unregistering on hide keeps an off-screen page from reacting to selections.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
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
     * The chosen address is the non-airport side. Its coordinates are stored as "lng,lat", as the
     * airport's are.
     */
    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        // Requests the area config for the address's area first; getConfig makes no request for
        // areas other than "2" and "7".
        DayCharterEnableCitiesModel.DayCharterEnableCities dayCharterEnableCities = event.getDayCharterEnableCities();
        String areaId = dayCharterEnableCities.getArea_id();
        getConfig(areaId);

        PoiItem getPoiItem = event.getItem();
        // The same point is written to the temp departure fields, the temp destination fields and
        // mLatLng, so it can serve either direction of the trip.
        String tempDepartureLat = String.valueOf(getPoiItem.getLatLonPoint().getLatitude());
        String tempDepartureLng = String.valueOf(getPoiItem.getLatLonPoint().getLongitude());
        //目的地位置
        oneWayOrderInfoBo.setDepartureDetails(getPoiItem.getSnippet());
        oneWayOrderInfoBo.setTempDepartureLat(tempDepartureLat);
        oneWayOrderInfoBo.setTempDepartureLng(tempDepartureLng);
        oneWayOrderInfoBo.setmDistrict(getPoiItem.getAdName());
        // The pricing city comes from the address only when isDepartureAirportInHkOrMacao is true;
        // otherwise selectedAirport has already set it from the airport.
        if (isDepartureAirportInHkOrMacao) {
            oneWayOrderInfoBo.setmCity(getPoiItem.getCityName());
        }
        oneWayOrderInfoBo.setmLatLng(tempDepartureLng + "," + tempDepartureLat);
        oneWayOrderInfoBo.setTempDestinationLng(tempDepartureLng);
        oneWayOrderInfoBo.setTempDestinationLat(tempDepartureLat);

        oneWayOrderInfoBo.setTempDepartureAddressDes(getPoiItem.getCityName() + getPoiItem.getTitle());
        ll_key_airport_services_destination.setValue(getPoiItem.getCityName() + getPoiItem.getTitle());
        // Likewise, the pricing area switches to the address's area only when the flag is false,
        // so for a flagged airport areaId stays the airport's.
        if (!isDepartureAirportInHkOrMacao) {
            this.areaId = dayCharterEnableCities.getArea_id();
        }
        enableGetPrice();
    }

    @Subscribe
    public void selectedAirport(ChooseAirportEvent event) {
        // Starts a fresh order for the new airport and blanks the destination row.
        oneWayOrderInfoBo.clear();
        ll_key_airport_services_destination.setValue("");
        AirportListWithLetter.DataBean.AirportsBean data = event.getDataBean();
        // Both limits take the airport's value, which drops any bridge limit; a later crossing
        // confirmation recomputes time_limit from arport_time_limit.
        time_limit = data.getTime_limit();
        arport_time_limit = data.getTime_limit();
        String departureAirportCityId = event.getDataBean().getCity_id();
        // Only city ids "2" and "22" set the flag. Any other id clears it and makes the airport's
        // own city the pricing city.
        isDepartureAirportInHkOrMacao = (departureAirportCityId.equals("2") || departureAirportCityId.equals("22"));
        if (!isDepartureAirportInHkOrMacao) {
            oneWayOrderInfoBo.setmCity(event.getDataBean().getCity());
        }
        // If a previous area exists and differs from the new airport's area, the date, destination
        // and crossing are cleared and their rows show hints again. If the area is the same, only
        // the destination row value is blanked above.
        if (this.areaId != null && !this.areaId.equals(data.getArea_id())) {
            oneWayOrderInfoBo.setStartTime(null);
            ll_key_airport_services_departure_date.setHint("请选择用车日期");
            oneWayOrderInfoBo.setDestinationAddressDesc(null);
            ll_key_airport_services_destination.setHint("请选择送达地点");
            oneWayOrderInfoBo.setCustomName(null);
            travelCustom.setHint("请选择通关口岸");
        }
        airportOfCity = data.getCity();
        // Airport coordinates are stored as "lng,lat", matching the address side.
        oneWayOrderInfoBo.setHkLatLng(data.getLongitude() + "," + data.getLatitude());
        oneWayOrderInfoBo.setTempDepartureLat(data.getLatitude());
        oneWayOrderInfoBo.setTempDepartureLng(data.getLongitude());
        oneWayOrderInfoBo.setTempDestinationAddressDesc(data.getAlias());
        ll_airport_services_airport_location.setValue(data.getAlias());
        this.areaId = data.getArea_id();
        oneWayOrderInfoBo.setHkDistrict(data.getDistrict());
        // Area "7" selects the customs list of region "22"; every other area uses region "2".
        if (this.areaId.equals("7")) {
            this.customs = mOverAllConfig.getCustomsWithRegion("22");
        } else {
            this.customs = mOverAllConfig.getCustomsWithRegion("2");
        }

        getConfig(data.getArea_id());
        enableGetPrice();
    }

    /**
     * Only areas "2" and "7" trigger an area config request; any other area sends none.
     */
    public void getConfig(String areaId) {
        if (areaId.equals("2") || areaId.equals("7")) {
            getAreaConfig(areaId);
        }
    }

    @Subscribe
    public void selectedDestination(GetAddressDetailEvent event) {
        // Records a destination chosen through the map search: isHasLatLng is true when the result
        // carries a place id, and the row shows the place name.
        GoogleMapAutoText.ResultsBean result = event.getData();
        destinationCityName = event.getCityName();
        isHasLatLng = result.getPlace_id() != null;
        destinationDesc = result.getName();
        ll_key_airport_services_destination.setValue(destinationDesc);
        enableGetPrice();
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.layout_airport_hk_farewell;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        //  送机不需要儿童
        passengerQuantitySelectLayout.canChildrenSeatsEnable(false);

        // Passes 15 seats to the passenger builder, which is created on this first call.
        changePassengerQuantitySetting(15);
        // The coupon request starts before oneWayOrderInfoBo exists. Its result is posted to the
        // main thread and handled after initView returns, by which time the order object has been
        // created.
        isHasAnyCouponCanUse();
        customs = mOverAllConfig.getCustomsWithRegion("2");
        oneWayOrderInfoBo = new OneWayOrderInfoBo();
        carsTypeEntityList = new ArrayList<>();
        getAreaConfig("2");
        oneWayOrderInfoBo.setPassengerDesc("乘客 1人");
        passengerQuantitySelectLayout.setPassengerDesc("乘客 1人");
        // Presets the form for the default airport: area "2", the reception flag, its district,
        // label and coordinates, and the 4-hour lead time.
        this.areaId = "2";
        oneWayOrderInfoBo.setReception(true);
        oneWayOrderInfoBo.setHkDistrict("离岛区");
        ll_airport_services_airport_location.setValue("香港国际机场");
        // Airport coordinates are longitude first.
        oneWayOrderInfoBo.setHkLatLng("113.91848,22.30805");

        oneWayOrderInfoBo.setTempDestinationAddressDesc("香港国际机场");

        time_limit = "240";
        customs = mOverAllConfig.getCustomsWithRegion("2");
        // The first customs entry of region "2" becomes the default crossing, so that region's
        // list must not be empty or get(0) throws.
        travelCustom.setValue(customs.get(0).name);
        oneWayOrderInfoBo.setCustomName(customs.get(0).name);
        oneWayOrderInfoBo.setCustomId(customs.get(0).custom_id);


        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onChildrenQuantityChangeListener(int childSeats) {

            }
            @Override
            public void onChildrenSeatsChangeListener(int childSeats) {
            }


            @Override
            public void onPassengerChangeListener(int passengerQuantity, int childQuantity, boolean isChanged) {
                oneWayOrderInfoBo.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                oneWayOrderInfoBo.setPassengerQuantity(passengerQuantity + "");
                oneWayOrderInfoBo.setChildQuantity(childQuantity);
                if (!PassengerQuantitySelectLayout.IS_PASSENGER_INFLUENCES_PRICE) {
                    if (isChanged) {
                        enableGetPrice();
                    }
                }
            }
        });

    }


    /**
     * Fetches the area config and stores its apts_pay_tips on the order as tips; no other field of
     * the response is used.
     */
    private void getAreaConfig(String areaId) {
        PonyApplicationTinkerDelegate.getInstance()
            .getAppComponent().configService()
            .getConfigArea(areaId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new NetSubscriber<AreaConfigModel>(getActivity()) {
                @Override
                protected void onSuccess(AreaConfigModel areaConfigModel) {
                    oneWayOrderInfoBo.setTips(areaConfigModel.data.apts_pay_tips);

                }
            });
    }

    private void getAddressDetailByGoogleMap(String AddressDes) {
        mapService.gMapAddressDetail(AddressDes)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new NetSubscriber<GoogleMapAddressDetail>(getActivity()) {
                @Override
                protected void onSuccess(GoogleMapAddressDetail googleMapAddressDetail) {
                    googleMapAddressDetail.result.getGeometry().getLocation();
                }
            });

    }

    /**
     * The first call builds the passenger layout with the given seat count; later calls only reset
     * the seat count on the same builder.
     */
    private void changePassengerQuantitySetting(int seats) {
        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(
                seats)
                .build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(seats);
        }
    }

    /**
     * Requests a recommended coupon for the stored user with type "2" and attaches it to the
     * order. A parse failure is ignored because of the empty override.
     */
    private void isHasAnyCouponCanUse() {
        userService.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new NetSubscriber<RecommendCouponModel>(getActivity()) {
                @Override
                protected void onJsonParseException() {
                }

                @Override
                protected void onSuccess(RecommendCouponModel recommendCouponModel) {
                    couponEntity = recommendCouponModel.data;
                    oneWayOrderInfoBo.setCoupon(couponEntity);
                }
            });
    }


    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second, int millisecond) {
        String timeStr = hourOfDay + ":" + minute + ":" + "00";
        String startTime = departureDate + " " + timeStr;
        if (DateUtils.isBetweenJPServiceLimitTime(startTime, Integer.valueOf(time_limit)/60)) {
            new MaterialDialog.Builder(getActivity()).title(R.string.txt_prompt)
                .content(String.format(getResources()
                    .getString(R.string.dialog_error_date_time_notice_1), Integer.valueOf(time_limit)/60 + ""))
                .positiveText(R.string.button_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
        } else {
            oneWayOrderInfoBo.setStartTime(startTime);
            ll_key_airport_services_departure_date.setValue(startTime);
            enableGetPrice();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        Calendar mCalendar = Calendar.getInstance();
        int hourStart = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minuteStart = mCalendar.get(Calendar.MINUTE);
        minuteStart = minuteStart + 2;
        TimePickerDialog.newInstance(this, hourStart, minuteStart > 59 ? 59 : minuteStart, true, Integer.valueOf(time_limit) / 60).show(getActivity().getFragmentManager(),
            FRAGMENT_TIME_PICKER);
        departureDate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
    }

}

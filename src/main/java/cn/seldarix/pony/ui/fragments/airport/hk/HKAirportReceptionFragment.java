/*
 * Drives a pickup booking form that gathers the airport, drop-off address, date and time, customs
 * crossing, flight number and passengers into one OneWayOrderInfoBo that lives for the fragment's
 * lifetime. initView fills Hong Kong defaults, and the airport and address screens opened from
 * doClick report back through EventBus events, which arrive only while the fragment is visible.
 * Each input ends in enableGetPrice, which unlocks the next button; pressing it calls
 * getPriceList, which requests a charter price and passes the filled order to the confirmation
 * screen. The date must be picked before the time, and a start time must exist before a customs
 * crossing can be confirmed.
 */
package cn.seldarix.pony.ui.fragments.airport.hk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.event.ChooseAirportEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.ConfirmHKAirportOrderInfoActivity;
import cn.seldarix.pony.ui.activities.airport.HKAirportOrderActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.MainItemEditTextLayout;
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
 *
 * 香港/澳门接机
 */

public class HKAirportReceptionFragment extends BaseFragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {



    /* 航班号*/
    @BindView(R.id.flyNumbers)
    MainItemEditTextLayout flyNumbers;
    /* 去哪里*/
    @BindView(R.id.ll_key_airport_services_destination)
    MainItemLayout ll_key_airport_services_destination;
    /* 机场选择*/
    @BindView(R.id.ll_airport_services_airport_location)
    MainItemLayout ll_airport_services_airport_location;

    /* 乘客*/
    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    /*通关口岸*/
    @BindView(R.id.travelCustom)
    MainItemLayout travelCustom;

    /*出发日*/
    @BindView(R.id.ll_key_airport_services_departure_date)
    MainItemLayout ll_key_airport_services_departure_date;
    /**
     * Starts disabled in effect until enableGetPrice sees a complete order and a non-empty flight
     * number.
     */
    @BindView(R.id.nextStep)
    Button nextStep;


    /**
     * Booking lead time in minutes, kept as a string and parsed with Integer.valueOf wherever
     * used, so it must hold digits; "240" divided by 60 gives the 4 hours shown to the user.
     */
    private String time_limit = "240";
    /**
     * Lead time to fall back to when the crossing is not custom id "8"; selectedAirport overwrites
     * both this and time_limit with the chosen airport's own limit.
     */
    private String arport_time_limit= "1440";

    /**
     * Built once on first use in showCustomDialog and reused afterwards, with only its wheel data
     * reset.
     */
    private DialogPlus mCustomsPicker;
    private WheelView wheelView;

    private boolean isHasLatLng;
    /**
     * Customs crossings for the current region, reloaded by selectedAirport and read by
     * showCustomDialog.
     */
    private List<ConfigModel.Customs> customs;
    private ArrayList<String> customsList;
    /**
     * Maps each crossing name shown in the wheel back to its record; if two crossings share a
     * name, the later one wins.
     */
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    private ConfigModel.Customs defaultCustom;

    List<CarsType.CarsTypeEntity> carsTypeEntityList;

    private String airportOfCity;// 机场所在城市

    private int mLastSelectedPosition;
    /**
     * Created on the first call to changePassengerQuantitySetting; later calls only change its
     * seat count.
     */
    PassengerQuantityNumberSelectLayout.Builder builder = null;
    private ProgressDialog progressDialog;
    private String destinationDesc;
    private CouponListModel.CouponListEntity couponEntity;
    private CarsType carsType;



    private String areaId;

    private PagerAdapter adapter;
    int[] imgRes = {R.mipmap.vp_5_seats, R.mipmap.vp_7_seats, R.mipmap.vp_8_seats, R.mipmap.vp_8_seats};
    int[] vpCarsIcons = {R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_10, R.mipmap.vp_cars_5};
    private OneWayOrderInfoBo oneWayOrderInfoBo;


    private String destinationCityName;
    private  AirportReceptionReqBO receptionReqBO;




    /**
     * 出发日
     */
    private String departureDate;
    private String departureDesc;

    /**
     * Set from the chosen airport's city id; it decides which stored district and coordinate
     * fields getPriceList sends as departure and which as destination, and whether
     * onSelectedAddress records the address city.
     */
    private boolean isDepartureAirportInHkOrMacao = true; // 标记出发机场在香港还是澳门   默认为true



    /**
     * One handler for all five tappable rows; each case either opens another screen, opens a
     * picker, or starts the price request.
     */
    @OnClick({R.id.ll_key_airport_services_destination, R.id.ll_airport_services_airport_location, R.id.ll_key_airport_services_departure_date, R.id.travelCustom,R.id.nextStep

    })
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_key_airport_services_destination :
                // 选择去哪里
                Bundle bundle = new Bundle();
                // Tells the city chooser this is an airport order and whether the airport side is
                // the flagged one, encoded as "1" or "0".
                bundle.putSerializable(HawkUtils.ORDER_TYPE, "Airport");
                bundle.putSerializable(HawkUtils.IS_DEPARTURE_IN_HK_MACAO, isDepartureAirportInHkOrMacao?"1":"0");// 香港或者澳门
                ((HKAirportOrderActivity)getActivity()).startActivity(ChooseOneWayOrderCity.class, bundle);
                break;
            case R.id.ll_airport_services_airport_location:
                // 选择机场
                Bundle areaBundle = new Bundle();
                areaBundle.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.CITY_AIRPORT);
                // Passes the host activity's region so the airport list is limited to it; the
                // result returns through the ChooseAirportEvent handler.
                areaBundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS,((HKAirportOrderActivity)getActivity()).getRegionId());
                ((HKAirportOrderActivity)getActivity()).startActivity(AreaSelectActivity.class, areaBundle);
                break;

            /*选择出发日期*/
            case R.id.ll_key_airport_services_departure_date:
                Calendar now = Calendar.getInstance();
                // set range
                Calendar maxDate = Calendar.getInstance();
                Calendar minDate = Calendar.getInstance();
                int nowYear = now.get(Calendar.YEAR);
                int nowDay = now.get(Calendar.DATE);
                int nowMonth = now.get(Calendar.MONTH);

                Bundle bundle0 = new Bundle();
                // The date picker receives the lead time in hours, e.g. "240" gives 4, for its
                // notice text.
                bundle0.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE,Integer.valueOf(time_limit)/60);

                // Allows dates from tomorrow up to one month and one day ahead. Calendar.set is
                // lenient, so on the last day of a 31-day month nowDay+1 is 32 and rolls into the
                // first day of the following month instead of failing.
                maxDate.set(nowYear,(nowMonth+1),nowDay+1);
                minDate.set(nowYear,nowMonth,nowDay+1);

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        HKAirportReceptionFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH),bundle0);

                dpd.setMinDate(minDate);
                dpd.setMaxDate(maxDate);
                // The chosen date comes back in onDateSet, which then opens the time picker.
                dpd.show(getActivity().getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;
            case R.id.travelCustom:
                showCustomDialog();
                break;

            //检查是否已开通价格
            case R.id.nextStep:
                getPriceList();
                break;
        }
    }




    /*获取接机价格*/
    private void getPriceList() {
        // The progress dialog is created once and reshown on later requests; it is also handed to
        // NetSubscriber for the request's lifetime.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "提示", "正在获取价格...");
        }else {
            progressDialog.show();
        }

        String startTime = oneWayOrderInfoBo.getStartTime();
        // The flag swaps which side's district and coordinates go out as departure and which as
        // destination, so the same order fields serve both travel directions.
        String departure_district = isDepartureAirportInHkOrMacao?oneWayOrderInfoBo.getHkDistrict() : oneWayOrderInfoBo.getmDistrict();
        String destination_district = isDepartureAirportInHkOrMacao?oneWayOrderInfoBo.getmDistrict():oneWayOrderInfoBo.getHkDistrict();
        String departure_latlng = isDepartureAirportInHkOrMacao?oneWayOrderInfoBo.getmLatLng():oneWayOrderInfoBo.getHkLatLng();
        String destination_latlng = isDepartureAirportInHkOrMacao?oneWayOrderInfoBo.getHkLatLng():oneWayOrderInfoBo.getmLatLng();
        String city = oneWayOrderInfoBo.getmCity();
        String childSeats = oneWayOrderInfoBo.getChildSeats();
        // getCustomId must already be set; initView fills it from the first crossing, so it is
        // non-null from the start.
        boolean isCrossSea = oneWayOrderInfoBo.getCustomId().equals("8");
        mCharterApi.charterPrice(departure_district+"",startTime,destination_district,departure_latlng,destination_latlng
                ,city,childSeats,areaId,isCrossSea?"1":"0")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CharterPriceModel>(getActivity(), progressDialog) {
                    @Override
                    protected void onSuccess(CharterPriceModel carsDataBean) {
                        // On success the area, price list and car info are written into the shared
                        // order before it is serialized into the bundle for the confirmation
                        // screen.
                        oneWayOrderInfoBo.setAreaId(areaId);
                        oneWayOrderInfoBo.setPriceList(carsDataBean.getData().getPrice_list());
                        oneWayOrderInfoBo.setCarsInfo(carsDataBean.getData());
                        // 开通了价格
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION,oneWayOrderInfoBo);
                        ((HKAirportOrderActivity)getActivity()).startActivity(ConfirmHKAirportOrderInfoActivity.class,bundle);
                    }
                    @Override
                    protected void onJsonParseException() {
                        super.onJsonParseException();
                        progressDialog.hide();
                        TS.SL("当前线路暂未开通,请联系客服");
                    }
                });
    }


    /**
     * 根据所选通关口岸设置出发时间的限制
     */
    private void crossBridgeCustomLimit() {
        // Recomputes time_limit after a crossing is chosen. For custom id "8" the preference value
        // is in hours and is converted to minutes, e.g. 6 becomes "360"; any other crossing
        // restores the airport's own limit.
        if (oneWayOrderInfoBo.getCustomId().equals("8")) {// 港珠澳大桥
            // 跨海通关的时间限制
            int timeLimit = OverallPrefs.getInstance().getCross_sea_bridge_time_limit();
            time_limit = (timeLimit * 60 + "");
        }else {
            time_limit = arport_time_limit;
        }
    }

    /**
     * 通关口岸
     */
    private void showCustomDialog() {
        // The list and map are rebuilt on every open because selectedAirport may have replaced
        // customs with another region's crossings.
        customsList = new ArrayList<>();
        customsHashMap = new HashMap<>();
        for (ConfigModel.Customs cus : customs) {
            customsList.add(cus.name);
            customsHashMap.put(cus.name, cus);
        }

        if (mCustomsPicker == null) {
            // First open only: inflates the wheel layout, builds a bottom sheet with a header, and
            // wires the header's confirm and cancel buttons.
            View view = View.inflate(getActivity(), R.layout.wheel_view_select_gender, null);
            ViewHolder vh = new ViewHolder(view);
            wheelView = (WheelView) view.findViewById(R.id.wheel);
            wheelView.setData(customsList);
            mCustomsPicker = DialogPlus.newDialog(getActivity()).setContentHolder(vh).setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //港珠澳大桥 -- 限制
                    int timeLimit = OverallPrefs.getInstance().getCross_sea_bridge_time_limit();
                    // Confirm refuses to proceed until a start time exists, because the bridge
                    // rule below checks the chosen crossing against that time.
                    if(oneWayOrderInfoBo.getStartTime() == null){
                        TS.SL("请先选择出发时间");
                        return;
                    }else if(oneWayOrderInfoBo.getStartTime() != null && customsHashMap.get(wheelView.getSelectedText()).custom_id.equals("8") && DateUtils.isBetweenLimitTime(oneWayOrderInfoBo.getStartTime(),timeLimit)) {
                        TS.SL("港珠澳大桥只支持预订" + timeLimit + "小时后的车");
                        return;
                    }
                    String selectedText = wheelView.getSelectedText();
                    // Stores the accepted crossing in the label and the order, then
                    // crossBridgeCustomLimit updates the lead time before the sheet closes.
                    defaultCustom = customsHashMap.get(selectedText);
                    travelCustom.setValue(wheelView.getSelectedText());
                    oneWayOrderInfoBo.setCustomName(defaultCustom.name);
                    oneWayOrderInfoBo.setCustomId(defaultCustom.custom_id);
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
            // Later opens reuse the existing sheet and only swap in the fresh list.
            wheelView.resetData(customsList);
        }
        // Selection always restarts at the first crossing, not at the one previously chosen.
        wheelView.setDefault(0);
        mCustomsPicker.show();
    }


    @Override
    protected void requestDataFromNet() {
        super.requestDataFromNet();
    }

    public void enableGetPrice() {
        // Both the order's own completeness check and a non-empty flight number are required;
        // anything else leaves the button disabled.
        if (oneWayOrderInfoBo.isSatisfyGetPrice() && !TextUtils.isEmpty(oneWayOrderInfoBo.getFlyNumber())) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registration follows pager visibility, so the event handlers below receive results only
        // while this page is the visible one.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
        }else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //选择具体的地址
    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {

        DayCharterEnableCitiesModel.DayCharterEnableCities dayCharterEnableCities = event.getDayCharterEnableCities();
        // Loads the tips for the address's area; getConfig ignores areas other than "2" and "7".
        getConfig(dayCharterEnableCities.getArea_id());
        PoiItem item = event.getItem();
        String lat = String.valueOf(item.getLatLonPoint().getLatitude());
        String lng = String.valueOf(item.getLatLonPoint().getLongitude());

        //保存用车地的 坐标和描述
        oneWayOrderInfoBo.setDestinationDetails(item.getSnippet());
        oneWayOrderInfoBo.setmDistrict(item.getAdName());
        if(isDepartureAirportInHkOrMacao){
            oneWayOrderInfoBo.setmCity(item.getCityName());
        }
        // Coordinates are stored as "longitude,latitude", the same order used for the airport pair
        // in initView and selectedAirport.
        oneWayOrderInfoBo.setmLatLng(lng+","+lat);

        oneWayOrderInfoBo.setTempDestinationLng(lng);
        oneWayOrderInfoBo.setTempDestinationLat(lat);
        oneWayOrderInfoBo.setTempDestinationAddressDesc(item.getCityName()+item.getTitle());
        ll_key_airport_services_destination.setValue(item.getCityName()+item.getTitle());
        // When the airport is not on the flagged side, the price area follows the drop-off address
        // instead of the airport.
        if(!isDepartureAirportInHkOrMacao){
            areaId = dayCharterEnableCities.getArea_id();
        }



        enableGetPrice();


    }


    //选择机场
    @Subscribe
    public void selectedAirport(ChooseAirportEvent event) {//机场
        // Clears the previous order first, so the fields set below start from a fresh state for
        // the new airport.
        oneWayOrderInfoBo.clear();
        AirportListWithLetter.DataBean.AirportsBean dataBean = event.getDataBean();
        // Both the working limit and the fallback take the airport's own minutes value, replacing
        // any bridge limit.
        time_limit = dataBean.getTime_limit();//默认限制
        arport_time_limit = dataBean.getTime_limit();
        airportOfCity = dataBean.getCity();
        String cityId = event.getDataBean().getCity_id();
        // City ids "2" and "22" set the flag; otherwise the airport city becomes the order's
        // m-side city.
        isDepartureAirportInHkOrMacao = cityId.equals("2") || cityId.equals("22");
        if(!isDepartureAirportInHkOrMacao){
            oneWayOrderInfoBo.setmCity(event.getDataBean().getCity());
        }
        // 切换到其他区域的机场时，重置用车时间、用车地和通关口岸
        if(areaId!= null && !areaId.equals(dataBean.getArea_id())){
            oneWayOrderInfoBo.setStartTime(null);
            ll_key_airport_services_departure_date.setHint("请选择用车日期");

            oneWayOrderInfoBo.setDestinationAddressDesc(null);
            ll_key_airport_services_destination.setHint("请选择送达地点");

            oneWayOrderInfoBo.setCustomName(null);
            travelCustom.setHint("请选择通关口岸");
        }
        areaId = dataBean.getArea_id();
        oneWayOrderInfoBo.setHkLatLng(dataBean.getLongitude()+","+dataBean.getLatitude());
        oneWayOrderInfoBo.setTempDepartureLat(dataBean.getLatitude());
        oneWayOrderInfoBo.setTempDepartureLng(dataBean.getLongitude());
        oneWayOrderInfoBo.setTempDepartureAddressDes(dataBean.getAlias());
        oneWayOrderInfoBo.setHkDistrict(dataBean.getDistrict());

        ll_airport_services_airport_location.setValue(dataBean.getAlias());
        // Area "7" loads the crossing list for region "22"; every other area uses region "2".
        if(areaId.equals("7")){
            customs = mOverAllConfig.getCustomsWithRegion("22");
        }else {
            customs = mOverAllConfig.getCustomsWithRegion("2");
        }


        getConfig(dataBean.getArea_id());
        enableGetPrice();

    }

    /**
     * Fetches area config only for areas "2" and "7"; any other id does nothing, so earlier tips
     * stay on the order.
     */
    public void getConfig(String areaId){
        if(areaId.equals("2") || areaId.equals("7")){
            getAreaConfig(areaId);
        }
    }


    // 目的地
    @Subscribe
    public void selectedDestination(GetAddressDetailEvent event) {
        GoogleMapAutoText.ResultsBean data = event.getData();
        destinationCityName = event.getCityName();


        // Only the place name is shown and the city name kept; this handler writes nothing into
        // the order, so it affects the button only through fields set elsewhere.
        isHasLatLng = data.getPlace_id() != null;
        destinationDesc = data.getName();
        ll_key_airport_services_destination.setValue(destinationDesc);
        enableGetPrice();
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.layout_airport_hk_reception;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Child seats are switched off and the passenger selector is capped by a 15-seat setting.
        passengerQuantitySelectLayout.canChildrenSeatsEnable(false);
        changePassengerQuantitySetting(15);
        customs = mOverAllConfig.getCustomsWithRegion("2");
        oneWayOrderInfoBo = new OneWayOrderInfoBo();
        // Defaults match the preset Hong Kong airport: area "2", its district, label and
        // coordinates, so the form is usable before any airport is chosen.
        areaId = "2";
        oneWayOrderInfoBo.setPassengerDesc("乘客 1人");
        passengerQuantitySelectLayout.setPassengerDesc("乘客 1人");
        oneWayOrderInfoBo.setReception(true);
        oneWayOrderInfoBo.setHkDistrict("离岛区");
        oneWayOrderInfoBo.setTempDepartureAddressDes("香港国际机场");
        ll_airport_services_airport_location.setValue("香港国际机场");
        oneWayOrderInfoBo.setHkLatLng("113.91848,22.30805"); // 经度--纬度
        oneWayOrderInfoBo.setTempDepartureLat("22.30805"); // 纬度
        oneWayOrderInfoBo.setTempDepartureLng("113.91848"); //  经度

        time_limit = "240";
        customs = mOverAllConfig.getCustomsWithRegion("2");
        // The first crossing of region "2" becomes the default; this requires the config list to
        // be non-empty.
        travelCustom.setValue(customs.get(0).name);
        oneWayOrderInfoBo.setCustomName(customs.get(0).name);
        oneWayOrderInfoBo.setCustomId(customs.get(0).custom_id);
        flyNumbers.setListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String fly = s.toString();
                // Every edit copies the flight number into the order and rechecks the button, so
                // clearing the field disables it again.
                oneWayOrderInfoBo.setFlyNumber(fly);
                enableGetPrice();
            }
        });

        carsTypeEntityList = new ArrayList<>();
        // Loads pay tips for the default area to match the preset airport.
        getAreaConfig("2");
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int passengerNumber, int childrenNumber, boolean isChanged) {
                oneWayOrderInfoBo.setPassengerDesc( passengerQuantitySelectLayout.getQuantityDesc());
                oneWayOrderInfoBo.setPassengerQuantity(passengerNumber+"");
                oneWayOrderInfoBo.setChildQuantity(childrenNumber);
                // The button is rechecked only when the count really changed and the passenger
                // count is not flagged as affecting price.
                if (!PassengerQuantitySelectLayout.IS_PASSENGER_INFLUENCES_PRICE && isChanged) {
                    enableGetPrice();
                }
            }

            @Override
            public void onChildrenQuantityChangeListener(int childrenNumber) {

            }
            @Override
            public void onChildrenSeatsChangeListener(int childSeats) {
            }
        });
    }

    private void getAreaConfig(String area){
     // Runs on an io thread and delivers on the main thread; only the airport pay tips are copied
     // into the order.
     PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().getConfigArea(area)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(getActivity()) {
                    @Override
                    protected void onSuccess(AreaConfigModel configModel) {
                        oneWayOrderInfoBo.setTips(configModel.data.apts_pay_tips);
                    }
                });
    }


    private void changePassengerQuantitySetting(int carSeat) {
        if (builder == null) {
            // First call builds the selector with the seat count; later calls reuse the builder
            // and only reset the seats.
            builder = new PassengerQuantityNumberSelectLayout.Builder(carSeat).build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(carSeat);
        }
    }

    /*选择时间的时候*/
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second, int millisecond) {
        // No zero padding is applied, so hour 9 and minute 5 give "9:5:00", appended to the date
        // saved by onDateSet.
        String startTime = hourOfDay+":"+minute+":00";
        String dateStr = departureDate + " " + startTime;



        // A time inside the lead time, checked in hours, e.g. 240/60 = 4, only shows a notice with
        // that hour count; the order and label keep their previous value.
        if(DateUtils.isBetweenJPServiceLimitTime(dateStr,Integer.valueOf(time_limit)/60)){
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.txt_prompt)
                    .content(String.format(getResources().getString(R.string.dialog_error_date_time_notice_1), (Integer.valueOf(time_limit)/60)+""))
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();


        }else {
            // An accepted time becomes the order's start time and the row label, then the button
            // is rechecked.
            oneWayOrderInfoBo.setStartTime(dateStr);
            ll_key_airport_services_departure_date.setValue(dateStr);
            enableGetPrice();
        }
    }

    /*选择日期*/
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Calendar now = Calendar.getInstance();
        // Opens the time picker at the current time plus two minutes, capped at 59, so 14:58 opens
        // as 14:59 rather than rolling into the next hour.
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int min = now.get(Calendar.MINUTE)+2;  // 当前时间加 2 分钟，最多 59
        min = min>59?59:min;
        TimePickerDialog tpd = TimePickerDialog.newInstance(HKAirportReceptionFragment.this,
                hour, min,
                true,Integer.valueOf(time_limit)/60);
        tpd.show(getActivity().getFragmentManager(), FRAGMENT_TIME_PICKER);
        // Saved after the picker is shown but before the user can pick, so onTimeSet always finds
        // it; the zero-based month is shifted by one, so month 2 and day 5 become "-3-5".
        departureDate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth  ;
    }

}

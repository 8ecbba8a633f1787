/*
 * Collects a one-way car booking and sends it on for confirmation. Address picks come back through
 * EventBus to onSelectedAddress, and selecDeparture says which end of the trip they fill. The
 * border-crossing list, the advance-booking hour limit and the area id all depend on whether the
 * Hong Kong/Macao end is Macao. A crossing must be chosen before the date. The date picker then
 * opens the time picker, and onTimeSet checks the chosen moment against timeLimit. Everything
 * gathered goes into oneWayOrderInfoBo, which getPriceList enriches with prices and passes
 * serialized to ConfirmOneWayOrderInfoActivity.
 */
package cn.seldarix.pony.ui.activities.oneway;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.OrderTips;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.CharterPriceModel;
import cn.seldarix.pony.data.charter.model.OneWayOrderInfoBo;
import cn.seldarix.pony.data.charter.model.OneWayTripInfo;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.ui.activities.AddressSearchActivity;
import cn.seldarix.pony.ui.activities.ChooseOneWayOrderCity;
import cn.seldarix.pony.ui.activities.ConfirmOneWayOrderInfoActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
import cn.seldarix.pony.ui.widget.RoundDialog;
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

public class OneWayOrderActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * Fragment-manager tags that the date and time pickers are shown under.
     */
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";

    @BindView(R.id.departure)
    MainItemLayout departure;
    @BindView(R.id.destination)
    MainItemLayout destination;
    @BindView(R.id.travelDate)
    MainItemLayout travelDate;
    @BindView(R.id.travelCustom)
    MainItemLayout travelCustom;
    @BindView(R.id.passenger)
    PassengerQuantityNumberSelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.point)
    MainItemLayout point;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.orderTips)
    TextView mOrderTips;
    /**
     * True when the current address search is for the departure and false for the destination. It
     * is set before launching the city chooser, so onSelectedAddress knows which end the returned
     * event fills.
     */
    private boolean selecDeparture;

    private Object orderTips;

    private boolean isTripInfoContainHkOrMacao = false;
    /**
     * Set only by point events; getPriceList sends it as "1" or "0".
     */
    private boolean isPointInfoContainHkOrMacao;

    private DialogPlus mCustomsPicker;
    /**
     * The wheel shows these crossing names, and customsHashMap maps a selected name back to its
     * Customs entry. If two crossings share a name, the list shows both but the map keeps only the
     * later one.
     */
    private ArrayList<String> customsList;
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    private ConfigModel.Customs defaultCustom;
    private WheelView wheelView;
    private OneWayOrderInfoBo oneWayOrderInfoBo;
    PassengerQuantityNumberSelectLayout.Builder builder = null;
    private ProgressDialog progressDialog;
    /**
     * Minimum hours ahead a trip may start. The date picker receives it in its bundle, the time
     * picker at creation, and onTimeSet checks against it. onSelectedAddress and
     * crossBridgeCustomLimit reassign it.
     */
    private int timeLimit;
    /**
     * "2" or "7", chosen in onSelectedAddress; used for the area config and price requests.
     */
    private String areaId;
    /**
     * Date part written by onDateSet in year-month-day form without zero padding. onTimeSet
     * appends the time to it.
     */
    private String departureDate;
    /**
     * Crossings for the current region: "2" from initViews, then "2" or "22" after each accepted
     * address pick.
     */
    private List<ConfigModel.Customs> customs;
    private OneWayTripInfo oneWayTripInfo;
    private DialogPlus mPointDialog;

    @OnClick({R.id.departure, R.id.destination, R.id.nextStep, R.id.travelCustom, R.id.addPoint, R.id.point, R.id.travelDate})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.departure:
                selecDeparture = true;
                Bundle departureBundle = new Bundle();
                departureBundle.putSerializable(HawkUtils.ORDER_TYPE, "OneWay");
                startActivity(ChooseOneWayOrderCity.class, departureBundle);
                break;
            case R.id.destination:
                selecDeparture = false;
                Bundle destinationBundle = new Bundle();
                destinationBundle.putSerializable(HawkUtils.ORDER_TYPE, "OneWay");
                startActivity(ChooseOneWayOrderCity.class, destinationBundle);
                break;
            case R.id.travelDate:
                // A crossing must be picked first, because timeLimit depends on it.
                // crossBridgeCustomLimit and onSelectedAddress set it along with the customId.
                if (oneWayOrderInfoBo.getCustomId() == null) {
                    TS.SL("请先选择口岸");
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                int dayOfMonth = calendar.get(Calendar.DATE);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                Bundle bundle = new Bundle();
                bundle.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, timeLimit);

                // Calendar is lenient here, so an overflowing day rolls into the next month. From
                // the 10th of a month the range runs from the 11th to the 11th of the next month.
                // From January 31 the end becomes February 32, which is March 4 in a non-leap
                // year. Time-of-day fields keep the current time.
                endDate.set(year, month + 1, dayOfMonth + 1);
                startDate.set(year, month, dayOfMonth + 1);
                DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(OneWayOrderActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), bundle);
                mDatePickerDialog.setMinDate(startDate);
                mDatePickerDialog.setMaxDate(endDate);
                mDatePickerDialog.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;
            case R.id.nextStep:
                getPriceList();
                break;
            case R.id.travelCustom:
                showCustomDialog();
                break;
            case R.id.addPoint:
                // The label is read after the visibility change. A row that just became visible
                // gets the remove text, and a hidden one gets the add text again.
                findViewById(R.id.point).setVisibility(!findViewById(R.id.point).isShown() ? View.VISIBLE : View.GONE);
                ((TextView)findViewById(R.id.addPoint)).setText(!findViewById(R.id.point).isShown()?"增加途径点":"删除途径点");
                break;
            case R.id.point:
                // The point dialog offers the two chosen cities as search scopes, so both ends
                // must already be set.
                if (oneWayTripInfo.getDestination() == null || oneWayTripInfo.getDeparture() == null) {
                    TS.SL("请先选择出发地和目的地");
                    return;
                }

                DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = oneWayTripInfo.getDeparture();
                DayCharterEnableCitiesModel.DayCharterEnableCities destinationCity = oneWayTripInfo.getDestination();
                String departureCityName = departureCity.getName();
                String destinationCityName = destinationCity.getName();

                // The dialog is inflated once and reused. The texts and click listeners are set
                // again on every open, so they always capture the current city names.
                if (mPointDialog == null) {
                    View contentView = View.inflate(mContext, R.layout.dialog_select_point, null);
                    ViewHolder contentHolder = new ViewHolder(contentView);
                    mPointDialog = DialogPlus.newDialog(this)
                            .setGravity(Gravity.CENTER)
                            .setContentHolder(contentHolder)
                            .create();
                }

                ((TextView) mPointDialog.findViewById(R.id.departureCity)).setText(departureCityName);
                ((TextView) mPointDialog.findViewById(R.id.destinationCity)).setText(destinationCityName);
                ((TextView) mPointDialog.findViewById(R.id.departureCity)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPointDialog.isShowing()) {
                            mPointDialog.dismiss();
                        }
                        Bundle data = new Bundle();
                        // ENTRY.ADD_POINT makes the search send back an event whose isPoint is
                        // true. onSelectedAddress then routes it to setPointInfo instead of
                        // changing an end of the trip.
                        data.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.ADD_POINT);
                        data.putSerializable(HawkUtils.PREF_SEARCH_CITY, departureCityName);
                        startActivity(AddressSearchActivity.class, data);
                    }
                });
                ((TextView) mPointDialog.findViewById(R.id.destinationCity)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPointDialog.isShowing()) {
                            mPointDialog.dismiss();
                        }
                        Bundle data = new Bundle();
                        data.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.ADD_POINT);
                        data.putSerializable(HawkUtils.PREF_SEARCH_CITY, destinationCityName);
                        startActivity(AddressSearchActivity.class, data);
                    }
                });
                mPointDialog.show();

                break;
        }
    }

    /**
     * Loads the area's configuration and stores only its apts_pay_tips on the order as tips.
     * Requests run on the io scheduler and results are delivered on the main thread.
     */
    private void getAreaConfig(String areaId) {
        PonyApplicationTinkerDelegate.getInstance()
                .getAppComponent()
                .configService()
                .getConfigArea(areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(OneWayOrderActivity.this) {

                    @Override
                    protected void onSuccess(AreaConfigModel areaConfigModel) {
                        oneWayOrderInfoBo.setTips(areaConfigModel.data.apts_pay_tips);
                    }
                });
    }

    /**
     * Registers for EventBus before any address search can post, sets the passenger defaults to
     * one adult, and starts with region "2" crossings and area config "2". The tips request is
     * also sent here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // Builds the shared builder with 15 seats and attaches it. The following setBuilder call
        // then gives the layout a separate builder of 8.
        changePassengerQuantitySetting(15);
        oneWayOrderInfoBo = new OneWayOrderInfoBo();
        oneWayTripInfo = new OneWayTripInfo();
        oneWayOrderInfoBo.setPassengerDesc("成人 1人");
        passengerQuantitySelectLayout.setPassengerDesc("乘客 1人");
        customs = mOverAllConfig.getCustomsWithRegion("2");

        passengerQuantitySelectLayout.canChildrenSeatsEnable(false);

        passengerQuantitySelectLayout.setBuilder(new PassengerQuantityNumberSelectLayout.Builder(8));
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int adultCount, int childrenCount, boolean minBooked) {
                oneWayOrderInfoBo.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                oneWayOrderInfoBo.setPassengerQuantity(String.valueOf(adultCount + childrenCount));
                oneWayOrderInfoBo.setPassengerQuantityDes(passengerQuantitySelectLayout.getQuantityDesc());
                oneWayOrderInfoBo.setChildQuantity(childrenCount);

                enableNextStep();
            }

            @Override
            public void onChildrenSeatsChangeListener(int seatCount) {
                oneWayOrderInfoBo.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                oneWayOrderInfoBo.setChildSeats(String.valueOf(seatCount));
            }

            @Override
            public void onChildrenQuantityChangeListener(int quantity) {
            }
        });

        //默认获取香港的配置
        getAreaConfig("2");
        getOrderTips();
    }

    /**
     * The first call builds the Builder against the passenger layout. Later calls only reset the
     * seat count on that same instance.
     */
    private void changePassengerQuantitySetting(int maxCapacity) {
        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(maxCapacity).build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(maxCapacity);
        }
    }

    /**
     * Requests prices for the gathered trip. The one progress dialog is created once and shown
     * again on later calls, and NetSubscriber gets it so it can be closed when the request ends.
     */
    private void getPriceList() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(mContext, "提示", "正在获取价格...");
        } else {
            progressDialog.show();
        }

        // The start time string fills the request's passenger-quantity position.
        String passengerQuantity = oneWayOrderInfoBo.getStartTime();

        String hkDistrict = oneWayOrderInfoBo.getHkDistrict();
        String district = oneWayOrderInfoBo.getmDistrict();
        String orderToPickupArea = oneWayOrderInfoBo.getmLatLng();
        String orderToPickupAreaNote = oneWayOrderInfoBo.getHkLatLng();
        String city = oneWayOrderInfoBo.getmCity();
        String kidsCarNumber = oneWayOrderInfoBo.getChildSeats();
        // Crossing id "8" marks the bridge crossing and is sent as the cross flag "1".
        boolean cross = oneWayOrderInfoBo.getCustomId().equals("8");

        String pointDistrict = oneWayOrderInfoBo.getPointDistrict();
        // The point is sent as "lng,lat", for example "114.1,22.3". Both point fields go as empty
        // strings when no point district was set.
        String pointLatLng = oneWayOrderInfoBo.getPointLng() + "," + oneWayOrderInfoBo.getPointLat();
        String pointHKOrMacao = isPointInfoContainHkOrMacao ? "1" : "0";

        mCharterApi.charterPriceWithPoint("" + hkDistrict, passengerQuantity, district, orderToPickupArea, orderToPickupAreaNote, city, kidsCarNumber, areaId, cross ? "1" : "0", pointDistrict == null ? "" : pointDistrict, pointDistrict != null ? pointLatLng : "", pointHKOrMacao)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CharterPriceModel>(mContext, progressDialog) {

                    @Override
                    protected void onSuccess(CharterPriceModel charterPriceModel) {
                        oneWayOrderInfoBo.setAreaId(oneWayTripInfo.getArea());
                        oneWayOrderInfoBo.setPriceList(charterPriceModel.getData().getPrice_list());
                        oneWayOrderInfoBo.setCarsInfo(charterPriceModel.getData());
                        oneWayOrderInfoBo.setRouteId(charterPriceModel.getData().getRoute_id());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, oneWayOrderInfoBo);
                        startActivity(ConfirmOneWayOrderInfoActivity.class, bundle);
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
     * The Next button mirrors isSatisfyGetPrice. It is rechecked after passenger changes, address
     * picks and time picks.
     */
    private void enableNextStep() {
        if (oneWayOrderInfoBo.isSatisfyGetPrice()) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
    }

    /**
     * The name list and lookup map are rebuilt from the current customs on each open, because an
     * address pick may have switched region. The picker is created once, then only gets new data,
     * and its selection always resets to the first entry.
     */
    private void showCustomDialog() {
        customsList = new ArrayList<>();

        customsHashMap = new HashMap<>();

        for (ConfigModel.Customs customs : customs) {
            customsList.add(customs.name);
            customsHashMap.put(customs.name, customs);
        }

        if (mCustomsPicker == null) {
            View contentView = View.inflate(mContext, R.layout.wheel_view_select_gender, null);
            ViewHolder contentHolder = new ViewHolder(contentView);
            this.wheelView = (WheelView) contentView.findViewById(R.id.wheel);
            this.wheelView.setData(customsList);
            mCustomsPicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(contentHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int time_limit = OverallPrefs.getInstance().getCross_sea_bridge_time_limit();
                    // Switching to the bridge crossing after a start time is set is refused if
                    // that time falls within the bridge's limit. The earlier crossing and limit
                    // then stay in place.
                    if (oneWayOrderInfoBo.getStartTime() != null && customsHashMap.get(wheelView.getSelectedText()).custom_id.equals("8") && DateUtils.isBetweenLimitTime(oneWayOrderInfoBo.getStartTime(), time_limit)) {
                        TS.SL("港珠澳大桥只支持预订" + time_limit + "小时后的车");
                        return;
                    }
                    String selectedText = wheelView.getSelectedText();
                    defaultCustom = customsHashMap.get(selectedText);
                    travelCustom.setValue(wheelView.getSelectedText());
                    oneWayOrderInfoBo.setCustomName(wheelView.getSelectedText());
                    // Saves the chosen crossing, then recomputes timeLimit for it.
                    oneWayOrderInfoBo.setCustomId(customsHashMap.get(wheelView.getSelectedText()).custom_id);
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
        wheelView.setDefault(0);
        mCustomsPicker.show();
    }

    /**
     * Crossing "8" takes the bridge limit. Otherwise the limit comes from the Hong Kong/Macao end:
     * the departure city if its id is "2" or "22", else the destination. Id "2" takes the charter
     * limit and anything else takes the Macao one. For example, a mainland departure with
     * destination "22" gives the Macao limit. If either end is missing, timeLimit is left as it
     * was.
     */
    private void crossBridgeCustomLimit() {
        if (oneWayOrderInfoBo.getCustomId().equals("8")) {
            timeLimit = OverallPrefs.getInstance().getCross_sea_bridge_time_limit();
        } else {
            DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = oneWayTripInfo.getDeparture();
            DayCharterEnableCitiesModel.DayCharterEnableCities destinationCity = oneWayTripInfo.getDestination();
            if (departureCity == null || destinationCity == null) {
                return;
            }
            boolean isHkOrMacao = departureCity.getCity_id().equals("2") || departureCity.getCity_id().equals("22");
            if (isHkOrMacao) {
                if (departureCity.getCity_id().equals("2")) {
                    timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
                } else {
                    timeLimit = mOverAllConfig.getMc_car_charter_order_time_limit();
                }
            } else {
                if (destinationCity.getCity_id().equals("2")) {
                    timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
                } else {
                    timeLimit = mOverAllConfig.getMc_car_charter_order_time_limit();
                }
            }
        }
    }

    /**
     * A Hong Kong/Macao end fills the hk district and coordinates, and a mainland end fills the m
     * district, city and coordinates. Coordinates are stored as "lng,lat". Both ends write the
     * same fields, so when both are on the same side the later pick overwrites them.
     */
    private void setDepartureInfo(PoiItem item, String latitude, String longitude, boolean isHkOrMacao) {
        oneWayOrderInfoBo.setTempDepartureLat(latitude);
        oneWayOrderInfoBo.setTempDepartureLng(longitude);
        departure.setValue(item.getCityName() + item.getTitle());
        oneWayOrderInfoBo.setTempDepartureAddressDes(item.getCityName() + item.getTitle());

        if (isHkOrMacao) {
            oneWayOrderInfoBo.setHkDistrict(item.getAdName());
            oneWayOrderInfoBo.setHkLatLng(longitude + "," + latitude);
        } else {
            oneWayOrderInfoBo.setmDistrict(item.getAdName());
            oneWayOrderInfoBo.setmCity(item.getCityName());
            oneWayOrderInfoBo.setmLatLng(longitude + "," + latitude);
        }
    }

    private void setDestinationInfo(PoiItem item, String latitude, String longitude, boolean isHkOrMacao) {
        oneWayOrderInfoBo.setTempDestinationLng(longitude);
        oneWayOrderInfoBo.setTempDestinationLat(latitude);
        oneWayOrderInfoBo.setTempDestinationAddressDesc(item.getCityName() + item.getTitle());
        destination.setValue(item.getCityName() + item.getTitle());

        if (isHkOrMacao) {
            oneWayOrderInfoBo.setHkDistrict(item.getAdName());
            oneWayOrderInfoBo.setHkLatLng(longitude + "," + latitude);
        } else {
            oneWayOrderInfoBo.setmDistrict(item.getAdName());
            oneWayOrderInfoBo.setmCity(item.getCityName());
            oneWayOrderInfoBo.setmLatLng(longitude + "," + latitude);
        }

        // Choosing a destination always resets the crossing to the first one for the current
        // region. customs must therefore already hold that region's list, or the old region's
        // crossing is kept.
        defaultCustom = customs.get(0);
        travelCustom.setValue(defaultCustom.name);
        oneWayOrderInfoBo.setCustomId(defaultCustom.custom_id);
        oneWayOrderInfoBo.setCustomName(defaultCustom.name);
    }

    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        DayCharterEnableCitiesModel.DayCharterEnableCities dayCharterEnableCities = event.getDayCharterEnableCities();
        // The trip flag depends only on this city's id being "2" or "22". The point flag is worked
        // out from the point's own address.
        if (!event.isPoint()) {
            isTripInfoContainHkOrMacao = dayCharterEnableCities.getCity_id().equals("2") || dayCharterEnableCities.getCity_id().equals("22");
        } else {
            // This exact city name counts as Hong Kong for the point, and city code "1853" counts
            // as Macao. Anything else yields "0" in the price request.
            isPointInfoContainHkOrMacao = event.getItem().getCityName().equals("香港特别行政区") || "1853".equals(event.getItem().getCityCode());
        }

        // Points do not change the trip ends, the region or the crossing, and they skip the
        // Next-button check.
        if (event.isPoint()) {
            setPointInfo(event.getItem());
            return;
        }


        PoiItem cepItem = event.getItem();
        String addressDescription = cepItem.getSnippet();
        String lat = String.valueOf(cepItem.getLatLonPoint().getLatitude());
        String lng = String.valueOf(cepItem.getLatLonPoint().getLongitude());

        // The city is saved on its end before isSuitTripRule runs, so the rule sees the pair as
        // just changed. A rejected pick still stays stored.
        if (selecDeparture) {
            oneWayTripInfo.setDeparture(dayCharterEnableCities);
        }
        if (!selecDeparture) {
            oneWayTripInfo.setDestination(dayCharterEnableCities);
        }
        if (oneWayTripInfo.isSuitTripRule()) {

            boolean isHkOrMacao = oneWayTripInfo.isHkOrMacao(dayCharterEnableCities);

            // These three fields must be set before setDestinationInfo, which takes the first
            // entry of customs, and before getAreaConfig(areaId). The trip's Hong Kong/Macao end
            // decides them: this address, or the other end when this one is on the mainland.
            DayCharterEnableCitiesModel.DayCharterEnableCities otherEnd = selecDeparture ? oneWayTripInfo.getDestination() : oneWayTripInfo.getDeparture();
            // For example, a departure in Hong Kong with city code "1853" selects region "22", the
            // Macao limit and area "7". A mainland departure whose destination has id "22" gets
            // the same values. Otherwise the Hong Kong values apply.
            if (isHkOrMacao ? cepItem.getCityCode().equals("1853") : otherEnd != null && otherEnd.getCity_id().equals("22")) {
                customs = mOverAllConfig.getCustomsWithRegion("22");
                timeLimit = mOverAllConfig.getMc_car_charter_order_time_limit();
                areaId = "7";
            } else {
                customs = mOverAllConfig.getCustomsWithRegion("2");
                timeLimit = mOverAllConfig.getCharterOrderTimeLimit();
                areaId = "2";
            }

            if (selecDeparture) {
                setDepartureInfo(cepItem, lat, lng, isHkOrMacao);

                //获取位置详细地址
                oneWayOrderInfoBo.setDepartureDetails(addressDescription);
            } else {
                setDestinationInfo(cepItem, lat, lng, isHkOrMacao);
                //获取位置详细地址
                oneWayOrderInfoBo.setDestinationDetails(addressDescription);
            }
            // The bridge crossing's own limit overrides the region limit set just above.
            if ("8".equals(oneWayOrderInfoBo.getCustomId())) {
                timeLimit = OverallPrefs.getInstance().getCross_sea_bridge_time_limit();
            }
            // Refreshes the payment tips for the newly chosen area.
            getAreaConfig(areaId);
        } else {
            showUnMatchRulePrompt();
        }
        enableNextStep();
    }

    /**
     * Stores the via point's district, label and coordinates, with the numbers turned into strings
     * by concatenation.
     */
    private void setPointInfo(PoiItem item) {
        point.setValue(item.getCityName() + item.getTitle());
        oneWayOrderInfoBo.setPointDistrict(item.getAdName());
        oneWayOrderInfoBo.setPointDesc(item.getCityName() + item.getTitle());
        oneWayOrderInfoBo.setPointLat("" + item.getLatLonPoint().getLatitude());
        oneWayOrderInfoBo.setPointLng("" + item.getLatLonPoint().getLongitude());
    }

    /**
     * Shows the trip-rule mismatch notice with a single button that closes it.
     */
    private void showUnMatchRulePrompt() {
        RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        View roundDialogView = View.inflate(mContext, R.layout.dialog_round_normal, null);
        TextView title = (TextView) roundDialogView.findViewById(R.id.title);
        title.setText("提示");
        roundDialog.setContentView(roundDialogView);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        TextView showContent = ((TextView) roundDialog.findViewById(R.id.showContent));
        showContent.setText(getResources().getString(R.string.tips_un_match_trip_rule));
        roundDialog.show();
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second, int millisecond) {
        // Zero-pads hours and minutes, so 9 and 5 become "09:05:00". Seconds are always "00".
        String hour = null, minuteS = null;
        if (hourOfDay < 10) {
            hour = "0" + hourOfDay;
        } else {
            hour = "" + hourOfDay;
        }
        if (minute < 10) {
            minuteS = "0" + minute;
        } else {
            minuteS = "" + minute;
        }
        String time = hour + ":" + minuteS + ":" + "00";

        String dateTime = departureDate + " " + time;

        // A time inside the advance limit only brings up a notice. The start time and the shown
        // value keep their previous contents, but enableNextStep still runs.
        if (DateUtils.isBetweenLimitTime(dateTime, timeLimit)) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.txt_prompt)
                    .content(String.format(getResources().getString(R.string.dialog_error_date_time_notice_1), timeLimit + ""))
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            oneWayOrderInfoBo.setStartTime(dateTime);
            travelDate.setValue(dateTime);
        }

        enableNextStep();
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        // The right app-bar button opens the common-problems page in a web view.
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public String getAppBarTitle() {
                return getResources().getString(R.string.txt_app_bar_title_one_way_car);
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
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The time picker starts two minutes after now. The minute is capped at 59 without
        // advancing the hour, so from 10:57 or later it shows 10:59.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        minute = minute + 2 > 59 ? 59 : minute + 2;
        TimePickerDialog mTimePickerDialog = TimePickerDialog.newInstance(OneWayOrderActivity.this, hour, minute, true, timeLimit);
        mTimePickerDialog.show(getFragmentManager(), FRAGMENT_TIME_PICKER);
        // month is zero-based and gets +1. Writing departureDate after show() is enough, because
        // onTimeSet fires only after the user picks a time.
        departureDate = year + "-" + (month + 1) + "-" + day;
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_one_way_order;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "单程用车";
    }

    /**
     * Loads order tips for type "1". The tips view is shown with the text when it is non-empty and
     * hidden otherwise.
     */
    public void getOrderTips() {
        PonyApplicationTinkerDelegate.getInstance()
                .getAppComponent()
                .configService()
                .orderTips("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderTips>(this) {
                    @Override
                    protected void onSuccess(OrderTips orderTips) {
                        if (orderTips.data.length() > 0) {
                            mOrderTips.setVisibility(View.VISIBLE);
                            mOrderTips.setText(orderTips.data);
                        } else {
                            mOrderTips.setVisibility(View.GONE);
                        }
                    }
                });
    }
}

/*
 * Collects a one-way cross-border car order step by step into orderInfo, while tripInfo holds the
 * two chosen cities. Address picks arrive as EventBus events, and a change of the Hong Kong or
 * Macao city reloads that region's checkpoints, car types and area tips. Each change that affects
 * the fare calls reqPrice, which sends a request only once all needed fields are set and drops
 * answers outdated by a later call. The car-type pager page and the passenger counts set seat
 * limits, which in turn bound the carpool counter. Submit checks the choices in a fixed order
 * before handing orderInfo on.
 */
package cn.seldarix.pony.ui.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AreaConfigModel;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.CharterRoutePrice;
import cn.seldarix.pony.data.charter.model.OneWayOrderInfoBo;
import cn.seldarix.pony.data.charter.model.OneWayTripInfo;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;
import cn.seldarix.pony.ui.widget.SwitchButton;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One-way Hong Kong/Macao car on one page (the screen the pay-result pages link to): trip ends,
 * time, checkpoint, car type, passengers, carpool option and coupon. The price comes from
 * prices/car_charter for the chosen car type; submit opens OrderDetailsActivity (ONE_WAY_CAR),
 * which takes the contact and creates the order.
 */
public class OneWayCarActivity extends BaseActivity {

    // Bound by OneWayCarActivity_ViewBinding.
    TextView txtOneWayDepartureAddress;
    TextView txtOneWayStartTime;
    TextView txtOneWayCustom;
    CheckBox cbVisa;
    SwitchButton mSwitchButton;
    TextView txtTotalPrice;
    LinearLayout mOptionPoolSeatLayout;
    LinearLayout mOptionLayout;
    TextView mTogetherCount;
    ViewPager vp_cars_type;
    PassengerQuantitySelectLayout passengerQuantitySelectLayout;
    TextView txt_cars_type;
    TextView txt_cars_type_desc;
    TextView txtSubmit;
    LinearLayout llDepartureContainer;
    LinearLayout llDestinationContainer;
    TextView txtDestination;
    TextView txtCouponHolder;
    CountableLayout joinPassengerCountLayout;

    /**
     * Accumulates every choice made on the screen and is passed whole to the next screen on
     * submit; its price fields are set only by a successful response to the latest price call.
     */
    private final OneWayOrderInfoBo orderInfo = new OneWayOrderInfoBo();
    /**
     * Holds the two chosen cities, not the addresses; isSuitTripRule on it decides whether a new
     * pick is accepted.
     */
    private final OneWayTripInfo tripInfo = new OneWayTripInfo();
    /**
     * Backing list for carsAdapter; it is cleared and refilled in place, so the adapter always
     * reads the current list.
     */
    private final List<CarsType.CarsTypeEntity> carTypes = new ArrayList<>();
    /**
     * Checkpoints of the current Hong Kong or Macao city; replaced by onAreaChanged, and indexed
     * directly by the position chosen in the customs dialog.
     */
    private List<ConfigModel.Customs> customs = new ArrayList<>();
    /**
     * Set just before the city chooser opens and read when an address event arrives, to decide
     * which end that event fills.
     */
    private boolean isSelectingDeparture;
    /**
     * City id of the trip's Hong Kong ("2") or Macao ("22") end; null until that end is chosen.
     */
    private String hkOrMacaoCityId;
    /**
     * Kept so the seat limit can be changed later, when selectCarType applies a new car's seat
     * count.
     */
    private PassengerQuantitySelectLayout.Builder passengerBuilder;
    /**
     * Kept so resetJoinMaxCount can change the carpool maximum when seats or passengers change.
     */
    private CountableLayout.Builder joinBuilder;
    /**
     * Incremented by every reqPrice call, including calls that send nothing, so a response is
     * applied only if no later call happened since it was sent. For example, with calls 3 and 4 in
     * flight, call 3's answer sees 3 != 4 and is dropped.
     */
    private int priceRequestSeq;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_one_way_car;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "单程用车";
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // Starts the description at one passenger, matching the adult count set below, until the
        // picker reports a change.
        orderInfo.setPassengerDesc("乘客 1人");

        // The builder starts with 4, the same fallback selectCarType uses when a car's seat count
        // does not parse; reSetCarSeats replaces it once a car type is chosen.
        passengerBuilder = new PassengerQuantitySelectLayout.Builder(4).build(passengerQuantitySelectLayout);
        ((CountableLayout) passengerQuantitySelectLayout.findViewById(R.id.cl_adult_quantity)).setCurrentQuantity(1);
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantitySelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onChildrenQuantityChangeListener(int childrenQuantity) {
            }

            @Override
            public void onChildrenSeatsChangeListener(int childrenSeats) {
                orderInfo.setChildSeats(String.valueOf(childrenSeats));
                orderInfo.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                // Child seats are sent with the price request, so a change here prices the trip
                // again; a plain passenger-count change below does not, because the count is not a
                // price parameter.
                reqPrice();
            }

            @Override
            public void onPassengerChangeListener(int adultQuantity, int childrenQuantity, boolean isFirstChange) {
                orderInfo.setPassengerQuantity(String.valueOf(adultQuantity + childrenQuantity));
                orderInfo.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                // More passengers leave fewer free seats for carpoolers, so the carpool maximum is
                // recomputed.
                resetJoinMaxCount();
            }
        });

        // Starts with a range of 1 to 1; resetJoinMaxCount raises the maximum from the chosen
        // car's free seats.
        joinBuilder = new CountableLayout.Builder().setMinCount(1).setMaxCount(1).setInitCount(1).build(joinPassengerCountLayout);
        joinPassengerCountLayout.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int quantity) {
                orderInfo.setAllowJoinPassengerQuantity(String.valueOf(quantity));
                mTogetherCount.setText(quantity + "人");
            }
        });
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                orderInfo.setIsAllowCarpool(isChecked ? "1" : "0");
                // Turning carpool off sends 0 joiners, and turning it on takes the counter's
                // current value.
                orderInfo.setAllowJoinPassengerQuantity(isChecked ? String.valueOf(joinPassengerCountLayout.getCurrentQuantity()) : "0");
                mOptionPoolSeatLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Hidden until carpool is switched on; the label matches the counter's starting count of
        // 1.
        mOptionPoolSeatLayout.setVisibility(View.GONE);
        mTogetherCount.setText("1人");

        vp_cars_type.setAdapter(carsAdapter);
        vp_cars_type.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager is how the car type is chosen, so each page selection applies
                // that car's seats and prices the trip again.
                selectCarType(position);
            }
        });
        // The car types depend on the trip's Hong Kong or Macao end.
        mOptionLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_key_one_way_departure, R.id.ll_key_one_way_destination, R.id.ll_key_one_way_date_time,
            R.id.txt_value_one_way_date_time, R.id.txt_value_one_way_custom, R.id.txt_coupon_holder, R.id.txt_submit})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_key_one_way_departure:
                isSelectingDeparture = true;
                chooseCity();
                break;
            case R.id.ll_key_one_way_destination:
                isSelectingDeparture = false;
                chooseCity();
                break;
            // The date row and its value text both start the same date-then-time flow.
            case R.id.ll_key_one_way_date_time:
            case R.id.txt_value_one_way_date_time:
                showDatePicker();
                break;
            case R.id.txt_value_one_way_custom:
                showCustomsDialog();
                break;
            case R.id.txt_coupon_holder:
                Bundle couponBundle = new Bundle();
                // These flags open the coupon list for an order being created, of charter type;
                // onSelectedCoupon applies a coupon when a SelectCouponEvent is posted.
                couponBundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                couponBundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class, couponBundle, true);
                break;
            case R.id.txt_submit:
                submit();
                break;
        }
    }

    private void chooseCity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.ORDER_TYPE, "OneWay");
        // Both ends use the same chooser, and isSelectingDeparture alone records which end is
        // being set, so a result event is applied to whichever end was opened last.
        startActivity(ChooseOneWayOrderCity.class, bundle);
    }

    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        DayCharterEnableCitiesModel.DayCharterEnableCities city = event.getDayCharterEnableCities();
        // Point events and events without a city leave the trip unchanged.
        if (event.isPoint() || city == null) {
            return;
        }
        // The old city is kept so a rejected pick can be rolled back and the trip left exactly as
        // it was.
        DayCharterEnableCitiesModel.DayCharterEnableCities previous = isSelectingDeparture ? tripInfo.getDeparture() : tripInfo.getDestination();
        if (isSelectingDeparture) {
            tripInfo.setDeparture(city);
        } else {
            tripInfo.setDestination(city);
        }
        // Checked with the new city already in place; on failure the previous city is restored and
        // no address or price field is touched.
        if (!tripInfo.isSuitTripRule()) {
            if (isSelectingDeparture) {
                tripInfo.setDeparture(previous);
            } else {
                tripInfo.setDestination(previous);
            }
            TS.SL("出发地和目的地须有一方在香港或澳门");
            return;
        }
        PoiItem item = event.getItem();
        String lat = String.valueOf(item.getLatLonPoint().getLatitude());
        String lng = String.valueOf(item.getLatLonPoint().getLongitude());
        // City name followed by the place title; it is shown in the row and stored as the address
        // description.
        String desc = item.getCityName() + item.getTitle();
        boolean isHkOrMacao = tripInfo.isHkOrMacao(city);
        if (isSelectingDeparture) {
            txtOneWayDepartureAddress.setText(desc);
            orderInfo.setDepartureAddressDes(desc);
            orderInfo.setDepartureDetails(item.getSnippet());
            orderInfo.setDepartureLat(lat);
            orderInfo.setDepartureLng(lng);
            // "1": the trip starts on the mainland and goes to Hong Kong or Macao.
            orderInfo.setIsFromSzToHk(isHkOrMacao ? "0" : "1");
        } else {
            txtDestination.setText(desc);
            orderInfo.setDestinationAddressDesc(desc);
            orderInfo.setDestinationDetails(item.getSnippet());
            // The direction flag is rewritten from the end just picked, so it follows whichever
            // end was picked last.
            orderInfo.setIsFromSzToHk(isHkOrMacao ? "1" : "0");
        }
        // Coordinates go to the price call as "lng,lat", one pair per side of the border.
        if (isHkOrMacao) {
            orderInfo.setHkDistrict(item.getAdName());
            orderInfo.setHkLatLng(lng + "," + lat);
            // Only a change of Hong Kong or Macao city reloads checkpoints, car types and area
            // config. For example, picking two Hong Kong addresses in turn calls onAreaChanged
            // only once.
            if (!city.getCity_id().equals(hkOrMacaoCityId)) {
                // This is set before onAreaChanged runs, because that method reads the field
                // rather than its argument to pick the checkpoints.
                hkOrMacaoCityId = city.getCity_id();
                orderInfo.setAreaId(city.getArea_id());
                onAreaChanged(city.getArea_id());
            }
        } else {
            orderInfo.setmDistrict(item.getAdName());
            orderInfo.setmCity(item.getCityName());
            orderInfo.setmLatLng(lng + "," + lat);
        }
        // Called on every accepted pick; reqPrice skips the network call until every field it
        // needs is set.
        reqPrice();
    }

    /**
     * A new Hong Kong or Macao end brings its own checkpoints, car types and payment tips.
     */
    private void onAreaChanged(String areaId) {
        customs = mOverAllConfig.getCustomsWithRegion(hkOrMacaoCityId);
        // The first checkpoint is selected by default; with none, the custom id is cleared, so
        // pricing and submit stay blocked until a region with checkpoints is chosen.
        if (customs.size() > 0) {
            setCustom(customs.get(0));
        } else {
            orderInfo.setCustomId(null);
            txtOneWayCustom.setText("");
        }
        // Car types load asynchronously, and their success handler selects the first type and
        // prices again.
        loadCarTypes(areaId);
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().getConfigArea(areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AreaConfigModel>(mContext) {
                    @Override
                    protected void onSuccess(AreaConfigModel areaConfigModel) {
                        // The tips travel with the order to the next screen; if this call does not
                        // succeed, earlier tips stay on the order.
                        orderInfo.setTips(areaConfigModel.data.apts_pay_tips);
                    }
                });
    }

    private void setCustom(ConfigModel.Customs custom) {
        orderInfo.setCustomId(custom.custom_id);
        orderInfo.setCustomName(custom.name);
        txtOneWayCustom.setText(custom.name);
    }

    private void showCustomsDialog() {
        // Checkpoints are known only after a Hong Kong or Macao end has been set.
        if (hkOrMacaoCityId == null || customs.isEmpty()) {
            TS.SL("请先选择出发地和目的地");
            return;
        }
        String[] names = new String[customs.size()];
        for (int i = 0; i < customs.size(); i++) {
            names[i] = customs.get(i).name;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择通关口岸")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setCustom(customs.get(which));
                        // The bridge crossing has its own booking lead time.
                        if (orderInfo.getStartTime() != null && DateUtils.isBetweenLimitTime(orderInfo.getStartTime(), getTimeLimit())) {
                            // getTimeLimit now reads the new custom id, so a time that falls
                            // inside the new lead time is cleared. reqPrice still runs afterwards,
                            // which outdates any price in flight for the old checkpoint.
                            orderInfo.setStartTime(null);
                            txtOneWayStartTime.setText("");
                            TS.SL("该口岸需提前" + getTimeLimit() + "小时预订,请重新选择用车时间");
                        }
                        reqPrice();
                    }
                })
                .show();
    }

    /**
     * Booking lead time in hours: the bridge crossing (custom "8"), Macao, or Hong Kong.
     */
    private int getTimeLimit() {
        // The checkpoint rule is checked before the city, so with custom "8" the bridge limit
        // applies even when the trip's end is Macao.
        if ("8".equals(orderInfo.getCustomId())) {
            return mOverAllConfig.getCross_sea_bridge_time_limit();
        }
        if ("22".equals(hkOrMacaoCityId)) {
            return mOverAllConfig.getMc_car_charter_order_time_limit();
        }
        return mOverAllConfig.getCharterOrderTimeLimit();
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                showTimePicker(year, month, dayOfMonth);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 1);
        // Selectable dates run from now to one month ahead; the lead-time check happens only after
        // a time is picked.
        dialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private void showTimePicker(final int year, final int month, final int day) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
                // The picker's month is zero-based, so month 0 is written as 01 in this
                // "year-month-day hour:minute:00" text.
                String dateTime = String.format("%d-%02d-%02d %02d:%02d:00", year, month + 1, day, hourOfDay, minute);
                int limit = getTimeLimit();
                // A rejected time is never stored, so the previous start time and its price remain
                // in place.
                if (DateUtils.isBetweenLimitTime(dateTime, limit)) {
                    TS.SL("需提前" + limit + "小时预订");
                    return;
                }
                orderInfo.setStartTime(dateTime);
                txtOneWayStartTime.setText(dateTime);
                reqPrice();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    private void loadCarTypes(String areaId) {
        mCharterApi.charterCarTypes(areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CarsType>(mContext) {
                    @Override
                    protected void onSuccess(CarsType carsType) {
                        // The list is cleared even when data is null, which leaves the pager empty
                        // and hides the option row.
                        carTypes.clear();
                        if (carsType.data != null) {
                            carTypes.addAll(carsType.data);
                        }
                        carsAdapter.notifyDataSetChanged();
                        mOptionLayout.setVisibility(carTypes.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!carTypes.isEmpty()) {
                            // Page 0 may already be current, in which case the pager reports no
                            // selection, so selectCarType is called directly.
                            vp_cars_type.setCurrentItem(0, false);
                            selectCarType(0);
                        }
                    }
                });
    }

    private void selectCarType(int position) {
        // Guards against pager callbacks that arrive for positions no longer in the list after it
        // was reloaded.
        if (position >= carTypes.size()) {
            return;
        }
        CarsType.CarsTypeEntity car = carTypes.get(position);
        orderInfo.setCarEntity(car);
        orderInfo.setCarTypeId(car.getType_id());
        orderInfo.setCarInformation(car.name);
        txt_cars_type.setText(car.name);
        txt_cars_type_desc.setText(car.getSeat_count() + "座");
        // A seat count that does not parse gives the passenger picker 4 seats.
        int seats = parseInt(car.getSeat_count(), 4);
        passengerBuilder.reSetCarSeats(seats);
        // The car entity is stored above before the carpool maximum is recomputed, because
        // resetJoinMaxCount reads it.
        resetJoinMaxCount();
        reqPrice();
    }

    /**
     * Carpool passengers may fill the seats the order's own passengers leave free (at least 1).
     */
    private void resetJoinMaxCount() {
        // Before any car type is chosen, the 1-to-1 range from initViews stays in force.
        if (orderInfo.getCarEntity() == null) {
            return;
        }
        // For example, a 7-seat car with 3 passengers leaves 4, while a 4-seat car with 4
        // passengers gives 0, which is raised to 1. Values that do not parse count as 1.
        int free = parseInt(orderInfo.getCarEntity().getSeat_count(), 1) - parseInt(orderInfo.getPassengerQuantity(), 1);
        joinBuilder.resetMaxCount(Math.max(free, 1));
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * null also yields the fallback.
     */
    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private boolean isReadyForPrice() {
        // Checks every value the price call needs except child seats and area id, which are sent
        // as they are.
        return orderInfo.getHkDistrict() != null && orderInfo.getmDistrict() != null
                && orderInfo.getmCity() != null && orderInfo.getStartTime() != null
                && orderInfo.getCarTypeId() != null && orderInfo.getCustomId() != null
                && tripInfo.getDeparture() != null && tripInfo.getDestination() != null;
    }

    private void reqPrice() {
        // The counter moves before the readiness check, so a call that sends nothing still
        // outdates any response in flight.
        final int seq = ++priceRequestSeq;
        if (!isReadyForPrice()) {
            return;
        }
        // Clearing the model makes submit wait until this request has answered successfully.
        orderInfo.setPriceModel(null);
        txtTotalPrice.setText("正在计算价格..");
        // The last argument is "1" only for the bridge checkpoint "8", the same test getTimeLimit
        // uses.
        mCharterApi.v3charterCarPriceByAirport(orderInfo.getHkDistrict(), orderInfo.getCarTypeId(), orderInfo.getStartTime(),
                orderInfo.getmDistrict(), orderInfo.getmLatLng(), orderInfo.getHkLatLng(), orderInfo.getmCity(),
                orderInfo.getChildSeats(), orderInfo.getAreaId(), "8".equals(orderInfo.getCustomId()) ? "1" : "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CharterRoutePrice>(mContext) {
                    @Override
                    protected void onSuccess(CharterRoutePrice routePrice) {
                        // Answers to older requests are dropped, so a slow response cannot
                        // overwrite the price for newer choices.
                        if (seq != priceRequestSeq) {
                            return;
                        }
                        orderInfo.setPriceModel(routePrice);
                        orderInfo.setOriginPrice(routePrice.data.price);
                        orderInfo.setRouteId(routePrice.data.route_id);
                        // A fee for hours outside working time marks the trip as outside them.
                        orderInfo.setIsWorkingTime(parseInt(routePrice.data.none_working_time_fee, 0) > 0 ? "0" : "1");
                        txtTotalPrice.setText("¥" + routePrice.data.price);
                    }

                    @Override
                    protected void onFail(CharterRoutePrice routePrice) {
                        if (seq != priceRequestSeq) {
                            return;
                        }
                        // The model is still null from before this request, so submit keeps
                        // refusing until a later request succeeds.
                        txtTotalPrice.setText("");
                    }

                    @Override
                    protected void onJsonParseException() {
                        if (seq != priceRequestSeq) {
                            return;
                        }
                        txtTotalPrice.setText("");
                        // A response that cannot be parsed is shown to the user as a route that is
                        // not yet open.
                        TS.SL("当前线路暂未开通,请联系客服");
                    }
                });
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        // A null entity clears both the coupon and its label; the coupon is not a price parameter,
        // so no request is made.
        orderInfo.setCoupon(event.getEntity());
        txtCouponHolder.setText(event.getEntity() != null ? "优惠" + event.getEntity().value + "元" : "");
    }

    @Subscribe
    public void onFinish(FinishActivityEvent event) {
        // Any FinishActivityEvent received while this screen is registered closes it.
        finish();
    }

    private void submit() {
        // The checks run in this order and only the first failure is shown, so the price check
        // comes last.
        if (tripInfo.getDeparture() == null || tripInfo.getDestination() == null) {
            TS.SL("请选择出发地和目的地");
        } else if (orderInfo.getStartTime() == null) {
            TS.SL("请选择用车时间");
        } else if (orderInfo.getCustomId() == null) {
            TS.SL("请选择通关口岸");
        } else if (orderInfo.getCarEntity() == null) {
            TS.SL("请选择车型");
        } else if (parseInt(orderInfo.getPassengerQuantity(), 0) <= 0) {
            TS.SL("请选择乘客人数");
        } else if (orderInfo.getPriceModel() == null) {
            TS.SL("价格还未算出,请稍候");
        } else {
            // The visa checkbox is read only here, at submit, and is not tracked as it changes.
            orderInfo.setIsL(cbVisa.isChecked() ? "1" : "0");
            Bundle bundle = new Bundle();
            bundle.putSerializable(HawkUtils.PREF_ORDER_TYPE, OrderDetailsActivity.ORDER_TYPE.ONE_WAY_CAR);
            // The order goes to the next screen as a single Serializable extra.
            bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, orderInfo);
            startActivity(OrderDetailsActivity.class, bundle, true);
        }
    }

    /**
     * One page per car type, showing its name; the page in view is the chosen car.
     */
    private final PagerAdapter carsAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Reads the list live, so notifyDataSetChanged after a reload changes the page count.
            return carTypes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a centered TextView that is added to the container and returned as its
            // own key, which isViewFromObject compares by identity.
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            page.setTextSize(18);
            page.setTextColor(getResources().getColor(R.color.black_deep));
            page.setText(carTypes.get(position).name);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so no page keeps
            // showing a car from the previous list.
            return POSITION_NONE;
        }
    };
}

/*
 * Collects a Hong Kong or Macao day-charter request in receptionReqBO, which each picker writes
 * into: the city dialog, the map address result, the date and time pickers, the checkpoint wheel,
 * the route dialog, the car pager, the passenger layout and the coupon result. After each change
 * the screen calls calOrderPrice, which asks the charter API for a price only when the request is
 * complete and a passenger count exists. Submit stays disabled until a price reply marks the
 * request ready. initViews must run before anything touches the request, because it creates
 * receptionReqBO, the fixed cities and the car list and then selects Hong Kong.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.data.charter.model.DayCharterPriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.PassengerQuantitySelectLayout;
import cn.seldarix.pony.ui.widget.WheelView;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.ui.widget.mdtp.time.RadialPickerLayout;
import cn.seldarix.pony.ui.widget.mdtp.time.TimePickerDialog;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.PoiItem;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Day charter in Hong Kong or Macao, the twin of DayCharterOrderActivity (opened by
 * DayCharterIntroductionActivity when MainActivity.area is "2"). The charter city is Hong Kong or
 * Macao, the pick-up address comes from the map search, a route planning dialog chooses an in-city
 * day or one that crosses to Shenzhen through the chosen checkpoint. The car type from the pager
 * is priced with getDayCharterPriceByHk, and the order goes to OrderDetailsActivity as DAY_CHARTER.
 */
public class HKDayCharterOrderActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.txt_day_charter_date_use_car)
    TextView txt_day_charter_date_use_car;
    @BindView(R.id.vp_cars_type)
    ViewPager vp_cars_type;
    @BindView(R.id.txt_cars_type)
    TextView txt_cars_type;
    @BindView(R.id.txt_cars_type_desc)
    TextView txt_cars_type_desc;
    /**
     * When checked, the listener set in initViews forces the first checkpoint and disables the
     * checkpoint picker; unchecking only re-enables the picker.
     */
    @BindView(R.id.isLVisa)
    CheckBox isLVisa;
    @BindView(R.id.pqsl_airport_reception)
    PassengerQuantitySelectLayout passengerQuantitySelectLayout;
    @BindView(R.id.txt_day_charter_city)
    TextView txtDayCharterCity;
    @BindView(R.id.txt_day_charter_departure_address)
    TextView txtDayCharterDepartureAddress;
    @BindView(R.id.txt_value_day_charter_departure_time)
    TextView txtDayCharterDepartureTime;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.rl_route_planning)
    RelativeLayout rlRoutePlanning;
    @BindView(R.id.totalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.txt_value_one_way_custom)
    TextView txtOneWayCustom;
    @BindView(R.id.ll_key_day_charter_time)
    LinearLayout llDayCharterTime;
    @BindView(R.id.txt_coupon_holder)
    TextView txtCouponHolder;
    @BindView(R.id.ll_key_one_way_custom)
    LinearLayout ll_key_one_way_custom;

    /**
     * Passenger-count builder bound to passengerQuantitySelectLayout, created by
     * changePassengerQuantitySetting on the first car-type reply. Until then it is null, which
     * calOrderPrice and the pager listener treat as no passengers, so no price is requested before
     * car types arrive.
     */
    PassengerQuantitySelectLayout.Builder builder = null;

    /**
     * The order under construction: created in initViews, filled in by every picker, and passed as
     * it stands to OrderDetailsActivity on submit.
     */
    private AirportReceptionReqBO receptionReqBO;
    /**
     * These fixed cities are compared by reference (city == cityHK in selectCharterCity,
     * getDestinationCity() == cityMainland on route cancel), so these exact instances must be the
     * ones stored in receptionReqBO.
     */
    private DayCharterEnableCitiesModel.DayCharterEnableCities cityHK; // 香港
    private DayCharterEnableCitiesModel.DayCharterEnableCities cityMacao; // 澳门
    private DayCharterEnableCitiesModel.DayCharterEnableCities cityMainland; // 跨城时的内地城市
    /**
     * True while Hong Kong is the charter city; sent to the address search as
     * PREF_DAY_CHARTER_IS_IN_HK.
     */
    private boolean isHk = true;
    /**
     * Route choice: false for an in-city day, true for a day that ends in cityMainland. The route
     * dialog flips it on each tap, but only confirm writes it into the request.
     */
    private boolean isCrossCity = false;
    /**
     * Area of the charter city. It starts as "2" and is replaced by the selected city's area id,
     * and it keys both the car-type and the area-config requests.
     */
    private String area_id = "2";
    /**
     * Start date as year-month-day with no zero padding. The month is the picker's zero-based
     * value plus one, so the picker's 2 is written as 3. Only the first day of the chosen range is
     * kept.
     */
    private String departureDate;
    /**
     * Start time as HH:mm:00 with zero padding, built in onTimeSet.
     */
    private String departureTime;
    // 目前默认只可以选择24小时之后的用车时间
    private int timeLimit = 24;
    /**
     * The picked address as latitude,longitude. Together with mDistrict and mCityName it is sent
     * in every price request.
     */
    private String mLatLng;
    private String mDistrict;
    private String mCityName;

    /**
     * Checkpoints from the global config, or an empty list when none are loaded; never null after
     * initViews.
     */
    private List<ConfigModel.Customs> customs;
    private ConfigModel.Customs mSelectedCustoms;
    /**
     * Map from name to checkpoint, rebuilt each time the wheel opens, used to turn the wheel's
     * selected text back into an object. If two checkpoints share a name, only the later one is
     * kept.
     */
    private HashMap<String, ConfigModel.Customs> customsHashMap;
    /**
     * The checkpoint dialog and its wheel are built on first use and reused afterwards; later
     * opens only reset the wheel data.
     */
    private DialogPlus mCustomsPicker;
    private WheelView wheelView;
    /**
     * Route dialog, built lazily by showRoutePlanningDialog and then kept; selectCharterCity
     * updates its labels once it exists.
     */
    private DialogPlus mDialogPlus;
    private TextView routePlanningHolder;
    /**
     * Labels of the in-city and cross-border routes for the current city, rebuilt by
     * selectCharterCity.
     */
    private String formatStr;
    private String formatDestinationStr;
    /**
     * Fragment tag that lets onResume find a restored date picker.
     */
    private String FRAGMENT_DATE_PICKER = "Datepickerdialog";
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";

    /**
     * Created on the first car-type reply. Later replies only notify it, because
     * carsTypeEntityList is refilled in place.
     */
    private PagerAdapter adapter;
    List<CarsType.CarsTypeEntity> carsTypeEntityList;
    /**
     * Latest car-type reply. The pager listener indexes carsType.data by page position, which
     * lines up with carsTypeEntityList because both hold the same entries.
     */
    private CarsType carsType;
    /**
     * Page the pager snaps back to when the chosen car cannot seat the current passengers.
     */
    private int mLastSelectedPosition;
    /**
     * Images cycle by page position modulo the four entries, so page 5 shows the second image.
     */
    int[] vpCarsIcons = {R.mipmap.vp_cars_7, R.mipmap.vp_cars_8, R.mipmap.vp_cars_10, R.mipmap.vp_cars_5};

    /**
     * One handler for every tappable row. Each case opens a picker or another screen, or submits
     * the order.
     */
    @OnClick({R.id.txt_submit, R.id.rl_route_planning, R.id.txt_value_one_way_custom, R.id.ll_key_day_charter_time, R.id.txt_coupon_holder,
            R.id.ll_key_day_charter_cities, R.id.ll_key_day_charter_departure, R.id.ll_key_day_charter_date})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                // Submit hands the whole request to OrderDetailsActivity as a day-charter order.
                // The button is enabled only by a successful price reply.
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION, receptionReqBO);
                bundle.putSerializable(HawkUtils.PREF_ORDER_TYPE, OrderDetailsActivity.ORDER_TYPE.DAY_CHARTER);
                startActivity(OrderDetailsActivity.class, bundle, true);
                break;
            case R.id.txt_coupon_holder:
                // Opens the coupon list in order-creation mode, limited to charter coupons; the
                // choice comes back through onSelectedCoupon.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                bundle1.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class, bundle1, true);
                break;
            case R.id.txt_value_one_way_custom:
                showCustomDialog();
                break;
            case R.id.rl_route_planning:
                showRoutePlanningDialog();
                break;
            case R.id.ll_key_day_charter_cities:
                // A fresh Hong Kong or Macao dialog is built on every tap. Each option dismisses
                // it and calls selectCharterCity.
                final DialogPlus dialogPlus = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.dialog_hk_macao)).setGravity(Gravity.CENTER).create();
                dialogPlus.getHolderView().findViewById(R.id.dialog_hk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();
                        selectCharterCity(cityHK);
                    }
                });
                dialogPlus.getHolderView().findViewById(R.id.dialog_macao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPlus.dismiss();
                        selectCharterCity(cityMacao);
                    }
                });
                dialogPlus.show();
                break;
            case R.id.ll_key_day_charter_departure:
                // The map search is limited to the charter city's name, and its pick comes back as
                // an event to onSelectedAddress.
                Bundle address = new Bundle();
                address.putSerializable(HawkUtils.PREF_SEARCH_CITY, receptionReqBO.getDepartureCity().getName());
                address.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.HK_DAY_CHARTER);
                address.putBoolean(HawkUtils.PREF_DAY_CHARTER_IS_IN_HK, isHk);
                startActivity(AddressSearchActivity.class, address);
                break;
            case R.id.ll_key_day_charter_date:
                showSelectedDateFragment();
                break;
            case R.id.ll_key_day_charter_time:
                Calendar calendar = Calendar.getInstance();
                // The picker opens two minutes ahead of now, capped at 59 without carrying into
                // the next hour: at 10:20 it shows 10:22, and at 10:58 it shows 10:59.
                int newMinute = Math.min(calendar.get(Calendar.MINUTE) + 2, 59);
                TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), newMinute, true, timeLimit)
                        .show(getFragmentManager(), FRAGMENT_TIME_PICKER);
                break;
        }
    }

    /**
     * Hong Kong or Macao. Another city clears what was chosen for the last one and reloads its car
     * types, checkpoints and tips.
     */
    private void selectCharterCity(DayCharterEnableCitiesModel.DayCharterEnableCities city) {
        // Reference check: picking the current city again keeps everything, while another city
        // clears the request first. initViews stores cityHK before its own call, so the first
        // selection clears nothing.
        if (receptionReqBO.getDepartureCity() != city) {
            clearParams();
        }
        isHk = city == cityHK;
        area_id = city.getArea_id();
        txtDayCharterCity.setText(alias(city));
        receptionReqBO.setDepartureCity(city);
        // A cross-border route chosen earlier survives the city change and still ends in
        // cityMainland.
        receptionReqBO.setDestinationCity(isCrossCity ? cityMainland : city);
        receptionReqBO.setArea(area_id);
        formatStr = String.format(getResources().getString(R.string.txt_route_planing_in_the_city), alias(city));
        formatDestinationStr = String.format(getResources().getString(R.string.txt_route_planing_out_of_city), alias(city), alias(cityMainland));
        // If the route dialog already exists, its labels are refreshed here; otherwise it reads
        // formatStr and formatDestinationStr when it is built.
        if (mDialogPlus != null) {
            ((TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning)).setText(formatStr);
            ((TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city)).setText(formatDestinationStr);
        }
        // Tips and car types depend on the area, so both are requested again; the car-type reply
        // resets the pager to its first car.
        getAreaConfig(area_id);
        getCarsType();
    }

    /** The short name shown for a city: 香港市 is shown as 香港. */
    private static String alias(DayCharterEnableCitiesModel.DayCharterEnableCities city) {
        // replace removes every occurrence of the character, not only a trailing one.
        return city.getName().replace("市", "");
    }

    /**
     * Resets the request and the shown address, time, date and price, and disables submit until a
     * new price arrives. selectCharterCity calls it before storing the new city, so the setters
     * that follow restore the city, destination and area.
     */
    public void clearParams() {
        receptionReqBO.clear();
        receptionReqBO.setOriginPrice(null);
        txtDayCharterDepartureAddress.setText("");
        txtDayCharterDepartureTime.setText("");
        txt_day_charter_date_use_car.setText("");
        txtTotalPrice.setText("");
        departureDate = null;
        departureTime = null;
        txt_submit.setEnabled(false);
    }

    /**
     * The dialog is built once. Taps on its two rows change only the highlight and isCrossCity;
     * confirm applies the choice and reprices, and cancel restores the last confirmed state.
     */
    private void showRoutePlanningDialog() {
        if (mDialogPlus == null) {
            mDialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(R.layout.bottom_dialog_day_charter_planning))
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            final TextView inCity = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning);
            final TextView outOfCity = (TextView) mDialogPlus.getHolderView().findViewById(R.id.txt_day_charter_route_planning_out_of_city);
            inCity.setText(formatStr);
            outOfCity.setText(formatDestinationStr);
            inCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCrossCity = false;
                    inCity.setTextColor(getResources().getColor(R.color.lightOrange));
                    outOfCity.setTextColor(getResources().getColor(R.color.header_grey));
                }
            });
            outOfCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCrossCity = true;
                    inCity.setTextColor(getResources().getColor(R.color.header_grey));
                    outOfCity.setTextColor(getResources().getColor(R.color.lightOrange));
                }
            });
            mDialogPlus.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogPlus.dismiss();
                    // The summary row inside rlRoutePlanning reuses the id of the dialog's in-city
                    // label, and it shows whichever label was confirmed.
                    routePlanningHolder = (TextView) rlRoutePlanning.findViewById(R.id.txt_day_charter_route_planning);
                    // In the city the day ends where it began; across the border it ends in the
                    // mainland city, through the chosen checkpoint.
                    receptionReqBO.setDestinationCity(isCrossCity ? cityMainland : receptionReqBO.getDepartureCity());
                    routePlanningHolder.setText(isCrossCity ? outOfCity.getText() : inCity.getText());
                    calOrderPrice();
                }
            });
            mDialogPlus.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogPlus.dismiss();
                    // The choice is derived from the stored destination, so toggles made since the
                    // last confirm are dropped: a confirmed cross-border route restores true even
                    // if the user then tapped in-city.
                    isCrossCity = receptionReqBO.getDestinationCity() == cityMainland;
                    inCity.setTextColor(getResources().getColor(isCrossCity ? R.color.header_grey : R.color.lightOrange));
                    outOfCity.setTextColor(getResources().getColor(isCrossCity ? R.color.lightOrange : R.color.header_grey));
                }
            });
        }
        mDialogPlus.show();
    }

    private void showCustomDialog() {
        // The list and the map are rebuilt on every open, so they follow the current customs list.
        ArrayList<String> customsList = new ArrayList<>();
        customsHashMap = new HashMap<>();
        for (ConfigModel.Customs c : customs) {
            customsList.add(c.name);
            customsHashMap.put(c.name, c);
        }
        if (mCustomsPicker == null) {
            View holderView = View.inflate(this, R.layout.wheel_view_select_gender, null);
            wheelView = (WheelView) holderView.findViewById(R.id.wheel);
            wheelView.setData(customsList);
            mCustomsPicker = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(holderView))
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            mCustomsPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When nothing matches, as with an empty list, the dialog just closes and the
                    // old checkpoint stays.
                    ConfigModel.Customs selected = customsHashMap.get(wheelView.getSelectedText());
                    if (selected == null) {
                        mCustomsPicker.dismiss();
                        return;
                    }
                    mSelectedCustoms = selected;
                    txtOneWayCustom.setText(mSelectedCustoms.name);
                    mCustomsPicker.dismiss();
                    receptionReqBO.setCustom(mSelectedCustoms);
                    calOrderPrice();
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
        // The wheel always opens on the first checkpoint, not on the current one.
        wheelView.setDefault(0);
        mCustomsPicker.show();
    }

    /**
     * Offers a range that starts tomorrow and ends one month after tomorrow, with timeLimit passed
     * along as a notice.
     */
    private void showSelectedDateFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, timeLimit);
        Calendar cal = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int tomorrow = cal.get(Calendar.DAY_OF_MONTH) + 1;
        // From tomorrow to one month after tomorrow.
        max.set(year, month + 1, tomorrow);
        // Calendar is lenient by default, so overflow rolls forward: tomorrow as day 32 becomes
        // the first of the next month, and month index 12 in max becomes January of the following
        // year.
        min.set(year, month, tomorrow);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, tomorrow, bundle);
        datePickerDialog.setMinDate(min);
        datePickerDialog.setMaxDate(max);
        datePickerDialog.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The picker returns a range. Its day count, at least 1, goes into the label together with
        // both end dates, whose zero-based months get plus one.
        int days = view.getInterDays();
        if (days <= 0) days = 1;
        String showDate = String.format(getResources().getString(R.string.txt_day_charter_use_car_date), year, monthOfYear + 1, dayOfMonth, yearEnd, monthOfYearEnd + 1, dayOfMonthEnd, days);
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        txt_day_charter_date_use_car.setText(showDate);
        // The route row appears only after a date is set.
        rlRoutePlanning.setVisibility(View.VISIBLE);
        // If the time was picked first, this completes the start time now.
        if (departureTime != null) {
            confirmStartTime();
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond) {
        // Zero-pads both parts, so 9 and 5 give 09:05:00; seconds are always 00.
        departureTime = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":00";
        // Without a date the date picker opens next, and onDateSet then finishes the start time
        // because departureTime is already set.
        if (departureDate != null)
            confirmStartTime();
        else showSelectedDateFragment();
    }

    /**
     * Joins date and time into the start time. When DateUtils reports it inside the timeLimit
     * window, only a prompt shows and the request keeps its previous start time.
     */
    private void confirmStartTime() {
        String time = departureDate + " " + departureTime;
        if (DateUtils.isBetweenJPServiceLimitTime(time, timeLimit)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_prompt)
                    .content(String.format(getResources().getString(R.string.dialog_error_date_time_notice_1), "" + timeLimit))
                    .positiveText(R.string.button_confirm)
                    .show();
        } else {
            txtDayCharterDepartureTime.setText(time);
            receptionReqBO.setStart_time(time);
            calOrderPrice();
        }
    }

    @Subscribe
    public void onSelectedAddress(OnAmapAddressSelectedEvent event) {
        // The picked place is the pick-up point. Its coordinates go into airportLocation and its
        // title and snippet into the destination-address fields, which calOrderPrice checks for a
        // non-null destination address. The coordinates, district and city name are also kept in
        // fields for the price call.
        PoiItem poiItem = event.getItem();
        mLatLng = poiItem.getLatLonPoint().getLatitude() + "," + poiItem.getLatLonPoint().getLongitude();
        mDistrict = poiItem.getAdName();
        mCityName = poiItem.getCityName();
        receptionReqBO.setAirportLocation(mLatLng);
        receptionReqBO.setDestinationAddress(poiItem.getTitle());
        receptionReqBO.setDestinationFullAddress(poiItem.getSnippet());
        receptionReqBO.setCity(mCityName);
        txtDayCharterDepartureAddress.setText(poiItem.getTitle());
        calOrderPrice();
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        // The coupon is stored and its value shown, then the price is requested again.
        receptionReqBO.setCoupon(event.getEntity());
        txtCouponHolder.setText(String.format(getResources().getString(R.string.txt_has_coupon), event.getEntity().value));
        calOrderPrice();
    }

    /**
     * Any FinishActivityEvent on the default bus closes this screen as well.
     */
    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        finish();
    }

    private void calOrderPrice() {
        // The passenger text is refreshed even when the request is not yet ready for a price.
        receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
        // The pick-up address, the time, the checkpoint and a car type are all needed for a price.
        if (receptionReqBO.isSatisfyDayCharterGetPriceInHK() && receptionReqBO.getDestinationAddress() != null
                && receptionReqBO.getCarType() != null && builder != null && builder.getPassengerQuantity() > 0) {
            receptionReqBO.setPassengerQuantity(String.valueOf(builder.getPassengerQuantity()));
            // Captured so that the reply prices the car type that was current when the request was
            // sent.
            final String type_id = receptionReqBO.getCarType().getType_id();
            DayCharterEnableCitiesModel.DayCharterEnableCities departureCity = receptionReqBO.getDepartureCity();
            // While the price is pending, submit shows the computing text and is disabled.
            txt_submit.setText(getResources().getString(R.string.txt_computing_price));
            txt_submit.setEnabled(false);
            mCharterApi
                    .getDayCharterPriceByHk(departureCity.area_id, departureCity.city_id, receptionReqBO.getDestinationCity().city_id,
                            type_id, receptionReqBO.getStart_time(), receptionReqBO.getChild_seat_num(), mLatLng, mDistrict, mCityName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<DayCharterPriceModel>(this) {
                        @Override
                        protected void onJsonParseException() {
                            // A reply that cannot be parsed restores the button label and shows a
                            // toast, while submit stays disabled.
                            super.onJsonParseException();
                            txt_submit.setText(getResources().getString(R.string.txt_order_airport_services));
                            TS.SL("当前线路暂未开通,请联系客服");
                        }

                        @Override
                        protected void onSuccess(DayCharterPriceModel data) {
                            txt_submit.setText(getResources().getString(R.string.txt_order_airport_services));
                            // DayCharterOrderActivity.setDayCharterPrice writes the reply's price
                            // for type_id into the request. Submit is enabled only if the request
                            // then passes isSatisfyDayCharterSubmitOrder.
                            DayCharterOrderActivity.setDayCharterPrice(receptionReqBO, data, type_id);
                            txtTotalPrice.setText(receptionReqBO.getOrderPrice());
                            txt_submit.setEnabled(receptionReqBO.isSatisfyDayCharterSubmitOrder());
                        }
                    });
        }
    }

    /**
     * Loads the car types for area_id. The first reply creates the pager adapter, the page
     * listener and the passenger builder; later replies refill the same list and notify. In both
     * cases the pager returns to the first car.
     */
    private void getCarsType() {
        mCharterApi
                .charterCarTypes(area_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CarsType>(mContext) {
                    @Override
                    protected void onSuccess(CarsType data) {
                        carsType = data;
                        // Clearing and refilling keeps the same list object the adapter reads.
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
                                    View view = View.inflate(HKDayCharterOrderActivity.this, R.layout.vp_cars_type, null);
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
                            vp_cars_type.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    // Example: seat_count "5" allows 4 passengers, so with 5
                                    // passengers selected the pager jumps back to
                                    // mLastSelectedPosition and nothing else changes.
                                    CarsType.CarsTypeEntity carsTypeEntity = carsType.data.get(position);
                                    // A car holds seat_count minus one passengers; a bigger party
                                    // snaps the pager back to the last car that fits.
                                    if (builder != null && builder.getPassengerQuantity() > Integer.valueOf(carsTypeEntity.seat_count) - 1) {
                                        TS.SL(getResources().getString(R.string.toast_current_passenger_more_than_car_seats));
                                        vp_cars_type.setCurrentItem(mLastSelectedPosition, true);
                                        return;
                                    }
                                    mLastSelectedPosition = position;
                                    // A car that fits sets the new passenger limit, shows its
                                    // details and reprices.
                                    changePassengerQuantitySetting(Integer.valueOf(carsTypeEntity.seat_count) - 1);
                                    showCarsTypeInformation(carsTypeEntity);
                                    calOrderPrice();
                                }
                            });
                            // The builder is created once, sized for the first car.
                            changePassengerQuantitySetting(Integer.valueOf(carsType.data.get(0).seat_count) - 1);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The page listener may not fire when the pager is already on page 0, so
                        // the first car's details and price are applied here directly.
                        mLastSelectedPosition = 0;
                        vp_cars_type.setCurrentItem(0);
                        showCarsTypeInformation(carsType.data.get(0));
                        calOrderPrice();
                    }
                });
    }

    /**
     * Stores the car type in the request and shows its name, plus a description filled with the
     * passenger capacity and that capacity minus 3: seat_count "7" gives 6 and 3.
     */
    private void showCarsTypeInformation(CarsType.CarsTypeEntity carsTypeEntity) {
        receptionReqBO.setCarType(carsTypeEntity);
        Integer carSuitPassengers = Integer.valueOf(carsTypeEntity.seat_count) - 1;
        txt_cars_type.setText(carsTypeEntity.name);
        receptionReqBO.setCarSelectedDec(carsTypeEntity.name);
        txt_cars_type_desc.setText(String.format(getResources().getString(R.string.txt_cars_desc), carSuitPassengers, carSuitPassengers - 3));
    }

    /**
     * The first call builds the passenger layout with carSeats as its limit; later calls only
     * change the limit.
     */
    private void changePassengerQuantitySetting(int carSeats) {
        if (builder == null) {
            this.builder = new PassengerQuantitySelectLayout.Builder(carSeats).build(passengerQuantitySelectLayout);
        } else {
            builder.reSetCarSeats(carSeats);
        }
    }

    /**
     * Fetches the area config and stores its drts_pay_tips text in the request.
     */
    private void getAreaConfig(String area) {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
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

    private void isHasAnyCouponCanUse() {
        // Asks for a recommended coupon for the signed-in user. A returned value is shown and
        // applied, but the price is not recomputed here, so the coupon counts from the next
        // calOrderPrice. Parse failures are ignored silently.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel data) {
                        if (data.data.value != null) {
                            txtCouponHolder.setText(String.format(getResources().getString(R.string.txt_has_coupon), data.data.value));
                            receptionReqBO.setCoupon(data.data);
                        }
                    }

                    @Override
                    protected void onJsonParseException() {
                    }
                });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Registers for address, coupon and finish events on the default bus.
        EventBus.getDefault().register(this);
        passengerQuantitySelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantitySelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int carType, int childSeatQuantity, boolean isPassengerQuantitySetting) {
                receptionReqBO.setPassengerDesc(passengerQuantitySelectLayout.getQuantityDesc());
                receptionReqBO.setChildSeatQuantity(childSeatQuantity);
                // A passenger change reprices only when IS_PASSENGER_INFLUENCES_PRICE is false and
                // the change is flagged as a passenger-quantity setting, while a child-seat count
                // change always calls calOrderPrice.
                if (!PassengerQuantitySelectLayout.IS_PASSENGER_INFLUENCES_PRICE && isPassengerQuantitySetting)
                    calOrderPrice();
            }

            @Override
            public void onChildrenSeatsChangeListener(int children) {
            }

            @Override
            public void onChildrenQuantityChangeListener(int appointChildrenSeatDec) {
                receptionReqBO.setChild_seat_num(String.valueOf(appointChildrenSeatDec));
                calOrderPrice();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A date picker restored by the fragment manager under FRAGMENT_DATE_PICKER gets this
        // instance as its listener again, so its result reaches onDateSet.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag(FRAGMENT_DATE_PICKER);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        passengerQuantitySelectLayout.canChildrenSeatsCountable(false);
        // Submit waits for a price.
        txt_submit.setEnabled(false);
        // Must exist before the checkpoint default and selectCharterCity below write into it.
        receptionReqBO = new AirportReceptionReqBO();
        carsTypeEntityList = new ArrayList<>();
        // Fixed cities; the rest of the screen relies on these exact instances by reference.
        cityHK = new DayCharterEnableCitiesModel.DayCharterEnableCities("2", "香港市", "香港", "2", "中国香港");
        cityMacao = new DayCharterEnableCitiesModel.DayCharterEnableCities("22", "澳门", "澳门", "7", "中国澳门");
        cityMainland = new DayCharterEnableCitiesModel.DayCharterEnableCities("1", "深圳市", "深圳", "1", "中国大陆");
        // Every checkpoint of the global config (none before it is loaded); the first is the
        // default until one is picked.
        customs = mOverAllConfig.getCustoms() != null ? mOverAllConfig.getCustoms() : new ArrayList<ConfigModel.Customs>();
        if (!customs.isEmpty()) {
            mSelectedCustoms = customs.get(0);
            receptionReqBO.setCustom(mSelectedCustoms);
            txtOneWayCustom.setText(mSelectedCustoms.name);
        }
        isLVisa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With an L visa the first checkpoint is used and the picker is locked.
                if (b && !customs.isEmpty()) {
                    mSelectedCustoms = customs.get(0);
                    txtOneWayCustom.setText(mSelectedCustoms.name);
                    receptionReqBO.setCustom(mSelectedCustoms);
                }
                txtOneWayCustom.setEnabled(!b);
            }
        });
        // Stored first so that selectCharterCity sees the same city and skips clearParams on this
        // first call.
        receptionReqBO.setDepartureCity(cityHK);
        selectCharterCity(cityHK);
        // The coupon request is asynchronous, and its reply writes into receptionReqBO, which
        // exists by this point.
        isHasAnyCouponCanUse();
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_day_charter_order);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hk_day_charter_order;
    }
}

/*
 * Shows the confirmation screen for one booking and turns it into a server order, then hands off
 * to payment. processIntent reads the order type and its model from the intent extras and fills
 * the matching views: receptionReqBO serves AIRPORT and DAY_CHARTER, oneWayCarOrderInfo serves
 * ONE_WAY_CAR, and carpooModel serves HK_CARPOOL. It then prefills contact name and phone from the
 * stored user. Two text watchers copy those fields into the active model and enable submit from
 * that model's isSatisfyCreateOrder. Submitting shows a confirm dialog, builds a type-specific
 * parameter map and posts it through airportService.createAirportOrder. The returned id is kept in
 * orderId and sent with a PayModel to OrderPayActivity; once orderId is set, resubmits reuse it
 * and leaving asks for confirmation.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.carpool.CarpoolModel;
import cn.seldarix.pony.data.carpool.model.RoutePrice;
import cn.seldarix.pony.data.charter.model.CharterRoutePrice;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.charter.model.OneWayOrderInfoBo;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.AppNavigationBar;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机场接送:1
 * 按日包车:2
 * 按日包车(从香港出发):3
 * 一次性用车:4
 * 拼车:5
 */
public class OrderDetailsActivity extends BaseActivity implements TextWatcher {

    /**
     * Filled in processIntent with the price string of whichever model the order type selects.
     */
    @BindView(R.id.totalPrice)
    TextView totalPrice;

    /*
    * 机场接送相关视图
    * */
    @BindView(R.id.ll_airport_services_container)
    LinearLayout airportServicesContainer;
    @BindView(R.id.txt_value_departure_date_time)
    TextView txtValueDepartureDateTime;
    @BindView(R.id.txt_value_airport_services_airport_destination)
    TextView txtValueAirportServicesAirportDestination;
    /**
     * Keeps its layout text for airport reception; otherwise processIntent relabels it as the
     * drop-off airport.
     */
    @BindView(R.id.txt_key_airport_services_airport_destination)
    TextView txtHeaderAirport;
    @BindView(R.id.txt_airport_service_destination)
    TextView txtAirportServiceDestination;
    @BindView(R.id.txt_value_departure_passenger_quantity)
    TextView txtValueDeparturePassengerQuantity;
    @BindView(R.id.txt_value_air_services_flight_number)
    TextView txtValueAirServicesFlightNumber;
    /**
     * Hidden by default; processIntent shows it only when airport_type is RECEPTION.
     */
    @BindView(R.id.ll_air_services_flight_number)
    LinearLayout ll_air_services_flight_number;
    @BindView(R.id.txt_value_car_type)
    TextView txtValueCarType;
    /**
     * Shown only when the airport model carries a custom option, whose name goes into txtCustom.
     */
    @BindView(R.id.ll_air_services_custom)
    LinearLayout ll_air_services_custom;
    @BindView(R.id.txt_value_air_services_custom)
    TextView txtCustom;
    /**
     * Relabelled as the departure place for any airport order that is not a reception.
     */
    @BindView(R.id.txt_key_airport_destination)
    TextView txtKeyAirportDestination;

    /*
    * 按日包车相关UI控件
    * */
    @BindView(R.id.ll_day_charter_container)
    LinearLayout dayCharterContainer;
    /**
     * Shows the day charter model's destination address, which is also what the day charter
     * request sends as departure.
     */
    @BindView(R.id.txt_value_day_charter_departure)
    TextView txtValueDayCharterDeparture;
    @BindView(R.id.txt_value_day_charter_city)
    TextView txtValueDayCharterCity;
    @BindView(R.id.txt_airport_day_charter_date)
    TextView txtValueDayCharterDate;

    /*
    * 一次性用车相关视图
    * */
    @BindView(R.id.txt_value_one_way_departure)
    TextView txtOneWayDeparture;
    @BindView(R.id.txt_value_one_way_destination)
    TextView txtOneWayDestination;
    @BindView(R.id.txt_value_one_way_custom)
    TextView txtOneWayCustom;
    /**
     * Shared by ONE_WAY_CAR and HK_CARPOOL; both branches of processIntent make it visible and
     * fill its departure and destination rows.
     */
    @BindView(R.id.ll_one_way_container)
    LinearLayout oneWayContainer;

    /**
     * Hidden for HK_CARPOOL, which has no car type to show.
     */
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;
    /**
     * Hidden for HK_CARPOOL together with the car type row.
     */
    @BindView(R.id.ll_custom)
    LinearLayout llCustom;

    /*
    * 联系方式
    * */
    @BindView(R.id.edt_value_contacts)
    ClearEditText edtValueContacts;
    /**
     * Watched by phoneWatcher, which pushes every edit into the active model and re-evaluates the
     * submit button.
     */
    @BindView(R.id.edt_value_contacts_phone)
    ClearEditText edtValuePhone;
    /**
     * Read only when a request map is built, so its trimmed text is sent as the note at submit
     * time.
     */
    @BindView(R.id.edt_value_note)
    ClearEditText edtValueNote;

    /**
     * Enabled or disabled after every change to the contact name or phone, according to the active
     * model's isSatisfyCreateOrder.
     */
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    /**
     * Hidden in initViews and not shown again here.
     */
    @BindView(R.id.txt_coupon_holder)
    TextView txtCouponHolder;

    /**
     * Holds the model for both AIRPORT and DAY_CHARTER orders; it stays null for the other types.
     */
    private AirportReceptionReqBO receptionReqBO;
    /**
     * Model for ONE_WAY_CAR orders, taken from the intent extras in processIntent.
     */
    private OneWayOrderInfoBo oneWayCarOrderInfo;
    /**
     * Model for HK_CARPOOL orders, taken from the intent extras in processIntent.
     */
    private CarpoolModel carpooModel;
    /**
     * Null until the server returns an id. Once set, submitOrder goes straight to payment and both
     * back paths ask before leaving.
     */
    private String orderId;
    /**
     * Read from the extras in processIntent. The watchers, showPrompt, submitOrder and
     * skipToPayActivity all call equals on it, so it must be set before any of them run.
     */
    private ORDER_TYPE orderType;
    /**
     * Used only for AIRPORT orders. A null value takes the same path as FAREWELL in every check
     * here.
     */
    AIRPORT_TYPE airport_type;

    @OnClick(R.id.txt_submit)
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // Submit never creates the order directly; it first shows the confirm dialog,
                // whose submit button calls submitOrder.
                showPrompt();
                break;
        }
    }

    /**
     * 创建机场接送或者一次性包车订单
     */
    private void submitOrder() {
        // Reusing an existing id keeps a second confirm from creating a duplicate order; it only
        // reopens payment.
        if (orderId != null) {
            skipToPayActivity(orderId);
        } else if (orderType.equals(ORDER_TYPE.AIRPORT)) {
            Map<String, String> params = buildOrderReqParams();
            createOrder(params);
        } else if (orderType.equals(ORDER_TYPE.DAY_CHARTER)) {
            Map<String, String> params = buildDayCharterOrderReqParams();
            createOrder(params);
        } else if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
            Map<String, String> params = buildOneWayOrderReqParams();
            createOrder(params);
        } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
            Map<String, String> map = buildCarpoolOrderReqParams();
            createCarpoolOrder(map);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down event of a held back key is handled; repeats return
                // false.
                if (event.getRepeatCount() == 0) {
                    // Follows the same rule as the title bar back button in processIntent: after
                    // an order exists, leaving needs confirmation.
                    if (orderId != null) {
                        showOrderCreatedDialog();
                    } else {
                        finish();
                    }
                    result = true;
                } else {
                    result = false;
                }
                break;
            default:
                result = false;

        }
        return result;
    }

    /**
     * 订单已经被创建
     */
    private void showOrderCreatedDialog() {
        // Only the positive button has a callback. Cancel closes the dialog and leaves this screen
        // open.
        new MaterialDialog.Builder(this)
                .title(R.string.txt_prompt)
                .content(R.string.dialog_order_already_created)
                .positiveText(R.string.button_confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Posting the event finishes this activity through its FinishActivity
                        // subscriber, and any other registered subscriber of the same event.
                        EventBus.getDefault().post(new FinishActivityEvent());
                        dialog.dismiss();
                    }
                })
                .show();
    }


    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unlike the contact name watcher, the raw text is stored as-is, so clearing the field
            // stores an empty string rather than null.
            String phone = s.toString();
            if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
                oneWayCarOrderInfo.setCustomerPhone(phone);
            } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
                carpooModel.setCustomerPhone(phone);
            } else {
                receptionReqBO.setCustomerPhone(phone);
            }
            /*检测可用性*/
            if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
                if (oneWayCarOrderInfo.isSatisfyCreateOrder()) {
                    txtSubmit.setEnabled(true);
                } else {
                    txtSubmit.setEnabled(false);
                }
            } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
                if (carpooModel.isSatisfyCreateOrder()) {
                    txtSubmit.setEnabled(true);
                } else {
                    txtSubmit.setEnabled(false);
                }
            } else {
                if (receptionReqBO.isSatisfyCreateOrder()) {
                    txtSubmit.setEnabled(true);
                } else {
                    txtSubmit.setEnabled(false);
                }
            }

        }
    };

    /**
     * 显示提示框
     */
    private void showPrompt() {
        // The dialog is built fresh on each tap; its text depends on the order type.
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        View view = View.inflate(mContext, R.layout.dialog_round_normal, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("提示");
        roundDialog.setContentView(view);
        // Looked up on the dialog after setContentView, so the ids refer to views inside the
        // inflated layout.
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check lets only one tap act while the dialog is open. Dismissing
                // before submitOrder keeps a second tap from submitting again.
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                    submitOrder();
                }
            }
        });

        // Tips come from the order model for one-way and airport or day charter orders. Carpool
        // uses mOverAllConfig's carpool text instead.
        if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
            TextView showContent = (TextView) roundDialog.findViewById(R.id.showContent);
            showContent.setText(oneWayCarOrderInfo.getTips());
        } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
            TextView showContent = (TextView) roundDialog.findViewById(R.id.showContent);
            showContent.setText(mOverAllConfig.getCarPoolDialogTips());
        } else {
            TextView showContent = (TextView) roundDialog.findViewById(R.id.showContent);
            showContent.setText(receptionReqBO.getTips());
        }
        roundDialog.show();
    }

    /**
     * 构建深港拼车创建订单请求参数
     *
     * @return
     */

    private Map<String, String> buildCarpoolOrderReqParams() {
        // Every value is a string because the request takes a Map of strings. Keys with no carpool
        // meaning are sent as "0".
        Map<String, String> params = new HashMap();
        String location = carpooModel.getMainLandLatLng();
        // The lat/lng string must contain a comma; index 0 becomes latitude and index 1 longitude.
        // For example, "22.5,114.0" sends latitude "22.5" and longitude "114.0". A value without a
        // comma makes index 1 throw.
        String[] locationArray = location.split(",");
        UserManager.User user = UserManager.getInstance().getStorageUser();
        String note = edtValueNote.getText().toString().trim();
        params.put("latitude", locationArray[0]);
        params.put("longitude", locationArray[1]);
        params.put("mobile", carpooModel.getCustomerPhone());
        params.put("l_visa", "0");
        params.put("beginner_id", user.getUserId());
        /*安装渠道*/
        String channel = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        if (channel != null) {
            params.put("source", channel);
        }

        // The stored departure and destination are kept only when the direction flag is "1". Any
        // other value swaps them, and processIntent applies the same swap to the displayed rows.
        if (carpooModel.getIsFromSzToHk().equals("1")) {
            params.put("departure", carpooModel.getDepartureDesc());
            params.put("destination", carpooModel.getDestinationAddressDesc());
        } else {
            params.put("departure", carpooModel.getDestinationAddressDesc());
            params.put("destination", carpooModel.getDepartureDesc());
        }
        params.put("start_time", carpooModel.getStartTime());
        // amount is the model's total price, while price comes from the route price entity
        // returned for the route.
        params.put("amount", carpooModel.getTotalPrice());
        params.put("price", carpooModel.getPriceModel().data.price);
        params.put("route_id", carpooModel.getRouteId());// 返回的路线id
        params.put("is_working_time", carpooModel.getIsWorkingTime()); // 是否是工作时间
        params.put("to_hk", carpooModel.getIsFromSzToHk()); //要去的方向 0 到深圳 1 到香港
        params.put("message_words", note); // 乘客写的备注
        params.put("passenger_number", carpooModel.getPassengerQuantity()); // 乘客人数
        params.put("child_seat_num", "0");// 儿童安全座椅数量
        params.put("child_num", "0"); // 儿童数量
        params.put("child_seat_fee", "0"); // 儿童费用
        // "1" marks a carpool order here; the other three builders send "2".
        params.put("c_type", "1");  // 1 拼车
        // area_id and departure_address_id both carry the departure address id.
        params.put("area_id", carpooModel.getDeparture_address_id());  // 出发区域
        params.put("title", carpooModel.getTitle());
        params.put("maximum_passenger", carpooModel.getMaximum_passenger());
        params.put("minimum_passenger", carpooModel.getMinimum_passenger());
        params.put("departure_address_id", carpooModel.getDeparture_address_id());
        params.put("destination_address_id", carpooModel.getDestination_address_id());// 目的地地址id


        params.put("child_seat_fee", "0"); //儿童费
        params.put("none_working_time_fee", carpooModel.getPriceModel().data.getNone_working_time_fee());//非工作时间费

        params.put("over_distance_fee", "0"); //超过距离费

        /*优惠券信息*/
        CouponListModel.CouponListEntity couponEntity = carpooModel.getCouponEntity();
        // The coupon is optional. coupon_id is added only when an entity exists and its id is
        // non-null; otherwise the key is absent.
        if (couponEntity != null) {
            String couponId = couponEntity.id;
            if (couponId != null) {
                params.put("coupon_id", couponId);
            }
        }
        return params;
    }


    /**
     * 构建　一次性用车下单请求实体
     *
     * @return
     */
    private Map<String, String> buildOneWayOrderReqParams() {
        // Same key set as the airport builder, but every value except the fixed ones comes from
        // oneWayCarOrderInfo.
        Map<String, String> params = new HashMap();
        UserManager.User user = UserManager.getInstance().getStorageUser();

        // The source key is only present when an install channel was stored.
        String channel = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        if (channel != null) {
            params.put("source", channel);
        }

        // 纬度
        params.put("latitude", oneWayCarOrderInfo.getDepartureLat());
        // 经度
        params.put("longitude", oneWayCarOrderInfo.getDepartureLng());
        // 手机号
        params.put("mobile", oneWayCarOrderInfo.getCustomerPhone());

        // Unlike the other builders, which send a fixed "0", this value is taken from the model.
        params.put("l_visa", oneWayCarOrderInfo.getIsL());

        // 用户id
        params.put("beginner_id", user.getUserId());
        // 出发地点
        params.put("departure", oneWayCarOrderInfo.getDepartureAddressDes());
        // 目的地
        params.put("destination", oneWayCarOrderInfo.getDestinationAddressDesc());
        // 乘车时间
        params.put("start_time", oneWayCarOrderInfo.getStartTime());
        // 总价格
        params.put("amount", oneWayCarOrderInfo.getPriceModel().data.price);
        // 原价
        params.put("price", oneWayCarOrderInfo.getOriginPrice());
        // 定制类型
        params.put("custom_id", oneWayCarOrderInfo.getCustomId());
        // 车型
        params.put("car_type_id", oneWayCarOrderInfo.getCarTypeId());

        // useLess
        params.put("route_id", "0");
        // 是否是工作时间
        params.put("is_working_time", oneWayCarOrderInfo.getIsWorkingTime());
        // 是否是从深圳出发去香港
        params.put("to_hk", oneWayCarOrderInfo.getIsFromSzToHk());
        // 是否允许拼车
        params.put("allow_join", oneWayCarOrderInfo.getIsAllowCarpool());
        // 允许拼车的人数
        params.put("allow_join_number", oneWayCarOrderInfo.getAllowJoinPassengerQuantity());
        // 最大座位数
        params.put("seat_count", oneWayCarOrderInfo.getCarEntity().getSeat_count());
        // 备注
        params.put("message_words", edtValueNote.getText().toString().trim());
        // 乘客数量
        params.put("passenger_number", oneWayCarOrderInfo.getPassengerQuantity());
        // 儿童座椅数量
        params.put("child_seat_num", oneWayCarOrderInfo.getChildSeats());
        // 儿童数量
        params.put("child_num", oneWayCarOrderInfo.getChildSeats());
        // 儿童座椅(车费)
        params.put("child_seat_fee", oneWayCarOrderInfo.getPriceModel().data.getChild_seat_fee());
        // 非工作时间费
        params.put("none_working_time_fee", oneWayCarOrderInfo.getPriceModel().data.getNone_working_time_fee());
        // 超过距离费
        params.put("over_distance_fee", "0");
        // 一次性包车
        params.put("c_type", "2");
        // The area id comes straight from the model, not from an address id as in the carpool
        // request.
        params.put("area_id", oneWayCarOrderInfo.getAreaId());// 区域id

        /*优惠券*/
        CouponListModel.CouponListEntity coupon = oneWayCarOrderInfo.getCoupon();
        // coupon_id is added only when a coupon with a non-null id was chosen.
        if (coupon != null) {
            String couponId = coupon.id;
            if (couponId != null) {
                params.put("coupon_id", couponId);
            }
        }
        return params;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Registration is what lets FinishActivity receive the FinishActivityEvent posted from
        // showOrderCreatedDialog or elsewhere.
        EventBus.getDefault().register(this);
        txtCouponHolder.setVisibility(View.GONE); // 默认隐藏
    }

    /**
     * 构建按日包车下单请求参数
     */
    private Map<String, String> buildDayCharterOrderReqParams() {
        // Day charter reuses receptionReqBO but derives the destination text from the two cities
        // instead of a fixed address.
        Map<String, String> params = new HashMap();
        // The location may be null here; the coordinates then fall back to "0" below instead of
        // throwing.
        String location = receptionReqBO.getAirportLocation();
        String[] locationArray = null;
        if (location != null) {
            locationArray = location.split(",");
        }
        receptionReqBO.getDestinationLocation();

        String note = edtValueNote.getText().toString().trim();

        /*同城 就不用配置目的地*/
        String destinationDesc = null;
        // Cities are compared by city_id, so the departure and destination city objects and their
        // ids must be non-null.
        boolean isSameCity = receptionReqBO.getDepartureCity().city_id.
                equals(receptionReqBO.getDestinationCity().city_id);
        if (isSameCity) {
            // For a single-city charter, the destination is the in-city template filled with the
            // departure city's name.
            destinationDesc = String.format(
                    getResources().getString
                            (R.string.txt_route_planing_in_the_city), receptionReqBO.getDepartureCity().name);
        } else {
            // 是否是在香港
            String departureCity = receptionReqBO.getDepartureCity().name;
            // When departing from the city named "香港市", the out-of-city template receives the
            // destination city first. For a destination named A, the call is format(template, A,
            // 香港市) instead of format(template, 香港市, A).
            boolean isDilvering = departureCity.equals("香港市");
            if (isDilvering) {
                destinationDesc = String.format(
                        getResources().getString(R.string.txt_route_planing_out_of_city),
                        receptionReqBO.getDestinationCity().name, departureCity);
            } else {
                destinationDesc = String.format(
                        getResources().getString(R.string.txt_route_planing_out_of_city),
                        departureCity, receptionReqBO.getDestinationCity().name);
            }
        }
        // The source key is only present when an install channel was stored.
        String channel = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        if (channel != null) {
            params.put("source", channel);
        }


        UserManager.User user = UserManager.getInstance().getStorageUser();
        // With location "22.5,114.0", this sends "22.5" and "114.0". With a null location, both
        // coordinates are "0".
        params.put("latitude", locationArray != null ? locationArray[0] : "0");
        params.put("longitude", locationArray != null ? locationArray[1] : "0");


        params.put("mobile", receptionReqBO.getCustomerPhone());
        params.put("l_visa", "0");
        // 用户id
        params.put("beginner_id", user.getUserId());
        // 出发地点
        params.put("departure", receptionReqBO.getDestinationAddress());
        // 目的地
        params.put("destination", destinationDesc);
        // 乘车时间
        params.put("start_time", receptionReqBO.getStart_time());
        // 总价格
        params.put("amount", receptionReqBO.getOrderPrice());
        // 原价
        params.put("price", receptionReqBO.getOriginPrice());
        // 定制类型
        params.put("custom_id", receptionReqBO.getCustom() != null ? receptionReqBO.getCustom().custom_id : "2");
        // 车型
        params.put("car_type_id", receptionReqBO.getCarType().getType_id());
        // route_id carries the day charter service id, which is also sent as drts_id further down.
        params.put("route_id", receptionReqBO.getDayCharterServiceId());

        // 是否是工作时间
        params.put("is_working_time", receptionReqBO.isWorkingTime() ? "1" : "0");
        // 是否是从深圳出发去香港
        params.put("to_hk", "0");
        /*优惠券信息*/
        CouponListModel.CouponListEntity coupon = receptionReqBO.getCoupon();
        // coupon_id is added only when a coupon with a non-null id is attached to the model.
        if (coupon != null) {
            String couponId = coupon.id;
            if (couponId != null) {
                params.put("coupon_id", couponId);
            }
        }
        // 是否允许拼车
        params.put("allow_join", "0");
        // 允许拼车的人数
        params.put("allow_join_number", "0");
        // 最大座位数
        params.put("seat_count", receptionReqBO.getCarType().getSeat_count());
        // 备注
        params.put("message_words", ("备注:" + note));
        // 乘客数量
        params.put("passenger_number", receptionReqBO.getPassengerQuantity());
        // 儿童座椅数量
        params.put("child_seat_num", receptionReqBO.getChild_seat_num());

        // 儿童数量
        params.put("child_num", receptionReqBO.getChildrenQuantity());
        // 儿童座椅(车费)
        params.put("child_seat_fee", receptionReqBO.getChildrenQuantity());
        // 一次性包车

        params.put("c_type", "2");
        //儿童费用(单价)
        params.put("child_seat_fee", receptionReqBO.getOrderPriceEntity().getChild_seat_fee());
        // 非工作时间费
        params.put("none_working_time_fee", receptionReqBO.getOrderPriceEntity().getNone_working_time_fee());
        // 超过距离费
        params.put("over_distance_fee", "0");
        // Area comes from the reception model, as in the airport builder.
        params.put("area_id", receptionReqBO.getArea()); // 区域
        //按日包车id
        params.put("drts_id", receptionReqBO.getDayCharterServiceId());

        return params;
    }

    /**
     * 构建机场接送下单请求参数
     */
    private Map<String, String> buildOrderReqParams() {
        // The airport location is split without a null check, so it must be a non-null "lat,lng"
        // string with a comma.
        Map<String, String> params = new HashMap();
        String location = receptionReqBO.getAirportLocation();
        String[] locationArray = location.split(",");
        receptionReqBO.getDestinationLocation();

        String note = edtValueNote.getText().toString().trim();
        String channel = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        if (channel != null) {
            params.put("source", channel);
        }
        UserManager.User user = UserManager.getInstance().getStorageUser();
        // 纬度
        params.put("latitude", locationArray[0]);
        // 经度
        params.put("longitude", locationArray[1]);
        // 手机号
        params.put("mobile", receptionReqBO.getCustomerPhone());
        params.put("l_visa", "0");
        // 用户id
        params.put("beginner_id", user.getUserId());
        // 出发地点
        if (airport_type!=null&&airport_type.equals(AIRPORT_TYPE.RECEPTION)){
            params.put("departure", receptionReqBO.getAirportDesc());
            // 目的地
            params.put("destination", receptionReqBO.getDestinationAddress());
        }else{
            // Any airport order that is not a reception, including a null airport_type, sends the
            // address as departure and the airport as destination.
            params.put("departure", receptionReqBO.getDestinationAddress());
            // 目的地
            params.put("destination", receptionReqBO.getAirportDesc());

        }
        // 乘车时间
        params.put("start_time", receptionReqBO.getStart_time());
        // 总价格
        params.put("amount", receptionReqBO.getOrderPrice());
        // 原价
        params.put("price", receptionReqBO.getOriginPrice());
        // 定制类型
        params.put("custom_id", receptionReqBO.getCustom() != null ? receptionReqBO.getCustom().custom_id : "2");
        // 车型
        params.put("car_type_id", receptionReqBO.getCarType().getType_id());

        // 机场接送
        params.put("route_id", "1");

        // 是否是工作时间
        params.put("is_working_time", receptionReqBO.isWorkingTime() ? "1" : "0");
        // 是否是从深圳出发去香港
        params.put("to_hk", "0");
        /*优惠券信息*/
        CouponListModel.CouponListEntity coupon = receptionReqBO.getCoupon();
        // coupon_id is added only when a coupon with a non-null id is attached to the model.
        if (coupon != null) {
            String couponId = coupon.id;
            if (couponId != null) {
                params.put("coupon_id", couponId);
            }
        }
        // 是否允许拼车
        params.put("allow_join", "0");
        // 允许拼车的人数
        params.put("allow_join_number", "0");
        // 最大座位数
        params.put("seat_count", receptionReqBO.getCarType().getSeat_count());
        // 备注
        params.put("message_words", "航班号:" + receptionReqBO.getFlightNum() + " 备注:" + note);
        // 乘客数量
        params.put("passenger_number", receptionReqBO.getPassengerQuantity());
        // 儿童座椅数量

        params.put("child_seat_num", receptionReqBO.getChild_seat_num());
        // 儿童数量
        params.put("child_num", receptionReqBO.getChildrenQuantity());

        //超过距离费用
        params.put("over_distance_fee", receptionReqBO.getOrderPriceEntity().getOver_distance_fee());
        // 非工作时间费
        params.put("none_working_time_fee", receptionReqBO.getOrderPriceEntity().getNone_working_time_fee());
        //儿童费用(单价)
        params.put("child_seat_fee", receptionReqBO.getOrderPriceEntity().getChild_seat_fee());
        // 一次性包车
        params.put("c_type", "2");
        // 区域id
        params.put("area_id", receptionReqBO.getArea());
        // 机场服务id

        if (receptionReqBO.getAirportServiceId() != null) {
            // When the model has no airport service id, the fixed string "999" is sent so the
            // apts_id key is always present.
            params.put("apts_id", receptionReqBO.getAirportServiceId());
        } else {
            params.put("apts_id", "999");//useLess;
        }
        return params;
    }

    /**
     * 创建深港订单
     */
    private void createCarpoolOrder(Map<String, String> params) {
        // Posts to the same endpoint as createOrder. Unlike createOrder, it asks for a progress
        // indicator and leaves the contact fields editable after success.
        airportService.createAirportOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(CreateCharterOrder createCharterOrder) {
                        // The id is stored in the field so later submits and back presses see the
                        // order as created.
                        orderId = createCharterOrder.data;
                        // Payment opens with the id just stored, not through submitOrder.
                        skipToPayActivity(orderId);
                    }

                    @Override
                    protected void onFail(CreateCharterOrder createCharterOrder) {

                    }
                });
    }


    private void createOrder(Map<String, String> params) {

        // Work subscribes on the io scheduler and observes on the main thread, so onSuccess can
        // edit views and start the next activity.
        airportService.createAirportOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    protected void onSuccess(CreateCharterOrder createCharterOrder) {
                        // Storing the id makes later submits and back presses treat the order as
                        // created.
                        orderId = createCharterOrder.data;

                        // 设置不可修改
                        edtValueContacts.setEnabled(false);
                        edtValuePhone.setEnabled(false);
                        edtValueNote.setEnabled(false);
                        // This activity stays in the back stack under the payment screen; it
                        // closes when a FinishActivityEvent reaches it.
                        skipToPayActivity(orderId);
                    }

                    @Override
                    protected void onFail(CreateCharterOrder createCharterOrder) {

                    }
                });
    }

    /**
     * 跳转到支付页面
     *
     * @param orderId 订单id
     */
    private void skipToPayActivity(String orderId) {
        // Builds the payment payload from the model matching orderType. For a type with no branch,
        // only the id is set.
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);

        // Airport and day charter orders pass the price entity and coupon already held by
        // receptionReqBO unchanged.
        if (orderType.equals(ORDER_TYPE.AIRPORT)) {// 机场
            payModel.setPriceModel(receptionReqBO.getOrderPriceEntity());
            payModel.setCouponListEntity(receptionReqBO.getCoupon());
        } else if (orderType.equals(ORDER_TYPE.DAY_CHARTER)) { // 按日包车
            payModel.setPriceModel(receptionReqBO.getOrderPriceEntity());
            payModel.setCouponListEntity(receptionReqBO.getCoupon());
        } else if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {

            // The one-way price data is copied field by field into a new PriceModel, because its
            // type differs from what PayModel takes.
            PriceModel priceModel = new PriceModel();
            CharterRoutePrice.CharterRouteEntity data = oneWayCarOrderInfo.getPriceModel().data;
            priceModel.setChild_seat_fee(data.getChild_seat_fee());
            priceModel.setExtra_fee(data.getExtra_fee());
            priceModel.setNone_working_time_fee(data.getNone_working_time_fee());
            priceModel.setPrice(data.getPrice());
            priceModel.setRush_hour_fee(data.getRush_hour_fee());
            priceModel.setTrade_fee(data.getTrade_fee());
            payModel.setPriceModel(priceModel);
            payModel.setCouponListEntity(oneWayCarOrderInfo.getCoupon());
        } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
            CouponListModel.CouponListEntity couponEntity = carpooModel.getCouponEntity();
            RoutePrice.RoutePriceEntity priceModel = carpooModel.getPriceModel().data;
            // For carpool, price is the model's total price rather than the route's unit price.
            // Child seat and trade fees are not set.
            PriceModel model = new PriceModel();
            model.setExtra_fee(priceModel.getExtra_fee());
            model.setNone_working_time_fee(priceModel.getNone_working_time_fee());
            model.setPrice(carpooModel.getTotalPrice());
            model.setRush_hour_fee(priceModel.getRush_hour_fee());
            payModel.setPriceModel(model);
            payModel.setCouponListEntity(couponEntity);
        }
        Bundle bundle = new Bundle();
        // The payload goes in as a Serializable under PREF_PAY_INFORMATION, and that bundle is
        // handed on under BUNDLE_PAY_INFO.
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent finishActivityEvent) {
        // Runs on any posted FinishActivityEvent while registered, not only on the one posted from
        // this screen.
        this.finish();
    }


    @Override
    protected void processIntent() {
        super.processIntent();
        AppNavigationBar baseTitleBar = (AppNavigationBar) getAppBarView();
        // Mirrors the back key handling in onKeyDown, so both ways of leaving ask for confirmation
        // once an order exists.
        baseTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    showOrderCreatedDialog();
                } else {
                    OrderDetailsActivity.this.finish();
                }
            }
        });

        // The activity must be started with extras; getExtras returns null otherwise and the next
        // line would throw.
        Bundle bundle = getIntent().getExtras();
        orderType = (ORDER_TYPE) bundle.getSerializable(HawkUtils.PREF_ORDER_TYPE);

        if (orderType != null) {
            if (orderType.equals(ORDER_TYPE.AIRPORT)) {// 机场接送
                receptionReqBO = (AirportReceptionReqBO)
                        bundle.getSerializable(HawkUtils.PREF_ORDER_INFORMATION);
                // The airport direction comes from its own extra; if it is absent, the screen and
                // the request use the non-reception layout.
                airport_type= (AIRPORT_TYPE) bundle.getSerializable(HawkUtils.PREF_AIRPORT_TYPE);
                totalPrice.setText(receptionReqBO.getOrderPrice());
                if (receptionReqBO != null) {
                    txtValueDepartureDateTime.setText(receptionReqBO.getStart_time());
                    txtValueAirportServicesAirportDestination.setText(receptionReqBO.getAirportDesc());
                    txtAirportServiceDestination.setText(receptionReqBO.getDestinationAddress());
                    txtValueDeparturePassengerQuantity.setText(receptionReqBO.getPassengerDesc());
                    txtValueCarType.setText(receptionReqBO.getCarSelectedDesc());
                    airportServicesContainer.setVisibility(View.VISIBLE);
                    dayCharterContainer.setVisibility(View.GONE);
                    // Reception shows the flight number row. Every other case keeps that row
                    // hidden and relabels the airport and place headers.
                    if (airport_type!= null&&airport_type.equals(AIRPORT_TYPE.RECEPTION)) {
                        txtValueAirServicesFlightNumber.setText(receptionReqBO.getFlightNum());
                        ll_air_services_flight_number.setVisibility(View.VISIBLE);
                    }else {
                        txtHeaderAirport.setText("送达机场:");
                        txtKeyAirportDestination.setText("出发地:");
                    }
                    // The custom row appears only when a custom option exists; otherwise it keeps
                    // its layout visibility.
                    ConfigModel.Customs custom = receptionReqBO.getCustom();
                    if (custom != null) {
                        ll_air_services_custom.setVisibility(View.VISIBLE);
                        txtCustom.setText(custom.name);
                    }
                }

            } else if (orderType.equals(ORDER_TYPE.DAY_CHARTER)) {// 按日包车
                // Day charter shares the date, passenger and car rows with the airport layout but
                // swaps to its own container.
                receptionReqBO = (AirportReceptionReqBO)
                        bundle.getSerializable(HawkUtils.PREF_ORDER_INFORMATION);

                if (receptionReqBO != null) {
                    totalPrice.setText(receptionReqBO.getOrderPrice());

                    if (receptionReqBO != null) {
                        txtValueDepartureDateTime.setText(receptionReqBO.getStart_time());
                        txtValueDayCharterCity.setText(receptionReqBO.getDepartureCity().name);
                        txtValueDayCharterDate.setText(receptionReqBO.getStart_time());
                        txtValueDeparturePassengerQuantity.setText(receptionReqBO.getPassengerDesc());
                        txtValueCarType.setText(receptionReqBO.getCarSelectedDesc());
                        txtValueDayCharterDeparture.setText(receptionReqBO.getDestinationAddress());
                        dayCharterContainer.setVisibility(View.VISIBLE);
                        airportServicesContainer.setVisibility(View.GONE);
                    }
                }
            } else if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
                // One-way orders show their own container instead of the day charter one.
                dayCharterContainer.setVisibility(View.GONE);
                oneWayContainer.setVisibility(View.VISIBLE);
                oneWayCarOrderInfo = (OneWayOrderInfoBo) bundle.getSerializable(HawkUtils.PREF_ORDER_INFORMATION);
                if (oneWayCarOrderInfo != null) {
                    totalPrice.setText(oneWayCarOrderInfo.getPriceModel().data.price);
                    txtOneWayDeparture.setText(oneWayCarOrderInfo.getDepartureAddressDes());
                    txtOneWayDestination.setText(oneWayCarOrderInfo.getDestinationAddressDesc());
                    txtOneWayCustom.setText(oneWayCarOrderInfo.getCustomName());

                    txtValueDepartureDateTime.setText(oneWayCarOrderInfo.getStartTime());
                    txtValueCarType.setText(oneWayCarOrderInfo.getCarInformation());
                    txtValueDeparturePassengerQuantity.setText(oneWayCarOrderInfo.getPassengerDesc());
                }
            } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
                // Carpool reuses the one-way container, with the custom and car type rows hidden.
                dayCharterContainer.setVisibility(View.GONE);
                oneWayContainer.setVisibility(View.VISIBLE);
                // 定制类型 汽车类型布局隐藏
                llCustom.setVisibility(View.GONE);
                llCarType.setVisibility(View.GONE);
                carpooModel = (CarpoolModel) bundle.getSerializable(HawkUtils.PREF_ORDER_INFORMATION);
                if (carpooModel != null) {
                    totalPrice.setText(carpooModel.getTotalPrice());
                    // Same direction rule as the carpool request: "1" keeps the stored order,
                    // anything else swaps departure and destination.
                    if (carpooModel.getIsFromSzToHk().equals("1")) {
                        txtOneWayDeparture.setText(carpooModel.getDepartureDesc());
                        txtOneWayDestination.setText(carpooModel.getDestinationAddressDesc());
                    } else {
                        txtOneWayDeparture.setText(carpooModel.getDestinationAddressDesc());
                        txtOneWayDestination.setText(carpooModel.getDepartureDesc());
                    }
                    txtValueDepartureDateTime.setText(carpooModel.getStartTime());
                    txtValueDeparturePassengerQuantity.setText(carpooModel.getPassengerDesc());
                }
            }
        }

        UserManager.User user = UserManager.getInstance().getStorageUser();
        String phone = user.getPhone();
        String userName = user.getUserName();
        // Listeners are attached before setText, so prefilling fires both watchers. That copies
        // the stored name and phone into the model and sets the submit state before any typing.
        edtValueContacts.addTextChangedListener(this);
        edtValuePhone.addTextChangedListener(phoneWatcher);
        edtValuePhone.setText(phone);
        edtValueContacts.setText(userName);
        // The cursor moves to the end of each prefilled field. Both stored values must be non-null
        // for length() to work.
        Selection.setSelection(edtValueContacts.getText(),userName.length());
        Selection.setSelection(edtValuePhone.getText(),phone.length());
    }


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected String setNormalAppBarTitle() {
        // The title is a fixed string resource, the same for every order type.
        return getResources().getString(R.string.txt_app_bar_title_confirm_order);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only input clears the name to null. Other input is stored untrimmed,
        // so " x " is saved as " x ".
        if (!s.toString().trim().equals("")) {
            if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
                oneWayCarOrderInfo.setCustomerName(s.toString());
            } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
                carpooModel.setCustomerName(s.toString());
            } else {
                receptionReqBO.setCustomerName(s.toString());
            }
        } else {
            if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
                oneWayCarOrderInfo.setCustomerName(null);
            } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
                carpooModel.setCustomerName(null);
            } else {
                receptionReqBO.setCustomerName(null);
            }
        }

        /*检测可用性*/
        if (orderType.equals(ORDER_TYPE.ONE_WAY_CAR)) {
            if (oneWayCarOrderInfo.isSatisfyCreateOrder()) {
                txtSubmit.setEnabled(true);
            } else {
                txtSubmit.setEnabled(false);
            }
        } else if (orderType.equals(ORDER_TYPE.HK_CARPOOL)) {
            if (carpooModel.isSatisfyCreateOrder()) {
                txtSubmit.setEnabled(true);
            } else {
                txtSubmit.setEnabled(false);
            }
        } else {
            if (receptionReqBO.isSatisfyCreateOrder()) {
                txtSubmit.setEnabled(true);
            } else {
                txtSubmit.setEnabled(false);
            }
        }
    }

    public enum ORDER_TYPE implements Serializable {
        @SerializedName("1")
        AIRPORT,

        @SerializedName("2")
        DAY_CHARTER,

        @SerializedName("3")
        DAY_CHARTER_FROM_HK,

        @SerializedName("4")
        ONE_WAY_CAR,

        @SerializedName("5")
        HK_CARPOOL,// 跨境拼车
    }

    /**
     * Only RECEPTION changes behaviour here: it shows the flight number and sends the airport as
     * departure. FAREWELL and null share the other path.
     */
    public enum AIRPORT_TYPE implements Serializable {
        @SerializedName("1")
        FAREWELL,

        @SerializedName("2")
        RECEPTION
    }

}

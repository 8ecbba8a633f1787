/*
 * Shows an airport pickup order for confirmation, lets the user pick a car type, enter contact
 * details and apply a coupon, then creates the order and opens payment. The request object read
 * from the intent extras is the shared state: inflateCarsLayout, the row click listener and
 * onSelectedCoupon write the chosen price, amount, car type and service id into it, and
 * buildOrderReqParams and skipToPayActivity read them back. initViews registers with EventBus,
 * requests a recommended coupon whose callback first renders the car list, and prefills the
 * contact fields. confirmPay is enabled only once a car is preselected and both contact fields are
 * non-empty. Confirming in the tip dialog posts the parameter map, and on success the order id and
 * price details go to the pay screen.
 */
package cn.seldarix.pony.ui.activities.airport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.model.AirportOrderPrices;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.CouponListActivity;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmAirportOrderInfoReceptionActivity extends BaseActivity {
    @BindView(R.id.carsLayoutContainer)
    LinearLayout carsLayoutContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.passenger)
    TextView passenger;


    @BindView(R.id.couponValue)
    TextView couponValue;
    @BindView(R.id.couponLayout)
    View couponLayout;

    @BindView(R.id.confirmPay)
    View confirmPay;

    @BindView(R.id.edt_value_contacts)
    ClearEditText edt_value_contacts;
    @BindView(R.id.edt_value_contacts_phone)
    ClearEditText edt_value_contacts_phone;
    @BindView(R.id.edt_value_note)
    ClearEditText edt_value_note;

    /**
     * Kept in sync by the text watchers; both must be non-empty for enableCreateOrder to turn
     * confirmPay on.
     */
    private String contact,contact_phone;
    /**
     * Starts empty so message_words gets an empty note, not the text "null", when nothing is
     * typed.
     */
    private String note="";
    /**
     * Check icon of the chosen row; null until inflateCarsLayout preselects a fitting car, and
     * enableCreateOrder treats null as no selection.
     */
    private ImageView tmpSelectedCar;
    private AirportReceptionReqBO receptionReqBO;
    /**
     * A car fits only when this is at most seat_count minus one.
     */
    private Integer passengerNumber;
    /**
     * Set from the recommendation response or a SelectCouponEvent; inflateCarsLayout subtracts its
     * value from every row's price when coupon_id is non-null.
     */
    private CouponListModel.CouponListEntity couponListEntity;
    private Object priceList;
    private String orderId;
    @OnClick({R.id.couponLayout, R.id.confirmPay})
    public void doClick(View view) {
        switch (view.getId()) {
            // Opens the coupon list in create-order mode with the charter coupon type; a selection
            // reaches this screen through onSelectedCoupon when a SelectCouponEvent is posted.
            case R.id.couponLayout:
                Bundle bundle = new Bundle();
                bundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class, bundle, true);
                break;
            case R.id.confirmPay:
                // The order is not created here; only the submit button of the tip dialog leads to
                // createOrder.
                showPrompt();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration is what lets onSelectedCoupon and FinishActivity receive events.
        EventBus.getDefault().register(this);

        // Precondition: the starting intent carries the request object under
        // PREF_ORDER_INFORMATION, and everything below reads from it.
        receptionReqBO = (AirportReceptionReqBO) getIntent().getExtras().getSerializable(HawkUtils.PREF_ORDER_INFORMATION);
        title.setText(receptionReqBO.getAirportDesc() + "(接机)");
        destination.setText(receptionReqBO.getDestinationAddress());
        passenger.setText(receptionReqBO.getPassengerDesc());
        date.setText(receptionReqBO.getStart_time());
        // Integer.valueOf throws NumberFormatException unless the quantity is a plain integer
        // string.
        passengerNumber = Integer.valueOf(receptionReqBO.getPassengerQuantity());
        // Asynchronous: the car list is rendered only in its callback, so tmpSelectedCar stays
        // null and confirmPay stays disabled until the response arrives.
        isHasAnyCouponCanUse();
        edt_value_contacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed, so a name made only of spaces still counts as non-empty.
                contact = s.toString();

                enableCreateOrder();
            }
        });

        edt_value_contacts_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace alone leaves the phone empty and keeps confirmPay
                // disabled.
                contact_phone = s.toString().trim();
                enableCreateOrder();

            }
        });

        edt_value_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                note = s.toString();
                // The note takes no part in the check; the call just re-evaluates contact, phone
                // and car.
                enableCreateOrder();
            }
        });
        // Setting the texts fires the watchers above, which fill contact and contact_phone, so the
        // watchers must be attached before this call.
        initUserInfo();



    }

    /**
     * Prefills the contact fields from the stored user unless its name is "匿名用户"; with no stored
     * user the fields stay empty.
     */
    private void initUserInfo() {
        UserManager.User user= Hawk.get(HawkUtils.PREF_USER_INFO);
        if(user!=null&&!user.getUserName().equals("匿名用户")){
            String name=user.getUserName();
            String phone=user.getPhone();
            edt_value_contacts.setText(name);
            edt_value_contacts_phone.setText(phone);
            // Puts the cursor after the prefilled text.
            edt_value_contacts.setSelection(name.length());
            edt_value_contacts_phone.setSelection(phone.length());
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_confirm_airport_reception_order_info;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        couponListEntity = event.getEntity();
        receptionReqBO.setCoupon(couponListEntity);
        couponValue.setText("已抵扣" + couponListEntity.value + "元");
        inflateCarsLayout(receptionReqBO.getCarInfo().getPrice_list());
    }

    private void isHasAnyCouponCanUse() {
        // Asks for a recommended coupon of type "2" for the stored user, and only then renders the
        // cars, so the first render already includes any recommended discount.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(ConfirmAirportOrderInfoReceptionActivity.this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel model) {
                        couponListEntity = model.data;
                        // A null coupon_id means no usable coupon, so the coupon row is hidden and
                        // inflateCarsLayout shows list prices.
                        if (couponListEntity.coupon_id != null) {
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        receptionReqBO.setCoupon(couponListEntity);
                        // Sorts the request's own list with the bean's natural ordering, so a
                        // later re-render from onSelectedCoupon reuses that order and the same
                        // first fitting car.
                        Collections.sort(receptionReqBO.getCarInfo().getPrice_list());
                        List<AirportOrderPrices.DataBean.PriceListBean> price_list = receptionReqBO.getCarInfo().getPrice_list();
                        inflateCarsLayout(price_list);
                        enableCreateOrder();
                    }

                    @Override
                    protected void onJsonParseException() {
                        couponLayout.setVisibility(View.GONE);
                        Collections.sort(receptionReqBO.getCarInfo().getPrice_list());
                        inflateCarsLayout(receptionReqBO.getCarInfo().getPrice_list());
                        enableCreateOrder();
                    }
                });
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent event){
        finish();
    }

    /**
     * Uses couponListEntity when the recommend call or a coupon event has set it; without it, the
     * list prices are shown.
     */
    private void inflateCarsLayout(List<AirportOrderPrices.DataBean.PriceListBean> priceList) {
        // Clears earlier rows so a re-render after a coupon change does not duplicate cars.
        carsLayoutContainer.removeAllViews();
        // true until the first car that fits the passengers has been preselected
        boolean isFlageCar = true;
        // Example: with passengerNumber 4, seat_count 5 gives capacity 4 and the row is
        // selectable, while seat_count 4 gives capacity 3 and the row is greyed out.
        for (final AirportOrderPrices.DataBean.PriceListBean priceBean : priceList) {
            View view = View.inflate(mContext, R.layout.item_cars_type, null);
            TextView carTypeTitle = (TextView) view.findViewById(R.id.title);
            TextView avatar = (TextView) view.findViewById(R.id.desc);
            TextView carInfo = (TextView) view.findViewById(R.id.carDesc);
            TextView price = (TextView) view.findViewById(R.id.price);
            ImageView check = (ImageView) view.findViewById(R.id.check);
            ImageView carIcon = (ImageView) view.findViewById(R.id.carTypes);
            // Reads the bean from the row's tag and the fare from the price view's tag, both set
            // further down, and copies them into the request.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecks the previous row first so only one row shows as checked.
                    tmpSelectedCar.setImageResource(R.mipmap.ic_car_uncheck);
                    ImageView check = (ImageView) view.findViewById(R.id.check);
                    TextView priceView = (TextView) view.findViewById(R.id.price);
                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;
                    AirportOrderPrices.DataBean.PriceListBean bean = (AirportOrderPrices.DataBean.PriceListBean) view.getTag();
                    receptionReqBO.setPriceInfo((bean));
                    receptionReqBO.setCarTypeId(bean.getCar_type_id());
                    // The tagged fare already has the coupon subtracted, so amount matches what
                    // the row shows.
                    receptionReqBO.setAmount((String) priceView.getTag());
                    receptionReqBO.setAirportServiceId(bean.getApts_id());
                }
            });
            String fare = null;
            if (couponListEntity != null && couponListEntity.coupon_id != null) {
                receptionReqBO.setCoupon(couponListEntity);
                couponLayout.setVisibility(View.VISIBLE);
                // Example: price "100" with coupon value "20" gives fare "80"; both strings must
                // parse as integers or Integer.valueOf throws.
                fare = String.valueOf(Integer.valueOf(priceBean.getPrice()) - Integer.valueOf(couponListEntity.value));
                price.setText(StringUtils.priceOrderHolder("¥" + fare));
                couponValue.setText("已抵扣" + couponListEntity.value + "元");
            } else {
                fare = String.valueOf(Integer.valueOf(priceBean.getPrice()));
                price.setText(StringUtils.priceOrderHolder("¥" + fare));
            }
            // setClickable(false) has to come after setOnClickListener, which turns clicking back
            // on; in this order greyed rows ignore taps.
            if (passengerNumber > Integer.valueOf(priceBean.getSeat_count()) - 1) {
                carTypeTitle.setTextColor(getResources().getColor(R.color.hint));
                avatar.setTextColor(getResources().getColor(R.color.hint));
                carInfo.setTextColor(getResources().getColor(R.color.hint));
                price.setTextColor(getResources().getColor(R.color.hint));
                check.setImageResource(R.mipmap.ic_car_uncheck);
                view.setClickable(false);
            } else {
                // Only the first fitting row in sorted order is preselected and written into the
                // request, with the discounted fare as amount.
                if (isFlageCar) {
                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;
                    receptionReqBO.setPriceInfo((priceBean));
                    receptionReqBO.setAmount(fare);
                    receptionReqBO.setCarTypeId(priceBean.getCar_type_id());
                    receptionReqBO.setAirportServiceId(priceBean.getApts_id());
                    isFlageCar = false;
                }
            }
            Glide.with(mContext).load(priceBean.getImg())
                    .error(R.mipmap.ic_car_default)
                    .into(carIcon);
            // The click listener reads this bean back with getTag.
            view.setTag(priceBean);
            carTypeTitle.setText(priceBean.getName());
            carInfo.setText(priceBean.getDesc());

            price.setTag(fare);
            // Example: seat_count 7 shows 6 passengers and 3 pieces of luggage; luggage is
            // seat_count minus four.
            avatar.setText("[载客 " + (Integer.valueOf(priceBean.getSeat_count()) - 1) + "人 / 行李 "
                    + (Integer.valueOf(priceBean.getSeat_count()) - 4) + " 件" + "]");

            carsLayoutContainer.addView(view);
        }
        // No row fit the passenger count, so no car was written into the request and the user is
        // asked to change the filters.
        if (isFlageCar) {
            showNoCarsMatchTips();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void showNoCarsMatchTips() {
        // Informational only; the positive button just closes the dialog.
        new MaterialDialog.Builder(mContext)
                .title(R.string.txt_prompt)
                .content("暂无符合要求的车型！\n请重新设置筛选条件")
                .positiveText(getResources().getString(R.string.button_submit))
                .positiveColor(getResources().getColor(R.color.lightOrange))
                .show();
    }

    private void showPrompt() {
        // Shows the request's tips text; the isShowing check makes a tap on an already dismissed
        // dialog do nothing.
        final RoundDialog orderTipDialog = new RoundDialog(mContext, R.style.round_dialog);
        View tipView = View.inflate(mContext, R.layout.dialog_round_normal, null);
        ((TextView) tipView.findViewById(R.id.title)).setText("提示");
        orderTipDialog.setContentView(tipView);
        orderTipDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTipDialog.isShowing()) {
                    orderTipDialog.dismiss();
                    // Parameters are built at confirm time, so they reflect the latest contact,
                    // note and car selection.
                    createOrder(buildOrderReqParams());
                }
            }
        });

       TextView  content = (TextView)orderTipDialog.findViewById(R.id.showContent);
       content.setText(receptionReqBO.getTips());
        orderTipDialog.show();
    }

    private void createOrder(Map<String, String> orderParam) {

        // On success the response's data field is taken as the order id and passed to payment;
        // onFail adds no handling of its own beyond NetSubscriber.
        airportService.createAirportOrder(orderParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    protected void onSuccess(CreateCharterOrder charterOrder) {
                        orderId = charterOrder.data;
                        skipToPayActivity(orderId);
                    }

                    @Override
                    protected void onFail(CreateCharterOrder createCharterOrder) {


                    }
                });
    }

    private Map<String, String> buildOrderReqParams() {
        // Flattens the request object, the stored user and the form fields into the string map the
        // airport order call takes; the pickup point is the airport, so its coordinates fill
        // latitude and longitude.
        Map<String, String> map = new HashMap<>();

        //参数构建
        String[] airportLocation = receptionReqBO.getAirportLocation().split(",");
        receptionReqBO.getDestinationLocation();

        final String channel = Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        // source is sent only when an install channel was stored.
        if (channel != null)
            map.put("source", channel);
        UserManager.User user = UserManager.getInstance().getStorageUser();
        map.put("latitude", airportLocation[0]);//起点纬度
        map.put("longitude", airportLocation[1]);//起点经度
        map.put("contact",contact);  //联系人
        map.put("mobile", contact_phone);//联系人电话
        map.put("l_visa", "0");//签证
        map.put("beginner_id", user.getUserId());//发起人id
        map.put("departure",receptionReqBO.getAirportDesc());
        map.put("destination", receptionReqBO.getDestinationAddress());
        map.put("departure_details", receptionReqBO.getAirportDesc());
        map.put("destination_details", receptionReqBO.getDestinationFullAddress());
        map.put("start_time", receptionReqBO.getStart_time());
        // amount is the possibly discounted fare, price the list price of the same car.
        map.put("amount", receptionReqBO.getAmount());
        map.put("price", receptionReqBO.getPriceInfo().getPrice());
        map.put("custom_id", "2");
        map.put("car_type_id",receptionReqBO.getCarTypeId());
        map.put("route_id", "1");
        // Any non-working-time fee other than "0" marks the trip as outside working time.
        map.put("is_working_time", receptionReqBO.getCarInfo().getNone_working_time_fee().equals("0") ?"0" : "1");
        map.put("to_hk", "0");
        CouponListModel.CouponListEntity coupon = receptionReqBO.getCoupon();
        // Sends the coupon's id field, not its coupon_id field, and only when it is present.
        if (coupon != null) {
            String coupon_id = coupon.id;
            if (coupon_id != null)
                map.put("coupon_id", coupon_id);
        }
        map.put("allow_join", "0");
        map.put("allow_join_number", "0");
        map.put("seat_count", receptionReqBO.getPriceInfo().getSeat_count());
        // Flight number and note share one field, e.g. flight CA123 with note "2 bags" gives
        // 航班号:CA123备注:2 bags.
        map.put("message_words", "航班号:" + receptionReqBO.getFlyNumber() + "备注:" + note);
        map.put("passenger_number", receptionReqBO.getPassengerQuantity());
        map.put("child_seat_num", receptionReqBO.getChild_seat_num());
        map.put("child_num", receptionReqBO.getChildrenQuantity());
        map.put("over_distance_fee", receptionReqBO.getCarInfo().getOver_distance_fee());
        map.put("none_working_time_fee", receptionReqBO.getCarInfo().getNone_working_time_fee());
        map.put("child_seat_fee", receptionReqBO.getCarInfo().getChild_seat_fee());
        // 接送机固定的参数
        map.put("c_type", "2");
        map.put("area_id", receptionReqBO.getArea());
        // Falls back to the fixed id "999" when the chosen price row gave no airport service id.
        if (receptionReqBO.getAirportServiceId() != null) {
            map.put("apts_id", receptionReqBO.getAirportServiceId());
        } else {

            map.put("apts_id", "999");//机场服务提供商
        }
        return map;
    }
    /**
     * The single gate for confirmPay, run by every watcher and after each car list render.
     */
    private void enableCreateOrder() {
        if (tmpSelectedCar != null && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contact_phone)) {
            confirmPay.setEnabled(true);
        } else {
            confirmPay.setEnabled(false);
        }
    }
    private void skipToPayActivity(String orderId) {
        // Combines the car info fees with the chosen amount, the selected price's trade fee and
        // the coupon; price here is the discounted amount, not the list price.
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);
        PriceModel priceModel = new PriceModel();
        AirportOrderPrices.DataBean carInfo = receptionReqBO.getCarInfo();
        priceModel.setChild_seat_fee(carInfo.getChild_seat_fee());
        priceModel.setExtra_fee(carInfo.getExtra_fee());
        priceModel.setNone_working_time_fee(carInfo.getNone_working_time_fee());
        priceModel.setPrice(receptionReqBO.getAmount());
        priceModel.setRush_hour_fee(carInfo.getRush_hour_fee());
        priceModel.setTrade_fee(receptionReqBO.getPriceInfo().getTrade_fee());
        payModel.setPriceModel(priceModel);
        payModel.setCouponListEntity(receptionReqBO.getCoupon());
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }

}

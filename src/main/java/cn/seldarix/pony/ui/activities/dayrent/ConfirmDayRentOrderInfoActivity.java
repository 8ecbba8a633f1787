/*
 * Confirms a day-rent charter order built on an earlier screen and passed in as an
 * AirportReceptionReqBO. initViews fills the summary, wires the contact fields and asks for a
 * recommended coupon; either outcome of that request sorts the price list and builds one row per
 * car type, preselecting the first car that fits the party. The request object is the shared order
 * state: car rows and coupon selection write the chosen car, amount and coupon into it, and
 * buildOrderReqParams and skipToPayActivity read them back. Confirming shows a tips dialog,
 * submitting it creates the order, and success opens the pay screen.
 */
package cn.seldarix.pony.ui.activities.dayrent;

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
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.charter.model.DayRentPriceModel;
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

public class ConfirmDayRentOrderInfoActivity extends BaseActivity {
    @BindView(R.id.confirmPay)
    View confirmPay;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.passenger)
    TextView passenger;
    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.carsLayoutContainer)
    LinearLayout carsLayoutContainer;

    /**
     * Order state shared by the whole screen; it must be present in the intent extras, since
     * initViews dereferences it straight away.
     */
    private AirportReceptionReqBO receptionReqBO;
    /**
     * Check icon of the selected car row, used to uncheck it when another row is tapped; it stays
     * null until inflateCarsLayout finds a car that fits, and enableCreateOrder treats null as no
     * car chosen.
     */
    private ImageView tmpSelectedCar;
    /**
     * Parsed once from the passenger quantity string; Integer.valueOf throws NumberFormatException
     * if that string is not a whole number.
     */
    private Integer passengerNumber;

    @BindView(R.id.edt_value_contacts)
    ClearEditText edt_value_contacts;
    @BindView(R.id.edt_value_contacts_phone)
    ClearEditText edt_value_contacts_phone;
    @BindView(R.id.edt_value_note)
    ClearEditText edt_value_note;

    @BindView(R.id.couponLayout)
    View couponLayout;
    @BindView(R.id.couponValue)
    TextView couponValue;

    /**
     * Kept in step with the input fields by their text watchers; the phone value is trimmed but
     * the contact name is not.
     */
    private String contact;
    private String contact_phone;
    /**
     * Starts empty so the message_words parameter is just the prefix when no note is typed.
     */
    private String note = "";
    private String orderId;

    /**
     * Coupon from the recommendation request or from a SelectCouponEvent; when its coupon_id is
     * set, inflateCarsLayout subtracts its value from every car price.
     */
    private CouponListModel.CouponListEntity couponListEntity;
    private Object priceList;

    /**
     * Confirm only opens the prompt; the coupon row opens the coupon list flagged as entered from
     * order creation for charter coupons, and the chosen coupon comes back through
     * onSelectedCoupon.
     */
    @OnClick({R.id.confirmPay, R.id.couponLayout})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.confirmPay:
                showPrompt();
                break;
            case R.id.couponLayout:
                Bundle bundle = new Bundle();
                bundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
                bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class, bundle, true);
                break;
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_confirm_airport_farewell_order_info;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered before the coupon list can be opened, so a SelectCouponEvent or
        // FinishActivityEvent posted later reaches this screen.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        receptionReqBO = (AirportReceptionReqBO) bundle.getSerializable(HawkUtils.PREF_ORDER_INFORMATION);

        title.setText(receptionReqBO.getDepartureCity().getName() + "包车游");
        destination.setText(receptionReqBO.getDestinationAddress());
        passenger.setText(receptionReqBO.getPassengerDesc());
        date.setText(receptionReqBO.getStart_time());
        // The passenger count is compared against each car's seats when the rows are built.
        passengerNumber = Integer.valueOf(receptionReqBO.getPassengerQuantity());

        // Car rows are built only in this request's callbacks, so tmpSelectedCar stays null and
        // confirm stays disabled until it answers.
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
                // Every edit re-checks whether confirm may be enabled.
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

                enableCreateOrder();
            }
        });
        // Runs after the watchers are attached, so the prefilled text passes through them and sets
        // contact and contact_phone as if typed.
        initUserInfo();
    }

    private void initUserInfo() {
        UserManager.User user = Hawk.get(HawkUtils.PREF_USER_INFO);
        // The anonymous placeholder name is not copied into the form, leaving both fields empty
        // for the user to fill in.
        if (user != null && !user.getUserName().equals("匿名用户")) {
            String name = user.getUserName();
            String phone = user.getPhone();
            edt_value_contacts.setText(name);
            edt_value_contacts_phone.setText(phone);
            // Puts the cursor after the prefilled text.
            edt_value_contacts.setSelection(name.length());
            edt_value_contacts_phone.setSelection(phone.length());
        }
    }

    /**
     * The dialog body is the tips text carried in the request object; the order is created only
     * from the submit button.
     */
    private void showPrompt() {
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        View view = View.inflate(mContext, R.layout.dialog_round_normal, null);
        ((TextView) view.findViewById(R.id.title)).setText("提示");
        roundDialog.setContentView(view);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check means only a tap on a visible dialog creates an order; the
                // dialog is dismissed before the request goes out.
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                    // Parameters are built at submit time, so they reflect the car, amount and
                    // coupon selected at that moment.
                    createOrder(buildOrderReqParams());

                }
            }
        });

        ((TextView) roundDialog.findViewById(R.id.showContent)).setText(receptionReqBO.getTips());
        roundDialog.show();
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        // The chosen coupon replaces the recommended one both here and in the request object,
        // which buildOrderReqParams and skipToPayActivity read.
        couponListEntity = event.getEntity();
        receptionReqBO.setCoupon(couponListEntity);
        couponValue.setText("已抵扣" + couponListEntity.value + "元");
        // Rebuilding the rows reprices every car with the new coupon and resets the selection to
        // the first car that fits.
        inflateCarsLayout(receptionReqBO.getDayRentCarInfo().getPrice_list());
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        finish();
    }


    /**
     * Both callbacks end the same way: sort the price list with its own ordering, build the rows,
     * then re-check the confirm button, so the first fitting car in sorted order becomes the
     * default.
     */
    private void isHasAnyCouponCanUse() {
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel returnData) {
                        couponListEntity = returnData.data;

                        // The coupon row is shown only when a coupon id came back; the entity is
                        // stored either way, and inflateCarsLayout applies a discount only when
                        // coupon_id is set.
                        if (couponListEntity.coupon_id != null) {
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        receptionReqBO.setCoupon(couponListEntity);
                        List<DayRentPriceModel.DataBean.PriceListBean> priceList = receptionReqBO.getDayRentCarInfo().getPrice_list();
                        Collections.sort(priceList);
                        inflateCarsLayout(priceList);

                        enableCreateOrder();
                    }

                    @Override
                    protected void onJsonParseException() {
                        // On a parse failure the rows are built without setting a coupon, so
                        // prices use whatever coupon is already held, which is none on the first
                        // load.
                        couponLayout.setVisibility(View.GONE);
                        List<DayRentPriceModel.DataBean.PriceListBean> priceList = receptionReqBO.getDayRentCarInfo().getPrice_list();
                        Collections.sort(priceList);
                        inflateCarsLayout(priceList);
                        enableCreateOrder();
                    }
                });
    }

    /**
     * Removes any earlier rows first, so the method can run again after a coupon change without
     * duplicating cars.
     */
    private void inflateCarsLayout(final List<DayRentPriceModel.DataBean.PriceListBean> priceList) {
        carsLayoutContainer.removeAllViews();
        boolean isFirstSelectable = true;
        for (final DayRentPriceModel.DataBean.PriceListBean priceListBean : priceList) {
            final View carTypeView = View.inflate(mContext, R.layout.item_cars_type, null);
            TextView tv_title = (TextView) carTypeView.findViewById(R.id.title);
            TextView tv_desc = (TextView) carTypeView.findViewById(R.id.desc);
            TextView tv_carDesc = (TextView) carTypeView.findViewById(R.id.carDesc);
            TextView tv_price = (TextView) carTypeView.findViewById(R.id.price);
            ImageView check = (ImageView) carTypeView.findViewById(R.id.check);
            ImageView carTypes = (ImageView) carTypeView.findViewById(R.id.carTypes);

            carTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the check icon from the previous selection to this row, then copies
                    // the row's car into the request object.
                    tmpSelectedCar.setImageResource(R.mipmap.ic_car_uncheck);
                    ImageView ic = (ImageView) v.findViewById(R.id.check);
                    TextView price = (TextView) v.findViewById(R.id.price);
                    ic.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = ic;
                    DayRentPriceModel.DataBean.PriceListBean selected = (DayRentPriceModel.DataBean.PriceListBean) v.getTag();
                    receptionReqBO.setDayRentPriceInfo(selected);
                    receptionReqBO.setCarTypeId(selected.getType_id());
                    // The amount comes from the price view's tag, which holds this row's
                    // coupon-adjusted price string set further down.
                    receptionReqBO.setAmount((String) price.getTag());
                    receptionReqBO.setDayCharterServiceId(priceListBean.getDrts_id());
                }
            });
            String countPrice;
            if (couponListEntity != null && couponListEntity.coupon_id != null) {
                receptionReqBO.setCoupon(couponListEntity);
                couponLayout.setVisibility(View.VISIBLE);
                // For example, a price of "300" with a coupon value of "50" gives "250"; both
                // strings must parse as whole numbers.
                countPrice = Integer.valueOf(priceListBean.getPrice()) - Integer.valueOf(couponListEntity.value) + "";
                tv_price.setText(StringUtils.priceOrderHolder("¥" + countPrice));
                couponValue.setText("已抵扣" + couponListEntity.value + "元");
            } else {
                countPrice = Integer.valueOf(priceListBean.getPrice()) + "";
                tv_price.setText(StringUtils.priceOrderHolder("¥" + countPrice));
            }
            // One seat is reserved for the driver
            if (passengerNumber > Integer.valueOf(priceListBean.getSeat_count()) - 1) {
                tv_title.setTextColor(getResources().getColor(R.color.hint));
                tv_desc.setTextColor(getResources().getColor(R.color.hint));
                tv_carDesc.setTextColor(getResources().getColor(R.color.hint));
                tv_price.setTextColor(getResources().getColor(R.color.hint));
                check.setImageResource(R.mipmap.ic_car_uncheck);
                // This must come after setOnClickListener, which makes the view clickable again;
                // reversing the order would let too-small cars be selected.
                carTypeView.setClickable(false);
            } else {
                // Only the first fitting row is preselected, and its car, amount and service id go
                // into the request object so an order can be made without tapping a row.
                if (isFirstSelectable) {
                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;
                    isFirstSelectable = false;
                    receptionReqBO.setDayRentPriceInfo(priceListBean);
                    receptionReqBO.setAmount(countPrice);
                    receptionReqBO.setCarTypeId(priceListBean.getType_id());
                    receptionReqBO.setDayCharterServiceId(priceListBean.getDrts_id());

                }
            }
            // Row click handlers read the car back from this tag.
            carTypeView.setTag(priceListBean);
            tv_title.setText(priceListBean.getName());
            tv_carDesc.setText(priceListBean.getDesc());
            Glide.with(mContext).load(priceListBean.getImg()).error(R.mipmap.ic_car_default).into(carTypes);
            tv_price.setTag(countPrice);
            // Shows passengers as seats minus one and luggage as seats minus four, for example
            // seat_count 7 gives 6 passengers and 3 pieces.
            tv_desc.setText("[载客 " + (Integer.valueOf(priceListBean.getSeat_count()) - 1) + "人 / 行李 " + (Integer.valueOf(priceListBean.getSeat_count()) - 4) + " 件]");
            carsLayoutContainer.addView(carTypeView);
        }

        // Still true means no car fits the party, so the user is told to change their choices.
        if (isFirstSelectable) {
            showNoCarsMatchTips();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showNoCarsMatchTips() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.txt_prompt)
                .content("暂无符合要求的车型！\n请重新设置筛选条件")
                .positiveText(getResources().getString(R.string.button_submit))
                .positiveColor(getResources().getColor(R.color.lightOrange))
                .show();
    }


    /**
     * Gathers the create-order form fields from the request object, the contact fields and the
     * stored user.
     */
    private Map<String, String> buildOrderReqParams() {
        Map<String, String> params = new HashMap<>();
        // The airport location is a "latitude,longitude" string; index 0 and 1 are used below, so
        // it must contain a comma.
        String[] airportLocation = receptionReqBO.getAirportLocation().split(",");

        receptionReqBO.getDestinationLocation();

        String pref_install_channel = Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        // The source parameter is sent only when an install channel has been stored.
        if (pref_install_channel != null) {
            params.put("source", pref_install_channel);
        }

        UserManager.User user = UserManager.getInstance().getStorageUser();

        params.put("latitude", airportLocation[0]);
        params.put("longitude", airportLocation[1]);
        params.put("contact", contact);
        params.put("mobile", contact_phone);
        params.put("l_visa", "0");
        params.put("beginner_id", user.getUserId());

        params.put("departure", receptionReqBO.getDestinationAddress());
        params.put("destination", receptionReqBO.getDepartureCity().name + "内用车");
        params.put("departure_details", receptionReqBO.getDestinationFullAddress());
        params.put("destination_details", receptionReqBO.getDepartureCity().name + "内用车");
        params.put("start_time", receptionReqBO.getStart_time());

        params.put("amount", receptionReqBO.getAmount());
        params.put("price", receptionReqBO.getDayRentPriceInfo().getPrice());
        params.put("custom_id", "2");
        params.put("car_type_id", receptionReqBO.getCarTypeId());
        params.put("route_id", "1");
        // is_working_time is "0" when the non-working-time fee is "0" and "1" for any other value.
        params.put("is_working_time", receptionReqBO.getDayRentCarInfo().getNone_working_time_fee().equals("0") ? "0" : "1");
        params.put("to_hk", "0");

        CouponListModel.CouponListEntity couponListEntity = receptionReqBO.getCoupon();
        // The coupon parameter uses the entity's id field and is left out when there is no coupon
        // or no id.
        if (couponListEntity != null) {
            String couponId = couponListEntity.id;
            if (couponId != null) {
                params.put("coupon_id", couponId);
            }
        }
        params.put("allow_join", "0");
        params.put("allow_join_number", "0");
        params.put("seat_count", receptionReqBO.getDayRentPriceInfo().getSeat_count());
        // The typed note is sent behind a fixed prefix.
        params.put("message_words", " 备注:" + note);

        params.put("passenger_number", receptionReqBO.getPassengerQuantity());
        params.put("child_seat_num", receptionReqBO.getChild_seat_num());
        params.put("child_num", receptionReqBO.getChildrenQuantity());
        params.put("over_distance_fee", receptionReqBO.getDayRentCarInfo().getOver_distance_fee());
        params.put("none_working_time_fee", receptionReqBO.getDayRentCarInfo().getNone_working_time_fee());
        params.put("child_seat_fee", receptionReqBO.getDayRentCarInfo().getChild_seat_fee());
        params.put("c_type", "2");
        params.put("area_id", receptionReqBO.getDepartureCity().getArea_id());

        params.put("drts_id", receptionReqBO.getDayCharterServiceId());
        // Falls back to the fixed value "999" when the request has no airport service id.
        if (receptionReqBO.getAirportServiceId() != null) {
            params.put("apts_id", receptionReqBO.getAirportServiceId());
        } else {
            params.put("apts_id", "999");
        }

        return params;
    }

    /**
     * Confirm needs a selected car plus non-empty contact name and phone; the note is optional.
     */
    private void enableCreateOrder() {
        if (tmpSelectedCar != null && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contact_phone)) {
            confirmPay.setEnabled(true);
        } else {
            confirmPay.setEnabled(false);
        }
    }


    private void createOrder(Map<String, String> params) {
        airportService.createAirportOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    protected void onSuccess(CreateCharterOrder returnData) {
                        // The response data is the new order id, which is handed to the pay
                        // screen.
                        orderId = returnData.data;
                        skipToPayActivity(orderId);
                    }

                    @Override
                    protected void onFail(CreateCharterOrder returnData) {
                    }
                });
    }

    /**
     * Packs the order id, the fees from the day-rent info, the trade fee of the selected car and
     * the chosen coupon into a PayModel; the price is the coupon-adjusted amount, not the list
     * price.
     */
    private void skipToPayActivity(String orderId) {
        PayModel pay = new PayModel();
        pay.setOrderId(orderId);
        PriceModel priceModel = new PriceModel();
        DayRentPriceModel.DataBean dayRentCarInfo = receptionReqBO.getDayRentCarInfo();
        priceModel.setChild_seat_fee(dayRentCarInfo.getChild_seat_fee());
        priceModel.setExtra_fee(dayRentCarInfo.getExtra_fee());
        priceModel.setNone_working_time_fee(dayRentCarInfo.getNone_working_time_fee());
        priceModel.setPrice(receptionReqBO.getAmount());
        priceModel.setRush_hour_fee(dayRentCarInfo.getRush_hour_fee());
        priceModel.setTrade_fee(receptionReqBO.getDayRentPriceInfo().getTrade_fee());
        pay.setPriceModel(priceModel);
        pay.setCouponListEntity(receptionReqBO.getCoupon());

        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, pay);
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }
}

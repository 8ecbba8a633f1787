/*
 * Runs the order confirmation screen for an airport drop-off trip, which follows a booking request
 * passed in through the intent extras. initViews shows the trip header, attaches watchers to the
 * contact fields and asks the server for a recommended coupon. Whether that call succeeds or its
 * response fails to parse, the sorted car price list is turned into selectable rows, with the
 * coupon taken off each price. A coupon picked on the coupon screen arrives as a SelectCouponEvent
 * and rebuilds the rows. Confirming shows a tips dialog, then posts the order, and on success
 * opens the payment screen.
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

public class ConfirmAirportOrderInfoActivity extends BaseActivity {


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

    private Object priceList;

    private AirportReceptionReqBO receptionReqBO;

    /**
     * Check icon of the car row that is currently chosen; a non-null value is what
     * enableCreateOrder treats as "a car has been selected".
     */
    private ImageView tmpSelectedCar;

    /**
     * Either the server's recommended coupon or the one the user picked; inflateCarsLayout
     * subtracts its value from every car price when it has a coupon_id.
     */
    private CouponListModel.CouponListEntity couponListEntity;

    private String orderId;
    private String contact;
    private String contact_phone;
    /**
     * Parsed once from the request in initViews and compared with each car's seat count to grey
     * out cars that are too small.
     */
    private Integer passengerNumber;
    private String note="";


    /**
     * Both bound views go through this one handler, with the view id choosing the action;
     * confirmPay is clickable only when enableCreateOrder has enabled it.
     */
    @OnClick({
            R.id.confirmPay, R.id.couponLayout

    })
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.confirmPay:
                showPrompt();
                break;

            case R.id.couponLayout:
                // Opens the coupon list as an entry from order creation, limited to the charter
                // coupon type; the chosen coupon comes back through onSelectedCoupon, not as an
                // activity result.
                Bundle bundle = new Bundle();

                bundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);

                bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class, bundle, true);

                break;
        }
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_confirm_airport_farewell_order_info;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Registers before the coupon request and the coupon screen can post events, so
        // onSelectedCoupon and FinishActivity receive them.
        EventBus.getDefault().register(this);


        // The booking request must be present as a Serializable extra; every later step reads
        // prices, car info and addresses from this object.
        receptionReqBO = (AirportReceptionReqBO) getIntent().getExtras().getSerializable(HawkUtils.PREF_ORDER_INFORMATION);


        title.setText(receptionReqBO.getAirportDesc() + "(送机)");
        destination.setText(receptionReqBO.getDestinationAddress());
        passenger.setText(receptionReqBO.getPassengerDesc());
        date.setText(receptionReqBO.getStart_time());
        passengerNumber = Integer.valueOf(receptionReqBO.getPassengerQuantity());

        // Car rows are built only inside this request's callbacks, so the list stays empty until
        // the coupon lookup returns.
        isHasAnyCouponCanUse();


        // The watchers are attached before initUserInfo runs, so prefilling the fields from the
        // stored user also fills contact and contact_phone and updates the confirm button.
        edt_value_contacts.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contact = s.toString();
                enableCreateOrder();
            }
        });

        edt_value_contacts_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone number is trimmed, so a value made only of spaces counts as empty and
                // keeps the confirm button disabled.
                contact_phone = s.toString().trim();
                enableCreateOrder();
            }
        });

        edt_value_note.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                note = s.toString();
                enableCreateOrder();
            }
        });
        initUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUserInfo() {
        UserManager.User storageUser = (UserManager.User) Hawk.get(HawkUtils.PREF_USER_INFO);
        // Nothing is prefilled when no user is stored or when the stored user has the anonymous
        // placeholder name.
        if (storageUser == null || storageUser.getUserName().equals("匿名用户")) {
            return;
        }

        String userName = storageUser.getUserName();
        String phone = storageUser.getPhone();
        edt_value_contacts.setText(userName);
        edt_value_contacts_phone.setText(phone);
        // Puts the cursor after the prefilled text so that typing appends to it.
        edt_value_contacts.setSelection(userName.length());
        edt_value_contacts_phone.setSelection(phone.length());
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        couponListEntity = event.getEntity();
        receptionReqBO.setCoupon(couponListEntity);
        couponValue.setText("已抵扣" + couponListEntity.value + "元");
        inflateCarsLayout(receptionReqBO.getCarInfo().getPrice_list());
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        finish();
    }


    /**
     * Fetches the recommended coupon for the stored user. The coupon row is shown only when that
     * coupon has a coupon_id, and the result is stored in the request either way.
     */
    private void isHasAnyCouponCanUse() {

        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {

                    @Override
                    protected void onSuccess(RecommendCouponModel data) {

                        couponListEntity = data.data;

                        if (couponListEntity.coupon_id != null) {
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }

                        receptionReqBO.setCoupon(couponListEntity);

                        // Sorts the request's own list in place using the bean's natural ordering,
                        // so later rebuilds from onSelectedCoupon reuse the same order.
                        Collections.sort(receptionReqBO.getCarInfo().getPrice_list());
                        List<AirportOrderPrices.DataBean.PriceListBean> priceLists = receptionReqBO.getCarInfo().getPrice_list();
                        inflateCarsLayout(priceLists);
                        enableCreateOrder();
                    }

                    // If the coupon response cannot be parsed, the rows are still built, but
                    // without a discount and with the coupon row hidden.
                    @Override
                    protected void onJsonParseException() {
                        couponLayout.setVisibility(View.GONE);
                        Collections.sort(receptionReqBO.getCarInfo().getPrice_list());
                        inflateCarsLayout(receptionReqBO.getCarInfo().getPrice_list());
                        enableCreateOrder();
                    }
                });
    }


    /**
     * Rebuilds one row per price entry and preselects the first row whose car has enough seats. It
     * writes that car's price info, amount, car type and airport service id into the request. If
     * no row qualifies, the no-match dialog is shown.
     */
    private void inflateCarsLayout(List<AirportOrderPrices.DataBean.PriceListBean> priceLists) {

        carsLayoutContainer.removeAllViews();

        View _view;
        TextView itemTitle;
        TextView desc;
        TextView carDesc;
        TextView price;
        ImageView check;
        ImageView carTypes;

        String carPrice;

        boolean isFirst = true;


        for (AirportOrderPrices.DataBean.PriceListBean priceList : priceLists) {
            _view = View.inflate(mContext, R.layout.item_cars_type, null);

            itemTitle = (TextView) _view.findViewById(R.id.title);
            desc = (TextView) _view.findViewById(R.id.desc);
            carDesc = (TextView) _view.findViewById(R.id.carDesc);
            price = (TextView) _view.findViewById(R.id.price);
            check = (ImageView) _view.findViewById(R.id.check);
            carTypes = (ImageView) _view.findViewById(R.id.carTypes);

            _view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clears the check icon of the previous choice before marking the tapped row,
                    // so only one row ever shows as checked.
                    tmpSelectedCar.setImageResource(R.mipmap.ic_car_uncheck);


                    ImageView check = (ImageView) view.findViewById(R.id.check);
                    TextView price = (TextView) view.findViewById(R.id.price);


                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;
                    // The bean and the discounted amount come from the tags set further down in
                    // the loop; both are set before the row is added, so they exist by the time a
                    // tap can happen.
                    AirportOrderPrices.DataBean.PriceListBean priceList = (AirportOrderPrices.DataBean.PriceListBean) view.getTag();
                    receptionReqBO.setPriceInfo(priceList);
                    receptionReqBO.setCarTypeId(priceList.getCar_type_id());
                    receptionReqBO.setAmount((String) price.getTag());
                    receptionReqBO.setAirportServiceId(priceList.getApts_id());
                }
            });


            carPrice = priceList.getPrice();

            // Prices must be whole-number strings because Integer.valueOf parses them. For
            // example, a price of "300" with a coupon value of "20" is shown and stored as 280.
            if (couponListEntity != null && couponListEntity.coupon_id != null) {
                receptionReqBO.setCoupon(couponListEntity);
                couponLayout.setVisibility(View.VISIBLE);
                carPrice = ((Integer.valueOf(carPrice) - Integer.valueOf(couponListEntity.value)) + "");
                price.setText(StringUtils.priceOrderHolder("¥" + carPrice));
                couponValue.setText("已抵扣" + couponListEntity.value + "元");
            } else {
                carPrice = Integer.valueOf(carPrice) + "";
                price.setText(StringUtils.priceOrderHolder("¥" + carPrice));
            }
            // 座位少于乘客数+1的车型置灰且不可选
            if (passengerNumber > (Integer.valueOf(priceList.getSeat_count()) - 1)) {
                itemTitle.setTextColor(getResources().getColor(R.color.hint));
                desc.setTextColor(getResources().getColor(R.color.hint));
                carDesc.setTextColor(getResources().getColor(R.color.hint));
                price.setTextColor(getResources().getColor(R.color.hint));
                check.setImageResource(R.mipmap.ic_car_uncheck);
                _view.setClickable(false);

            } else if (isFirst) {
                isFirst = false;
                check.setImageResource(R.mipmap.ic_car_check);
                tmpSelectedCar = check;
                receptionReqBO.setPriceInfo(priceList);
                receptionReqBO.setAmount(carPrice);
                receptionReqBO.setCarTypeId(priceList.getCar_type_id());
                receptionReqBO.setAirportServiceId(priceList.getApts_id());
            }

            Glide.with(mContext).load(priceList.getImg()).error(R.mipmap.ic_car_default).into(carTypes);

            _view.setTag(priceList);
            itemTitle.setText(priceList.getName());
            carDesc.setText(priceList.getDesc());

            // Keeps the discounted price on the price view so that tapping this row later sets the
            // same amount that is displayed.
            price.setTag(carPrice);

            //计算行李数量
            int bagNum = Integer.valueOf(priceList.getSeat_count()) - 4;

            desc.setText("[载客 " +
                    (Integer.valueOf(priceList.getSeat_count()) - 1) + "人 / 行李 " + bagNum + " 件]");

            carsLayoutContainer.addView(_view);
        }
        // isFirst is still true only when every car was too small, or when the list was empty.
        if (isFirst) {
            showNoCarsMatchTips();
        }
    }


    private void createOrder(Map<String, String> params) {

        airportService.createAirportOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    protected void onSuccess(CreateCharterOrder data) {
                        // The response's data field is the new order id, which is handed straight
                        // to the payment screen.
                        orderId = data.data;

                        skipToPayActivity(orderId);

                    }

                    @Override
                    protected void onFail(CreateCharterOrder data) {

                    }
                });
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
     * Shows the request's tips in a confirmation dialog. Submitting dismisses the dialog and only
     * then creates the order, so a second tap after dismissal does nothing.
     */
    private void showPrompt() {

        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);


        View dialogView = View.inflate(mContext, R.layout.dialog_round_normal, null);

        TextView title = (TextView) dialogView.findViewById(R.id.title);

        title.setText("提示");

        roundDialog.setContentView(dialogView);


        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                    createOrder(buildOrderReqParams());

                }
            }
        });

        TextView showContent = (TextView) roundDialog.findViewById(R.id.showContent);

        showContent.setText(receptionReqBO.getTips());

        roundDialog.show();
    }

    /**
     * Builds the create-order form from the request and the contact fields. Because this is a
     * drop-off, departure is the user's address and destination is the airport.
     */
    private Map<String, String> buildOrderReqParams() {

        Map<String, String> params = new HashMap<>();

        String startLocation = receptionReqBO.getAirportLocation();

        // The airport location is expected as "latitude,longitude"; the first part is sent as
        // latitude and the second as longitude.
        String[] startPoints = startLocation.split(",");

        String destinationLocation = receptionReqBO.getDestinationLocation().getLatLng();


        // The install channel is sent as source only when one has been stored.
        String source = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);

        if (source != null) {
            params.put("source", source);
        }

        UserManager.User storageUser = UserManager.getInstance().getStorageUser();

        params.put("latitude", startPoints[0]);
        params.put("longitude", startPoints[1]);

        params.put("contact", contact);
        params.put("mobile", contact_phone);
        params.put("l_visa", "0");

        params.put("beginner_id", storageUser.getUserId());
        params.put("departure", receptionReqBO.getDestinationAddress());
        params.put("destination", receptionReqBO.getAirportDesc());
        params.put("departure_details", receptionReqBO.getDestinationFullAddress());
        params.put("destination_details", receptionReqBO.getAirportDesc());
        params.put("start_time", receptionReqBO.getStart_time());
        params.put("amount", receptionReqBO.getAmount());
        params.put("price", receptionReqBO.getPriceInfo().getPrice());

        params.put("custom_id", "2");

        params.put("car_type_id", receptionReqBO.getCarTypeId());
        params.put("route_id", "1");
        // is_working_time is "0" when the car's non-working-time fee is "0", and "1" for any other
        // value.
        params.put("is_working_time", receptionReqBO.getCarInfo().getNone_working_time_fee().equals("0") ? "0" : "1");
        params.put("to_hk", "0");
        CouponListModel.CouponListEntity coupon = receptionReqBO.getCoupon();
        if (coupon != null) {
            // The coupon's id field is sent, not its coupon_id, and it is sent only when it is
            // non-null.
            if (coupon.id != null)
                params.put("coupon_id", coupon.id);
        }
        params.put("allow_join", "0");
        params.put("allow_join_number", "0");
        params.put("seat_count", receptionReqBO.getPriceInfo().getSeat_count());
        // note starts as an empty string, so with no note the message is just the prefix.
        params.put("message_words", " 备注:" + note);
        params.put("passenger_number", receptionReqBO.getPassengerQuantity());
        params.put("child_seat_num", receptionReqBO.getChild_seat_num());//儿童座椅数量
        params.put("child_num", receptionReqBO.getChildrenQuantity());//儿童数量

        params.put("over_distance_fee",receptionReqBO.getCarInfo().getOver_distance_fee());
        params.put("none_working_time_fee",receptionReqBO.getCarInfo().getNone_working_time_fee());
        params.put("child_seat_fee",receptionReqBO.getCarInfo().getChild_seat_fee());
        //类型  2 接机
        params.put("c_type",  "2");

        //地区
        params.put("area_id", receptionReqBO.getArea());


        // Falls back to a fixed service id when no price entry has set one.
        if (receptionReqBO.getAirportServiceId() != null) {
            params.put("apts_id", receptionReqBO.getAirportServiceId());
        } else {
            params.put("apts_id", "999");
        }
        return params;
    }

    /**
     * The order can be submitted only once a car is selected and both the contact name and the
     * phone number are non-empty. The note is optional.
     */
    private void enableCreateOrder() {
        if (tmpSelectedCar != null &&
                !TextUtils.isEmpty(contact) &&
                !TextUtils.isEmpty(contact_phone)) {
            confirmPay.setEnabled(true);
        } else {
            confirmPay.setEnabled(false);
        }
    }

    //跳转至支付界面
    private void skipToPayActivity(String orderId) {
        // Passes the car-level fees, the chosen (already discounted) amount, the chosen entry's
        // trade fee and the coupon to the payment screen.
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);

        PriceModel priceModel = new PriceModel();

        AirportOrderPrices.DataBean mData = receptionReqBO.getCarInfo();

        priceModel.setChild_seat_fee(mData.getChild_seat_fee());
        priceModel.setExtra_fee(mData.getExtra_fee());
        priceModel.setNone_working_time_fee(mData.getNone_working_time_fee());
        priceModel.setPrice(receptionReqBO.getAmount());
        priceModel.setRush_hour_fee(mData.getRush_hour_fee());
        priceModel.setTrade_fee(receptionReqBO.getPriceInfo().getTrade_fee());

        payModel.setPriceModel(priceModel);

        payModel.setCouponListEntity(receptionReqBO.getCoupon());


        Bundle bundle = new Bundle();

        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);

        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }
}

/*
 * Shows the confirmation screen for an airport pickup or drop-off order and submits it. initViews
 * fills the header from the OneWayOrderInfoBo passed in the intent, then asks the server for a
 * recommended coupon; either reply path sorts the car price list and calls inflateCarsLayout,
 * which draws one row per car, greys out cars too small for the party and pre-selects the first
 * one that fits. The selection, coupon and computed amount are all written into the shared
 * oneWayCarOrderInfo, which buildOneWayOrderReqParams and skipToPayActivity later read. A coupon
 * picked on another screen arrives through EventBus and redraws the rows. Submitting goes prompt
 * dialog, then createOrder, then the pay screen.
 */
package cn.seldarix.pony.ui.activities;

import android.annotation.SuppressLint;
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
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.CharterPriceModel;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.charter.model.OneWayOrderInfoBo;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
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

public class ConfirmHKAirportOrderInfoActivity extends BaseActivity {

    @BindView(R.id.carsLayoutContainer)
    LinearLayout carsLayoutContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.flyNumbers)
    TextView flyNumbers;
    @BindView(R.id.passenger)
    TextView passenger;
    @BindView(R.id.couponValue)
    TextView couponValue;
    @BindView(R.id.destination)
    TextView destination;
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
     * Order being confirmed, read from the intent extras; every later step reads and updates this
     * one object.
     */
    private OneWayOrderInfoBo oneWayCarOrderInfo;
    private Object priceList;
    /**
     * Check image of the currently selected car row; being non-null is what enableCreateOrder
     * treats as "a car is chosen".
     */
    private ImageView tmpSelectedCar;
    private String contact;
    private String contact_phone;
    private CouponListModel.CouponListEntity couponListEntity;
    /**
     * Adults plus children, compared against each car's free seats in inflateCarsLayout.
     */
    private Integer passengerNumber;
    /**
     * Starts empty rather than null so the message_words concatenation never begins with the text
     * "null" when no note was typed.
     */
    private String note="";
    private String orderId;

    @OnClick({R.id.confirmPay,R.id.couponLayout})
    public void doClick(View v){
        // The coupon row opens the coupon list in order-creation mode for the charter coupon type;
        // the chosen coupon comes back as a SelectCouponEvent.
        switch (v.getId()) {
            case R.id.confirmPay:
                showPrompt();
                break;
            case R.id.couponLayout:
                Bundle bundle=new Bundle();
                bundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER,true);
                bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
                startActivity(CouponListActivity.class,bundle,true);
                break;
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_confirm_hk_airport_order_info;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        oneWayCarOrderInfo = (OneWayOrderInfoBo) extras.getSerializable(HawkUtils.PREF_ORDER_INFORMATION);
        // A pickup shows the departure description as the title place, plus the flight number; a
        // drop-off hides the flight number's parent row and uses the destination description
        // instead.
        if (oneWayCarOrderInfo.isReception()){
            title.setText(oneWayCarOrderInfo.getTempDepartureAddressDes() + "接机(" + oneWayCarOrderInfo.getCustomName() + ")");
            flyNumbers.setText(oneWayCarOrderInfo.getFlyNumber());
            destination.setText(oneWayCarOrderInfo.getTempDestinationAddressDesc());
        }else {
            ((View) flyNumbers.getParent()).setVisibility(View.GONE);
            title.setText(oneWayCarOrderInfo.getTempDestinationAddressDesc() + "送机(" + oneWayCarOrderInfo.getCustomName() + ")");
            destination.setText(oneWayCarOrderInfo.getTempDepartureAddressDes());
        }


        // Asynchronous: the car rows are drawn only when this request returns, so the list is
        // empty until then.
        isHasAnyCouponCanUse();

        passenger.setText(oneWayCarOrderInfo.getPassengerDesc());
        date.setText(oneWayCarOrderInfo.getStartTime());
        // Passenger quantity is held as a string and parsed here; for example "3" adults and 1
        // child give 4.
        passengerNumber=Integer.valueOf(oneWayCarOrderInfo.getPassengerQuantity())+oneWayCarOrderInfo.getChildQuantity();

        /*** * 处理 edittext 的内容改变 */
        edt_value_contacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rechecks whether the submit button may be enabled.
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
                // Trimmed so a phone made only of spaces still counts as empty; the contact name
                // is not trimmed.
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
                // The note is optional, so it does not affect enabling, but the check is rerun
                // anyway.
                note=s.toString();
                enableCreateOrder();
            }
        });
        initUserInfo();


    }


    private void initUserInfo() {
        UserManager.User user = (UserManager.User) Hawk.get(HawkUtils.PREF_USER_INFO);
        // Prefill is skipped when no user is stored or when the stored name is the fixed
        // anonymous-user name.
        if (user!=null&&!user.getUserName().equals("匿名用户")){
            String userName = user.getUserName();
            String phone = user.getPhone();
            // setText fires the text watchers above, which fill contact and contact_phone and
            // rerun enableCreateOrder.
            edt_value_contacts.setText(userName);edt_value_contacts_phone.setText(phone);
            // Moves the cursor to the end of the prefilled text.
            edt_value_contacts.setSelection(userName.length());
            edt_value_contacts_phone.setSelection(phone.length());
        }
    }

    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event){
        // Replaces any recommended coupon, then redraws the rows so every price is discounted by
        // the new value; redrawing also resets the selection to the first car that fits.
        couponListEntity = event.getEntity();
        oneWayCarOrderInfo.setCoupon(couponListEntity);
        couponValue.setText("已抵扣"+couponListEntity.value+"元");
        List<CharterPriceModel.DataBean.PriceListBean> priceList=oneWayCarOrderInfo.getPriceList();
        inflateCarsLayout(priceList);
    }

    @Subscribe
    public void FinishActivity(FinishActivityEvent event){
        // Lets another screen close this one through EventBus.
        finish();
    }


    /**
     *   查看是否有优惠券
     */

    private void isHasAnyCouponCanUse(){
        // The request sends the stored user's id and the fixed type "2".
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel s) {

                        // The reply's data becomes the active coupon even when its coupon_id is
                        // null; inflateCarsLayout then treats it as no coupon.
                        couponListEntity=s.data;
                        if (couponListEntity.coupon_id!=null){
                            couponLayout.setVisibility(View.VISIBLE);
                        }else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        oneWayCarOrderInfo.setCoupon(couponListEntity);
                        List<CharterPriceModel.DataBean.PriceListBean> priceList = oneWayCarOrderInfo.getPriceList();
                        // Sorting happens in place, by the order PriceListBean defines, before
                        // drawing; the first fitting car in this order becomes the default
                        // selection.
                        Collections.sort(priceList);
                        inflateCarsLayout(priceList);
                        enableCreateOrder();

                    }

                    @Override
                    protected void onJsonParseException() {
                        // Without a parsable reply the coupon row is hidden and prices are drawn
                        // without a discount.
                        couponLayout.setVisibility(View.GONE);
                        List<CharterPriceModel.DataBean.PriceListBean> priceList = oneWayCarOrderInfo.getPriceList();
                        Collections.sort(priceList);
                        inflateCarsLayout(priceList);
                        enableCreateOrder();
                    }
                });
    }
    @SuppressLint("SetTextI18n")
    private void inflateCarsLayout(List<CharterPriceModel.DataBean.PriceListBean> data) {
        // Clears old rows so a redraw after a coupon change does not duplicate cars.
        carsLayoutContainer.removeAllViews();
        // Stays true until the first car with enough seats is found; that car is auto-selected and
        // the flag blocks later ones.
        boolean isAllOverSeat = true;
        for (CharterPriceModel.DataBean.PriceListBean item : data) {
            View inflate = View.inflate(mContext, R.layout.item_cars_type, null);
            TextView itemTitle = (TextView) inflate.findViewById(R.id.title);
            TextView itemDesc = (TextView) inflate.findViewById(R.id.desc);
            TextView carDesc = (TextView) inflate.findViewById(R.id.carDesc);
            TextView itemPrice = (TextView) inflate.findViewById(R.id.price);
            ImageView itemCheckbox = (ImageView) inflate.findViewById(R.id.check);
            ImageView carTypes = (ImageView) inflate.findViewById(R.id.carTypes);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Safe to dereference: a row is clickable only if it fits the party, and the
                    // first fitting row already set tmpSelectedCar during the same loop.
                    tmpSelectedCar.setImageResource(R.mipmap.ic_car_uncheck);
                    ImageView check = (ImageView) view.findViewById(R.id.check);
                    TextView price = (TextView) view.findViewById(R.id.price);
                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;
                    // The row's tag holds its price bean and the price view's tag holds the amount
                    // after discount, both set further down.
                    CharterPriceModel.DataBean.PriceListBean item = (CharterPriceModel.DataBean.PriceListBean) view.getTag();
                    oneWayCarOrderInfo.setPriceInfo(item);
                    oneWayCarOrderInfo.setCarTypeId(item.getType_id());
                    oneWayCarOrderInfo.setAmount((String) price.getTag());
                }
            });

            String tag="";
            // couponListEntity is null when the recommendCoupon reply could not be parsed, and the
            // list price is shown then.
            if (couponListEntity!=null&&couponListEntity.coupon_id!=null){
                oneWayCarOrderInfo.setCoupon(couponListEntity);
                couponLayout.setVisibility(View.VISIBLE);
                // Discounted amount is list price minus coupon value, both parsed as integers; for
                // example price "300" with a coupon worth "50" gives tag "250".
                tag=""+(Integer.valueOf(item.getPrice())-Integer.valueOf(couponListEntity.value));
                itemPrice.setText(StringUtils.priceOrderHolder("¥" + tag));
                couponValue.setText("已抵扣"+couponListEntity.value+"元");
            }else {
                tag=""+ Integer.valueOf(item.getPrice());
                itemPrice.setText(StringUtils.priceOrderHolder("¥" + tag));
            }

            // One seat is kept for the driver: with seat_count "5" the car carries 4, so a party
            // of 5 greys out that row.
            if (passengerNumber>Integer.valueOf(item.getSeat_count())-1){
                itemTitle.setTextColor(getResources().getColor(R.color.hint));
                itemDesc.setTextColor(getResources().getColor(R.color.hint));
                carDesc.setTextColor(getResources().getColor(R.color.hint));
                itemPrice.setTextColor(getResources().getColor(R.color.hint));
                itemCheckbox.setImageResource(R.mipmap.ic_car_uncheck);
                // Must come after setOnClickListener above, because setting a click listener makes
                // the view clickable again.
                inflate.setClickable(false);
            } else {
                // Auto-selects the first car that fits and writes its price, amount and type into
                // the order.
                if (isAllOverSeat) {
                    itemCheckbox.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = itemCheckbox;
                    oneWayCarOrderInfo.setPriceInfo(item);
                    oneWayCarOrderInfo.setAmount(tag);
                    oneWayCarOrderInfo.setCarTypeId(item.getType_id());

                    isAllOverSeat=false;
                }
            }

            Glide.with(mContext).load(item.getImg()).error(R.mipmap.ic_car_default).into(carTypes);
            inflate.setTag(item);
            itemTitle.setText(item.getName());
            carDesc.setText(item.getDesc());
            itemPrice.setTag(tag);
            // The label derives both counts from seat_count; for example "7" shows 6 passengers
            // and 3 pieces of luggage.
            itemDesc.setText("[载客 " + (Integer.valueOf(item.getSeat_count())-1) + "人 / 行李 " +(Integer.valueOf(item.getSeat_count())-4) + " 件]");

            carsLayoutContainer.addView(inflate);
        }
        // No car fits the party, so nothing is selected and the user is told to change the
        // filters.
        if (isAllOverSeat) {
            showNoCarsMatchTips();
        }
    }

    private void showPrompt(){
        final RoundDialog roundDialog=new RoundDialog(mContext,R.style.round_dialog);
        View view = View.inflate(mContext, R.layout.dialog_round_normal, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("提示");
        roundDialog.setContentView(view);
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is created only while the dialog is still showing, so a tap after
                // dismissal cannot place a second order.
                if (roundDialog.isShowing()){
                    roundDialog.dismiss();

                    createOrder(buildOneWayOrderReqParams());
                }
            }
        });
        TextView textView = (TextView) roundDialog.findViewById(R.id.showContent);
        // The dialog body shows the order's own tips text.
        textView.setText(oneWayCarOrderInfo.getTips());
        roundDialog.show();
    }

    private void showNoCarsMatchTips() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.txt_prompt)
                .content("暂无符合要求的车型！\n请重新设置筛选条件")
                .positiveText(getResources().getString(R.string.button_submit))
                .positiveColor(getResources().getColor(R.color.lightOrange))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 下单
     */
    private void createOrder(Map<String, String> params) {
        // Network call runs on the IO scheduler and its result is handled on the main thread;
        // failure is left to NetSubscriber, since onFail does nothing here.
        airportService.createAirportOrder(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
            @Override
            protected void onFail(CreateCharterOrder o) {
            }

            @Override
            protected void onSuccess(CreateCharterOrder o) {
                // The server returns the new order id as data, which the pay screen needs.
                orderId = o.data;
                skipToPayActivity(orderId);
            }
        });
    }

    private Map<String, String> buildOneWayOrderReqParams() {
        Map<String, String> params = new HashMap<>();
        UserManager.User user = UserManager.getInstance().getStorageUser();
        //渠道
        String channel = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        // The install channel is sent only when one is stored.
        if (channel != null) {
            params.put("source", channel);
        }
        // Coordinates always come from the temporary departure point; only which detail field uses
        // the temporary description differs between pickup and drop-off.
        if (oneWayCarOrderInfo.isReception()){
            //乘客地址
            params.put("latitude", oneWayCarOrderInfo.getTempDepartureLat());
            params.put("longitude", oneWayCarOrderInfo.getTempDepartureLng());
            params.put("departure_details", oneWayCarOrderInfo.getTempDepartureAddressDes());
            params.put("destination_details", oneWayCarOrderInfo.getDestinationDetails());
        }else {
            //乘客地址
            params.put("latitude", oneWayCarOrderInfo.getTempDepartureLat());
            params.put("longitude", oneWayCarOrderInfo.getTempDepartureLng());
            params.put("departure_details", oneWayCarOrderInfo.getDepartureDetails());
            params.put("destination_details", oneWayCarOrderInfo.getTempDestinationAddressDesc());
        }
        //乘客信息
        params.put("contact", contact);
        params.put("mobile", contact_phone);
        params.put("l_visa", oneWayCarOrderInfo.getIsL());
        params.put("beginner_id", user.getUserId());
        //常用字段
        params.put("departure", oneWayCarOrderInfo.getTempDepartureAddressDes());
        params.put("destination", oneWayCarOrderInfo.getTempDestinationAddressDesc());
        params.put("start_time", oneWayCarOrderInfo.getStartTime());
        // amount is the discounted total chosen in inflateCarsLayout, while price is the car's
        // list price.
        params.put("amount", oneWayCarOrderInfo.getAmount());
        params.put("price", oneWayCarOrderInfo.getPriceInfo().getPrice());

        params.put("custom_id", oneWayCarOrderInfo.getCustomId());
        params.put("car_type_id", oneWayCarOrderInfo.getCarTypeId());
        //其他信息
        params.put("route_id", oneWayCarOrderInfo.getCarsInfo().getRoute_id());
        // Sends "0" when the non-working-time fee is exactly "0", otherwise "1".
        params.put("is_working_time", oneWayCarOrderInfo.getCarsInfo().getNone_working_time_fee().equals("0") ? "0" : "1");
        params.put("to_hk", "0");

        params.put("allow_join", oneWayCarOrderInfo.getIsAllowCarpool());
        params.put("allow_join_number", oneWayCarOrderInfo.getAllowJoinPassengerQuantity());
        params.put("seat_count", oneWayCarOrderInfo.getPriceInfo().getSeat_count());

        // Appends the flight number to the note when one is set; an empty note with flight "CX100"
        // gives "航班号:CX100".
        params.put("message_words", note + (oneWayCarOrderInfo.getFlyNumber() != null ? "航班号:" + oneWayCarOrderInfo.getFlyNumber() : ""));
        params.put("passenger_number", oneWayCarOrderInfo.getPassengerQuantity());
        params.put("child_seat_num", oneWayCarOrderInfo.getChildSeats());
        params.put("child_num", oneWayCarOrderInfo.getChildQuantity() + "");

        params.put("child_seat_fee", oneWayCarOrderInfo.getCarsInfo().getChild_seat_fee());
        params.put("none_working_time_fee", oneWayCarOrderInfo.getCarsInfo().getNone_working_time_fee());
        params.put("over_distance_fee", "0");
        params.put("c_type", "2");
        params.put("area_id", oneWayCarOrderInfo.getAreaId());
        params.put("apts_id", "999");

        // The coupon id is sent only when both the coupon and its id are present.
        CouponListModel.CouponListEntity coupon = oneWayCarOrderInfo.getCoupon();
        if (coupon !=null){
            String coupon_id = coupon.id;
            if (coupon_id!=null){
                params.put("coupon_id", coupon_id);
            }
        }

        return params;
    }

    private void enableCreateOrder() {
        // Requires a selected car plus non-empty contact name and phone; the note is not checked.
        if (tmpSelectedCar != null && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contact_phone)) {
            confirmPay.setEnabled(true);
        } else {
            confirmPay.setEnabled(false);
        }
    }

    private void skipToPayActivity(String orderId) {
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);

        PriceModel priceModel = new PriceModel();
        CharterPriceModel.DataBean dataBean = oneWayCarOrderInfo.getCarsInfo();
        priceModel.setChild_seat_fee(dataBean.getChild_seat_fee());
        priceModel.setExtra_fee(dataBean.getExtra_fee());
        priceModel.setNone_working_time_fee(dataBean.getNone_working_time_fee());
        // The pay screen's price is the amount after discount, while the fees come from the
        // route's price data and the trade fee from the selected car.
        priceModel.setPrice(oneWayCarOrderInfo.getAmount());
        priceModel.setRush_hour_fee(dataBean.getRush_hour_fee());
        priceModel.setTrade_fee(oneWayCarOrderInfo.getPriceInfo().getTrade_fee());
        payModel.setPriceModel(priceModel);
        payModel.setCouponListEntity(oneWayCarOrderInfo.getCoupon());
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }
}

/*
 * Last step before paying for a hotel room: reads the chosen room's order data from the launching
 * intent, shows dates, rate plan and total, and adds one guest name form per booked room. On
 * submit it checks mobile, email and contact name, joins the per-room guest names, and sends the
 * order map through hotelServices on an IO thread with results delivered on the main thread. A
 * successful order opens OrderPayActivity with the new order id and the order amount; failures and
 * errors enable the submit button again.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.OrderHotelRequestData;
import cn.seldarix.pony.data.hotel.OrderSuccessModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.NameLayout;
import cn.seldarix.pony.utils.HotelUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.hotel_date)
    TextView hotelDate;

    @BindView(R.id.location_time_zone)
    TextView locationTimeZone;

    @BindView(R.id.rate_plan_name)
    TextView ratePlanName;

    @BindView(R.id.breakfast_type)
    TextView breakfastType;

    @BindView(R.id.guestInfoContainer)
    LinearLayout guestInfoContainer;

    @BindView(R.id.contactValue)
    NameLayout contactValue;

    @BindView(R.id.edt_value_mobile)
    ClearEditText edt_value_mobile;

    @BindView(R.id.email)
    ClearEditText email;

    @BindView(R.id.totalPrice)
    TextView totalPrice;

    @BindView(R.id.submit)
    TextView submit;

    private HotelSearchManager.FilterCondition filterCondition;

    private OrderHotelRequestData orderInfo;

    private String total_price;

    /**
     * One form per booked room, in room order; filled in initViews and read by
     * HotelUtils.assemblingContactField on submit.
     */
    List<NameLayout> nameLayoutList;

    @Override
    protected void initViews() {
        super.initViews();
        // Every later step reads orderInfo, so the intent must carry it under HOTEL_SELECTED_ROOM;
        // without it the next line throws a NullPointerException.
        orderInfo = (OrderHotelRequestData) getIntent().getSerializableExtra(HawkUtils.HOTEL_SELECTED_ROOM);

        totalPrice.setText(StringUtils.priceOrderHolder("¥" + orderInfo.getAmount()));

        nameLayoutList = new ArrayList<>();
        // rooms_num is a string: "2" adds two NameLayout forms, "0" adds none, and a non-numeric
        // value throws NumberFormatException.
        int roomSelected = Integer.valueOf(orderInfo.getRooms_num());
        for (int i = 0; i < roomSelected; i++) {
            NameLayout nameLayout = new NameLayout(this);
            guestInfoContainer.addView(nameLayout);
            nameLayoutList.add(nameLayout);
        }

        // The breakfast line is shown only when the type equals "2".
        breakfastType.setVisibility(orderInfo.getBreakfastType().equals("2") ? View.VISIBLE : View.GONE);

        filterCondition = HotelSearchManager.getInstance(hotelServices).getFilterCondition();

        // The display uses getIn_date and getOut_date, while the order request sends getStartDate
        // and getEndDate.
        hotelDate.setText(orderInfo.getIn_date() + " - " + orderInfo.getOut_date() + " 共" + orderInfo.getCheckDays() + "晚");

        ratePlanName.setText(orderInfo.getRate_plan_name());
    }

    @OnClick({R.id.submit})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (check()) {
                    String assemblingContactField = HotelUtils.assemblingContactField(nameLayoutList);
                    // A null result from joining the room forms is treated as incomplete guest
                    // information and nothing is sent.
                    if (assemblingContactField == null) {
                        TS.SL("请填写完整入住人信息");
                    } else {
                        // Disabling the button before the request stops repeated taps from placing
                        // a second order while one is pending. Each answer or error enables it
                        // again.
                        submit.setEnabled(false);
                        submit.setText("下单中");
                        submitHotelOrder(assemblingContactField);
                    }
                }
                break;
        }
    }

    private boolean check() {
        // Checks run in order and stop at the first missing value, so each tap shows at most one
        // message.
        if (TextUtils.isEmpty(edt_value_mobile.getText().toString())) {
            TS.SL("请填写手机号码");
            return false;
        }
        if (TextUtils.isEmpty(email.getText().toString())) {
            TS.SL("请填写电子邮箱");
            return false;
        }
        // NameLayout reports an incomplete name as null.
        if (contactValue.getFullName() == null) {
            TS.SL("请填写完整联系人信息");
            return false;
        }
        return true;
    }

    private void submitHotelOrder(String guestInfos) {

        List<Map<String, String>> guestInfointo = (List<Map<String, String>>) Hawk.get(HawkUtils.HOTEL_ROOM_GUEST_INFOS);

        // Every value is sent as a string, and coupon_id is always "0".
        Map<String, String> ordermap = new HashMap<String, String>();

        ordermap.put("cid", UserManager.getInstance().getUserCId());// 填写自己的cid
        ordermap.put("hotel_id", orderInfo.getHotel_id());
        ordermap.put("rate_plan", orderInfo.getRate_plan());// 价格计划码
        ordermap.put("in_date", orderInfo.getStartDate());// 开始日期
        ordermap.put("out_date", orderInfo.getEndDate());// 结束日期
        ordermap.put("city_code", orderInfo.getCity_code());// 城市id
        ordermap.put("rooms_num", orderInfo.getRooms_num());// 房间数量
        ordermap.put("coupon_id", "0");
        ordermap.put("price", orderInfo.getPrice());
        ordermap.put("amount", orderInfo.getAmount());// 总价
        ordermap.put("rooms", orderInfo.getRooms());
        // Carries the string joined from the per-room name forms, while contact holds the single
        // contact name.
        ordermap.put("room_contacts", guestInfos);// guestInfos
        ordermap.put("contact", contactValue.getFullName());// 联系人
        ordermap.put("mobile", edt_value_mobile.getText().toString().trim());// 联系手机号
        ordermap.put("email", email.getText().toString().trim());// 联系人邮箱
        // subscribeOn puts the request on the IO scheduler wherever it appears in the chain;
        // observeOn delivers the callbacks on the main thread, where the button is changed and the
        // next screen is started.
        hotelServices.order(ordermap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderSuccessModel>(mContext) {
                    @Override
                    protected void onSuccess(OrderSuccessModel result) {
                        // The button is restored before moving on, so this screen accepts another
                        // submit if the user comes back.
                        submit.setEnabled(true);
                        submit.setText("确认订单");
                        PayModel model = new PayModel();
                        PriceModel priceModel = new PriceModel();
                        priceModel.setPrice(orderInfo.getAmount());
                        // order_id is turned into a string for PayModel, and the price passed on
                        // is getAmount, the same total sent as amount in the request.
                        model.setOrderId(String.valueOf(result.getData().getOrder_id()));
                        model.setPriceModel(priceModel);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, model);
                        // 类型
                        bundle.putString(HawkUtils.PREF_ORDER_TYPE, "3");
                        // The pay model and the order type "3" travel together in one bundle under
                        // BUNDLE_PAY_INFO.
                        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);


                    }

                    @Override
                    protected void onFail(OrderSuccessModel result) {
                        super.onFail(result);
                        submit.setEnabled(true);
                        submit.setText("确认订单");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submit.setEnabled(true);
                        submit.setText("确认订单");
                    }

                    @Override
                    protected void onJsonParseException() {
                        // Called when the reply for this order cannot be parsed; the message asks
                        // the user to go back and book again.
                        TS.SL("抱歉,该价格已下线,请返回重新预定");
                    }
                });


    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hotel_confirm_order;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }
}

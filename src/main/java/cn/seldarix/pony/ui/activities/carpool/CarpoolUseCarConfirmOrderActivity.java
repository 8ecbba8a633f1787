/*
 * Confirms a carpool booking for the route bean received in the intent, then creates the order and
 * opens the payment screen. initViews fills the route, date and price, splits the schedule string
 * into pickable times and asks for a usable coupon. The buy click validates input through check,
 * computes the total from the unit price, the passenger count and any coupon, and posts the order.
 * The returned order id and that total go to OrderPayActivity. The time picker dialog is the only
 * place that sets time, and check refuses to order while it is null.
 */
package cn.seldarix.pony.ui.activities.carpool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.bus.model.BusOrderCreationResult;
import cn.seldarix.pony.data.carpool.model.HuaTongBus;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;
import cn.seldarix.pony.ui.widget.SwitchButton;
import cn.seldarix.pony.ui.widget.WheelView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarpoolUseCarConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.buy)
    TextView buy;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.depature)
    TextView departure;

    @BindView(R.id.destination)
    TextView destination;

    @BindView(R.id.busDepartureDate)
    KeyValueLinearLayout mBusDepartureDate;

    @BindView(R.id.countView)
    CountableLayout countView;

    @BindView(R.id.nickName)
    KeyValueWithEditText nickName;

    @BindView(R.id.mobile)
    KeyValueWithEditText mobile;

    @BindView(R.id.couponLayout)
    KeyValueWithEditText couponLayout;

    @BindView(R.id.isChildrenLayout)
    RelativeLayout mIsChildrenLayout;

    @BindView(R.id.isChildrenTicket)
    SwitchButton mChildrenTicketSwitchBtn;

    @BindView(R.id.collapseTicketPlace)
    LinearLayout mTicketPlaceLayout;

    @BindView(R.id.times)
    KeyValueLinearLayout times;

    private DialogPlus mPicker;

    /**
     * Schedule times from the bean, split on commas; e.g. "08:00,14:30" becomes two entries.
     */
    private String[] timeArray;

    /**
     * Same entries as timeArray, in order, as the list the wheel picker is filled from.
     */
    ArrayList<String> timesList = new ArrayList<>();

    private HuaTongBus.DataBean dataBean;
    /**
     * Route id from the bean, sent as route_id.
     */
    String routeId;
    /**
     * Unit price string from the bean; it must parse as a number or reqOrderBus throws
     * NumberFormatException.
     */
    String lastPrice;

    /**
     * Order total as a string, computed in reqOrderBus before the request and later used as the
     * payment price.
     */
    String value;
    /**
     * Departure date carried in the bean, set by the list screen from its date selector.
     */
    String date;
    /**
     * Chosen run time; null until the picker's confirm button is pressed, which check relies on.
     */
    String time;

    /**
     * Both coupon fields stay null unless the coupon lookup returns a value; reqOrderBus then
     * subtracts couponValue and sends couponId.
     */
    private String couponValue;
    private String couponId;
    /**
     * Turns true once the coupon lookup has answered, whether or not a coupon was found.
     */
    private boolean isReady = false;

    @OnClick({R.id.buy, R.id.dialog})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                // The order is only posted when every check passes; check shows the reason
                // otherwise.
                if (check()) {

                    reqOrderBus();
                }
                break;
            case R.id.dialog:
                // Opens the picker; confirming in it fills time, which must happen before buying.
                showDialog();
                break;
        }
    }

    /**
     * Shows the first failing message and stops. Name and phone must be non-empty, the phone a mobile
     * number. A run time must have been confirmed in the dialog, because time stays null until then.
     */
    private boolean check() {
        if (TextUtils.isEmpty(nickName.getValue())) {
            TS.SL("请填写购票人真实姓名");
            return false;
        }

        if (TextUtils.isEmpty(mobile.getValue())) {
            TS.SL("请填写购票人电话");
            return false;
        }

        if (!StringUtils.isMobileNO(mobile.getValue())) {
            TS.SL("请填写正确的电话号码");
            return false;
        }

        if (time == null) {
            TS.SL("请选择帮次信息");
            return false;
        }

        return true;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_carpool_use_car_confirm_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Expects the bean under PREF_BUS_ADDRESS_INFO; if it is missing, the calls below throw
        // NullPointerException.
        dataBean = (HuaTongBus.DataBean) getIntent().getSerializableExtra(HawkUtils.PREF_BUS_ADDRESS_INFO);
        routeId = dataBean.getId();
        lastPrice = dataBean.getPrice();
        // A schedule string without commas yields one time; an empty string yields one empty
        // entry.
        timeArray = dataBean.getSchedule_time().split(",");

        for (int i = 0; i < timeArray.length; i++) {
            timesList.add(timeArray[i]);
        }


        departure.setText(dataBean.getDeparture_point());
        destination.setText(dataBean.getDestination_point());
        date = dataBean.getDeparture_date();
        price.setText("¥" + dataBean.getPrice());
        mBusDepartureDate.setValue(dataBean.getDeparture_date());
        // Passenger count starts at 1 and is kept between 1 and 4.
        new CountableLayout.Builder().setInitCount(1).setMinCount(1).setMaxCount(4).build(countView);
        // The coupon row is display only; its value comes from the lookup, not from typing.
        couponLayout.setEditTextDisable();
        isHasAnyCouponCanUse();
    }


    ////////////////////////////
    // 推荐有礼部分          ////
    ////////////////////////////

    /**
     * 判断是否可以使用优惠券。
     * 如果有可用的优惠券，优惠券布局可见，
     * 反之则隐藏。
     */
    private void isHasAnyCouponCanUse() {
        // The request runs on an io thread and the callbacks on the main thread, so they can
        // change views directly.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(mContext) {
                    @Override
                    protected void onSuccess(RecommendCouponModel couponModel) {
                        // come here if data.value is not null.
                        // it means you have coupon can be used.
                        if (couponModel.data.value != null) {
                            // Shows the discount with a leading minus, e.g. a value of "5" reads
                            // as "-5".
                            couponLayout.setEditTextDisable();
                            couponLayout.setValue("-" + couponModel.data.value);
                            couponValue = couponModel.data.value;
                            couponId = couponModel.data.id;
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }

                        isReady = true;
                    }

                    @Override
                    protected void onJsonParseException() {
                        // A response that cannot be parsed is treated as having no coupon: the row
                        // is hidden and no discount applies.
                        isReady = true;
                        couponLayout.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Hands the created order to the payment screen with a PriceModel whose only filled field is
     * the total; the other fee fields are empty strings.
     */
    private void skipToPayActivity(String orderId) {
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);
        PriceModel priceModel = new PriceModel();
        priceModel.setChild_seat_fee("");
        priceModel.setExtra_fee("");
        priceModel.setNone_working_time_fee("");
        // value was set by reqOrderBus before the order request, so it holds the total that was
        // sent as amount.
        priceModel.setPrice(value);
        priceModel.setRush_hour_fee("");
        priceModel.setTrade_fee("");
        payModel.setPriceModel(priceModel);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
        // Order type "4" is passed together with the pay model in the bundle.
        bundle.putString(HawkUtils.PREF_ORDER_TYPE, "4");
        this.startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }

    private void reqOrderBus() {

        if (couponValue != null) {
            // Total is unit price times count minus the coupon, in double arithmetic; e.g. price
            // "30", 2 seats and coupon "5" give 30.0*2-5.0 = "55.0". The coupon is not bounded, so
            // a large one can make the total negative.
            value = Double.valueOf(lastPrice) * Integer.valueOf(countView.getCurrentQuantity()) - Double.valueOf(couponValue) + "";

        } else {
            // Without a coupon the same example gives 30.0*2 = "60.0"; the string keeps the
            // decimal point from Double.
            value = Double.valueOf(lastPrice) * Integer.valueOf(countView.getCurrentQuantity()) + "";
        }

        // Request body for order creation; keys match what busOrderCreationResult sends.
        HashMap<String, String> tagMap = new HashMap<>();
        tagMap.put("type", "1");
        tagMap.put("customer_id", UserManager.getInstance().getStorageUser().getUserId());
        tagMap.put("mobile", mobile.getValue());
        tagMap.put("contact", nickName.getValue());
        tagMap.put("route_id", routeId);
        tagMap.put("number", countView.getCurrentQuantity() + "");
        // price is the unit price and amount the computed total; both travel as strings.
        tagMap.put("price", lastPrice);// 单价
        tagMap.put("amount", value);
        tagMap.put("start_date", date);
        tagMap.put("start_time", time);
        tagMap.put("l_visa", "0");
        // coupon_id is left out entirely when no coupon was found, rather than sent empty.
        if (couponId != null) {
            tagMap.put("coupon_id", couponId);
        }
        // 是否小孩票，1代表小孩票，0代表不是
        tagMap.put("is_children", mChildrenTicketSwitchBtn.isChecked() ? "1" : "0");
        mBusService.busOrderCreationResult(tagMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusOrderCreationResult>(mContext) {
                    @Override
                    protected void onSuccess(BusOrderCreationResult busOrderCreationResult) {
                        // The response's data field is taken as the new order id.
                        skipToPayActivity(busOrderCreationResult.data);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    private WheelView wheelView;

    private void showDialog() {

        // The dialog and wheel are built once and reused, so the wheel keeps the times loaded on
        // first open and its last position.
        if (mPicker == null) {
            View contentView = View.inflate(mContext, R.layout.wheel_view_select_gender, null);
            ViewHolder holder = new ViewHolder(contentView);
            wheelView = (WheelView) contentView.findViewById(R.id.wheel);
            wheelView.setData(timesList);
            mPicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)

                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            mPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String selectedText = wheelView.getSelectedText();
                    // Only the confirm button sets time and its displayed value; cancel leaves
                    // both unchanged.
                    time = selectedText;
                    times.setValue(time);
                    mPicker.dismiss();
                }
            });

            mPicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPicker.dismiss();
                }
            });
        }

        mPicker.show();

    }


}

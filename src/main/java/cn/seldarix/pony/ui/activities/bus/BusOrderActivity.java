/*
 * Confirms and submits a bus ticket order, either one-way or return, and then hands off to the
 * payment screen. initViews reads the trip, run and ticket-place data from the intent extras,
 * prefills the contact fields from stored user info, and starts an asynchronous request for a
 * recommended coupon. It then fills the labels and sets up a 1–4 ticket counter. Tapping buy
 * validates the inputs, computes the total from singlePrice, number and the coupon, and posts the
 * order. On success, the order id and the total are passed to OrderPayActivity.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.bus.model.BusOrderInfo;
import cn.seldarix.pony.data.bus.model.BusRuns;
import cn.seldarix.pony.data.bus.model.CreateBusOrderModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.utils.TS;

import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusOrderActivity extends BaseActivity {

    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.departure)
    TextView departure;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.ticketPlace)
    TextView ticketPlace;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.couponValue)
    TextView couponValueLayout;
    @BindView(R.id.departureDate)
    TextView departureDate;
    @BindView(R.id.returnDepartureDate)
    TextView returnDepartureDate;
    @BindView(R.id.return_departure)
    TextView return_departure;
    @BindView(R.id.return_destination)
    TextView return_destination;
    @BindView(R.id.ticketType)
    TextView ticketType;
    @BindView(R.id.ticketPrice)
    TextView ticketPrice;
    @BindView(R.id.returnContainer)
    ConstraintLayout returnContainer;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.counter)
    CountableLayout counterLayout;

    /**
     * Run selected on the previous screen, read from an intent extra. It supplies the price, the
     * line id and, for one-way orders, the run id and start time.
     */
    private BusRuns.DataBean.RunsBean runInfo;
    private BusOrderInfo.DepartureAreaInfo departureAreaInfo;
    private BusOrderInfo.DestinationAreaInfo destinationAreaInfo;
    private BusOrderInfo busOrderInfo;

    /**
     * Discount amount as a decimal string from the coupon response. It is only read when couponId
     * is non-empty.
     */
    private String couponValue;
    /**
     * Ticket count. It starts at 1 to match the counter's initial value, and the counter listener
     * updates it.
     */
    private int number =1;
    private String strTicketPlace;
    /**
     * Per-ticket price parsed from runInfo in initViews. Both order methods depend on it being set
     * first.
     */
    private Float singlePrice;
    private String orderId;
    /**
     * An empty string means "no coupon". It stays empty until the coupon request succeeds with a
     * value, so an order placed before that response arrives carries no coupon.
     */
    private String couponId="";
    /**
     * Total sent with the created order. onSuccess sets it just before skipToPayActivity reads it.
     */
    private String orderPrice;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.bus_order_activity;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @OnClick({R.id.buy, R.id.protocol})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                // Requests are sent only after validation passes. The return flag on busOrderInfo
                // then decides which endpoint and which set of parameters to use.
                if (check()) {
                    if (busOrderInfo.isReturn()) {
                        createReturnBusOrder();
                    } else {
                        createBusOrder();
                    }
                }
                break;
            case R.id.protocol:
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "服务协议");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_ticket_agreement));
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }


    /**
     * Only checks that both fields are non-empty.
     */
    private boolean check() {
        // Mobile is checked before contact, so when both are empty only the phone prompt appears.
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            TS.SL("请填写手机号码");
            return false;
        } else if (TextUtils.isEmpty(contact.getText().toString())) {
            TS.SL("请填写联系人姓名");
            return false;
        }
        return true;
    }

    private void createReturnBusOrder() {
        // The signed-in user's id comes from UserManager's stored user and is sent with the order.
        UserManager.User storageUser = UserManager.getInstance().getStorageUser();
        String userId = storageUser.getUserId();
        departureAreaInfo = busOrderInfo.getDepartureAreaInfo();
        String departureId = departureAreaInfo.getDepartureStationId();
        String departureName = departureAreaInfo.getDepartureStationValue();

        destinationAreaInfo = busOrderInfo.getDestinationAreaInfo();
        String destinationId = destinationAreaInfo.getDestinationStationId();
        String destinationName = destinationAreaInfo.getDestinationStationValue();

        String order_date = busOrderInfo.getDate();
        String mobile = this.mobile.getText().toString();
        String goRun_id = busOrderInfo.getRunId();
        String backRun_id = busOrderInfo.getReturnRunId();
        String contact = this.contact.getText().toString();
        // The line id and the outbound price come from runInfo, while both run ids come from
        // busOrderInfo. This differs from createBusOrder, which takes the run id from runInfo.
        String goLineId=runInfo.getTicket_category_line_id();
        String couponId=this.couponId;
        String goOnePrice="" + singlePrice;
        String returnDate=busOrderInfo.getReturnDate();
        String backBegin=busOrderInfo.getReturnDepartureStationValue();
        String backEnd=busOrderInfo.getReturnDestinationStationValue();
        String backStop=busOrderInfo.getReturnDepartureStationId();
        String backBranch=busOrderInfo.getReturnDestinationStationId();
        final String totalPriceStr;
        // Total is unit price × count, minus the coupon value when a coupon id is set. Example:
        // 45.5 × 2 − 10 gives "81.0". The same formula appears in createBusOrder, so keep both
        // in step.
        if (TextUtils.isEmpty(couponId)) {
            totalPriceStr = new BigDecimal(String.valueOf(singlePrice)).multiply(BigDecimal.valueOf(number)).toPlainString();
        } else {
            totalPriceStr = new BigDecimal(String.valueOf(singlePrice)).multiply(BigDecimal.valueOf(number)).subtract(new BigDecimal(couponValue)).toPlainString();
        }
        String goDate=busOrderInfo.getTime();
        String backDate = busOrderInfo.getReturnTime();
        // The parameters are positional, so their order must match the returnBus2Order signature
        // exactly.
        mBusService.returnBus2Order(userId, departureId, destinationId, departureName, destinationName, order_date, ""
                + number, mobile, goRun_id, contact, goLineId, couponId, goOnePrice, totalPriceStr,goDate,backDate,backStop,backBranch,backRun_id,returnDate,backBegin,
                backEnd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateBusOrderModel>(mContext) {
                    @Override
                    protected void onSuccess(CreateBusOrderModel createBusOrderModel) {
                        // orderPrice must be assigned before skipToPayActivity, because that
                        // method reads the field rather than taking the price as an argument.
                        orderId = createBusOrderModel.data.order_id;
                        orderPrice = totalPriceStr;
                        skipToPayActivity(orderId);
                    }
                });
    }

    private void createBusOrder() {
        UserManager.User storageUser = UserManager.getInstance().getStorageUser();
        String userId = storageUser.getUserId();
        departureAreaInfo = busOrderInfo.getDepartureAreaInfo();
        String departureId = departureAreaInfo.getDepartureStationId();
        String departureName = departureAreaInfo.getDepartureStationValue();

        destinationAreaInfo = busOrderInfo.getDestinationAreaInfo();
        String destinationId = destinationAreaInfo.getDestinationStationId();
        String destinationName = destinationAreaInfo.getDestinationStationValue();

        String order_date = busOrderInfo.getDate();
        String mobile = this.mobile.getText().toString();
        String run_id = runInfo.getRun_id();
        String contact = this.contact.getText().toString();
        String line_id=runInfo.getTicket_category_line_id();
        String coupon_id = this.couponId;
        String price="" +singlePrice;
        final String total_price;
        // Passing the float through String.valueOf keeps its short decimal form. For example, 0.1f
        // becomes "0.1", whereas new BigDecimal(0.1f) would carry the binary expansion
        // 0.100000001490116….
        if (TextUtils.isEmpty(coupon_id)) {
            total_price = new BigDecimal(String.valueOf(singlePrice)).multiply(BigDecimal.valueOf(number)).toPlainString();
        } else {
            total_price = new BigDecimal(String.valueOf(singlePrice)).multiply(BigDecimal.valueOf(number)).subtract(new BigDecimal(couponValue)).toPlainString();
        }
        String date=runInfo.getStart_time();
        mBusService.bus2Order(userId, departureId, destinationId,departureName,destinationName,order_date,
                ""+number,mobile, run_id, contact, line_id, coupon_id, price, total_price,date).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateBusOrderModel>(mContext) {
                    @Override
                    protected void onSuccess(CreateBusOrderModel createBusOrderModel) {
                        orderId = createBusOrderModel.data.order_id;
                        orderPrice = total_price;
                        skipToPayActivity(orderId);
                    }
                });

    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Reads the saved user straight from Hawk. When the name differs from the anonymous-user
        // literal, both fields are filled. Otherwise only mobile is filled, by the second block.
        UserManager.User user = Hawk.get(HawkUtils.PREF_USER_INFO);
        if (user != null && !user.getUserName().equals("匿名用户")) {
            String userName = user.getUserName();
            String phone = user.getPhone();
            mobile.setText(phone);
            contact.setText(userName);
        }
        // This runs for every stored user, so the phone is filled even when the contact name was
        // skipped.
        if (user != null) {
            mobile.setText(user.getPhone());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initUserInfo();

        // All three extras must be present, because busOrderInfo and runInfo are dereferenced
        // without null checks further down.
        busOrderInfo = (BusOrderInfo) getIntent().getSerializableExtra(HawkUtils.PREF_BUS_OPTION);

        strTicketPlace = (String) getIntent().getSerializableExtra(HawkUtils.PREF_TICKET_PLACE);
        runInfo = (BusRuns.DataBean.RunsBean) getIntent().getSerializableExtra(HawkUtils.PREF_ORDER_INFORMATION);
        ticketPlace.setText("取票点:" + strTicketPlace);

        // Runs asynchronously. Its result lands in couponId and couponValue later, and the order
        // total depends on them.
        isHasAnyCouponCanUse();

        // Return trips show the return block and the tag and switch the ticket type label. One-way
        // trips only hide the tag, so returnContainer keeps its visibility from the layout.
        if (busOrderInfo.isReturn()) {
            returnContainer.setVisibility(View.VISIBLE);
            tag.setVisibility(View.VISIBLE);
            ticketType.setText("往返票/张");
            return_departure.setText(busOrderInfo.getReturnDepartureStationValue());
            return_destination.setText(busOrderInfo.getReturnDestinationStationValue());
            returnDepartureDate.setText(busOrderInfo.getReturnDate()+" "+ busOrderInfo.getReturnTime());
        } else {
            tag.setVisibility(View.GONE);
        }
        departure.setText(busOrderInfo.getDepartureAreaInfo().getDepartureStationValue());
        destination.setText(busOrderInfo.getDestinationAreaInfo().getDestinationStationValue());
        departureDate.setText(busOrderInfo.getDate()+" "+ busOrderInfo.getTime());
        // runInfo.getPrices() must parse as a float, or Float.valueOf throws
        // NumberFormatException. Both price labels start at one ticket's price.
        singlePrice = Float.valueOf(runInfo.getPrices());
        ticketPrice.setText("\u00A5" + singlePrice);
        totalPrice.setText("\u00A5" + singlePrice);

        //初始化默认值
        new CountableLayout.Builder().setInitCount(1).setMaxCount(4).setMinCount(1).build(counterLayout);
        counterLayout.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int quantity) {
                super.onQuantityChange(quantity);
                // number is updated before the label, so a later buy uses the same count the user
                // sees.
                number = quantity;
                changePrice(quantity);
            }
        });
    }


    /**
     * Shows the product only, with no coupon subtracted. It uses float multiplication, so 45.5 × 3
     * displays "¥136.5".
     */
    private void changePrice(int count) {

        totalPrice.setText("\u00A5" + singlePrice * count);
    }


    private void isHasAnyCouponCanUse() {
        String type = "3";
        UserManager.User user = UserManager.getInstance().getStorageUser();
        String userId = user.getUserId();
        mUserApi.recommendCoupon(userId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(mContext) {
                    @Override
                    protected void onSuccess(RecommendCouponModel recommendCouponModel) {
                        // A null value leaves couponId as "", so the order goes without a coupon.
                        // The label then shows the no-coupon text.
                        if (recommendCouponModel.data.value != null) {
                            couponValueLayout.setText(recommendCouponModel.data.value);
                            couponValue = recommendCouponModel.data.value;
                            couponId=recommendCouponModel.data.id;
                        } else {
                            couponValueLayout.setText("没有可用优惠券");
                        }
                    }

                    // A parse failure is swallowed, which leaves the coupon label and couponId
                    // unchanged.
                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }

    /**
     * Builds the payment model with the order id and orderPrice, and sets every other fee field to
     * an empty string. It then opens OrderPayActivity with order type "5" under BUNDLE_PAY_INFO.
     */
    private void skipToPayActivity(String orderId) {
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);
        PriceModel priceModel = new PriceModel();
        priceModel.setChild_seat_fee("");
        priceModel.setExtra_fee("");
        priceModel.setNone_working_time_fee("");

        priceModel.setPrice(orderPrice);

        priceModel.setRush_hour_fee("");
        priceModel.setTrade_fee("");
        payModel.setPriceModel(priceModel);

        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
        bundle.putString(HawkUtils.PREF_ORDER_TYPE, "5");
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }
}

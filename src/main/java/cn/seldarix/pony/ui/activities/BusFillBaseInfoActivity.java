/*
 * Screen where the user enters contact details and a passenger count for one bus route, then
 * places an order. initViews reads the route (addressInfo) and travel date from the launching
 * intent's extras, fills the route views, prefills the phone from the stored user and starts a
 * coupon lookup. That lookup's callbacks set isReady, which gates the buy button in doClick. On
 * buy, check validates name and phone, then reqOrderBus computes the total from the adult or child
 * price, the quantity and any coupon value, posts the order through mBusService and, on success,
 * closes this screen and opens BusConfirmPayActivity with the route, passenger info, date,
 * returned order id and child-ticket flag.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.BusPassengerInfo;
import cn.seldarix.pony.data.bus.model.BusOrderCreationResult;
import cn.seldarix.pony.data.bus.model.BusRouteInfoModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.ui.widget.SwitchButton;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约快巴
 */

public class BusFillBaseInfoActivity extends BaseActivity {

    @BindView(R.id.buy)                     TextView             buy;
    @BindView(R.id.schedule_time)           TextView             scheduleTime;
    @BindView(R.id.type)                    TextView             type;
    @BindView(R.id.price)                   TextView             price;
    @BindView(R.id.depature)                TextView             depature;
    @BindView(R.id.destination)             TextView             destination;
    @BindView(R.id.busDepartureDate)        KeyValueLinearLayout mBusDepartureDate;
    @BindView(R.id.countView)               CountableLayout      countView;
    @BindView(R.id.nickName)                KeyValueWithEditText nickName;
    @BindView(R.id.mobile)                  KeyValueWithEditText mobile;
    @BindView(R.id.couponLayout)            KeyValueWithEditText couponLayout;
    @BindView(R.id.buy_rule)                TextView             mBuyRule;
    @BindView(R.id.off_car_location)        TextView             off_car_location;
    @BindView(R.id.isChildrenLayout)        RelativeLayout       mIsChildrenLayout;
    @BindView(R.id.isChildrenTicket)        SwitchButton         mChildrenTicketSwitchBtn;
    @BindView(R.id.collapseTicketPlace)     LinearLayout         mTicketPlaceLayout;
    @BindView(R.id.cb)                      CheckBox             cb;
    
    /**
     * Route chosen on the previous screen, read from the intent extras in initViews; many methods
     * below dereference it without a null check, so they assume initViews has already run.
     */
    private BusRouteInfoModel.DataBean addressInfo;
    /**
     * Set true only in the two coupon callbacks of isHasAnyCouponCanUse; until one of them runs,
     * taps on buy do nothing, so the coupon value is settled before any amount is computed.
     */
    private boolean isReady = false;

    private String date;
    /**
     * Filled in reqOrderBus just before the order request and handed to the payment screen on
     * success.
     */
    private BusPassengerInfo passengerInfo= new BusPassengerInfo();
    /**
     * Both stay null when no coupon is offered or parsing fails; reqOrderBus then deducts nothing
     * and sends no coupon_id.
     */
    private String couponId, couponValue;
    /**
     * Copy of the child-ticket switch state kept by its listener; reqOrderBus reads the switch
     * itself for prices, while this copy is forwarded to the payment screen.
     */
    private boolean isChildrenTicket;

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_bus_fill_information);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_bus_fill_base_info;
    }

    /**
     * Single handler for the four clickable views; the rule and protocol entries open
     * WebViewActivity with a fixed title and a URL taken from string resources.
     */
    @OnClick({R.id.buy, R.id.buy_rule, R.id.collapseTicketPlace,R.id.protocol})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                // Buying needs both the finished coupon lookup and a passing check, in that order;
                // otherwise the tap is ignored.
                if(isReady)
                    if(check())
                        reqOrderBus();
                break;
            case R.id.buy_rule:
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "购票乘车规则");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_ticket_notice));
                startActivity(WebViewActivity.class,bundle);
                break;
            case R.id.collapseTicketPlace:
                showTicketPlaceTips();
                break;
            case R.id.protocol:
                Bundle bd = new Bundle();
                bd.putString(HawkUtils.PREF_WEB_TITLE, "服务协议");
                bd.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_ticket_agreement));
                startActivity(WebViewActivity.class,bd);
                break;

        }
    }
    
    /**
     * Shows the route's whole ticket-place text in a round dialog whose submit button only closes
     * it.
     */
    private void showTicketPlaceTips(){
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        roundDialog.setContentView(R.layout.dialog_round_normal);

        TextView title=(TextView) roundDialog.findViewById(R.id.title);
        title.setText("取票点");

        View submit=roundDialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guard so a repeated tap does not dismiss a dialog that is no longer showing.
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        
        TextView showContent=(TextView) roundDialog.findViewById(R.id.showContent);
        showContent.setText(addressInfo.getTicket_place());
        roundDialog.show();
    }
    
    boolean isCollapse = true;
    /**
     * Splits the ticket-place string on "/" and appends one padded TextView per part; for "A/B"
     * two rows are added, and each further call appends the rows again.
     */
    private void addTicketPlace(){
        isCollapse = false;
        String[] temp = addressInfo.getTicket_place().split("/");
        for(int i = 0; i< temp.length ;i ++){
            TextView item = new TextView(mContext);
            int padding;
            // The 12dp value is converted to pixels once, stored in padding and reused for all
            // four sides.
            item.setPadding(padding=(int)ScreenUtils.dpToPx(mContext,12), padding, padding, padding);
            item.setText(temp[i]);
            mTicketPlaceLayout.addView(item);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, empty phone,
     * then phone format via StringUtils.isMobileNO.
     */
    private boolean check(){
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
        return true;
    }
    /**
     * 预约下单
     */
    private void reqOrderBus() {
        // The child price is used only while the child-ticket switch is on.
        String priceStr ;
        if(mChildrenTicketSwitchBtn.isChecked()){
            priceStr = addressInfo.getChildren_price();
        }else{
            priceStr = addressInfo.getPrice();
        }
        String amount;
        // Total is unit price times quantity minus the coupon; for price "25.00", 2 passengers and
        // coupon "10" this gives 40.0, sent as "40.0". A null or non-numeric price or coupon
        // string makes Double.valueOf throw.
        if(couponValue!=null){
            amount = (Double.valueOf(priceStr) * Integer.valueOf(countView.getCurrentQuantity())-Double.valueOf(couponValue))+"";
        }else{
            amount = (Double.valueOf(priceStr) * Integer.valueOf(countView.getCurrentQuantity()))+"";
        }
        // Stored on the route so the confirm screen receives the total inside the same parcel.
        addressInfo.setAmount(amount);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("customer_id", UserManager.getInstance().getStorageUser().getUserId());//用户ID
        map.put("mobile", mobile.getValue());//手机号
        map.put("contact", nickName.getValue());//姓名
        map.put("route_id", addressInfo.getId());//预约巴士线路ID
        map.put("number", countView.getCurrentQuantity() + "");//预约人数
        // Same price choice as priceStr above, read again from the switch.
        map.put("price", mChildrenTicketSwitchBtn.isChecked()?addressInfo.getChildren_price():addressInfo.getPrice());//预约巴士价格
        map.put("amount", amount);//总价，已扣除优惠券
        map.put("start_date", date);//乘车日期
        map.put("start_time", addressInfo.getTime());//预约巴士出发时间
        map.put("l_visa","0");
        // coupon_id is sent only when the coupon lookup returned one.
        if(couponId!=null){
            map.put("coupon_id",couponId);
        }
        map.put("is_children",mChildrenTicketSwitchBtn.isChecked()?"1":"0");
        passengerInfo.setSelf_phone(mobile.getValue());
        passengerInfo.setNickName(nickName.getValue());
        passengerInfo.setPassengerCount(countView.getCurrentQuantity()+"");
        passengerInfo.setIsLVisa("0");
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onSuccess may touch views.
        mBusService.busOrderCreationResult(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusOrderCreationResult>(mContext) {
                    @Override
                    protected void onSuccess(BusOrderCreationResult data) {
                        // This screen is finished before the payment screen starts, so going back
                        // from payment does not return here.
                        finish();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(HawkUtils.PREF_BUS_ADDRESS_INFO,addressInfo);
                        bundle.putParcelable(HawkUtils.PREF_BUS_PASSENGER_INFO,passengerInfo);
                        bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_DATE,date);
                        // The response's data field is passed on as the order id.
                        bundle.putString(HawkUtils.PREF_BUS_ORDER_ID,data.data);
                        bundle.putBoolean(HawkUtils.PREF_IS_CHILDREN_TICKET,isChildrenTicket);
                        startActivity(BusConfirmPayActivity.class,bundle);
                    }

                    @Override
                    public boolean isShowProgress() {
                        // Asks NetSubscriber to show its progress indicator while the order
                        // request runs.
                        return true;
                    }
                });

    }

    /**
     * 判断是否有可用的优惠券
     */
    private void isHasAnyCouponCanUse() {
        // Requests a recommended coupon for the stored user; the result decides both the coupon
        // row and isReady.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(),"3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(mContext) {
                    @Override
                    protected void onSuccess(RecommendCouponModel data) {
                        // With a coupon, the row shows "-" plus its value and is made
                        // non-editable, and value and id are kept for the order; without one, the
                        // row is hidden.
                        if (data.data.value != null) {
                            couponLayout.setEditTextDisable();
                            couponLayout.setValue("-"+data.data.value);
                            couponValue=data.data.value;
                            couponId=data.data.id;
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        // Set on both branches, so buying is unblocked whether or not a coupon
                        // exists.
                        isReady = true;
                    }

                    @Override
                    protected void onJsonParseException() {
                        // A response that cannot be parsed is treated as "no coupon": buying is
                        // unblocked and the row hidden.
                        isReady = true;
                        couponLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Drops the fractional part by casting to int and appends the yuan sign; "25.80" becomes
     * "25元".
     */
    private String convertPriceFormat(String p){
        return (int)Double.valueOf(p).doubleValue()+"元";
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Passenger count starts at 1 and is limited to the range 1 to 4.
        new CountableLayout.Builder()
                .setInitCount(1)
                .setMaxCount(4)
                .setMinCount(1)
                .build(countView);

        // Override only calls the wrapper's default; the quantity is read later through
        // getCurrentQuantity.
        countView.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper(){
            @Override
            public void onQuantityChange(int quantity) {
                super.onQuantityChange(quantity);

            }
        });

        // getExtras must be non-null and carry the route parcel, or this and later calls fail.
        addressInfo = getIntent().getExtras().getParcelable(HawkUtils.PREF_BUS_ADDRESS_INFO);
        date = getIntent().getExtras().getString(HawkUtils.PREF_BUS_DEPARTURE_DATE);

        nickName.getValueView().setInputType(InputType.TYPE_CLASS_TEXT);

        // The child-ticket row is shown only when a child price exists and is not the exact string
        // "0.00".
        if(addressInfo.getChildren_price()!=null && !addressInfo.getChildren_price().equals("0.00")){
            mIsChildrenLayout.setVisibility(View.VISIBLE);
        }

        mChildrenTicketSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the displayed price to match the selected ticket kind each time the
                // switch changes.
                isChildrenTicket = isChecked;
                if(isChecked){
                    price.setText(convertPriceFormat(addressInfo.getChildren_price()));
                }else {
                    price.setText(convertPriceFormat(addressInfo.getPrice()));
                }
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Buy's enabled state follows the agreement checkbox on every change.
                buy.setEnabled(isChecked);
            }
        });

        nickName.getValueView().setHint("请输入您的真实姓名");

        // Phone is prefilled from the stored user and remains editable.
        mobile.setValue(UserManager.getInstance().getStorageUser().getPhone());

        // Started before the views are filled; its callback arrives later on the main thread and
        // sets isReady.
        isHasAnyCouponCanUse();
        price.setText(convertPriceFormat(addressInfo.getPrice()));
        scheduleTime.setText(addressInfo.getTime());
        String typeStr=addressInfo.getType();
        // Type "1" shows bus, "2" shows business vehicle; any other value leaves the label
        // unchanged.
        if (typeStr.equals("1")){
            type.setText("巴士");
        }else if (typeStr.equals("2")){
            type.setText("商务车");
        }
        depature.setText(addressInfo.getDeparture_point());
        destination.setText(addressInfo.getDestination_point());

        mBusDepartureDate.setValue(date);
    }

    /**
     * 是否为从深圳湾口岸出发的商务车
     * @return
     */
    private boolean isEnableVisa() {
        // True only for type "2" routes whose departure point equals this exact string.
        return addressInfo.getDeparture_point().equals("深圳湾口岸") && addressInfo.getType().equals("2");
    }
    
    /**
     * Same round dialog as the ticket-place tips, but with no title set and body text taken from
     * the notice_visa string resource.
     */
    private void showNoticeTips(){
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        roundDialog.setContentView(R.layout.dialog_round_normal);

        View submit=roundDialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });
        
        TextView showContent=(TextView) roundDialog.findViewById(R.id.showContent);
        showContent.setText(getResources().getString(R.string.notice_visa));
        roundDialog.show();
    }
}

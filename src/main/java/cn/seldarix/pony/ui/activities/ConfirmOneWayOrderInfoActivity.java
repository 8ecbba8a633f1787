/*
 * Shows the confirmation screen for a one-way charter order and submits it. The order object
 * arrives in the launching intent and is updated as the user picks a car type, a coupon and the
 * carpool option. initViews fills the labels and asks for a recommended coupon. When that reply
 * arrives, the car rows are built and the first row with enough seats is pre-selected. Confirming
 * shows a tips dialog, then posts the order map built from the order object and the form. A
 * successful reply opens the payment screen with the price breakdown.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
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
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.ui.widget.SwitchButton;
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

/**
 * 确认包车单程订单数据
 */
public class ConfirmOneWayOrderInfoActivity extends BaseActivity {

    /**
     * Order message from the note field. It starts empty so message_words is never null in the
     * request map.
     */
    private String note = "";
    /**
     * Order being confirmed. It is read from the intent and then updated with the car type, price,
     * amount, coupon and carpool flag as the user acts.
     */
    private OneWayOrderInfoBo oneWayCarOrderInfo;
    /**
     * Trimmed text of the phone field, kept by its watcher. A phone of only spaces therefore
     * counts as empty when enabling the confirm button.
     */
    private String contact_phone;
    /**
     * Contact name as typed, not trimmed. It is kept by its watcher and sent as "contact".
     */
    private String contact;
    /**
     * Check icon of the car row that is currently selected. It stays null until a row is selected,
     * and while null the confirm button stays disabled.
     */
    private ImageView tmpSelectedCar;
    /**
     * Seats left for carpool passengers in the selected car: seat_count minus 1 minus
     * selectedQuantity. For seat_count "7" and 2 passengers this is 4. It is the counter's
     * maximum.
     */
    private int mSelectedCarSeats;
    private String orderId;
    /**
     * Passenger count parsed from the order. Car rows whose seat_count minus 1 is below it are
     * greyed out.
     */
    private Integer passengerNumber;
    private Object priceList;
    private CountableLayout.Builder joinCountableBuilder;//拼车
    /**
     * Same parsed passenger count as passengerNumber, used when working out the spare carpool
     * seats.
     */
    private int selectedQuantity;
    /**
     * Coupon applied to prices. It is set by the recommend reply or by a coupon picked from the
     * list. While null or without coupon_id, list prices are shown.
     */
    private CouponListModel.CouponListEntity couponListEntity;//优惠券对象
    private PassengerQuantityNumberSelectLayout.Builder builder;

    /**
     * Confirm goes through a tips dialog before the order is created. The coupon row opens the
     * coupon list with flags for order creation and the charter coupon type.
     */
    @OnClick({R.id.confirmPay, R.id.couponLayout})
    public void doClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmPay) {
            showPrompt();
        } else if (id == R.id.couponLayout){
            Bundle bundle = new Bundle();
            bundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER,true);
            bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
            startActivity(CouponListActivity.class,bundle,true);
        }
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.departure)
    TextView departure;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.passenger)
    TextView passenger;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.point)
    TextView point;

    @BindView(R.id.carsLayoutContainer)
    LinearLayout carsLayoutContainer;

    @BindView(R.id.joinPassengerCount)
    CountableLayout joinPassengerCountLayout;

    @BindView(R.id.edt_value_note)
    ClearEditText edt_value_note;
    @BindView(R.id.edt_value_contacts_phone)
    ClearEditText edt_value_contacts_phone;
    @BindView(R.id.edt_value_contacts)
    ClearEditText edt_value_contacts;

    @BindView(R.id.optionPoolSeat)
    LinearLayout mOptionPoolSeatLayout;

    @BindView(R.id.switchButton)
    SwitchButton mSwitchButton;

    @BindView(R.id.confirmPay)
    View confirmPay;

    @BindView(R.id.couponLayout)
    View couponLayout;
    @BindView(R.id.couponValue)
    TextView couponValue;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_confirm_order_info;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "确认订单";
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);

        // Precondition: the launching intent must carry a OneWayOrderInfoBo under
        // PREF_ORDER_INFORMATION, or the reads below fail.
        oneWayCarOrderInfo = (OneWayOrderInfoBo) getIntent().getExtras().getSerializable(HawkUtils.PREF_ORDER_INFORMATION);

        title.setText("单程用车" + "(" + oneWayCarOrderInfo.getCustomName() + ")");
        departure.setText(oneWayCarOrderInfo.getTempDepartureAddressDes());
        destination.setText(oneWayCarOrderInfo.getTempDestinationAddressDesc());

        passenger.setText(oneWayCarOrderInfo.getPassengerDesc());
        date.setText(oneWayCarOrderInfo.getStartTime());
        // Integer.valueOf throws NumberFormatException if the quantity string is not numeric.
        passengerNumber = Integer.valueOf(oneWayCarOrderInfo.getPassengerQuantity());
        // The stopover row is made visible only when the order has a point district.
        if (oneWayCarOrderInfo.getPointDistrict() != null) {
            ((View) point.getParent()).setVisibility(View.VISIBLE);
            point.setText(oneWayCarOrderInfo.getPointDesc());
        }

        // Runs asynchronously. The car rows are built only in its callbacks, so the list starts
        // empty until the coupon reply or a parse failure arrives.
        isHasAnyCouponCanUse();
        // Each watcher stores its field's text and re-checks whether confirm may be enabled. They
        // are added before initUserInfo so that prefilled text also goes through them.
        edt_value_contacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

        selectedQuantity = Integer.valueOf(oneWayCarOrderInfo.getPassengerQuantity());

        // Turning carpool on builds the seat counter the first time (0 to mSelectedCarSeats,
        // starting at 0). On later turns it only updates the maximum. Turning it off hides the row
        // and resets the count to 0, so allow_join_number is sent as "0".
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (joinCountableBuilder == null) {
                        //初始化可选座人数控件
                        joinCountableBuilder = new CountableLayout.Builder()
                                .setMaxCount(mSelectedCarSeats)
                                .setMinCount(0)
                                .setInitCount(0)
                                .build(joinPassengerCountLayout);
                        joinCountableBuilder.resetMaxCount(mSelectedCarSeats);
                    } else {
                        joinCountableBuilder.resetMaxCount(mSelectedCarSeats);
                    }
                    // With mSelectedCarSeats 2 and selectedQuantity 2, n is 0 and the counter is
                    // set back to 0.
                    int n = mSelectedCarSeats - selectedQuantity;
                    if (n == 0) {
                        joinPassengerCountLayout.setCurrentQuantity(0);
                    }
                    mOptionPoolSeatLayout.setVisibility(View.VISIBLE);
                    // The carpool explanation dialog appears every time the switch is turned on.
                    showJoinCarPrompt();
                } else {
                    mOptionPoolSeatLayout.setVisibility(View.GONE);
                    joinPassengerCountLayout.setCurrentQuantity(0);
                }
                // Stored as the string "1" or "0" and sent as allow_join.
                oneWayCarOrderInfo.setIsAllowCarpool(isChecked ? "1" : "0");
            }
        });

        initUserInfo();
    }

    /**
     * 提示后确认下单
     */
    private void showPrompt() {
        RoundDialog mDialog = new RoundDialog(mContext, R.style.round_dialog);
        View inflate = View.inflate(mContext, R.layout.dialog_round_normal, null);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        textView.setText("提示");
        mDialog.setContentView(inflate);
        mDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click while the dialog is still showing creates the order, so a second
                // click after dismissal does not submit a second time.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    createOrder(buildOneWayOrderReqParams());
                }
            }
        });
        TextView showContent = (TextView) mDialog.findViewById(R.id.showContent);
        // The dialog body is the order's own tips text.
        showContent.setText(oneWayCarOrderInfo.getTips());
        mDialog.show();
    }

    private void showJoinCarPrompt() {
        RoundDialog mDialog = new RoundDialog(mContext, R.style.round_dialog);
        View inflate = View.inflate(mContext, R.layout.dialog_round_normal, null);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        textView.setText("关于拼坐");
        mDialog.setContentView(inflate);
        mDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        TextView showContent = (TextView) mDialog.findViewById(R.id.showContent);
        showContent.setText(getResources().getString(R.string.charter_together_tips));
        mDialog.show();
    }


    /**
     * 填入用户信息
     */
    private void initUserInfo() {
        // Prefills contact and phone from the stored user, except when the stored name is the
        // anonymous placeholder. setText fires the watchers, and the cursors are moved to the end
        // of each text.
        UserManager.User user = (UserManager.User) Hawk.get(HawkUtils.PREF_USER_INFO);
        if (user != null) {
            if (!user.getUserName().equals("匿名用户")) {
                String name = user.getUserName();
                String phone = user.getPhone();
                edt_value_contacts.setText(name);
                edt_value_contacts_phone.setText(phone);
                edt_value_contacts.setSelection(name.length());
                edt_value_contacts_phone.setSelection(phone.length());
            }
        }
    }


    /**
     * Handles SelectCouponEvent. It stores the chosen coupon on the order and rebuilds the rows so
     * every price shows the discount. The rebuild selects the first eligible row again, replacing
     * any manual choice.
     */
    @Subscribe
    public void onSelectedCoupon(SelectCouponEvent event) {
        couponListEntity = event.getEntity();
        oneWayCarOrderInfo.setCoupon(couponListEntity);
        couponValue.setText("已抵扣" + couponListEntity.value + "元");
        List<CharterPriceModel.DataBean.PriceListBean> priceListBeans = oneWayCarOrderInfo.getPriceList();
        inflateCarsLayout(priceListBeans);
    }

    //关闭页面
    @Subscribe
    public void FinishActivity(FinishActivityEvent event) {
        finish();
    }

    /**
     * 是否有可用优惠券
     */
    private void isHasAnyCouponCanUse() {
        // Requests the recommended coupon for the stored user. The work is subscribed on the io
        // scheduler and results are observed on the main thread, because the callbacks touch
        // views.
        mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(), "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
                    @Override
                    protected void onSuccess(RecommendCouponModel data) {
                        // A coupon_id in the reply shows the coupon row. Either way, the entity is
                        // stored and used for the price rows.
                        couponListEntity = data.data;
                        if (couponListEntity.coupon_id != null) {
                            couponLayout.setVisibility(View.VISIBLE);

                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        oneWayCarOrderInfo.setCoupon(couponListEntity);
                        List<CharterPriceModel.DataBean.PriceListBean> priceListBeans = oneWayCarOrderInfo.getPriceList();
                        // Sorts the price list in place with the list elements' own ordering. That
                        // order decides which eligible row is pre-selected.
                        Collections.sort(priceListBeans);
                        inflateCarsLayout(priceListBeans);
                        enableCreateOrder();
                    }

                    @Override
                    protected void onJsonParseException() {
                        couponLayout.setVisibility(View.GONE);
                        List<CharterPriceModel.DataBean.PriceListBean> priceListBeans = oneWayCarOrderInfo.getPriceList();
                        Collections.sort(priceListBeans);
                        inflateCarsLayout(priceListBeans);
                        enableCreateOrder();
                    }
                });
    }

    /**
     * Shown after building the rows when no car type has enough seats for the passengers.
     */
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
     * Rebuilds one row per price entry. The first row with enough seats becomes the selection and
     * sets the order's price info, amount and car type id. Every row keeps its PriceListBean as
     * the view tag and its shown price string as the price view's tag.
     */
    private void inflateCarsLayout(List<CharterPriceModel.DataBean.PriceListBean> priceLists) {
        carsLayoutContainer.removeAllViews();
        boolean noMatchType = true;
        // Inside the loop, priceList is the current entry of the list.
        for (CharterPriceModel.DataBean.PriceListBean priceList : priceLists) {
            View view = View.inflate(mContext, R.layout.item_cars_type, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView desc = (TextView) view.findViewById(R.id.desc);
            TextView carDesc = (TextView) view.findViewById(R.id.carDesc);
            TextView price = (TextView) view.findViewById(R.id.price);
            ImageView check = (ImageView) view.findViewById(R.id.check);
            ImageView carTypes = (ImageView) view.findViewById(R.id.carTypes);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked row's price entry, stored by view.setTag below.
                    CharterPriceModel.DataBean.PriceListBean tag = (CharterPriceModel.DataBean.PriceListBean) v.getTag();

                    boolean checked = mSwitchButton.isChecked();
                    if (checked) {
                        // With carpool on, the car must seat the passengers plus the carpool
                        // count. Example: seat_count 5, 3 passengers and 2 carpool seats gives 4 <
                        // 5, so the prompt is shown and the selection stays unchanged.
                        if ((Integer.valueOf(tag.getSeat_count()) - 1) < (joinPassengerCountLayout.getCurrentQuantity() + Integer.valueOf(oneWayCarOrderInfo.getPassengerQuantity()))) {
                            new MaterialDialog.Builder(mContext)
                                    .title(R.string.txt_prompt)
                                    .content("乘客人数超过座位数！")
                                    .positiveText(getResources().getString(R.string.button_submit))
                                    .positiveColor(getResources().getColor(R.color.lightOrange))
                                    .show();
                            return;
                        }
                    }
                    // Unchecks the previously selected row before checking this one.
                    tmpSelectedCar.setImageResource(R.mipmap.ic_car_uncheck);

                    ImageView check = (ImageView) v.findViewById(R.id.check);
                    TextView price = (TextView) v.findViewById(R.id.price);
                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;

                    mSelectedCarSeats = Integer.valueOf(tag.getSeat_count()) - 1 - selectedQuantity;
                    // The counter's maximum is only updated when the spare seat count is not
                    // negative and the counter has already been built.
                    if (mSelectedCarSeats >= 0) {
                        if (joinCountableBuilder != null) {
                            joinCountableBuilder.resetMaxCount(mSelectedCarSeats);
                        }
                    }
                    oneWayCarOrderInfo.setPriceInfo(tag);
                    oneWayCarOrderInfo.setCarTypeId(tag.getType_id());
                    // Amount is the price string stored on the row, with the discount already
                    // applied.
                    oneWayCarOrderInfo.setAmount((String)price.getTag());
                }
            });

            String priceNum;
            // couponListEntity is null when the coupon reply could not be parsed, and the list
            // price is shown then.
            if (couponListEntity != null && couponListEntity.coupon_id != null) {
                oneWayCarOrderInfo.setCoupon(couponListEntity);
                // Discounted price is the list price minus the coupon value, both parsed as
                // integers. Price "300" with coupon "20" gives 280, shown as ¥280.
                int sub = Integer.valueOf(priceList.getPrice()) - Integer.valueOf(couponListEntity.value);
                priceNum = sub + "";
                price.setText(StringUtils.priceOrderHolder("¥" + priceNum));
                couponValue.setText("已抵扣" + couponListEntity.value + "元");
            } else {
                priceNum = Integer.valueOf(priceList.getPrice()) + "";
                price.setText(StringUtils.priceOrderHolder("¥" + priceNum));
            }

            //禁选不满足车型
            if (passengerNumber > (Integer.valueOf(priceList.getSeat_count()) - 1)) {
                title.setTextColor(getResources().getColor(R.color.hint));
                desc.setTextColor(getResources().getColor(R.color.hint));
                carDesc.setTextColor(getResources().getColor(R.color.hint));
                price.setTextColor(getResources().getColor(R.color.hint));
                check.setImageResource(R.mipmap.ic_car_uncheck);
                view.setClickable(false);
            } else {
                // noMatchType is still true until the first eligible row, so only that row is
                // pre-selected.
                if (noMatchType) {
                    check.setImageResource(R.mipmap.ic_car_check);
                    tmpSelectedCar = check;
                    mSelectedCarSeats = Integer.valueOf(priceList.getSeat_count()) - 1 - selectedQuantity;
                    oneWayCarOrderInfo.setPriceInfo(priceList);
                    oneWayCarOrderInfo.setAmount(priceNum);
                    oneWayCarOrderInfo.setCarTypeId(priceList.getType_id());
                    noMatchType = false;
                }

            }

            // Loads the car image and falls back to the default car icon on error.
            Glide.with(mContext)
                    .load(priceList.getImg())
                    .error(R.mipmap.ic_car_default)
                    .into(carTypes);

            view.setTag(priceList);
            title.setText(priceList.getName());//车型名字
            carDesc.setText(priceList.getDesc());
            price.setTag(priceNum);
            // Passenger seats are seat_count minus 1 and luggage is seat_count minus 4. seat_count
            // 7 gives "载客 6人 / 行李 3 件".
            desc.setText("[载客 " + (Integer.valueOf(priceList.getSeat_count()) - 1) + "人 / 行李 " + (Integer.valueOf(priceList.getSeat_count()) - 4) + " 件]");

            carsLayoutContainer.addView(view);
        }

        // Remains true only when every row was disabled.
        if (noMatchType) {
            showNoCarsMatchTips();
        }
    }


    private void createOrder(Map<String, String> param) {
        // Posts the order map. On success, the returned order id is passed to the payment screen.
        // This onFail override does nothing, so the screen stays as it is.
        airportService.createAirportOrder(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    protected void onSuccess(CreateCharterOrder data) {
                        orderId = data.data;
                        skipToPayActivity(orderId);
                    }

                    @Override
                    protected void onFail(CreateCharterOrder data) {
                    }
                });
    }


    /**
     * 构建单程包车订单请求参数
     */
    private Map<String, String> buildOneWayOrderReqParams() {
        // Builds the create-order request from the order object, the form fields and the carpool
        // counter. "source" and "coupon_id" are added only when present.
        Map<String, String> map = new HashMap<>();
        UserManager.User user = UserManager.getInstance().getStorageUser();
        String source = (String) Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
        if (source != null) {
            map.put("source", source);
        }
        map.put("latitude", oneWayCarOrderInfo.getTempDepartureLat());
        map.put("longitude", oneWayCarOrderInfo.getTempDepartureLng());

        map.put("mobile", contact_phone);
        map.put("contact", contact);
        map.put("l_visa", oneWayCarOrderInfo.getIsL());
        map.put("beginner_id", user.getUserId());
        map.put("departure", oneWayCarOrderInfo.getTempDepartureAddressDes());
        map.put("destination", oneWayCarOrderInfo.getTempDestinationAddressDesc());
        map.put("departure_details", oneWayCarOrderInfo.getDepartureDetails());
        map.put("destination_details", oneWayCarOrderInfo.getDestinationDetails());
        map.put("start_time", oneWayCarOrderInfo.getStartTime());
        // "amount" is the price after any coupon, while "price" is the selected car's list price.
        map.put("amount", oneWayCarOrderInfo.getAmount());
        map.put("price", oneWayCarOrderInfo.getPriceInfo().getPrice());

        map.put("custom_id", oneWayCarOrderInfo.getCustomId());
        map.put("car_type_id", oneWayCarOrderInfo.getCarTypeId());//车型Id
        map.put("route_id", oneWayCarOrderInfo.getRouteId());//路线Id
        // Sent as "0" when the non-working-time fee is "0", otherwise "1".
        map.put("is_working_time", oneWayCarOrderInfo.getCarsInfo().getNone_working_time_fee().equals("0") ? "0" : "1");

        map.put("to_hk", "0");
        map.put("allow_join", oneWayCarOrderInfo.getIsAllowCarpool());
        // Carpool count from the counter. It is 0 when carpool was never turned on or was turned
        // off.
        map.put("allow_join_number", joinPassengerCountLayout.getCurrentQuantity() + "");
        map.put("seat_count", oneWayCarOrderInfo.getPriceInfo().getSeat_count());
        map.put("message_words", note);//订单留言
        map.put("passenger_number", oneWayCarOrderInfo.getPassengerQuantity());
        map.put("child_seat_num", oneWayCarOrderInfo.getChildSeats());
        map.put("child_num", String.valueOf(oneWayCarOrderInfo.getChildQuantity()));//儿童数量
        map.put("child_seat_fee", oneWayCarOrderInfo.getCarsInfo().getChild_seat_fee());
        map.put("none_working_time_fee", oneWayCarOrderInfo.getCarsInfo().getNone_working_time_fee());
        map.put("over_distance_fee", "0");
        map.put("c_type", "2");//订单类型
        map.put("area_id", oneWayCarOrderInfo.getAreaId());
        //经停地点，没有则为空
        String point = oneWayCarOrderInfo.getPointDesc();
        map.put("way_point", point == null ? "" : oneWayCarOrderInfo.getPointDesc());
        //添加优惠券id
        CouponListModel.CouponListEntity coupon = oneWayCarOrderInfo.getCoupon();
        // The coupon's id field is sent, not its coupon_id. Nothing is added when the coupon or
        // its id is null.
        if (coupon != null) {
            String couponId = coupon.id;
            if (couponId != null) {
                map.put("coupon_id", couponId);
            }
        }
        return map;
    }

    /**
     * Confirm is enabled only when a car row is selected and both the contact name and the phone
     * are non-empty.
     */
    private void enableCreateOrder() {
        if (tmpSelectedCar == null || TextUtils.isEmpty(contact) || TextUtils.isEmpty(contact_phone)) {
            confirmPay.setEnabled(false);
        } else {
            confirmPay.setEnabled(true);
        }
    }


    /**
     * Passes the order id and a price breakdown to the payment screen. The breakdown takes its
     * fees from the order's cars info, its price from the discounted amount, and its trade fee
     * from the selected car's price entry. The coupon travels with it.
     */
    private void skipToPayActivity(String orderId) {
        PayModel info = new PayModel();
        info.setOrderId(orderId);
        PriceModel model = new PriceModel();
        CharterPriceModel.DataBean carsInfo = oneWayCarOrderInfo.getCarsInfo();
        model.setChild_seat_fee(carsInfo.getChild_seat_fee());
        model.setExtra_fee(carsInfo.getExtra_fee());
        model.setNone_working_time_fee(carsInfo.getNone_working_time_fee());
        model.setPrice(oneWayCarOrderInfo.getAmount());
        model.setRush_hour_fee(carsInfo.getRush_hour_fee());
        model.setTrade_fee(oneWayCarOrderInfo.getPriceInfo().getTrade_fee());
        info.setPriceModel(model);
        info.setCouponListEntity(oneWayCarOrderInfo.getCoupon());

        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, info);
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }
}

/*
 * Shows the payment screen for an order and pays it by WeChat, Alipay or account balance.
 * processLogic reads the order id, the price and an optional PayModel from the intent. It also
 * reads payType, a string code from the bundle, which later decides the fee rows shown, whether
 * balance payment is offered, which server calls are made and which result screen opens. Tapping
 * submit runs checkPay, which asks the server for signed parameters and hands them to the chosen
 * SDK. Alipay results return through mHandler, WeChat results arrive as a PayResultEvent on
 * EventBus, and balance payments go through a verification-code dialog; each success path ends in
 * skipToPayResult.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.data.user.model.CreditInfoModel;
import cn.seldarix.pony.data.user.model.PayVerificationCodeModel;
import cn.seldarix.pony.di.compoent.AppComponent;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.PayResultEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.AppNavigationBar;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.TS;

import com.alipay.sdk.app.PayTask;
import com.google.gson.annotations.SerializedName;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPayActivity extends BaseActivity {
    /**
     * Message tag for the Alipay result string posted from the worker thread in
     * sendPayRequestToAli; handleMessage switches on it, so it must differ from SDK_CHECK_FLAG.
     */
    private static final int SDK_PAY_FLAG = 847;
    /**
     * Message tag whose handler case only shows the message object in a toast.
     */
    private static final int SDK_CHECK_FLAG = 749;
    /**
     * The three pay-way check boxes are kept mutually exclusive by doClick, which also sets
     * selectedPayWay to match.
     */
    @BindView(R.id.cbWx)
    CheckBox cbWxPay;
    @BindView(R.id.cbAli)
    CheckBox cbAliPay;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.totalPrice)
    TextView txtShouldPay;
    @BindView(R.id.credit)
    TextView txtCredit;
    /**
     * Row for paying from the account balance. processLogic hides it for order types "3", "4" and
     * "5", so for those types selectedPayWay can only become WeChat or Alipay.
     */
    @BindView(R.id.balancePay)
    View balancePayLayout;
    @BindView(R.id.cbBalance)
    CheckBox cbBalance;
    private IWXAPI mWxApi;
    private AppComponent mAppComponent;
    private PayModel payModel;
    private PriceModel priceModel;
    /**
     * Balance text set by getCharges; it stays null until that call succeeds, and checkPay treats
     * null as not yet loaded.
     */
    private String mCreditAmount;
    private String mOrderId;
    private String orderPrice;
    /**
     * Order category code taken from the intent bundle, null when no bundle came in; checkPay,
     * reqChargePayConfirm, skipToPayResult and both back handlers branch on it.
     */
    private String payType;
    /**
     * Read from the bundle only when payType is "2", and passed on to the success screen by
     * skipToPayResult.
     */
    private String serviceType;
    private UserManager.User storageUser;
    /**
     * Dialog holding the verification-code grid; the credit-payment success callbacks dismiss it
     * through this field.
     */
    private MaterialDialog verifyCodePopup;
    @BindView(R.id.txt_basePrice)
    TextView txtBasePrice;
    @BindView(R.id.txt_coupon_fee)
    TextView txtCouponFee;
    @BindView(R.id.txt_extra_fee)
    TextView txtExtraFee;
    @BindView(R.id.txt_child_seat_fee)
    TextView txtChildSeatFee;
    @BindView(R.id.txt_non_working_time_fee)
    TextView txtNonWorkingTimeFee;
    @BindView(R.id.txt_rush_hour_fee)
    TextView txtRushHourFee;
    @BindView(R.id.txt_trade_fee)
    TextView txtTradeFee;
    @BindView(R.id.rl_basePrice)
    RelativeLayout rl_basePrice;
    @BindView(R.id.rl_coupon_fee)
    RelativeLayout rl_coupon_fee;
    @BindView(R.id.rl_extra_fee)
    RelativeLayout rl_extra_fee;
    @BindView(R.id.rl_child_seat_fee)
    RelativeLayout rl_child_seat_fee;
    @BindView(R.id.rl_non_working_time_fee)
    RelativeLayout rl_non_working_time_fee;
    @BindView(R.id.rl_rush_hour_fee)
    RelativeLayout rl_rush_hour_fee;
    @BindView(R.id.rl_trade_fee)
    RelativeLayout rl_trade_fee;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    /**
     * Bound to the looper of the thread that constructs the activity, so the Alipay result sent
     * from a worker thread is handled here, where it can start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw string returned by PayTask.pay; the status read from it picks
                    // the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" falls through without a message, leaving the
                    // user on this screen to try again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        skipToPayResult();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object the message carries after a fixed check-result label.
                    Toast.makeText(OrderPayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts as WeChat, so submitting without touching any pay row pays by WeChat.
     */
    private PayWay selectedPayWay = PayWay.PAY_WX;

    @OnClick({R.id.wxPay, R.id.aliPay, R.id.txt_submit, R.id.balancePay})
    public void doClick(View view) {
        // Each pay row sets selectedPayWay, checks its own box and unchecks the other two; the
        // submit button only reads that choice through checkPay.
        switch (view.getId()) {
            case R.id.wxPay:
                selectedPayWay = PayWay.PAY_WX;
                cbAliPay.setChecked(false);
                cbBalance.setChecked(false);
                cbWxPay.setChecked(true);
                break;
            case R.id.aliPay:
                selectedPayWay = PayWay.PAY_ALI;
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbBalance.setChecked(false);
                break;
            case R.id.balancePay:
                selectedPayWay = PayWay.PAY_BALANCE;
                cbAliPay.setChecked(false);
                cbWxPay.setChecked(false);
                cbBalance.setChecked(true);
                break;
            case R.id.txt_submit:
                checkPay();
                break;
            default:
        }
    }

    private void afterPaySuccess() {
    }

    /**
     * Common end of every successful payment path. finish and the FinishActivityEvent post close
     * this screen and any subscriber to that event. The next screen then depends on payType: null
     * opens InviteFriendActivity, "1" InvoiceSuccessActivity, "3" HotelPaySuccessActivity, and
     * every other code, including "2", "4" and "5", ConcertPaySuccessActivity.
     */
    private void skipToPayResult() {
        finish();
        EventBus.getDefault().post(new FinishActivityEvent());
        if (payType == null) {
            startActivity(InviteFriendActivity.class);
        } else if (payType.equals("1")) {
            startActivity(InvoiceSuccessActivity.class);
        } else if (payType.equals("3")) {
            Bundle bundle = new Bundle();
            // serviceType is only read from the bundle for payType "2", so for "3" this extra
            // carries null.
            bundle.putString(HawkUtils.PREF_SERVICE_TYPE_3, serviceType);
            startActivity(HotelPaySuccessActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(HawkUtils.PREF_SERVICE_TYPE_3, serviceType);
            startActivity(ConcertPaySuccessActivity.class, bundle);
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_order_pay);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The app bar back arrow follows the same rule as onBackPressed: only payType "5" leaves
        // at once, and every other case, null included, first asks for confirmation.
        AppNavigationBar appbar = (AppNavigationBar) getAppBarView();
        appbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == null) {
                    showOrderCreatedDialog();
                } else if (payType != null && !payType.equals("5")) {
                    showOrderCreatedDialog();
                } else {
                    finish();
                }
            }
        });
        // Starts the balance request early, so the amount can arrive before the user picks balance
        // payment.
        getCharges();
        // Registration lets onWxPaySuccess receive the PayResultEvent posts that carry the WeChat
        // outcome.
        EventBus.getDefault().register(this);

        // storageUser and mAppComponent must be set before any pay method runs. Several pay
        // methods read storageUser, and pay2Wx, pay2Ali and their invoice variants go through
        // mAppComponent.
        mAppComponent = PonyApplicationTinkerDelegate.getInstance().getAppComponent();
        storageUser = UserManager.getInstance().getStorageUser();
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);

        // Two launch forms are accepted: a bundle carrying a PayModel and payType, or plain extras
        // with only the order id and price. With a bundle, payModel must be present, because its
        // price model is read without a check.
        Bundle bundle = getIntent().getBundleExtra(HawkUtils.BUNDLE_PAY_INFO);
        if (bundle != null) {
            payModel = (PayModel) bundle.getSerializable(HawkUtils.PREF_PAY_INFORMATION);
            payType = bundle.getString(HawkUtils.PREF_ORDER_TYPE);
            if (payType != null && payType.equals("2")) {
                serviceType = bundle.getString(HawkUtils.PREF_SERVICE_TYPE_3);
            }
            if (payType != null && payType.equals("3")) {
                balancePayLayout.setVisibility(View.GONE);
            }
            if (payType != null && payType.equals("4")) {
                balancePayLayout.setVisibility(View.GONE);
            }
            if (payType != null && payType.equals("5")) {
                balancePayLayout.setVisibility(View.GONE);
            }
            priceModel = payModel.getPriceModel();
            mOrderId = payModel.getOrderId();
            orderPrice = priceModel.getPrice();
            // 初始化支付价格明细
            initPriceDetail();
        } else {
            // Without a bundle there is no fee breakdown, so the detail list is hidden and payType
            // stays null, which selects the default pay and result routes.
            llPriceDetail.setVisibility(View.GONE);
            mOrderId = getIntent().getStringExtra(HawkUtils.PREF_BUS_ORDER_ID);
            orderPrice = getIntent().getStringExtra(HawkUtils.PREF_ORDER_PRICE);
        }
        // orderPrice fills both the total and the confirm button through the txt_confirm_pay
        // format string; checkPay also compares it with the balance.
        txtShouldPay.setText(orderPrice);
        txt_submit.setText(String.format(getResources().getString(R.string.txt_confirm_pay), orderPrice));
    }

    /**
     * 初始化支付价格明细
     */
    private void initPriceDetail() {
        // The base price is shown whenever it is present.
        if (priceModel.getPrice() != null) {
            txtBasePrice.setText(priceModel.getPrice());
        }
        // The coupon row appears only for a coupon that has an id, and its value is shown as a
        // deduction; for example, value 10 shows "-10".
        if (payModel.getCouponListEntity() != null && payModel.getCouponListEntity().coupon_id != null) {
            rl_coupon_fee.setVisibility(View.VISIBLE);
            txtCouponFee.setText("-" + payModel.getCouponListEntity().value);
        }
        if (priceModel != null) {
            // Each fee row appears only when its value is non-empty and not exactly the string "0".
            // For example, extra_fee "15" shows "+15" and "0" keeps the row hidden, but "0.00"
            // would still show "+0.00".
            if (!TextUtils.isEmpty(priceModel.getExtra_fee()) && !priceModel.getExtra_fee().equals("0")) {
                rl_extra_fee.setVisibility(View.VISIBLE);
                txtExtraFee.setText("+" + priceModel.getExtra_fee());
            }
            if (!TextUtils.isEmpty(priceModel.getChild_seat_fee()) && !priceModel.getChild_seat_fee().equals("0")) {
                rl_child_seat_fee.setVisibility(View.VISIBLE);
                txtChildSeatFee.setText("+" + priceModel.getChild_seat_fee());
            }
            if (!TextUtils.isEmpty(priceModel.getNone_working_time_fee()) && !priceModel.getNone_working_time_fee().equals("0")) {
                rl_non_working_time_fee.setVisibility(View.VISIBLE);
                txtNonWorkingTimeFee.setText("+" + priceModel.getNone_working_time_fee());
            }
            if (!TextUtils.isEmpty(priceModel.getRush_hour_fee()) && !priceModel.getRush_hour_fee().equals("0")) {
                rl_rush_hour_fee.setVisibility(View.VISIBLE);
                txtRushHourFee.setText("+" + priceModel.getRush_hour_fee());
            }
            if (!TextUtils.isEmpty(priceModel.getTrade_fee()) && !priceModel.getTrade_fee().equals("0")) {
                rl_trade_fee.setVisibility(View.VISIBLE);
                txtTradeFee.setText("+" + priceModel.getTrade_fee());
            }
        }
    }

    /**
     * 支付方式
     */
    private void checkPay() {
        // The pay way picks the provider and payType picks the server endpoint. For both WeChat
        // and Alipay, null goes to the default call, "1" to invoice, "3" to hotel, "4" and "5" to
        // the two bus calls, and any other code, "2" included, to the activity call.
        if (selectedPayWay.equals(PayWay.PAY_ALI)) {
            if (payType == null) {
                pay2Ali();
            } else if (payType.equals("1")) {
                pay2AliWithInvoice();
            } else if (payType.equals("3")) {
                pay2AliWithHotel();
            } else if (payType.equals("4")) {
                pay2AliWithBus();
            } else if (payType.equals("5")) {
                pay2AliWithBus2();
            } else {
                pay2AliWithActivities();
            }
        } else if (selectedPayWay.equals(PayWay.PAY_WX)) {
            if (payType == null) {
                pay2Wx();
            } else if (payType.equals("1")) {
                pay2WxWithInvoice();
            } else if (payType.equals("3")) {
                pay2WxWithHotel();
            } else if (payType.equals("4")) {
                pay2WxWithBus();
            } else if (payType.equals("5")) {
                pay2WxWithBus2();
            } else {
                pay2wxWithActivities();
            }
        } else {
            // Both amounts are strings parsed as floats, so both must be numeric; mCreditAmount
            // comes from getCharges, which is asked again while it is still null. Example: price
            // "120.5" against credit "100" shows the top-up toast. Equal amounts, "100" against
            // "100", go on to the verification code.
            if (mCreditAmount == null) {
                getCharges();
            } else if (Float.valueOf(orderPrice) > Float.valueOf(mCreditAmount)) {
                TS.SL("余额不足,请充值");
            } else {
                sendVerifyCode();
            }
        }
    }

    /**
     * 班车支付 5
     */
    private void pay2AliWithBus2() {
        // Like the other pay2 methods, this requests signed parameters on an io thread, handles
        // the reply on the main thread and passes it to the SDK helper for Alipay.
        mBusService.bus2AliPay(mOrderId,
                UserManager.getInstance().getStorageUser().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 微信支付 5
     */
    private void pay2WxWithBus2() {
        // Payment type "5" through WeChat; the signed reply goes to sendPayRequestToWx, and the
        // outcome arrives later in onWxPaySuccess.
        mBusService.bus2WxPay(mOrderId, UserManager.getInstance().getStorageUser().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp model) {
                        sendPayRequestToWx(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 支付宝支付 4
     */
    private void pay2AliWithBus() {
        // Payment type "4" through Alipay, keyed by the stored user's id, like the type "5" call.
        mBusService.aliPaySign(mOrderId, UserManager.getInstance().getStorageUser().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 微信支付 4
     */
    private void pay2WxWithBus() {
        mBusService.wxPaySign(mOrderId, UserManager.getInstance().getStorageUser().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp model) {
                        sendPayRequestToWx(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 支付宝支付 3
     */
    private void pay2AliWithHotel() {
        // Hotel orders send the stored user's sCid rather than the user id.
        hotelServices.hotelPayByAli(mOrderId, storageUser.getsCid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 微信支付 3
     */
    private void pay2WxWithHotel() {
        hotelServices.hotelPayByWx(mOrderId, storageUser.getsCid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp model) {
                        sendPayRequestToWx(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 支付宝支付 2
     */
    private void pay2AliWithActivities() {
        // Activity orders through Alipay send sCid.
        activityService.activitiesPayByAli(mOrderId, storageUser.getsCid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 微信支付 2
     */
    private void pay2wxWithActivities() {
        // Unlike the Alipay activity call, this WeChat call sends the user id.
        activityService.activitiesPayByWeChat(mOrderId, storageUser.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp model) {
                        sendPayRequestToWx(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * Asks the server to send a verification code for the stored user's sCid. The code dialog
     * opens only after this succeeds; on failure the user sees a toast and stays on the pay
     * screen.
     */
    private void sendVerifyCode() {
        mUserApi.chargeVerify(storageUser.getsCid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PayVerificationCodeModel>(mContext) {
                    @Override
                    protected void onSuccess(PayVerificationCodeModel model) {
                        TS.SL("验证码已发送成功");
                        showInputVerifyCodePopupWindow();
                    }

                    @Override
                    protected void onFail(PayVerificationCodeModel model) {
                        TS.SL("验证码获取失败,请联系客服处理");
                    }
                });
    }

    private void showInputVerifyCodePopupWindow() {

        // The dialog is not cancelable, so it closes only through the clear button or a successful
        // payment.
        View view = View.inflate(mContext, R.layout.pay_verify_code, null);
        verifyCodePopup = new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .cancelable(false)
                .show();
        GridPasswordView pswView = (GridPasswordView) view.findViewById(R.id.pswView);
        pswView.togglePasswordVisibility();
        TextView confirmAmount = (TextView) view.findViewById(R.id.confirmAmount);
        // Shows the amount being paid; for example, orderPrice "120.5" appears as "¥120.5".
        confirmAmount.setText("¥" + orderPrice);
        pswView.requestFocus();
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            // Runs once the grid is filled and sends the entered code straight to
            // reqChargePayConfirm, with no separate confirm step.
            @Override
            public void onInputFinish(String psw) {
                reqChargePayConfirm(psw);
            }
        });
        view.findViewById(R.id.clear)
                .setOnClickListener(new View.OnClickListener() {
                    // The clear button only closes the dialog; no payment request is sent.
                    @Override
                    public void onClick(View v) {
                        if ((verifyCodePopup != null) && verifyCodePopup.isShowing()) {
                            verifyCodePopup.dismiss();
                        }
                    }
                });
    }

    /**
     * Settles the order from the balance using the entered verification code. payType null uses
     * payByCredit with the user id, "1" uses the invoice call with the user's CId, and every other
     * type uses the activity call with the user id. On success the dialog closes and the result
     * screen opens. When the reply fails to parse, the user is told the code was wrong and the
     * dialog stays open for another try.
     */
    private void reqChargePayConfirm(String pswView) {
        if (payType == null) {
            mUserApi.payByCredit(mOrderId, UserManager.getInstance().getUserId(), pswView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<BaseModel>(mContext) {
                        @Override
                        protected void onSuccess(BaseModel model) {
                            verifyCodePopup.dismiss();
                            TS.SL("支付成功");
                            skipToPayResult();
                        }

                        @Override
                        protected void onJsonParseException() {
                            TS.SL("验证码不正确");
                        }
                    });
        } else if (payType.equals("1")) {
            mUserApi.payByCreditWithInvoice(mOrderId, UserManager.getInstance().getUserCId(), pswView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<BaseModel>(mContext) {
                        @Override
                        protected void onSuccess(BaseModel model) {
                            verifyCodePopup.dismiss();
                            TS.SL("支付成功");
                            skipToPayResult();
                        }

                        @Override
                        protected void onJsonParseException() {
                            TS.SL("验证码不正确");
                        }
                    });
        } else {
            mUserApi.payByCreditWithActivity(mOrderId, UserManager.getInstance().getUserId(), pswView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<BaseModel>(mContext) {
                        @Override
                        protected void onSuccess(BaseModel model) {
                            verifyCodePopup.dismiss();
                            TS.SL("支付成功");
                            skipToPayResult();
                        }

                        @Override
                        protected void onJsonParseException() {
                            TS.SL("验证码不正确");
                        }
                    });
        }
    }

    /**
     * 微信支付回调
     */
    @Subscribe
    public void onWxPaySuccess(PayResultEvent payResultEvent) {
        // An errCode of 0 leads to the result screen; any other code shows a failure toast and
        // leaves this screen open.
        if (payResultEvent.getErrCode() == 0) {
            skipToPayResult();
        } else {
            TS.SL("支付失败");
        }
    }

    private void pay2Wx() {
        // A reply that cannot be parsed is taken here as an expired order, after NetSubscriber's
        // own handling runs through super.
        mAppComponent.configService().wxPaySign(mOrderId, storageUser.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp model) {
                        sendPayRequestToWx(model);
                    }

                    @Override
                    protected void onJsonParseException() {
                        super.onJsonParseException();
                        TS.SL("订单已过期,请重新下单");
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    private void pay2WxWithInvoice() {
        // Invoice payments identify the user by the CId from UserManager rather than by
        // storageUser.
        mAppComponent.configService().wxPaySignWithInvoice(mOrderId, UserManager.getInstance().getUserCId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp model) {
                        sendPayRequestToWx(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * Copies the server's signed parameters into a PayReq and hands it to the WeChat API on a new
     * thread. The payment result is not returned here; it comes back later as a PayResultEvent.
     */
    private void sendPayRequestToWx(WxPayResp respModel) {
        final PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = respModel.data.jsApiParameters.partnerid;
        req.prepayId = respModel.data.jsApiParameters.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = respModel.data.jsApiParameters.noncestr;
        req.timeStamp = respModel.data.jsApiParameters.timestamp;
        req.sign = respModel.data.jsApiParameters.sign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(req);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void pay2AliWithInvoice() {
        mAppComponent.configService().aliPaySignWithInvoice(mOrderId, UserManager.getInstance().getUserCId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    private void pay2Ali() {
        // Uses the same expired-order handling as pay2Wx.
        mAppComponent.configService().aliPaySign(mOrderId, storageUser.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }

                    @Override
                    protected void onJsonParseException() {
                        super.onJsonParseException();
                        TS.SL("订单已过期,请重新下单");
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * Loads the balance for the user's CId into mCreditAmount and the credit label; for example,
     * data "100" shows "剩余 ¥ 100". Until a call succeeds, mCreditAmount stays null, so checkPay
     * requests it again.
     */
    private void getCharges() {
        mUserApi.credit(UserManager.getInstance().getUserCId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreditInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(CreditInfoModel model) {
                        mCreditAmount = model.data;
                        txtCredit.setText("剩余 ¥ " + mCreditAmount);
                    }
                });
    }

    /**
     * Confirm posts FinishActivityEvent and closes both the dialog and this screen; cancel leaves
     * the user on the pay screen.
     */
    private void showOrderCreatedDialog() {
        new MaterialDialog.Builder(OrderPayActivity.this)
                .title(R.string.txt_prompt)
                .content(R.string.dialog_order_already_created)
                .positiveText(R.string.button_confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EventBus.getDefault().post(new FinishActivityEvent());
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Only payType "5" leaves without the confirmation dialog, matching the app bar back
        // arrow.
        if (payType == null) {
            showOrderCreatedDialog();
        } else if (!payType.equals("5")) {
            showOrderCreatedDialog();
        } else {
            finish();
        }
    }

    /**
     * PayTask.pay waits for the payment to end, so it runs on its own thread. The raw result
     * string is posted to mHandler under SDK_PAY_FLAG, where its status decides whether
     * skipToPayResult runs.
     */
    private void sendPayRequestToAli(final AliPayModel aliPayModel) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final PayTask payTask = new PayTask(OrderPayActivity.this);
                String result = payTask.pay(aliPayModel.data.Alipay_url_param);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Gson writes these values as "1", "2" and "3" through SerializedName; within this class the
     * enum only records the choice made in doClick.
     */
    public enum PayWay {
        @SerializedName("1")PAY_ALI,@SerializedName("2")PAY_WX,@SerializedName("3")PAY_BALANCE;
    }
}

/*
 * Lets a user join an existing carpool order. It fills the screen from an OrderTransform passed in
 * the launching Intent, lets the passenger count move between 1 and the free seats while
 * recomputing the shown total minus any coupon, and submits a join request built from the form.
 * Startup in processLogic registers with EventBus, asks the server for a recommended coupon, and
 * sets up the WeChat API before showing the order data. A successful join opens OrderPayActivity
 * with the order id and the shown total, and order type "1" must first pass a fee-rules dialog.
 * Payment helpers route by payType to Alipay, WeChat or a credit balance confirmed by an SMS code,
 * and the Alipay result returns to the main thread through mHandler.
 */
package cn.seldarix.pony.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import cn.seldarix.pony.data.carpool.model.OrderTransform;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.CreditInfoModel;
import cn.seldarix.pony.data.user.model.PayVerificationCodeModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.BreakIterator;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinToCarpoolActivity extends BaseActivity {
    @BindView(R.id.resDepartPlace)
    TextView mDeparture;
    @BindView(R.id.resDestinationPlace)
    TextView mDestination;
    @BindView(R.id.resDatetime)
    TextView mResDateTime;
    @BindView(R.id.membersNum)
    TextView mMemberNum;
    @BindView(R.id.leftSeat)
    TextView mLeftSeat;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.singlePrice)
    TextView mSinglePrice;
    @BindView(R.id.countReduce)
    TextView mReduceCount;
    @BindView(R.id.countIncrease)
    TextView mIncreaseCount;
    @BindView(R.id.resNote)
    TextView mResNote;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.contactPhone)
    ClearEditText mPhone;
    @BindView(R.id.totalPrice)
    TextView mTotalPrice;
    @BindView(R.id.checkbox)
    CheckBox mCb;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Order being joined, read from the Intent extras in processLogic. Nearly every other method
     * reads it, so it must be set before inflateInitData or any click handler runs.
     */
    private OrderTransform orderTransform;
    /**
     * Per-seat price as text from the order. It is sent unchanged as "price" in the join request
     * and parsed to a float for totals, where Float.valueOf throws NumberFormatException on
     * non-numeric text.
     */
    private String singlePrice;
    private Integer mPeopleCounts;
    /**
     * Undiscounted total, the single price times the passenger count. Coupon subtraction is
     * applied only to the text in mTotalPrice, never stored here.
     */
    private float mTotoalPrice;
    private DialogPlus mDialogPlus;
    private View mDialogHolderContentView;
    /**
     * Coupon currently applied, either the server's recommendation or one picked through
     * SelectCouponEvent. Null means no coupon, so totals are shown without a discount.
     */
    private CouponListModel.CouponListEntity entity;
    private BreakIterator mResSinglePrice;
    private Float mFloateSinglePrice;
    private int peopleCount;
    /**
     * Free seats, the order's maximum passengers minus those already joined. It is the upper bound
     * for the passenger counter.
     */
    private int leftSeat;
    /**
     * Order type from the Intent. The value "1" sends submit through the fee-rules dialog first.
     */
    private String mOrderType;
    String mRecommendCouponTips;
    private String couponId;
    private Float couponValue;
    /**
     * Credit balance as text, filled by getCharges. The credit branch of reqPaySign parses it, and
     * Float.valueOf(null) would throw, so that call must have completed first.
     */
    private String mCreditAmount;


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_join_to_carpool;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.toolbar_carpool_join);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Re-checks whether submit may be enabled after each edit. Because the listener is added
        // before setText below, prefilling the phone also sets the button state.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                subscribeAllReady();
            }
        });
        // Prefills the stored user's phone and puts the cursor at its end. The stored phone must
        // be non-null, or length() throws NullPointerException.
        String phone = UserManager.getInstance().getStorageUser().getPhone();
        mPhone.setText(phone);
        mPhone.setSelection(phone.length());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mRecommendCouponTips = getResources().getString(R.string.entry_nav_coupon);
        EventBus.getDefault().register(this);
        // The Intent must carry extras holding the OrderTransform, since the order id and all
        // displayed data below come from it.
        orderTransform = (OrderTransform) getIntent().getExtras().getSerializable(HawkUtils.PREF_TRANSFORM_ORDER);
        mOrderType = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TYPE);
        // The coupon request is asynchronous and its callback reads singlePrice. The callback is
        // delivered on the main thread, so it cannot run before inflateInitData sets that field
        // later in this same main-thread call.
        isHasAnyCouponCanUse();
        orderId = orderTransform.getOrderId();
        // Creates and registers the WeChat API here so that sendPayRequestToWx has a ready
        // instance when a WeChat payment starts.
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        inflateInitData();
    }

    /**
     * Fetches the user's credit balance and keeps it in mCreditAmount for the balance check in
     * reqPaySign.
     */
    private void getCharges() {
        mUserApi.credit(UserManager.getInstance().getUserCId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreditInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(CreditInfoModel model) {
                        mCreditAmount = model.data;
                    }
                });
    }

    private void inflateInitData() {
        mTitle.setText(orderTransform.getTitle());
        mDeparture.setText(orderTransform.getDeparturePlace());
        mDestination.setText(orderTransform.getDestinationPlace());
        singlePrice = orderTransform.getSinglePrice();
        // Parsed single price used by the plus and minus handlers. For example, "25.5" becomes
        // 25.5f.
        mFloateSinglePrice = Float.valueOf(singlePrice);
        mSinglePrice.setText("¥" + singlePrice);
        mResDateTime.setText(orderTransform.getDateTime());
        // The total starts as one passenger's price. The recommended-coupon callback may later
        // overwrite the shown text with a discounted value.
        mTotoalPrice = Float.valueOf(singlePrice);
        mMemberNum.setText(orderTransform.getMaxPassenger() + "人拼");
        mTotalPrice.setText(singlePrice);
        // Free seats are computed as maximum minus already joined. For example, a maximum of "4"
        // with 1 joined gives 3, shown as "剩余3位".
        leftSeat = Integer.valueOf(orderTransform.getMaxPassenger()) - orderTransform.getPeopleCounts();
        mLeftSeat.setText("剩余" + leftSeat + "位");
    }

    @OnClick({R.id.countIncrease, R.id.countReduce, R.id.submit})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.countIncrease:
                increaseCarpoolPeoples();
                break;
            case R.id.countReduce:
                reduceCarpoolPeoples();
                break;
            case R.id.submit:
                // The Intent must supply an order type, because equals on null throws. For type
                // "1", the dialog's confirm button calls reqJoinCarpool. Other types join
                // directly.
                if (mOrderType.equals("1")) {
                    showChargeRulesDialog();
                } else {
                    reqJoinCarpool();
                }
                break;
        }
    }

    /**
     * Picks the payment route from payType: "0" is Alipay, "1" is WeChat, and anything else is
     * credit. The credit route compares the balance to the shown total, so a balance of "20"
     * against "25.0" opens the "余额不足" dialog, while an equal or higher balance requests an SMS
     * code.
     */
    private void reqPaySign() {
        if (payType.equals("0")) {
            reqAliSign();
        } else if (payType.equals("1")) {
            pay2Wx();
        } else {
            if (Float.valueOf(mCreditAmount) < Float.valueOf(mTotalPrice.getText().toString())) {
                final Dialog roundDialog = new Dialog(mContext, R.style.round_dialog);
                roundDialog.setContentView(R.layout.dialog_round_normal);
                roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roundDialog.isShowing()) {
                            roundDialog.dismiss();
                        }
                    }
                });
                ((TextView) roundDialog.findViewById(R.id.showContent)).setText("余额不足");
                roundDialog.show();
            } else {
                reqChargePay();
            }
        }
    }

    /**
     * Asks the server to send a payment verification code. The input dialog opens only when data
     * is true, and a false reply leaves the screen unchanged.
     */
    private void reqChargePay() {
        mUserApi.chargeVerify(UserManager.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PayVerificationCodeModel>(mContext) {

                    @Override
                    protected void onSuccess(PayVerificationCodeModel model) {
                        if (model.data) {
                            TS.SL("验证码已发送成功");
                            showInputVerifyCodePopupWindow();
                        }
                    }
                });
    }

    private MaterialDialog verifyCodePopup;

    /**
     * The dialog is not cancelable, so only the clear button or a successful payment closes it.
     * Password visibility is toggled so the typed digits show, and onInputFinish fires once every
     * grid cell is filled, sending the code straight to reqChargePayConfirm.
     */
    private void showInputVerifyCodePopupWindow() {
        View view = View.inflate(mContext, R.layout.pay_verify_code, null);
        verifyCodePopup = new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .cancelable(false)
                .show();
        GridPasswordView passwordView = (GridPasswordView) view.findViewById(R.id.pswView);
        passwordView.togglePasswordVisibility();
        ((TextView) view.findViewById(R.id.confirmAmount)).setText(mTotalPrice.getText().toString());
        passwordView.requestFocus();
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                reqChargePayConfirm(psw);
            }
        });
        view.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyCodePopup != null && verifyCodePopup.isShowing()) {
                    verifyCodePopup.dismiss();
                }
            }
        });
    }

    /**
     * Pays the order from the credit balance using the entered code. On success it closes the code
     * dialog and this screen, and posts FinishActivityEvent for other screens subscribed to it.
     * This subscriber adds no handling for a failure.
     */
    private void reqChargePayConfirm(String code) {
        mUserApi.payByCredit(orderId, UserManager.getInstance().getUserId(), code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        verifyCodePopup.dismiss();
                        finish();
                        EventBus.getDefault().post(new FinishActivityEvent());
                        TS.SL("支付成功");
                    }
                });
    }

    /**
     * Dismisses mDialogPlus only when it exists and is showing, so it can be called at any time.
     */
    private void dismissDialog() {
        if (mDialogPlus != null && mDialogPlus.isShowing()) mDialogPlus.dismiss();
    }


    /**
     * Applies a coupon picked on another screen. This needs the EventBus registration done in
     * processLogic. The shown total subtracts the raw entity.value from the undiscounted total, so
     * 50.0 minus "10" shows "40.0".
     */
    @Subscribe
    public void onEventMainThread(SelectCouponEvent event) {
        entity = event.getEntity();
        couponId = entity.id;
        couponValue = Float.valueOf(entity.value);
        if (couponValue < 0) {
            couponValue = 1f;
        }
        mTotalPrice.setText(mTotoalPrice - Float.valueOf(entity.value) + "");
        String.format(mRecommendCouponTips, entity.value);
    }

    /**
     * 参与拼
     */
    private void reqJoinCarpool() {
        // Sends the join request built from the current form. On success it wraps the order id and
        // the trimmed shown total, with any coupon already subtracted, into a PayModel and opens
        // OrderPayActivity with it. This subscriber adds no handling for a failed join.
        mCarPoolApi.joinCarpool(buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        PayModel payModel = new PayModel();
                        payModel.setOrderId(orderId);
                        PriceModel priceModel = new PriceModel();
                        priceModel.setPrice(mTotalPrice.getText().toString().trim());
                        payModel.setPriceModel(priceModel);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
                        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
                    }

                    @Override
                    protected void onFail(BaseModel model) {
                    }
                });
    }

    /**
     * 构建参与拼请求参数
     */
    private Map<String, String> buildParams() {
        // Every value is read from the views at submit time. The "price" entry is the per-seat
        // price, not the total. "l_visa" is "1" when the checkbox is ticked, and "coupon_id" is an
        // empty string when no coupon is applied.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderTransform.getOrderId());
        params.put("customer_id", UserManager.getInstance().getUserId());
        params.put("passenger_number", mCount.getText().toString());
        params.put("order_words", mResNote.getText().toString());
        params.put("mobile", mPhone.getText().toString());
        params.put("price", singlePrice);
        params.put("l_visa", mCb.isChecked() ? "1" : "0");
        params.put("coupon_id", couponId == null ? "" : couponId);
        return params;
    }

    /**
     * 遮罩的下的包车手续费提示窗口
     */
    private DialogPlus tipsDialog;
    /**
     * Set to true each time the fee dialog opens and to false when the user cancels it.
     */
    private boolean isConfirmPay = true;
    private IWXAPI mWxApi;

    /**
     * The fee-rules dialog is built once on first use and reused, so later calls only show it
     * again. Its text comes from mOverAllConfig, and its content height is fixed at 180dp
     * converted to pixels. Confirm dismisses the dialog before sending the join request.
     */
    private void showChargeRulesDialog() {
        isConfirmPay = true;
        if (tipsDialog == null) {
            View contentView = View.inflate(mContext, R.layout.dialog_content_carpool_tips, null);
            ((TextView) contentView.findViewById(R.id.content)).setText(mOverAllConfig.getCarPoolDialogTips());
            ViewHolder holder = new ViewHolder(contentView);
            tipsDialog = DialogPlus.newDialog(mContext)
                    .setHeader(R.layout.dialog_header_charge_rule)
                    .setFooter(R.layout.dialog_footer_charge_rule)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(holder)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                        }
                    })
                    .create();
            tipsDialog.getFooterView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (tipsDialog != null && tipsDialog.isShowing()) {
                        isConfirmPay = false;
                        tipsDialog.dismiss();
                    }
                }
            });

            tipsDialog.getFooterView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                    reqJoinCarpool();
                }
            });
            tipsDialog.getHolderView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(mContext, 180)));
        }

        tipsDialog.show();
    }

    /**
     * 增加拼车人数
     */
    private void increaseCarpoolPeoples() {
        // Reads the count from the view and increments it only while it is below leftSeat, so with
        // 3 free seats a count of 3 stays at 3. The total is recomputed as single price times
        // count, so 25.5 at 2 passengers with a "10" coupon shows "41.0".
        mPeopleCounts = Integer.valueOf(mCount.getText().toString());
        if (mPeopleCounts < leftSeat) {
            mPeopleCounts = mPeopleCounts + 1;
            mCount.setText(mPeopleCounts + "");
            peopleCount = mPeopleCounts;
            mTotoalPrice = mFloateSinglePrice * peopleCount;
            if (entity == null || entity.value == null) {
                mTotalPrice.setText(mTotoalPrice + "");
            } else {
                mTotalPrice.setText(mTotoalPrice - Float.valueOf(entity.value) + "");
            }
        }
    }

    /**
     * 查询推荐的优惠券，并据此设置总价
     */
    private void isHasAnyCouponCanUse() {
        // Asks the server for a recommended coupon and sets the shown total from it. With a
        // coupon, a price of "30" and a value of "5" show "25.0". With no coupon, or on a JSON
        // parse error, the plain price text "30" is shown.
        mUserApi.recommendCoupon(UserManager.getInstance().getUserId(), "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendCouponModel>(mContext) {
                    @Override
                    protected void onSuccess(RecommendCouponModel model) {
                        entity = model.data;
                        if (entity != null) {
                            String couponValue = entity.value;
                            String.format(mRecommendCouponTips, couponValue);
                            JoinToCarpoolActivity.this.couponValue = Float.valueOf(couponValue);
                            couponId = entity.id;
                            mTotalPrice.setText(Float.valueOf(singlePrice) - Float.valueOf(entity.value) + "");
                        } else {
                            mTotalPrice.setText(singlePrice + "");
                        }
                    }

                    @Override
                    protected void onJsonParseException() {
                        mTotalPrice.setText(singlePrice + "");
                    }
                });
    }

    /**
     * Default payment route. "0" selects Alipay in reqPaySign.
     */
    private String payType = "0";
    private String orderId;


    /**
     * 获取AliPay支付的签名信息
     */
    private void reqAliSign() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                .aliPaySign(orderId, UserManager.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel model) {
                        sendPayRequestToAli(model);
                    }
                });
    }

    private final int SDK_PAY_FLAG = 0;
    private final int SDK_CHECK_FLAG = 1;
    /**
     * This Handler is created during construction on the main thread, so handleMessage runs there
     * and can touch views with the result posted from the Alipay worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        EventBus.getDefault().post(new FinishActivityEvent());
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_ORDER_ID, orderId);
                        Integer count = Integer.valueOf(mCount.getText().toString());
                        bundle.putString(HawkUtils.PREF_ORDER_LEFT_SEAT, (Integer.valueOf(orderTransform.getMinimum_passenger()) - orderTransform.getPeopleCounts() - count) + "");
                        startActivity(PaySuccessActivity.class, bundle);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the check result carried in msg.obj as a short toast.
                    Toast.makeText(JoinToCarpoolActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 使用阿里支付
     */
    private void sendPayRequestToAli(final AliPayModel model) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // string is handed back to the main thread as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(JoinToCarpoolActivity.this);
                String result = alipay.pay(model.data.Alipay_url_param);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 使用微信支付
     */
    private void pay2Wx() {
        // Fetches the WeChat signing parameters for this order while a progress indicator is
        // shown, then builds and sends the payment request.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                .wxPaySign(orderId, UserManager.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp resp) {
                        sendPayRequestToWx(resp);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * 发送支付请求
     */
    private void sendPayRequestToWx(WxPayResp resp) {
        // The partner id, prepay id, nonce, timestamp and signature are copied from the server's
        // jsApiParameters. "Sign=WXPay" is the fixed package value the WeChat SDK uses for app
        // payments. The request is sent from a separate thread.
        final PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = resp.data.jsApiParameters.partnerid;
        request.prepayId = resp.data.jsApiParameters.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = resp.data.jsApiParameters.noncestr;
        request.timeStamp = resp.data.jsApiParameters.timestamp;
        request.sign = resp.data.jsApiParameters.sign;

        new Thread(new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(request);
            }
        }).start();
    }

    /**
     * 降低拼车人数
     */
    private void reduceCarpoolPeoples() {
        // Never drops below 1 passenger, so a count of 2 becomes 1 while a count of 1 stays at 1.
        // The total is recomputed and discounted just as in increaseCarpoolPeoples.
        int counts = Integer.valueOf(mCount.getText().toString());
        if (counts > 1) {
            counts = counts - 1;
            mCount.setText(counts + "");
            peopleCount = counts;
            mTotoalPrice = mFloateSinglePrice * peopleCount;
            if (entity == null || entity.value == null) {
                mTotalPrice.setText(mTotoalPrice + "");
            } else {
                mTotalPrice.setText(mTotoalPrice - Float.valueOf(entity.value) + "");
            }
        }
    }

    /**
     * 根据输入的手机号来确定按钮是否可以点击
     */
    private void subscribeAllReady() {
        // Submit is enabled whenever the phone field has any text. Its format is not checked here.
        if (!StringUtils.isEditTextEmptyOrNull(mPhone)) {
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setEnabled(false);
        }
    }
}

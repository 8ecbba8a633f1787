/*
 * Confirms and pays for a carpool or charter order described by intent extras. It shows the route,
 * fees and coupon, then on submit shows a charge-rules dialog. Confirming that dialog first
 * creates the order on the server if `orderId` is still null, then opens a bottom sheet offering
 * Alipay, WeChat Pay or account balance. Balance payment needs the balance fetched by `getCharges`
 * plus an SMS code the user types in. Each path that succeeds finishes the screen and opens
 * `PaySuccessActivity`. Once an order exists, back navigation asks before abandoning it.
 */
package cn.seldarix.pony.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.carpool.model.CreateCarpoolModel;
import cn.seldarix.pony.data.carpool.model.OrderTransform;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.data.user.model.CreditInfoModel;
import cn.seldarix.pony.data.user.model.PayVerificationCodeModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.PayResultEvent;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.TS;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmPayActivity extends BaseActivity {

    /**
     * These values are compared with the `PREF_ORDER_TYPE` extra held in `type`; anything other
     * than "2" is handled as a charter order.
     */
    public static final String ORDER_TYPE_CARPOOL = "2";
    public static final String ORDER_TYPE_CHARTER = "1";
    /**
     * `msg.what` codes for `mHandler`; the Alipay worker thread sends `SDK_PAY_FLAG` together with
     * the raw result string.
     */
    private final int SDK_PAY_FLAG = 0;
    private final int SDK_CHECK_FLAG = 1;
    @Bind(R.id.resDatetime)
    TextView resDateTime;
    @Bind(R.id.title)
    TextView resTitle;
    @Bind(R.id.resDepartPlace)
    TextView resDepartPlace;
    @Bind(R.id.resDestinationPlace)
    TextView resDestinationPlace;
    @Bind(R.id.singlePrice)
    TextView mSingePrice;
    @Bind(R.id.customs)
    TextView mCustoms;
    @Bind(R.id.limitMembers)
    TextView mLimitMembers;
    @Bind(R.id.membersNum)
    TextView membersNum;

    @Bind(R.id.couponLayout)
    View couponLayout;

    @Bind(R.id.totalPrice)
    TextView mTotalPrice;

    @Bind(R.id.outWorkingAmount)
    TextView outWorkingAmountView;

    @Bind(R.id.islandAmount)
    TextView islandAmountView;

    @Bind(R.id.holidayAmount)
    TextView holidayAmountView;

    @Bind(R.id.isAcceptTogether)
    TextView mIsAcceptTogether;

    String mIslandTips;
    String outWorkingAmountTips;
    String holidayAmountTips;

    private IWXAPI mWxApi;
    /**
     * Order summary passed in by the previous screen. `processLogic` dereferences it at once, so
     * the extra must be present.
     */
    private OrderTransform mOrderInfo;
    /**
     * Stays null until the server creates the order. It then decides whether back shows the
     * give-up prompt and whether confirming the rules dialog creates an order or goes straight to
     * the payment picker.
     */
    private String orderId;
    /**
     * Set by `showSelectPop`: "0" is Alipay, "1" is WeChat, and "2" (any other value) is account
     * balance.
     */
    private String payType = "0";

    private MaterialDialog verifyCodePopup;
    private DialogPlus mDialogPlus;
    private View mDialogHolderContentView;

    private String type;
    private String couponValue;
    private String islandAmount;
    private String workOutAmount;
    private String rushHourFee;

    private DialogPlus tipsDialog;

    /**
     * Balance as returned by the credit API. It is null until that request succeeds, and
     * `reqPaySign` parses it as a float.
     */
    private String mCreditAmount;

    private boolean isLVisa;

    private String chargeVerifyCode;

    /**
     * Created during construction on the main thread, so `handleMessage` runs there and can finish
     * the activity and start navigation after the Alipay worker thread posts its result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // `finish` only schedules the close, so `skipToPaySuccess` can still read
                        // `type`, `mOrderInfo` and `orderId` afterwards. `FinishActivityEvent`
                        // lets other subscribers close themselves as well.
                        finish();
                        EventBus.getDefault().post(new FinishActivityEvent());
                        skipToPaySuccess();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(ConfirmPayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.toolbar_confirm_pay);
    }

    /**
     * Runs once the layout and bound views exist. It loads the fee tip formats, registers for
     * `PayResultEvent`, starts the balance fetch early so it is likely ready by payment time, then
     * fills every label from the intent extras.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        mIslandTips = mRes.getString(R.string.islandAmountTips);
        outWorkingAmountTips = mRes.getString(R.string.outWorkingAmountTips);
        holidayAmountTips = mRes.getString(R.string.holidayAmountTips);
        EventBus.getDefault().register(this);

        getCharges();

        // The toolbar back button is given the same rule as `onBackPressed`.
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    giveUpOrderPrompt();
                } else {
                    finish();
                }
            }
        });

        // The WeChat API is registered here so `sendPayRequestToWx` can use it later without any
        // setup.
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        mOrderInfo = (OrderTransform) getIntent().getSerializableExtra(HawkUtils.PREF_TRANSFORM_ORDER);
        type = (String) getIntent().getExtras().get(HawkUtils.PREF_ORDER_TYPE);

        if (mOrderInfo.isFlagAcceptTogether()) {
            mIsAcceptTogether.setVisibility(View.VISIBLE);

            // The savings figure is `togetherCount` times 100; for example, a count of 3 appends
            // "(可节省300元)".
            mIsAcceptTogether.setText(String.format(mRes.getString(R.string.message_charter_together), mOrderInfo.getTogetherCount()) + "(可节省" + mOrderInfo.getTogetherCount() * 100 + "元)");

        }
        islandAmount = getIntent().getStringExtra(HawkUtils.PREF_AMOUNT_ISLAND);
        workOutAmount = getIntent().getStringExtra(HawkUtils.PREF_AMOUNT_OUTWORKING);
        rushHourFee = getIntent().getStringExtra(HawkUtils.PREF_AMOUNT_HOLIDAY);
        // Needs `islandAmount`, `workOutAmount` and `rushHourFee` to be set first, which is why
        // the three `getStringExtra` calls come before it.
        checkAdditionAmount();

        couponValue = mOrderInfo.getCouponValue();
        // The coupon is compared numerically, so "0" and "0.00" both hide the row, while "15"
        // shows "-¥15".
        if (Float.valueOf(couponValue) == 0f) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.couponValue)).setText("-¥" + couponValue);
        }

        if (type.equals(ORDER_TYPE_CARPOOL)) {
            String singlePrice = mOrderInfo.getSinglePrice();
            mSingePrice.setText("" + Float.valueOf(singlePrice));
            // The total is single price plus coupon value, both parsed as floats. For example,
            // "100" and "20" give "¥120.0". The carpool and charter branches differ only in the
            // title icon and the customs row.
            mTotalPrice.setText("¥" + (Float.valueOf(singlePrice) + Float.valueOf(mOrderInfo.getCouponValue())));
        } else {
            resTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_charter_title, 0, 0, 0);
            String singlePrice = mOrderInfo.getSinglePrice();
            mCustoms.setVisibility(View.VISIBLE);
            mCustoms.setText(mOrderInfo.getCustoms());
            mSingePrice.setText("" + Float.valueOf(singlePrice));
            mTotalPrice.setText("¥" + (Float.valueOf(singlePrice) + Float.valueOf(mOrderInfo.getCouponValue())));

        }
        initOrderInfo();

        // The payment picker sheet is built once and reused. Its inflated view is kept so
        // `showSelectPop` can rebind the labels and listeners on every show.
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_pay_select);
        mDialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.BOTTOM)
                .create();
        mDialogHolderContentView = viewHolder.getInflatedView();
    }

    /**
     * Decides whether dismissing the rules dialog opens the payment picker.
     * `showChargeRulesDialog` sets it to true; the cancel and confirm buttons set it to false
     * before they dismiss.
     */
    private boolean isConfirmPay = true;

    /**
     * Fetches the account balance into `mCreditAmount`. Only success is handled here; on failure
     * the field keeps its previous value.
     */
    private void getCharges() {
        Observable<CreditInfoModel> baseEntityObservable = mUserApi.credit(mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreditInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(CreditInfoModel creditInfoModel) {
                        mCreditAmount = creditInfoModel.data;
                    }
                });
    }

    /**
     * For carpool orders it passes `minimum_passenger` minus `peopleCounts` as the seat figure;
     * for example, "4" and 1 give "3". Every order type passes `orderId`.
     */
    private void skipToPaySuccess() {
        Bundle bundle = new Bundle();
        if (type.equals(ORDER_TYPE_CARPOOL)) {
            int i = Integer.valueOf(mOrderInfo.getMinimum_passenger()) - mOrderInfo.getPeopleCounts();
            bundle.putString(HawkUtils.PREF_ORDER_LEFT_SEAT, "" + i);
        }

        bundle.putString(HawkUtils.PREF_ORDER_ID, orderId);

        navigationActivity(PaySuccessActivity.class, bundle);
    }

    /**
     * Each fee row is shown only when its string is not exactly "0". A value such as "0.0" would
     * therefore still show a row. The three extras must be non-null.
     */
    private void checkAdditionAmount() {
        if (!islandAmount.equals("0")) {
            islandAmountView.setVisibility(View.VISIBLE);
            islandAmountView.setText(String.format(mIslandTips, islandAmount));
        }

        if (!workOutAmount.equals("0")) {
            outWorkingAmountView.setVisibility(View.VISIBLE);
            outWorkingAmountView.setText(String.format(outWorkingAmountTips, workOutAmount));
        }

        if (!rushHourFee.equals("0")) {
            holidayAmountView.setVisibility(View.VISIBLE);
            holidayAmountView.setText(String.format(holidayAmountTips, rushHourFee));
        }
    }

    /**
     * The dialog is built on the first call and reused after that. Dismissing it by any means
     * other than the two footer buttons (back or an outside tap) leaves `isConfirmPay` true, so
     * the payment picker opens.
     */
    private void showChargeRulesDialog() {
        isConfirmPay = true;
        if (tipsDialog == null) {
            View view = View.inflate(mContext, R.layout.dialog_content_carpool_tips, null);
            TextView content = (TextView) view.findViewById(R.id.content);
            if (type.equals(ORDER_TYPE_CARPOOL)) {
                content.setText(mOverAllConfig.getCarPoolDialogTips());
            } else {
                content.setText(mOverAllConfig.getCharterCarDialogTips());
            }

            ViewHolder viewHolder = new ViewHolder(view);
            tipsDialog = DialogPlus.newDialog(mContext)
                    .setHeader(R.layout.dialog_header_charge_rule)
                    .setFooter(R.layout.dialog_footer_charge_rule)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(viewHolder)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            if (isConfirmPay) {
                                showSelectPop();
                            }
                        }
                    })
                    .create();
            // Cancel clears the flag first, so the dismiss closes the dialog without opening the
            // picker.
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
                    isConfirmPay = false;
                    tipsDialog.dismiss();
                    // Confirm opens the picker straight away when an order already exists.
                    // Otherwise it creates the order first, and the request's success handler
                    // opens the picker.
                    if (orderId != null) {
                        showSelectPop();
                    } else if (type.equals(ORDER_TYPE_CARPOOL)) {
                        reqCreateCarpoolOrder();
                    } else {
                        reqCreateCharterOrder();
                    }
                }
            });
            // Fixes the content area at 180dp tall and full width, whatever the length of the tips
            // text.
            tipsDialog.getHolderView().setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(mContext, 180)));
        }
        tipsDialog.show();
    }

    /**
     * On success it stores the new order id and opens the payment picker.
     */
    private void reqCreateCharterOrder() {
        Observable<CreateCharterOrder> charterOrder = mCharterApi.createCharterOrder(mOrderInfo.getParams());
        charterOrder.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                    @Override
                    protected void onSuccess(CreateCharterOrder baseModel) {
                        orderId = baseModel.data;
                        showSelectPop();
                    }

                    // `NetSubscriber`'s default failure handling runs only while no order id is
                    // held.
                    @Override
                    protected void onFail(CreateCharterOrder createCharterOrder) {
                        if (orderId == null) {
                            super.onFail(createCharterOrder);
                        }
                    }
                });
    }

    /**
     * After an order has been created, back asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        if (orderId != null) {
            giveUpOrderPrompt();
        } else {
            super.onBackPressed();
        }
    }

    private void giveUpOrderPrompt() {
        new MaterialDialog.Builder(this)
                .title(R.string.label_tips)
                .content(mRes.getString(R.string.dialog_give_up_pay_orders))
                .negativeText(mRes.getString(R.string.button_cancel))
                .positiveText(mRes.getString(R.string.button_confirm))
                .positiveColor(mRes.getColor(R.color.lightOrange))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EventBus.getDefault().post(new FinishActivityEvent());
                        // Calls the superclass directly so the overridden `onBackPressed` does not
                        // show this prompt again.
                        ConfirmPayActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    /**
     * This is the carpool version of `reqCreateCharterOrder`, and it shows a progress indicator
     * while the request runs.
     */
    private void reqCreateCarpoolOrder() {
        Observable<CreateCarpoolModel> carpoolOrder = mCarPoolApi.createCarpoolOrder(mOrderInfo.getParams());
        carpoolOrder.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreateCarpoolModel>(mContext) {
                    @Override
                    protected void onSuccess(CreateCarpoolModel createCarpoolModel) {
                        orderId = createCarpoolModel.data;
                        // The rules dialog is dismissed again here. Confirm has already cleared
                        // `isConfirmPay`, so that does not open the picker; `showSelectPop` opens
                        // it directly instead.
                        tipsDialog.dismiss();
                        showSelectPop();
                    }

                    @Override
                    protected void onFail(CreateCarpoolModel createCarpoolModel) {
                        tipsDialog.dismiss();
                        if (orderId == null) {
                            super.onFail(createCarpoolModel);
                        }
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }


    /**
     * The balance is compared with the single-price text, not the total. For example, balance "50"
     * against "120.0" shows the shortage dialog. While mCreditAmount is still null the balance is
     * asked for again.
     */
    private void reqPaySign() {
        // This picks the signing or charging path from the option last chosen in `showSelectPop`.
        if (payType.equals("0")) {
            reqAliSign();
        } else if (payType.equals("1")) {
            reqWxSign();
        } else {
            if (mCreditAmount == null) {
                getCharges();
            } else if (Float.valueOf(mCreditAmount) < Float.valueOf(mSingePrice.getText().toString())) {
                // The dialog's only button just dismisses it; the order remains unpaid and the
                // user can pick another method.
                Dialog roundDialog = new Dialog(mContext, R.style.dialog);
                roundDialog.setContentView(R.layout.dialog_outworking_tips);
                roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roundDialog.isShowing()) {
                            roundDialog.dismiss();
                        }
                    }
                });
                TextView viewById = (TextView) roundDialog.findViewById(R.id.showContent);
                viewById.setGravity(Gravity.CENTER);
                viewById.setText("余额不足");
                roundDialog.show();
            } else {
                reqChargePay();
            }
        }
    }

    /**
     * Asks the server to send a verification code for a balance payment. The code-entry dialog
     * opens only if the response's `data` is true; a false value produces no feedback.
     */
    private void reqChargePay() {
        Observable<PayVerificationCodeModel> baseEntityObservable = mUserApi.chargeVerify(mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PayVerificationCodeModel>(mContext) {
                    @Override
                    protected void onSuccess(PayVerificationCodeModel baseEntity) {
                        if (baseEntity.data) {
                            TS.SL("验证码已发送成功");
                            showInputVerifyCodePopupWindow();
                        }
                    }
                });
    }

    /**
     * Each call inflates a new view and replaces `verifyCodePopup`. The dialog cannot be
     * cancelled, so it closes only through the clear button or a successful payment.
     */
    private void showInputVerifyCodePopupWindow() {
        View inflate = View.inflate(mContext, R.layout.pay_verify_code, null);
        verifyCodePopup = new MaterialDialog.Builder(mContext)
                .customView(inflate, false)
                .cancelable(false)
                .show();
        final GridPasswordView pswView = (GridPasswordView) inflate.findViewById(R.id.pswView);
        pswView.togglePasswordVisibility();
        ((TextView) inflate.findViewById(R.id.confirmAmount)).setText(mSingePrice.getText().toString());
        pswView.requestFocus();

        // `onInputFinish` fires once every cell of the grid is filled, and that is the only place
        // the code is submitted.
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                reqChargePayConfirm(psw);
            }
        });

        // The clear button closes the dialog without paying; the order remains and the picker can
        // be reopened from submit.
        inflate.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (verifyCodePopup != null && verifyCodePopup.isShowing()) {

                    verifyCodePopup.dismiss();
                }
            }
        });
    }

    /**
     * Pays `orderId` from the balance using the entered code. Any failure shows the wrong-code
     * toast and leaves the dialog open, so the user can enter the code again.
     */
    private void reqChargePayConfirm(String psw) {
        Observable<BaseModel> baseEntityObservable = mUserApi.payByCredit(orderId, mUserInfo.getUserId(), psw);
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel baseEntity) {
                        verifyCodePopup.dismiss();
                        finish();
                        EventBus.getDefault().post(new FinishActivityEvent());
                        skipToPaySuccess();
                        TS.SL("支付成功");
                    }

                    @Override
                    protected void onFail(BaseModel baseModel) {
                        TS.SL("验证码不正确");
                    }
                });
    }


    /**
     * The switch checks the view id, so one handler can serve several click targets; only submit
     * is handled now, and it opens the charge-rules dialog.
     */
    @OnClick(R.id.submit)
    public void doClick(View view) {

        switch (view.getId()) {

            case R.id.submit:
                showChargeRulesDialog();
                break;
        }
    }

    /**
     * Gets the signed WeChat prepay parameters for `orderId`, showing progress while it waits, and
     * forwards them to `sendPayRequestToWx`.
     */
    private void reqWxSign() {
        Observable<WxPayResp> baseEntityObservable = mAppComponent.configService().wxPaySign(orderId,mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    protected void onSuccess(WxPayResp baseEntity) {
                        sendPayRequestToWx(baseEntity);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    /**
     * Copies the server-signed fields into a `PayReq`. `packageValue` is the fixed "Sign=WXPay"
     * value the WeChat SDK expects for app payments.
     */
    private void sendPayRequestToWx(WxPayResp baseEntity) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = baseEntity.data.jsApiParameters.partnerid;
        payReq.prepayId = baseEntity.data.jsApiParameters.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = baseEntity.data.jsApiParameters.noncestr;
        payReq.timeStamp = baseEntity.data.jsApiParameters.timestamp;
        payReq.sign = baseEntity.data.jsApiParameters.sign;

        // The request is sent from a background thread. Its outcome does not come back here; it
        // arrives as a `PayResultEvent` handled by `onEventMainThread`.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(payReq);
            }
        }).start();
    }

    /**
     * Gets the signed Alipay order string for `orderId`, showing progress while it waits, and
     * passes it to `sendPayRequestToAli`.
     */
    private void reqAliSign() {
        Observable<AliPayModel> baseEntityObservable = mAppComponent.configService().aliPaySign(orderId,mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    protected void onSuccess(AliPayModel baseEntity) {
                        sendPayRequestToAli(baseEntity);
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });
    }

    private void sendPayRequestToAli(final AliPayModel baseEntity) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // `PayTask.pay` blocks until the Alipay flow ends and returns the result string,
                // which `mHandler` parses as a `PayResult`.
                PayTask alipay = new PayTask(ConfirmPayActivity.this);
                String result = alipay.pay(baseEntity.data.Alipay_url_param);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is handed to `mHandler` so the follow-up UI work runs on the main
                // thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fills the four route labels from the order summary; it is called once from `processLogic`.
     */
    private void initOrderInfo() {
        resTitle.setText(mOrderInfo.getTitle());
        resDateTime.setText(mOrderInfo.getDateTime());
        resDepartPlace.setText(mOrderInfo.getDeparturePlace());
        resDestinationPlace.setText(mOrderInfo.getDestinationPlace());
    }

    /**
     * Handles the WeChat payment outcome on the main thread. An error code of 0 counts as success;
     * any other value only shows a failure toast and leaves the screen open. Unlike the Alipay and
     * balance paths, this path posts no `FinishActivityEvent`.
     */
    public void onEventMainThread(PayResultEvent event) {

        if (event.getErrCode() == 0) {
            finish();
            skipToPaySuccess();
        } else {
            TS.SL("支付失败");
        }
    }

    /**
     * The null check guards calls made before `processLogic` has created the sheet; the
     * `isShowing` check skips a dismiss that is not needed.
     */
    private void dismissDialog() {
        if (mDialogPlus != null && mDialogPlus.isShowing()) {
            mDialogPlus.dismiss();
        }
    }

    /**
     * The balance label shows whatever `getCharges` has stored so far, so before that response
     * arrives it prints "null". Listeners are set again on each show, replacing the previous ones.
     * Each option sets `payType` and closes the sheet before `reqPaySign` runs.
     */
    private void showSelectPop() {
        ((TextView) mDialogHolderContentView.findViewById(R.id.creditAmount)).setText("(¥" + mCreditAmount + ")");
        mDialogHolderContentView.findViewById(R.id.rechargePay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "2";
                dismissDialog();
                reqPaySign();
            }
        });

        mDialogHolderContentView.findViewById(R.id.aliPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                payType = "0";
                reqPaySign();
            }
        });

        mDialogHolderContentView.findViewById(R.id.wechatPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                payType = "1";
                reqPaySign();
            }
        });

        mDialogPlus.show();
    }
}

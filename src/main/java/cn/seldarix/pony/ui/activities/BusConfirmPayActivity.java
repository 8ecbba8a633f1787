/*
 * Shows a bus ticket order summary and lets the user pay for it from the account balance, through
 * WeChat Pay or through Alipay. initViews reads the route, passenger, date, order id and ticket
 * kind from the intent extras, fills the summary views, registers the WeChat API and requests the
 * balance. Clicking a payment row checks its box and clears the other two; the pay button turns
 * the checked box into currentPayType and calls checkPay. Balance payment sends a verification
 * code, opens a code dialog and submits the code with bus_credit. WeChat and Alipay first fetch
 * server-signed parameters, then hand them to the SDK, and the Alipay result returns through
 * mHandler. A successful balance payment, or an Alipay status of "9000", finishes this screen and
 * opens PaySuccessActivity.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.bus.BusPassengerInfo;
import cn.seldarix.pony.data.bus.model.BusRouteInfoModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.data.user.model.CreditInfoModel;
import cn.seldarix.pony.data.user.model.PayVerificationCodeModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import cn.seldarix.pony.ui.widget.RoundDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.TS;

import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusConfirmPayActivity extends BaseActivity {

    private BusPassengerInfo passengerInfo;
    private BusRouteInfoModel.DataBean addressInfo;
    private String dateStr, mOrderId;
    private boolean isChildrenTicket;

    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.schedule_time)
    TextView scheduleTime;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.depature)
    TextView depature;

    @BindView(R.id.destination)
    TextView destination;

    @BindView(R.id.credit)
    TextView credit;

    @BindView(R.id.balancePay)
    RelativeLayout balancePay;

    @BindView(R.id.cbWx)
    CheckBox wxCB;

    @BindView(R.id.wxPay)
    RelativeLayout wxPay;

    @BindView(R.id.cbAli)
    CheckBox aliCB;

    @BindView(R.id.aliPay)
    RelativeLayout aliPay;

    @BindView(R.id.nickname)
    KeyValueLinearLayout nickname;

    @BindView(R.id.selfphone)
    KeyValueLinearLayout selfphone;

    @BindView(R.id.date)
    KeyValueLinearLayout date;

    @BindView(R.id.passengerCount)
    KeyValueLinearLayout passengerCount;

    @BindView(R.id.cbBalance)
    CheckBox cbBalance;

    @BindView(R.id.payRule)
    TextView payRule;


    private String mCreditAmount;
    private MaterialDialog verifyCodePopup;
    private IWXAPI mWxApi;
    @OnClick({R.id.balancePay, R.id.wxPay, R.id.aliPay, R.id.pay, R.id.payRule, R.id.ticketPlace})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.balancePay:
                aliCB.setChecked(false);
                wxCB.setChecked(false);
                cbBalance.setChecked(true);
                break;

            case R.id.wxPay:
                aliCB.setChecked(false);
                cbBalance.setChecked(false);
                wxCB.setChecked(true);
                break;

            case R.id.aliPay:
                aliCB.setChecked(true);
                wxCB.setChecked(false);
                cbBalance.setChecked(false);
                break;

            case R.id.pay:
                // Balance takes priority over Alipay, and WeChat is the fallback even when no box
                // is checked. For example, with no box ticked, pressing pay goes down the WeChat
                // path.
                if (cbBalance.isChecked()) currentPayType = PAYTYPE_BALANCE;
                else if (aliCB.isChecked()) currentPayType = PAYTYPE_ALI;
                else currentPayType = PAYTYPE_WX;

                checkPay();
                break;

            case R.id.payRule:
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "购票须知");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_ticket_notice));
                startActivity(WebViewActivity.class, bundle);
                break;

            case R.id.ticketPlace:
                showTicketPlaceTips();
                break;
        }
    }

    /**
     * Shows the ticket collection place from addressInfo in a rounded dialog that the submit
     * button closes. addressInfo must already be set by initViews.
     */
    private void showTicketPlaceTips() {
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        roundDialog.setContentView(R.layout.dialog_round_normal);
        ((TextView) roundDialog.findViewById(R.id.title)).setText("取票点");
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roundDialog.isShowing()) roundDialog.dismiss();
            }
        });
        ((TextView) roundDialog.findViewById(R.id.showContent)).setText(addressInfo.getTicket_place());
        roundDialog.show();
    }

    /**
     * Fetches the balance for the stored user's sCid and keeps the raw string in mCreditAmount for
     * checkPay's comparison. It also shows the value in the credit view, so a reply of "50.00"
     * reads "( 50.00元 )".
     */
    private void getCharges() {
        mUserApi.credit(UserManager.getInstance().getStorageUser().getsCid())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CreditInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(CreditInfoModel data) {
                        mCreditAmount = data.data;
                        credit.setText("( " + mCreditAmount + "元 )");
                    }
                });
    }

    /**
     * The three codes are only compared with each other, in checkPay. currentPayType is static, so
     * it is shared by every instance of this activity, but the pay button always sets it before
     * checkPay reads it.
     */
    private static final int PAYTYPE_BALANCE = 0x001B;
    private static final int PAYTYPE_WX = 0x0217;
    private static final int PAYTYPE_ALI = 0x02CE;
    private static int currentPayType;

    private void checkPay() {
        switch (currentPayType) {
            case PAYTYPE_BALANCE:

                // Balance payment proceeds only when the order amount does not exceed the balance.
                // For example, an amount of 45.0 with a balance of "50.00" continues, while a
                // balance of "40" shows the top-up message. While mCreditAmount is still null the
                // balance is requested again; Double.valueOf throws if it is not numeric.
                if (mCreditAmount == null) {
                    // This only refreshes the balance. The user has to press pay again for the
                    // payment to go ahead.
                    getCharges();
                } else if (Double.valueOf(addressInfo.getAmount()) > Double.valueOf(mCreditAmount)) {
                    TS.SL("余额不足,请充值");
                } else {
                    sendVerifyCode();
                }
                break;

            case PAYTYPE_ALI:
                pay2Ali();
                break;

            case PAYTYPE_WX:
                pay2Wx();
                break;
        }
    }


    /**
     * Submits the entered code with the order id and user id. The code dialog is dismissed only in
     * onSuccess, which is also the only place that moves on to the result screen.
     */
    private void reqChargePayConfirm(String passWord) {
        mBusService.bus_credit(mOrderId, UserManager.getInstance().getStorageUser().getUserId(), passWord)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        verifyCodePopup.dismiss();
                        TS.SL("支付成功");
                        skipToPayResult();
                    }
                });
    }

    /**
     * Calling finish first still lets startActivity run, because finish only schedules this
     * activity's destruction.
     */
    private void skipToPayResult() {
        finish();
        startActivity(PaySuccessActivity.class);
    }

    /**
     * Asks the server to send a payment verification code. The code dialog opens only after that
     * request succeeds, so a failed send never shows an empty dialog.
     */
    private void sendVerifyCode() {
        mUserApi.chargeVerify(UserManager.getInstance().getStorageUser().getsCid())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PayVerificationCodeModel>(mContext) {
                    @Override
                    protected void onSuccess(PayVerificationCodeModel data) {
                        TS.SL("验证码已发送成功");
                        showInputVerifyCodePopupWindow();
                    }
                });
    }

    /**
     * Each call builds a new dialog and stores it in verifyCodePopup, so reqChargePayConfirm
     * dismisses the latest one. The dialog cannot be cancelled by back or an outside tap, so it
     * closes only through the clear button or a successful payment. When the last grid cell is
     * filled, onInputFinish submits the code at once; there is no separate confirm button.
     */
    private void showInputVerifyCodePopupWindow() {
        View customContentView = View.inflate(mContext, R.layout.pay_verify_code, null);
        verifyCodePopup = new MaterialDialog.Builder(mContext)
                .customView(customContentView, false)
                .cancelable(false)
                .show();
        GridPasswordView verifyCode = (GridPasswordView) customContentView.findViewById(R.id.pswView);
        verifyCode.togglePasswordVisibility();
        ((TextView) customContentView.findViewById(R.id.confirmAmount)).setText("¥" +  addressInfo.getAmount());
        verifyCode.requestFocus();
        verifyCode.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                reqChargePayConfirm(psw);
            }
        });

        // The null and isShowing checks make a repeated tap on clear harmless.
        customContentView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verifyCodePopup != null && verifyCodePopup.isShowing()) verifyCodePopup.dismiss();
            }
        });
    }


    /**
     * Requests signed WeChat payment parameters for this order, with a progress indicator shown
     * during the call, then passes them to the SDK.
     */
    private void pay2Wx() {
        mBusService.wxPaySign(mOrderId, UserManager.getInstance().getStorageUser().getUserId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(WxPayResp wxPayResp) {
                        sendPayRequestToWx(wxPayResp);
                    }
                });
    }
    /**
     * Copies the server-signed fields into the request unchanged. sendReq is called on a new
     * thread, and no result for it is handled in this class.
     */
    private void sendPayRequestToWx(WxPayResp wxPayResp) {
        final PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = wxPayResp.data.jsApiParameters.partnerid;
        payReq.prepayId = wxPayResp.data.jsApiParameters.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayResp.data.jsApiParameters.noncestr;
        payReq.timeStamp = wxPayResp.data.jsApiParameters.timestamp;
        payReq.sign = wxPayResp.data.jsApiParameters.sign;

        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(payReq);
            }
        });
        payThread.start();
    }

    /**
     * Message codes for mHandler. In this class only SDK_PAY_FLAG is ever posted, from the Alipay
     * thread.
     */
    private static final int SDK_PAY_FLAG = 0x0137;
    private static final int SDK_CHECK_FLAG = 0x0121;

    private void pay2Ali() {
        mBusService.aliPaySign(mOrderId, UserManager.getInstance().getStorageUser().getUserId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(AliPayModel aliPayModel) {
                        sendPayRequestToAli(aliPayModel);
                    }
                });
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Its raw result
     * string is posted to mHandler to be handled on the main thread.
     */
    private void sendPayRequestToAli(final AliPayModel baseEntity) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BusConfirmPayActivity.this);
                String result = alipay.pay(baseEntity.data.Alipay_url_param);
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
     * The no-argument Handler binds to the Looper of the thread that creates it, here the main
     * thread during construction of the activity. Any status other than "9000" is ignored, so the
     * user stays on this screen with no message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" is the Alipay status for a completed payment
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        startActivity(PaySuccessActivity.class);
                    }
                    break;
                case SDK_CHECK_FLAG:
                    Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The intent extras must hold the route, departure date, order id and passenger info, or the
     * reads below throw. getCharges runs before the extras are read, which is fine because its
     * callback only touches mCreditAmount and the credit view.
     */
    @Override
    protected void initViews() {
        super.initViews();

        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        getCharges();
        addressInfo = getIntent().getExtras().getParcelable(HawkUtils.PREF_BUS_ADDRESS_INFO);
        dateStr = getIntent().getExtras().getString(HawkUtils.PREF_BUS_DEPARTURE_DATE);
        mOrderId = getIntent().getExtras().getString(HawkUtils.PREF_BUS_ORDER_ID);
        passengerInfo = getIntent().getExtras().getParcelable(HawkUtils.PREF_BUS_PASSENGER_INFO);
        isChildrenTicket = getIntent().getExtras().getBoolean(HawkUtils.PREF_IS_CHILDREN_TICKET);

        nickname.setValue(passengerInfo.getNickName());
        date.setValue(dateStr);
        selfphone.setValue(passengerInfo.getSelf_phone());
        // The label depends on the children flag; for example, three passengers on a child ticket
        // read "儿童票x3人".
        passengerCount.setValue(isChildrenTicket ? "儿童票x" + passengerInfo.getPassengerCount() + "人" : "成人票x" + passengerInfo.getPassengerCount() + "人");

        depature.setText(addressInfo.getDeparture_point());
        destination.setText(addressInfo.getDestination_point());
        scheduleTime.setText(addressInfo.getTime());

        price.setText(addressInfo.getAmount() + "元");

        // Type "1" shows bus and "2" shows business vehicle. Any other value leaves the type view
        // as the layout set it, and a null type throws here.
        String strType = addressInfo.getType();
        if (strType.equals("1")){
            type.setText("巴士");
        } else if (strType.equals("2")){
            type.setText("商务车");
        }
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_bus_confirm_pay);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_bus_pay;
    }
}

/*
 * A top-up screen that lets the user pick one of six preset amounts or type their own, choose
 * WeChat Pay or Alipay, and then pay. A tapped view goes through doClick, which changes either the
 * preset selection or the pay method, or starts requestRecharge. requestRecharge asks the server
 * for an order and passes the reply to the matching SDK. Alipay's result comes back through
 * mHandler, while WeChat's arrives as a PayResultEvent on the EventBus. The preset views,
 * selectedView, the custom amount field and its text watcher all share the ViewHolder tags as the
 * one record of which amount is checked.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.event.PayResultEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.TS;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each preset amount TextView carries a ViewHolder tag, and the tags' isCheck flags decide whether
 * a preset or the typed amount is charged.
 */
public class TopUpActivity extends BaseActivity {


    @BindView(R.id.amount_1)
    TextView amount1;
    @BindView(R.id.amount_2)
    TextView amount2;
    @BindView(R.id.amount_3)
    TextView amount3;
    @BindView(R.id.amount_4)
    TextView amount4;
    @BindView(R.id.amount_5)
    TextView amount5;
    @BindView(R.id.amount_6)
    TextView amount6;
    @BindView(R.id.wxPay)
    RelativeLayout wxPay;
    @BindView(R.id.aliPay)
    RelativeLayout aliPay;
    @BindView(R.id.recharge)
    Button recharge;
    @BindView(R.id.customerAmount)
    ClearEditText mCustomerAmount;
    @BindView(R.id.cbWx)
    CheckBox cbWx;
    @BindView(R.id.cbAli)
    CheckBox cbAli;

    /**
     * The six preset views in fixed order, amount1 to amount6. isCustomerAmountRecharge scans this
     * order, so the first checked view wins.
     */
    private ArrayList<View> amountList;
    /**
     * The preset view most recently chosen through switchSelectedRechargeAmount. The text watcher
     * uses it to gray the preset out while the user types and to check it again when the field is
     * cleared.
     */
    private View selectedView;

    /**
     * Colors and toast texts loaded in processLogic. lightOrange marks the chosen preset and
     * hintGrey the others; tips is shown when the custom amount is empty and tips1 when it fails
     * to parse.
     */
    int lightOrange;
    int hintGrey;
    String tips;
    String tips1;

    private IWXAPI mWxApi;


    /**
     * Values for Message.what in mHandler. The Alipay worker thread posts SDK_PAY_FLAG with the
     * raw result string as obj.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_CHECK_FLAG = 2;


    /**
     * true means WeChat Pay and false means Alipay. It starts as true, which matches the WeChat
     * row being the default choice.
     */
    boolean isWeChatPay = true;
    /**
     * The amount to charge, filled in just before requestRecharge by isCustomerAmountRecharge for
     * a preset or by check for a typed value.
     */
    private double rechargeAmount;


    /**
     * Every bound click lands here. The pay-method rows and the recharge button return early, so
     * the code below only ever sees a preset amount view.
     */
    @OnClick({R.id.amount_1, R.id.amount_2, R.id.amount_3, R.id.amount_4, R.id.amount_5, R.id.amount_6, R.id.wxPay, R.id.aliPay, R.id.recharge})
    public void doClick(View view) {

        // The value set here does not last, because switchPayType sets isWeChatPay again from
        // which row was tapped.
        if (view.getId() == R.id.wxPay) {
            isWeChatPay = false;
            switchPayType(view);
            return;
        }

        if (view.getId() == R.id.aliPay) {
            isWeChatPay = true;
            switchPayType(view);
            return;
        }

        // isCustomerAmountRecharge runs first and, when a preset is checked, already copies its
        // amount into rechargeAmount. Only when no preset is checked does check read and validate
        // the typed field.
        if (view.getId() == R.id.recharge) {
            if (isCustomerAmountRecharge()) {
                if (check()) {
                    requestRecharge();
                }
            } else {
                requestRecharge();
            }
            return;
        }

        // Tapping a preset that is still checked (for example amount1 at start, which is checked
        // but still enabled) unchecks it, so the typed amount is used next. selectedView and the
        // text style stay as they were.
        if (((ViewHolder) view.getTag()).isCheck) {
            ((ViewHolder) view.getTag()).setIsCheck(false);
            view.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
        } else {

            switch (view.getId()) {
                case R.id.amount_1:
                    switchSelectedRechargeAmount(view);

                    break;

                case R.id.amount_2:
                    switchSelectedRechargeAmount(view);

                    break;
                case R.id.amount_3:
                    switchSelectedRechargeAmount(view);

                    break;
                case R.id.amount_4:
                    switchSelectedRechargeAmount(view);

                    break;
                case R.id.amount_5:
                    switchSelectedRechargeAmount(view);

                    break;
                case R.id.amount_6:
                    switchSelectedRechargeAmount(view);

                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Builds the WeChat PayReq from the server's jsApiParameters and hands it to the WeChat app.
     * The outcome returns later as a PayResultEvent, not through this method.
     */
    private void sendPayRequestToWx(WxPayResp resp) {
        final PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = resp.data.jsApiParameters.partnerid;
        payReq.prepayId = resp.data.jsApiParameters.prepayid;
        // "Sign=WXPay" is the fixed package value the WeChat open SDK expects for app payments.
        // The other fields come from the server so that they match its signature.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resp.data.jsApiParameters.noncestr;
        payReq.timeStamp = resp.data.jsApiParameters.timestamp;
        payReq.sign = resp.data.jsApiParameters.sign;


        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                mWxApi.sendReq(payReq);

            }
        };
         new Thread(payRunnable).start();

    }


    /**
     * Asks the server to create an order for rechargeAmount. The call runs on an IO thread and the
     * reply is delivered on the main thread. Because of string concatenation, a double such as
     * 1000.0 is sent as "1000.0".
     */
    private void requestRecharge() {
        if (isWeChatPay) {
            mUserApi.rechargeByWeChat(UserManager.getInstance().getUserId(), rechargeAmount + "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                        @Override
                        protected void onSuccess(WxPayResp data) {
                            sendPayRequestToWx(data);
                        }
                    });

        } else {
            mUserApi.rechargeByAli(UserManager.getInstance().getUserId(), rechargeAmount + "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                        @Override
                        protected void onSuccess(AliPayModel data) {
                            sendPayRequestToAli(data);
                        }
                    });
        }

    }

    /**
     * PayTask.pay blocks until Alipay finishes, so it runs on a new thread. The result string is
     * then posted back to mHandler so the dialogs are shown on the UI thread.
     */
    private void sendPayRequestToAli(AliPayModel baseEntity) {

        final AliPayModel payModel = baseEntity;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpActivity.this);
                String result = alipay.pay(payModel.data.Alipay_url_param);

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
     * A Handler created with no Looper argument binds to the thread that builds the activity, so
     * handleMessage runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG:
                    // The raw Alipay string is parsed by PayResult, and only its resultStatus
                    // decides the branch taken below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        new MaterialDialog.Builder(mContext)
                                .title(R.string.prompt)
                                .content(R.string.success_recharge)
                                .positiveText(R.string.button_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        // After a successful recharge, confirming the dialog also
                                        // closes this screen. The failure dialog below only
                                        // dismisses itself.
                                        finish();
                                    }
                                }).show();


                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(TopUpActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            new MaterialDialog.Builder(mContext)
                                    .title(R.string.prompt)
                                    .content(R.string.fail_recharge)
                                    .positiveText(R.string.button_confirm)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    }).show();


                        }
                    }
                    break;
                case SDK_CHECK_FLAG: {
                    Toast.makeText(TopUpActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Validates the typed amount and stores it in rechargeAmount. An empty field shows tips and
     * returns false. Text that Double.valueOf rejects, such as "abc", shows tips1 and returns
     * false. Input like "12.5" sets 12.5 and returns true.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mCustomerAmount.getText().toString())) {
            TS.SL(tips);
            return false;
        }
        try {
            rechargeAmount = Double.valueOf(mCustomerAmount.getText().toString());
        } catch (NumberFormatException e) {
            TS.SL(tips1);
            return false;
        }
        return true;
    }


    /**
     * Returns false as soon as a checked preset is found, copying its amount on the way. For
     * example, if amount4 is checked, rechargeAmount becomes 1000.0. Returns true when no preset
     * is checked.
     */
    private boolean isCustomerAmountRecharge() {
        for (View view : amountList) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder.isCheck) {
                rechargeAmount = viewHolder.amount;
                return false;
            }
        }
        return true;
    }


    /**
     * Keeps the two checkboxes mutually exclusive and sets isWeChatPay from the tapped row. Any
     * other view changes nothing.
     */
    private void switchPayType(View view) {

        if (view == aliPay) {

            cbWx.setChecked(false);
            cbAli.setChecked(true);

            isWeChatPay = false;


        } else if (view == wxPay) {

            cbWx.setChecked(true);

            cbAli.setChecked(false);
            isWeChatPay = true;

        }

    }


    /**
     * Makes view the only checked preset. The chosen view is disabled, so it gets no further
     * clicks until another preset is picked.
     */
    private void switchSelectedRechargeAmount(View view) {
        // Clearing first matters. Emptying the field fires the text watcher, which checks the old
        // selectedView again, and the loop below then overwrites that state.
        clearCustomerAmount();
        for (View v : amountList) {
            if (v == view) {
                selectedView = view;

                TextView tv = (TextView) v;
                tv.setTextColor(lightOrange);
                tv.getPaint().setFakeBoldText(true);

                //设置View的ViewHolder isCheck为true
                ((ViewHolder) v.getTag()).setIsCheck(true);

                v.setBackgroundResource(R.drawable.round_rect_small_stroke_orange_solid_white);
                v.setEnabled(false);

            } else {
                //设置View的ViewHolder isCheck为false
                ((ViewHolder) v.getTag()).setIsCheck(false);

                v.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
                v.setEnabled(true);
                TextView tv1 = (TextView) v;
                tv1.getPaint().setFakeBoldText(false);
                tv1.setTextColor(hintGrey);
            }
        }
    }


    /**
     * The emptiness check means setText, and with it the text watcher, fires only when there is
     * text to remove.
     */
    private void clearCustomerAmount() {
        if (!TextUtils.isEmpty(mCustomerAmount.getText().toString())) {
            mCustomerAmount.setText("");
        }

    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.bar_recharge);
    }

    /**
     * Loads colors and messages, connects the custom amount field to the preset selection,
     * registers with WeChat, and tags the six presets with their amounts.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        lightOrange = getResources().getColor(R.color.lightOrange);
        hintGrey = getResources().getColor(R.color.hintGrey);

        tips = getResources().getString(R.string.check_empty_customer_amount);
        tips1 = getResources().getString(R.string.check_error_recharge_amount);

        mCustomerAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any text unchecks and grays the current preset, or amount1 if none was
                // chosen yet, so that isCustomerAmountRecharge falls through to the typed value.
                if (!TextUtils.isEmpty(s.toString())) {

                    //还原原来金额选择的View为原来的样式，用selectedView记录
                    if (selectedView != null) {
                        ((ViewHolder) selectedView.getTag()).setIsCheck(false);
                        selectedView.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
                        ((TextView) selectedView).setTextColor(hintGrey);
                        ((TextView) selectedView).getPaint().setFakeBoldText(false);

                    } else {
                        ((ViewHolder) amount1.getTag()).setIsCheck(false);
                        amount1.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
                        amount1.setTextColor(hintGrey);
                        amount1.getPaint().setFakeBoldText(false);
                    }

                } else {

                    // When the field becomes empty again, the last chosen preset is restyled and
                    // checked again, so the purchase goes back to that amount.
                    if (selectedView != null) {
                        ((ViewHolder) selectedView.getTag()).setIsCheck(true);
                        selectedView.setBackgroundResource(R.drawable.round_rect_small_stroke_orange_solid_white);
                        ((TextView) selectedView).getPaint().setFakeBoldText(true);
                        ((TextView) selectedView).setTextColor(lightOrange);
                    }
                }
            }
        });

        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        amountList = new ArrayList<>();
        // amount1 starts checked, so pressing recharge without any other input charges 100.
        amount1.setTag(new ViewHolder(true, 100));
        amount2.setTag(new ViewHolder(false, 200));
        amount3.setTag(new ViewHolder(false, 500));
        amount4.setTag(new ViewHolder(false, 1000));
        amount5.setTag(new ViewHolder(false, 2000));
        amount6.setTag(new ViewHolder(false, 5000));
        amountList.add(amount1);
        amountList.add(amount2);
        amountList.add(amount3);
        amountList.add(amount4);
        amountList.add(amount5);
        amountList.add(amount6);

    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // Makes amount1 the preset the text watcher restores, matching its initial checked tag.
        selectedView = amount1;
    }


    /**
     * Receives the WeChat payment outcome. An error code of 0 shows the success dialog and any
     * other code shows the failure dialog. Both dialogs only dismiss themselves, and the screen
     * stays open.
     */
    @Subscribe
    public void onEventMainThread(PayResultEvent event) {
        if (event.getErrCode() == 0) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.prompt)
                    .content(R.string.success_recharge)
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();

                        }
                    }).show();

        } else {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.prompt)
                    .content(R.string.fail_recharge)
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();


                        }
                    }).show();

        }

    }


    /**
     * The tag stored on each preset view, holding its checked state and its amount. The
     * constructor takes an int, which is widened to a double.
     */
    class ViewHolder {
        boolean isCheck = false;
        double amount;

        public ViewHolder(boolean isCheck, int amount) {
            this.isCheck = isCheck;
            this.amount = amount;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

}

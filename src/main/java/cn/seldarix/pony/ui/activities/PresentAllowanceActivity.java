/*
 * Runs a recharge screen where the user picks one of six preset amounts and a payment channel,
 * then asks the backend for an order and hands it to the WeChat or Alipay SDK. processLogic tags
 * each amount tile with a ViewHolder that carries its amount and checked flag. doClick, shared by
 * all bound clicks, updates those tags, the check boxes and isWeChatPay. On recharge, the first
 * checked tag's amount goes into rechargeAmount, and requestRecharge picks the channel from
 * isWeChatPay. Alipay results return through mHandler on the main thread, WeChat results through a
 * PayResultEvent given to onEventMainThread, and both end in a success or failure dialog.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.event.PayResultEvent;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值页面
 */
public class PresentAllowanceActivity extends BaseActivity {
    @Bind(R.id.amount_1)
    TextView amount1;
    @Bind(R.id.amount_2)
    TextView amount2;
    @Bind(R.id.amount_3)
    TextView amount3;
    @Bind(R.id.amount_4)
    TextView amount4;
    @Bind(R.id.amount_5)
    TextView amount5;
    @Bind(R.id.amount_6)
    TextView amount6;
    @Bind(R.id.wxPay)
    RelativeLayout wxPay;
    @Bind(R.id.aliPay)
    RelativeLayout aliPay;
    @Bind(R.id.recharge)
    Button recharge;
    @Bind(R.id.cbWx)
    CheckBox cbWx;
    @Bind(R.id.cbAli)
    CheckBox cbAli;

    /**
     * Set to the tapped tile on each selection and to amount1 at start; the amount sent is read
     * from the tile tags, not from this field.
     */
    private View selectedView;
    String tips;
    String tips1;
    private ArrayList<View> amountList;
    /**
     * Stays 0.0 until a recharge tap finds a checked tile; requestRecharge then sends it as a
     * string such as "100.0".
     */
    private double rechargeAmount;//充值金额
    private IWXAPI mWxApi;
    /**
     * Message codes that mHandler switches on; the Alipay thread posts SDK_PAY_FLAG with the raw
     * result string as msg.obj.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_CHECK_FLAG = 2;
    int lightOrange;
    int hintGrey;
    /**
     * Starts true, so a recharge with no channel tapped goes through WeChat; switchPayType keeps
     * cbWx and cbAli in step with it.
     */
    boolean isWeChatPay = true;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_present_allowance;
    }


    @Override
    protected void processLogic() {
        super.processLogic();

        // Colors and strings are resolved once here, so switchSelectedRechargeAmount can restyle
        // tiles on each tap without resource lookups.
        lightOrange = mRes.getColor(R.color.lightOrange);
        hintGrey = mRes.getColor(R.color.hintGrey);
        tips = mRes.getString(R.string.check_empty_customer_amount);
        tips1 = mRes.getString(R.string.check_error_recharge_amount);
        // The WeChat API object is created and registered before any order can be requested,
        // because sendPayRequestToWx sends through this instance.
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WX_APP_ID");

        amountList = new ArrayList<>();

        // Each tile's tag carries its amount and checked flag; amount1 starts checked, so a
        // recharge with no tile tapped sends 100, widened to 100.0 by the ViewHolder.
        amount1.setTag(new ViewHolder(true, 100));
        amount2.setTag(new ViewHolder(false, 200));
        amount3.setTag(new ViewHolder(false, 500));
        amount4.setTag(new ViewHolder(false, 1000));
        amount5.setTag(new ViewHolder(false, 2000));
        amount6.setTag(new ViewHolder(false, 5000));

        // amountList holds the tiles in display order; both the selection loop and the amount
        // lookup walk it, so a new tile must be tagged and added here.
        amountList.add(amount1);
        amountList.add(amount2);
        amountList.add(amount3);
        amountList.add(amount4);
        amountList.add(amount5);
        amountList.add(amount6);
    }

    /**
     * 控件和输入字段初始化
     */
    @Override
    protected void initUIViews() {
        super.initUIViews();
        // Registration lets onEventMainThread receive the WeChat payment result event.
        EventBus.getDefault().register(this);

        selectedView = amount1;

    }

    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.bar_recharge);
    }

    @OnClick({R.id.amount_1, R.id.amount_2, R.id.amount_3, R.id.amount_4, R.id.amount_5, R.id.amount_6, R.id.wxPay, R.id.aliPay, R.id.recharge})
    public void doClick(View view) {
        if (view.getId() == R.id.wxPay) {
            // switchPayType then sets isWeChatPay from the tapped row, so the flag ends true after
            // tapping wxPay and false after tapping aliPay.
            isWeChatPay = false;
            switchPayType(view);
        } else if (view.getId() == R.id.aliPay) {
            isWeChatPay = true;
            switchPayType(view);
        } else if (view.getId() == R.id.recharge) {
            // 取当前选中的金额
            isCustomerAmountRecharge();
            // When no tile is checked, the call above leaves rechargeAmount unchanged, so the
            // order uses the last amount found, or 0.0 if none was ever found.
            requestRecharge();
        } else {
            // A tapped tile that is already checked is unchecked and grayed, which leaves no tile
            // checked; otherwise the tap makes it the single checked tile.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder.isCheck) {
                holder.isCheck = false;
                view.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
            } else {
                // Every amount case takes the same action, so a new tile needs only its id in the
                // annotation, a tag and a place in amountList.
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
                }
            }
        }
    }

    /**
     * 微信支付订单
     *
     * @param resp
     */
    private void sendPayRequestToWx(WxPayResp resp) {
        // The prepay id, nonce, timestamp and signature all come from the server response; only
        // the app id and packageValue are fixed here.
        final PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = resp.data.jsApiParameters.partnerid;
        payReq.prepayId = resp.data.jsApiParameters.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resp.data.jsApiParameters.noncestr;
        payReq.timeStamp = resp.data.jsApiParameters.timestamp;
        payReq.sign = resp.data.jsApiParameters.sign;
        // This method does not wait for the payment outcome; onEventMainThread shows it when a
        // PayResultEvent is delivered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(payReq);
            }
        }).start();
    }

    private void requestRecharge() {
        // Both branches send the user id and the amount as a string, so 500 becomes "500.0"; the
        // request runs on the io scheduler and onSuccess runs on the main thread.
        if (isWeChatPay) {
            Observable<WxPayResp> baseEntityObservable = mUserApi.rechargeByWeChat(mUserInfo.getUserId(), rechargeAmount + "");
            baseEntityObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<WxPayResp>(mContext) {
                        @Override
                        protected void onSuccess(WxPayResp baseEntity) {
                            sendPayRequestToWx(baseEntity);

                        }
                    });


        } else {
            Observable<AliPayModel> baseEntityObservable = mUserApi.rechargeByAli(mUserInfo.getUserId(), rechargeAmount + "");
            baseEntityObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<AliPayModel>(mContext) {
                        @Override
                        protected void onSuccess(AliPayModel baseEntity) {

                            sendPayRequestToAli(baseEntity);
                        }
                    });
        }
    }

    private void sendPayRequestToAli(final AliPayModel baseEntity) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PresentAllowanceActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(baseEntity.data.Alipay_url_param);

                // PayTask.pay blocks until the Alipay flow ends, so its raw result string is
                // posted to mHandler, because dialogs and toasts must be shown on the main thread.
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
     * Created in a field initializer, so the handler binds to the looper of the thread
     * constructing the activity, the main thread, where handleMessage can show UI.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string, and only the status code picks which
                    // message is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.prompt)
                                .content(R.string.success_recharge)
                                .positiveText(R.string.button_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        // Only a confirmed Alipay success closes the screen; the
                                        // pending and failure branches leave it open so the user
                                        // can try again.
                                        finish();
                                    }
                                }).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PresentAllowanceActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(PresentAllowanceActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Compares by identity against the bound rows; a view that is neither leaves the check boxes
     * and the flag unchanged.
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
     * 设置选中充值金额样式
     *
     * @param view
     */
    private void switchSelectedRechargeAmount(View view) {
        // Walks every tile so exactly one ends orange, bold, checked and disabled, and the rest
        // gray and enabled; disabling the chosen tile means it cannot be tapped to uncheck it.
        for (View v : amountList) {
            if (v == view) {
                selectedView = view;
                ((TextView) v).setTextColor(lightOrange);
                ((TextView) v).getPaint().setFakeBoldText(true);
                ((ViewHolder) v.getTag()).isCheck = true;
                v.setBackgroundResource(R.drawable.round_rect_small_stroke_orange_solid_white);
                v.setEnabled(false);
            } else {
                ((ViewHolder) v.getTag()).isCheck = false;
                v.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
                v.setEnabled(true);
                ((TextView) v).getPaint().setFakeBoldText(false);
                ((TextView) v).setTextColor(hintGrey);
            }
        }
    }

    /**
     * 有选中的金额时记下充值金额并返回 false，否则返回 true
     */
    private boolean isCustomerAmountRecharge() {
        // Returns on the first checked tag in list order; since selection keeps at most one tile
        // checked, that is the selected amount, and true means none was checked.
        for (View view : amountList) {
            ViewHolder tag = (ViewHolder) view.getTag();
            if (tag.isCheck) {
                rechargeAmount = tag.amount;
                return false;
            }
        }
        return true;
    }

    /**
     * Per-tile state stored in each amount view's tag; the activity reads and writes the fields
     * directly.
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

    /**
     * EventBus calls this on the main thread for each PayResultEvent; errCode 0 shows the success
     * dialog and any other value the failure dialog, and neither closes the screen.
     */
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


}

/*
 * Shows one carpool or charter order. It reads the order id, type and status from the launching
 * intent, fetches the order detail again on every resume, fills in the trip, participants,
 * messages and driver, and shapes the submit button from the status text. The submit button,
 * chosen by status, opens payment (Alipay, WeChat or balance with a verification code), a cancel
 * confirmation, or the comment screen; the note view opens a message dialog. mOrderStatus,
 * mOrderType, mOrderInfo, mCharterOrderDetail and joinNumbers are shared state that each detail
 * response refreshes, and that the share, pay-result and comment code reads, so those paths need
 * one successful fetch first.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.carpool.model.CarpoolOrderDetail;
import cn.seldarix.pony.data.carpool.model.OrderTransform;
import cn.seldarix.pony.data.charter.model.CharterOrderDetail;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.PayResult;
import cn.seldarix.pony.data.push.model.OrderUpdateModel;
import cn.seldarix.pony.data.user.model.CreditInfoModel;
import cn.seldarix.pony.data.user.model.OrderWordModel;
import cn.seldarix.pony.data.user.model.PayVerificationCodeModel;
import cn.seldarix.pony.event.PayResultEvent;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;
import cn.seldarix.pony.utils.ZoomViewHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on members inherited from BaseActivity, such as mRes, mContext, mUserInfo, the API
 * clients, mRootView and appBarContent, and overrides its processLogic and setContentLayoutRes
 * hooks.
 */
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.resDatetime)
    TextView mResDateTime;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.resDepartPlace)
    TextView mDeparture;
    @Bind(R.id.resDestinationPlace)
    TextView mDestination;
    @Bind(R.id.singlePrice)
    TextView mSinglePrice;
    @Bind(R.id.orderJoinItems)
    LinearLayout mOrderJoinItems;
    @Bind(R.id.orderWords)
    LinearLayout mOrderWords;
    @Bind(R.id.membersNum)
    TextView mMemberNum;
    @Bind(R.id.enlargedImage)
    ImageView mEnlargedImage;
    @Bind(R.id.container)
    View container;
    @Bind(R.id.status)
    TextView mStatus;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.limitMembers)
    TextView limitMembers;
    @Bind(R.id.carpoolHead)
    TextView carpoolHead;
    @Bind(R.id.carwordHead)
    View carwordHead;
    @Bind(R.id.customs)
    TextView mCustoms;
    @Bind(R.id.note)
    TextView mNote;
    @Bind(R.id.mask)
    View mMask;
    @Bind(R.id.driverInfoContainer)
    View driverContainer;
    /**
     * Created lazily on the first tap of the share button and reused after that; null means the
     * share popup has never been opened.
     */
    private PopupWindow popupWindow;
    private String mOrderId;
    /**
     * Holds the status text (for example 待支付 or 待发车). It starts as the intent extra and is
     * replaced by each detail response; it drives the button setup switches, setUpListener and the
     * title bar.
     */
    private String mOrderStatus;
    /**
     * Set only by a successful carpool detail response; until then the share methods and
     * skipToPayResult would dereference null.
     */
    private CarpoolOrderDetail.CarpoolOrderEntity mOrderInfo;
    private String mOrderWordContent;
    private IWXAPI mWxApi;
    private String mCreditAmount;
    /**
     * Holds the inflated share button; a non-null value marks the ViewStub as already inflated.
     */
    private View inflate;
    /**
     * Maps each participant avatar ImageView to the drawable Glide delivered for it, so a tap can
     * zoom that image; before the load completes, the lookup returns null.
     */
    private Map<ImageView, Drawable> drawableMap;
    /**
     * Total passengers across the carpool join items, recomputed on each render. For example,
     * items with 1 and 2 passengers give 3, and with minimum_passenger 4 the share title reports 1
     * missing seat.
     */
    private int joinNumbers;
    private MaterialDialog verifyCodePopup;
    private DialogPlus mDialogPlus;
    public static final String ORDER_TYPE_CARPOOL = "1";
    public static final String ORDER_TYPE_CHARTER = "2";
    private CheckBox aliCB;
    private CheckBox wxCB;
    private CheckBox cbBalance;
    /**
     * The three pay-type values are only distinct tags, compared with one another in checkPay.
     */
    private static final int PAYTYPE_WX = 535;
    private static final int PAYTYPE_ALI = 718;
    private static final int PAYTYPE_BALANCE = 27;
    /**
     * Static, so the last chosen pay type is shared by every instance of this activity; the
     * confirm button sets it just before calling checkPay.
     */
    private static int currentPayType;
    private TextView credit;
    /**
     * The carpool default is overwritten in processLogic by the intent extra, which may be null.
     */
    private String mOrderType = ORDER_TYPE_CARPOOL;
    private CharterOrderDetail mCharterOrderDetail;
    private OrderTransform orderTransform;
    String shareUrl;
    GlideDrawable drawable;
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay result string, and
     * SDK_CHECK_FLAG carries text to toast.
     */
    private final int SDK_PAY_FLAG = 0;
    private final int SDK_CHECK_FLAG = 1;
    /**
     * Built while the activity is constructed, so it uses that thread's looper; this is how the
     * background Alipay thread hands its result back to the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string from PayTask.pay, and only its result status
                    // is compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // 9000 表示支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        finish();
                        navigationActivity(PaySuccessActivity.class);
                    }
                    // Any status other than 9000 leaves the screen open without a message.
                    break;
                }
                case SDK_CHECK_FLAG:
                    Toast.makeText(OrderDetailActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        reqOrderDetail();
    }

    private void dimWindow() {
        // Cancelling a fade-out that is still running stops the two animations from fighting over
        // alpha when the popup is reopened quickly.
        mMask.animate().cancel();
        mMask.setAlpha(0);
        mMask.setVisibility(View.VISIBLE);
        mMask.animate().alpha(0.6f).setDuration(300).start();
    }

    private void brightWindow() {
        // The mask becomes GONE only after the 300 ms fade ends, so it keeps catching taps until
        // then.
        mMask.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                mMask.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        shareUrl = mRes.getString(R.string.share_order_url);
        getCharges();
        drawableMap = new HashMap<>();
        ShareSDK.initSDK(mContext);
        mOrderId = getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
        mOrderType = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TYPE);
        mOrderStatus = getIntent().getStringExtra(HawkUtils.PREF_ORDER_STATUS);
        // Shapes the button from the intent's status right away, before the detail response
        // arrives and runs the same method again.
        if (mOrderType.equals(ORDER_TYPE_CARPOOL)) {
            checkOutStatus();
        } else {
            checkOutCharterStatus();
        }
        if (mOrderStatus != null) {
            appBarContent.setText(mOrderStatus);
        }
        // Registers for PayResultEvent, which reaches onEventMainThread; this pairs with a later
        // unregister.
        EventBus.getDefault().register(this);
        // mWxApi is kept for sendPayRequestToWx.
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void getCharges() {
        // The balance is stored as text only, for the label in the pay dialog.
        Observable<CreditInfoModel> baseEntityObservable = mUserApi.credit(mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CreditInfoModel>(mContext) {
            @Override
            protected void onSuccess(CreditInfoModel creditInfoModel) {
                // The label is written only when the pay dialog is first built, so a balance that
                // arrives later is not shown in an existing dialog.
                mCreditAmount = creditInfoModel.data;
            }
        });
    }

    private void inflateShareButton() {
        // 分享按钮只需加载一次
        if (inflate != null) {
            return;
        }
        // The stub lives inside the first child of the root view. After inflate, a ViewStub
        // removes itself from the hierarchy, so a second lookup would find nothing; this is why
        // the guard above is required.
        ViewStub viewStub = (ViewStub) mRootView.getChildAt(0).findViewById(R.id.stub_import);
        viewStub.setLayoutResource(R.layout.part_share);
        inflate = viewStub.inflate();
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap creates a 200 dp wide popup, dims the screen and shows it below
                // the button; later taps toggle the same popup.
                if (popupWindow == null) {
                    View contentView = View.inflate(mContext, R.layout.share_popup_window, null);
                    popupWindow = new PopupWindow(contentView, ScreenUtils.dpToPxInt(mContext, 200),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setContentView(contentView);
                    // Any dismissal, whether from a repeat tap or from the mask click in doClick,
                    // fades the mask back out.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            brightWindow();
                        }
                    });
                    dimWindow();
                    popupWindow.showAsDropDown(v);
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(v);
                        dimWindow();
                    }
                }
            }
        });
    }

    /**
     * Routes the taps on the share popup items by view id; any other id does nothing.
     */
    public void setPopupWindowListener(View view) {
        switch (view.getId()) {
            case R.id.shareWxFriend:
                share2WxFriend();
                break;
            case R.id.shareWxMoment:
                share2WxMoment();
                break;
            case R.id.shareWeiBo:
                share2WeiBo();
                break;
            case R.id.shareQQ:
                share2QQ();
                break;
            default:
                break;
        }
    }

    private void share2WxMoment() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Missing seats are minimum_passenger minus joinNumbers. For example, 4 - 3 = 1 formats
        // share_message_title with 1, while 0 or a negative result uses share_message_title1.
        // Integer.valueOf throws on text that is not numeric.
        if (Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers > 0) {
            sp.setTitle(String.format(mRes.getString(R.string.share_message_title), Integer.valueOf(Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers)));
        } else {
            sp.setTitle(mRes.getString(R.string.share_message_title1));
        }
        // The shared image is the app's default head icon decoded from resources, not a
        // participant's photo.
        sp.setImageData(BitmapFactory.decodeResource(mRes, R.mipmap.ic_default_head));
        // The link is the share_order_url resource followed by ?order_id= and the id, so the
        // shared page can look up this order.
        sp.setUrl(shareUrl + "?order_id=" + mOrderId);
        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TS.SL("onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TS.SL("onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TS.SL("onCancel");
            }
        });
        wxMoments.share(sp);
    }

    public void share2WeiBo() {
        // The Weibo share sets only the title and no URL or image, unlike the WeChat and QQ
        // shares.
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        if (Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers > 0) {
            sp.setTitle(String.format(mRes.getString(R.string.share_message_title), Integer.valueOf(Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers)));
        } else {
            sp.setTitle(mRes.getString(R.string.share_message_title1));
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TS.SL("onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weibo.share(sp);
    }

    private void share2WxFriend() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers > 0) {
            sp.setTitle(String.format(mRes.getString(R.string.share_message_title), Integer.valueOf(Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers)));
        } else {
            sp.setTitle(mRes.getString(R.string.share_message_title1));
        }
        sp.setImageData(BitmapFactory.decodeResource(mRes, R.mipmap.ic_default_head));
        sp.setUrl(shareUrl + "?order_id=" + mOrderId);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wx.share(sp);
    }

    private void share2QQ() {
        QQ.ShareParams sp = new QQ.ShareParams();
        if (Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers > 0) {
            sp.setTitle(String.format(mRes.getString(R.string.share_message_title), Integer.valueOf(Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers)));
        } else {
            sp.setTitle(mRes.getString(R.string.share_message_title1));
        }
        sp.setImageData(BitmapFactory.decodeResource(mRes, R.mipmap.ic_default_head));
        sp.setUrl(shareUrl + "?order_id=" + mOrderId);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qq.share(sp);
    }

    private void parsePushCustomContent(String customContent) {
        // Reads order_id and order_type from a push payload in JSON; the id is turned into a
        // string by concatenating it with an empty string.
        Gson gson = new Gson();
        OrderUpdateModel orderUpdateModel = gson.fromJson(customContent, OrderUpdateModel.class);
        mOrderId = orderUpdateModel.order_id + "";
        mOrderType = orderUpdateModel.order_type;
    }

    private void checkOutCharterStatus() {
        // Maps a charter status to the button: 待支付 becomes a pay button, 待发车 a cancel-charter
        // button with the cancel style, 待评论 a comment button, and the finished, in-service,
        // refunding and failed statuses hide it. 拼车中 and unknown statuses leave it unchanged.
        switch (mOrderStatus) {
            case "待支付":
                mSubmit.setText("去付款");
                break;
            case "待发车":
                mSubmit.setText("取消包车");
                mSubmit.setBackgroundDrawable(mRes.getDrawable(R.drawable.selector_submit_flat_cancel));
                break;
            case "服务中":
                mSubmit.setVisibility(View.GONE);
                break;
            case "拼车中":
                break;
            case "待评论":
                mSubmit.setText("去评论");
                break;
            case "已完成":
                mSubmit.setVisibility(View.GONE);
                break;
            case "退款中":
                mSubmit.setVisibility(View.GONE);
                break;
            case "订单失败":
                mSubmit.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void checkOutStatus() {
        // The carpool mapping differs from the charter one. Here 待发车 hides the button and 拼车中
        // turns it into a dark cancel-carpool button, while 待支付 and 退款中 also hide the note view.
        // No case shows a hidden view again, so anything hidden stays hidden across refreshes.
        switch (mOrderStatus) {
            case "待支付":
                mStatus.setText("待支付");
                mSubmit.setText("去付款");
                mNote.setVisibility(View.GONE);
                break;
            case "待发车":
                mSubmit.setVisibility(View.GONE);
                break;
            case "退款中":
                mSubmit.setVisibility(View.GONE);
                mNote.setVisibility(View.GONE);
                break;
            case "订单失败":
                mSubmit.setVisibility(View.GONE);
                break;
            case "拼车中":
                mSubmit.setBackgroundColor(mRes.getColor(R.color.darkBlack));
                mSubmit.setText("取消拼车");
                break;
            case "已完成":
                mSubmit.setVisibility(View.GONE);
                break;
            case "服务中":
                mSubmit.setVisibility(View.GONE);
                break;
            case "待评论":
                mSubmit.setText("去评论");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.submit, R.id.note, R.id.mask})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                setUpListener();
                break;
            case R.id.note:
                showCommentDialog();
                break;
            case R.id.mask:
                // The mask is only visible while the popup dims the screen, so a tap on it closes
                // the popup and the dismiss listener fades the mask out.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
        }
    }

    private void showCommentDialog() {
        // Allows at most 70 characters, showing the counter in the error color beyond that. The
        // submitted text goes through mOrderWordContent to reqAddMessage.
        new MaterialDialog.Builder(this)
                .title(R.string.label_left_message)
                .inputRangeRes(0, 70, R.color.error_red)
                .positiveText(mRes.getString(R.string.button_submit))
                .positiveColor(mRes.getColor(R.color.lightOrange))
                .input(R.string.label_input_message, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mOrderWordContent = input.toString();
                        reqAddMessage();
                    }
                }).show();
    }

    private void cancelOrder() {
        // Sends the order type as well, so the same call serves carpool and charter orders; the
        // third argument is passed as an empty string.
        Observable<BaseModel> orderListModelObservable = mUserApi.cancelOrder(mUserInfo.getUserId(), mOrderId, "", mOrderType);
        orderListModelObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<BaseModel>(mContext) {
            @Override
            protected void onSuccess(BaseModel baseModel) {
                // The screen finishes right after starting the refresh, so the user goes back to
                // the previous screen once cancellation succeeds.
                reqOrderDetail();
                TS.SL("取消成功");
                finish();
            }
        });
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void setUpListener() {
        // Both 待发车 and 拼车中 lead to the cancel confirmation; charter and carpool differ only in the
        // button text set earlier.
        switch (mOrderStatus) {
            case "待支付":
                showPayDialog();
                break;
            case "待发车":
                showCancelDialog();
                break;
            case "拼车中":
                showCancelDialog();
                break;
            case "待评论":
                Bundle bundle = new Bundle();
                // The comment screen gets the same keys for both order types, but the title comes
                // from the carpool title or the charter car type, read from whichever detail
                // object the type loaded.
                if (mOrderType.equals(ORDER_TYPE_CARPOOL)) {
                    bundle.putString(HawkUtils.PREF_ORDER_ID, mOrderId);
                    bundle.putString(HawkUtils.PREF_ORDER_TIME, mOrderInfo.order.start_time);
                    bundle.putString(HawkUtils.PREF_ORDER_TITILE, mOrderInfo.order.title);
                    bundle.putString(HawkUtils.PREF_ORDER_DEPATURE_PLACE, mOrderInfo.order.departure);
                    bundle.putString(HawkUtils.PREF_ORDER_DESTATION_PLACE, mOrderInfo.order.destination);
                    navigationActivity(CommentActivity.class, bundle);
                } else {
                    bundle.putString(HawkUtils.PREF_ORDER_ID, mOrderId);
                    bundle.putString(HawkUtils.PREF_ORDER_TIME, mCharterOrderDetail.data.order.start_time);
                    bundle.putString(HawkUtils.PREF_ORDER_TITILE, mCharterOrderDetail.data.order.car_type);
                    bundle.putString(HawkUtils.PREF_ORDER_DEPATURE_PLACE, mCharterOrderDetail.data.order.departure);
                    bundle.putString(HawkUtils.PREF_ORDER_DESTATION_PLACE, mCharterOrderDetail.data.order.destination);
                    navigationActivity(CommentActivity.class, bundle);
                }
                // Finishes this screen, so backing out of the comment screen does not come back
                // here.
                finish();
                break;
            // This compound status is matched but does nothing, like the default case.
            case "订单失败-退款中":
                break;
            default:
                break;
        }
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.label_confirm_cancel)
                .content(mRes.getString(R.string.cancel_tips))
                .negativeText(mRes.getString(R.string.button_cancel))
                .positiveText(mRes.getString(R.string.button_confirm))
                .positiveColor(mRes.getColor(R.color.lightOrange))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelOrder();
                    }
                })
                .show();
    }

    private void showPayDialog() {
        // The sheet and its listeners are built once and reused, so the checkbox choice stays the
        // same between openings.
        if (mDialogPlus == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.include_pay_type1);
            mDialogPlus = DialogPlus.newDialog(mContext).setContentHolder(viewHolder).setGravity(Gravity.BOTTOM).create();
            aliCB = (CheckBox) mDialogPlus.findViewById(R.id.cbAli);
            wxCB = (CheckBox) mDialogPlus.findViewById(R.id.cbWx);
            cbBalance = (CheckBox) mDialogPlus.findViewById(R.id.cbBalance);
            credit = (TextView) mDialogPlus.findViewById(R.id.credit);
            if (mCreditAmount != null) {
                credit.setText("当前余额(¥" + mCreditAmount + ")");
            }
            // Each row makes its own checkbox the only checked one, so the three boxes behave as a
            // single choice.
            mDialogPlus.findViewById(R.id.aliPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aliCB.setChecked(true);
                    wxCB.setChecked(false);
                    cbBalance.setChecked(false);
                }
            });
            mDialogPlus.findViewById(R.id.wxPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aliCB.setChecked(false);
                    cbBalance.setChecked(false);
                    wxCB.setChecked(true);
                }
            });
            mDialogPlus.findViewById(R.id.balancePay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aliCB.setChecked(false);
                    wxCB.setChecked(false);
                    cbBalance.setChecked(true);
                }
            });
            mDialogPlus.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Balance is checked first, then Alipay, and anything else falls to WeChat.
                    // With no box checked, pressing confirm therefore pays through WeChat.
                    if (cbBalance.isChecked()) {
                        currentPayType = PAYTYPE_BALANCE;
                    } else if (aliCB.isChecked()) {
                        currentPayType = PAYTYPE_ALI;
                    } else {
                        currentPayType = PAYTYPE_WX;
                    }
                    checkPay();
                }
            });
        }
        mDialogPlus.show();
    }

    private void checkPay() {
        // Alipay and WeChat first ask the server for a signed order; balance payment first asks
        // for a verification code and pays only after it is entered.
        switch (currentPayType) {
            case PAYTYPE_ALI:
                pay2Ali();
                break;
            case PAYTYPE_WX:
                pay2Wx();
                break;
            case PAYTYPE_BALANCE:
                sendVerifyCode();
                break;
        }
    }

    private void sendVerifyCode() {
        Observable<PayVerificationCodeModel> baseEntityObservable = mUserApi.chargeVerify(mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<PayVerificationCodeModel>(mContext) {
            @Override
            protected void onSuccess(PayVerificationCodeModel baseEntity) {
                // The code dialog opens only when the server's data flag is true; otherwise
                // nothing visible happens.
                if (baseEntity.data) {
                    TS.SL("验证码已发送成功");
                    showInputVerifyCodePopupWindow();
                }
            }
        });

    }

    private void showInputVerifyCodePopupWindow() {
        // The dialog cannot be cancelled with back or an outside tap; only the clear button or a
        // successful payment closes it.
        View inflate = View.inflate(mContext, R.layout.pay_verify_code, null);
        verifyCodePopup = new MaterialDialog.Builder(mContext)
                .customView(inflate, false)
                .cancelable(false)
                .show();
        GridPasswordView pswView = (GridPasswordView) inflate.findViewById(R.id.pswView);
        // Switches whether the typed digits are shown.
        pswView.togglePasswordVisibility();
        ((TextView) inflate.findViewById(R.id.confirmAmount)).setText(mSinglePrice.getText().toString());
        pswView.requestFocus();
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Called once all cells are filled, which submits the code at once; entering the
                // code again after a failed attempt submits again.
                reqChargePayConfirm(psw);
            }
        });
        inflate.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyCodePopup != null && verifyCodePopup.isShowing()) {
                    verifyCodePopup.dismiss();
                }
            }
        });
    }

    private void reqChargePayConfirm(String chargeVerifyCode) {
        Observable<BaseModel> baseEntityObservable = mUserApi.payByCredit(mOrderId, mUserInfo.getUserId(), chargeVerifyCode);
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<BaseModel>(mContext) {
            @Override
            protected void onSuccess(BaseModel baseEntity) {
                // verifyCodePopup is the dialog opened by the most recent code request.
                verifyCodePopup.dismiss();
                TS.SL("支付成功");
                skipToPayResult();
            }
        });
    }

    private void pay2Wx() {
        // The server signs the WeChat order for this id and user; isShowProgress returning true
        // shows a progress indicator during the request.
        Observable<WxPayResp> baseEntityObservable = mAppComponent.configService().wxPaySign(mOrderId, mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<WxPayResp>(mContext) {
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

    private void pay2Ali() {
        // Same pattern as pay2Wx, but the server returns the parameter string that the Alipay SDK
        // takes.
        Observable<AliPayModel> baseEntityObservable = mAppComponent.configService().aliPaySign(mOrderId, mUserInfo.getUserId());
        baseEntityObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<AliPayModel>(mContext) {
            @Override
            protected void onSuccess(final AliPayModel baseEntity) {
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
                PayTask payTask = new PayTask(OrderDetailActivity.this);
                // PayTask.pay waits for the Alipay flow to return a result string, so it runs off
                // the main thread here and hands the result to mHandler, which handles it on the
                // UI thread.
                String pay = payTask.pay(baseEntity.data.Alipay_url_param);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = pay;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void sendPayRequestToWx(WxPayResp resp) {
        // Fills the request from the server-signed parameters; appId and packageValue are fixed,
        // and the rest must match what the server signed.
        final PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = resp.data.jsApiParameters.partnerid;
        payReq.prepayId = resp.data.jsApiParameters.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resp.data.jsApiParameters.noncestr;
        payReq.timeStamp = resp.data.jsApiParameters.timestamp;
        payReq.sign = resp.data.jsApiParameters.sign;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The outcome is not returned here; success is reported through onEventMainThread.
                mWxApi.sendReq(payReq);
            }
        }).start();
    }

    private void reqAddMessage() {
        Observable<OrderWordModel> message = mUserApi.message(mUserInfo.getUserId(), mOrderId, mOrderWordContent);
        message.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<OrderWordModel>(mContext) {
            // Re-fetching after success makes the new message show up in the messages list.
            @Override
            protected void onSuccess(OrderWordModel orderListModel) {
                TS.SL("留言成功");
                reqOrderDetail();
            }
        });
    }

    private void reqOrderDetail() {
        // TextUtils.equals handles a null type; a type that is neither 1 nor 2 sends no request.
        if (TextUtils.equals(mOrderType, ORDER_TYPE_CARPOOL)) {
            Observable<CarpoolOrderDetail> carpoolOrderDetailObservable = mCarPoolApi.carpoolOrderDetail(mOrderId, mUserInfo.getUserId(), "1");
            carpoolOrderDetailObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    new NetSubscriber<CarpoolOrderDetail>(mContext) {


                        @Override
                        protected void onSuccess(CarpoolOrderDetail carpoolOrderDetail) {
                            mOrderInfo = carpoolOrderDetail.data;
                            // The carpool render runs before mOrderStatus is updated, but it does
                            // not read the status, so the order does not matter here.
                            inflateData2Ui();
                            mOrderStatus = carpoolOrderDetail.data.status;
                            appBarContent.setText(mOrderStatus);
                            checkOutStatus();
                            // Only carpool orders get the share button; the guard inside keeps
                            // repeat refreshes from inflating it again.
                            inflateShareButton();
                        }
                    });
        } else if (TextUtils.equals(mOrderType, ORDER_TYPE_CHARTER)) {
            Observable<CharterOrderDetail> carpoolOrderDetailObservable = mCharterApi.charterOrderDetail(mOrderId, mUserInfo.getUserId());
            carpoolOrderDetailObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    new NetSubscriber<CharterOrderDetail>(mContext) {

                        @Override
                        protected void onSuccess(CharterOrderDetail charterOrderDetail) {
                            // The whole response is kept because setUpListener and skipToPayResult
                            // later read the charter order from it.
                            mCharterOrderDetail = charterOrderDetail;
                            // This runs before mOrderStatus takes the new status, so its
                            // driver-phone check sees the status from the intent or from the
                            // previous fetch.
                            inflateCharterData2Ui(charterOrderDetail);
                            mOrderStatus = charterOrderDetail.data.status;
                            appBarContent.setText(mOrderStatus);
                            checkOutCharterStatus();
                        }
                    });
        }
    }

    private void inflateCharterData2Ui(CharterOrderDetail charterOrderDetail) {
        final CharterOrderDetail.CharterOrder charterOrder = charterOrderDetail.data.order;
        // The comparison is strict. For example, 5 joined with a minimum of 4 hides the button,
        // while 4 joined with a minimum of 4 keeps it.
        if (charterOrder.beginner_id.equals(mUserInfo.getUserId()) && charterOrderDetail.data.status.equals("待发车") && Integer.valueOf(charterOrder.joined_number) > Integer.valueOf(charterOrder.minimum_passenger)) {
            // 发起人本人、待发车且已超过最低人数时不显示button
            mSubmit.setVisibility(View.GONE);
        }
        // The participants header is hidden when at most one join item exists.
        if (charterOrderDetail.data.join_items.size() <= 1) {
            carpoolHead.setVisibility(View.GONE);
        }
        carwordHead.setVisibility(View.GONE);
        mMemberNum.setVisibility(View.GONE);
        limitMembers.setVisibility(View.GONE);
        mCustoms.setText(charterOrderDetail.data.order.custom_name);
        mTitle.setText(charterOrderDetail.data.order.car_type);
        mResDateTime.setText(DateUtils.convertStr2ShortWithWeek(charterOrderDetail.data.order.start_time));
        mDeparture.setText(charterOrderDetail.data.order.departure);
        mDestination.setText(charterOrderDetail.data.order.destination);
        mSinglePrice.setText("¥" + charterOrderDetail.data.order.price);
        // Existing rows are cleared first, so each refresh rebuilds the list instead of adding to
        // it.
        mOrderJoinItems.removeAllViews();
        for (CharterOrderDetail.CharterJoinItem charterBeginner : charterOrderDetail.data.join_items) {
            View inflate = View.inflate(mContext, R.layout.include_item_join_members, null);
            ((TextView) inflate.findViewById(R.id.orderTime)).setText(charterBeginner.created_at);
            ((TextView) inflate.findViewById(R.id.takePeopels)).setText(charterBeginner.passenger_number + "人");
            ((TextView) inflate.findViewById(R.id.contactPhone)).setText(charterBeginner.mobile);
            ((TextView) inflate.findViewById(R.id.takePeopels)).setText(charterBeginner.passenger_number + "位");
            ((TextView) inflate.findViewById(R.id.nickName)).setText(charterBeginner.customer_name);
            final ImageView thumbnail = ((ImageView) inflate.findViewById(R.id.headPhoto));
            // Any value other than 男 shows the female icon; the carpool messages below use a
            // different rule, where 0 means female.
            if (charterBeginner.customer_sex.equals("男")) {
                ((ImageView) inflate.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);
            } else {
                ((ImageView) inflate.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
            }
            // Returning false from both callbacks lets Glide put the image or the error icon into
            // the thumbnail itself; the listener only records the loaded drawable for zooming.
            Glide.with(mContext).load(charterBeginner.customer_avatar).error(R.mipmap.ic_default_head).animate(R.anim.fab_open).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    drawable = resource;
                    drawableMap.put(thumbnail, drawable);
                    return false;
                }
            }).into(thumbnail);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEnlargedImage.setBackgroundColor(Color.parseColor("#E0E8E8E8"));
                    // Zooms the stored drawable into mEnlargedImage over container; if the avatar
                    // has not loaded yet, the drawable passed is null.
                    ZoomViewHelper.zoomImageFromThumb(thumbnail, drawableMap.get(thumbnail), mEnlargedImage, container);
                }
            });
            if ("1".equals(charterBeginner.is_beginner)) {
                TextView viewById = (TextView) inflate.findViewById(R.id.isCreateMember);
                viewById.setBackgroundDrawable(mRes.getDrawable(R.drawable.shape_stroke_black_bigger_radius));
                viewById.setVisibility(View.VISIBLE);
                viewById.setTextColor(mRes.getColor(R.color.darkBlack));
                viewById.setText("包车人");
            }
            // The 12 dp top margin is applied to the list container itself, once for each item.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenUtils.dpToPxInt(mContext, 12), 0, 0);
            mOrderJoinItems.setLayoutParams(params);
            mOrderJoinItems.addView(inflate);
            // Set inside the loop, so the charter title icon appears only when there is at least
            // one join item.
            mTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_charter_title, 0, 0, 0);
        }
        // The driver block is shown only once a driver name exists. The mobile is masked with
        // starMiddleText, and hidden in the 待评论 and 已完成 statuses.
        if (!TextUtils.isEmpty(charterOrderDetail.data.order.driver_name)) {
            driverContainer.setVisibility(View.VISIBLE);
            ((TextView) driverContainer.findViewById(R.id.driverName)).setText(charterOrderDetail.data.order.driver_name);
            if ("待评论".equals(mOrderStatus) || "已完成".equals(mOrderStatus)) {
                ((TextView) driverContainer.findViewById(R.id.driverMobile)).setVisibility(View.GONE);
            } else {
                ((TextView) driverContainer.findViewById(R.id.driverMobile)).setText(StringUtils.starMiddleText(charterOrderDetail.data.order.driver_mobile));
            }
        }
    }

    private void inflateData2Ui() {
        mResDateTime.setText(DateUtils.convertStr2ShortWithWeek(mOrderInfo.order.start_time));
        mTitle.setText(mOrderInfo.order.title);
        mDeparture.setText(mOrderInfo.order.departure);
        mDestination.setText(mOrderInfo.order.destination);
        mSinglePrice.setText("¥" + mOrderInfo.order.price);
        mCustoms.setVisibility(View.GONE);
        mOrderJoinItems.removeAllViews();
        // Reset before summing so that repeat refreshes do not add to the previous total.
        joinNumbers = 0;
        for (final CarpoolOrderDetail.CarpoolOrderJoinInfo joinItem : mOrderInfo.order_join_items) {
            View inflate = View.inflate(mContext, R.layout.include_item_join_members, null);
            ((TextView) inflate.findViewById(R.id.nickName)).setText(joinItem.customer_name);
            final ImageView headView = ((ImageView) inflate.findViewById(R.id.headPhoto));
            Glide.with(mContext).load(joinItem.customer_avatar).error(R.mipmap.ic_default_head).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    drawable = resource;
                    drawableMap.put(headView, drawable);
                    return false;
                }
            }).into(headView);
            // Any value other than 男 shows the female icon.
            if (joinItem.customer_sex.equals("男")) {
                ((ImageView) inflate.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);
            } else {
                ((ImageView) inflate.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
            }
            // Unlike the charter path, is_beginner and l_visa are compared by calling equals on
            // the field, so a null value throws here.
            if (joinItem.is_beginner.equals("1")) {
                inflate.findViewById(R.id.isCreateMember).setVisibility(View.VISIBLE);
            }
            if (joinItem.l_visa.equals("1")) {
                inflate.findViewById(R.id.l_visa).setVisibility(View.VISIBLE);
            }
            ((TextView) inflate.findViewById(R.id.orderTime)).setText(joinItem.created_at);
            ((TextView) inflate.findViewById(R.id.contactPhone)).setText(StringUtils.shelterPhoneNum(joinItem.mobile));
            ((TextView) inflate.findViewById(R.id.takePeopels)).setText(joinItem.passenger_number + "位");
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEnlargedImage.setBackgroundColor(Color.parseColor("#E0E8E8E8"));
                    ZoomViewHelper.zoomImageFromThumb(headView, drawableMap.get(headView), mEnlargedImage, container);
                }
            });
            // Integer.valueOf throws NumberFormatException on a passenger_number that is not
            // numeric, which stops the render partway through.
            joinNumbers += Integer.valueOf(joinItem.passenger_number);
            mOrderJoinItems.addView(inflate);
        }
        mOrderWords.removeAllViews();
        // An empty messages list leaves the container empty, because it was cleared just above.
        if (mOrderInfo.order_words.size() > 0) {
            for (CarpoolOrderDetail.CarpoolOrderWords word : mOrderInfo.order_words) {
                View inflate = View.inflate(mContext, R.layout.include_item_join_comment, null);
                TextView nickName = (TextView) inflate.findViewById(R.id.nickName);
                ImageView headPhoto = (ImageView) inflate.findViewById(R.id.headPhoto);
                ImageView sex = (ImageView) inflate.findViewById(R.id.sex);
                // Here 0 means female and any other value means male.
                if (word.customer_sex.equals("0")) {
                    sex.setImageResource(R.mipmap.ic_gender_female);
                } else {
                    sex.setImageResource(R.mipmap.ic_gender_male);
                }
                TextView comment = (TextView) inflate.findViewById(R.id.comment);
                TextView orderTime = (TextView) inflate.findViewById(R.id.orderTime);
                Glide.with(mContext).load(word.customer_avatar).error(R.mipmap.ic_default_head).animate(R.anim.fab_open).into(headPhoto);
                nickName.setText(word.customer_name);
                comment.setText(word.content);
                orderTime.setText(word.created_at);
                mOrderWords.addView(inflate);
            }
        }
        // Shows the maximum passengers followed by 人拼, for example 4人拼.
        mMemberNum.setText(mOrderInfo.order.maximum_passenger + "人拼");
        if (!TextUtils.isEmpty(mOrderInfo.order.driver_name)) {
            // Unlike the charter path, the driver mobile is set as received, in every status.
            driverContainer.setVisibility(View.VISIBLE);
            ((TextView) driverContainer.findViewById(R.id.driverName)).setText(mOrderInfo.order.driver_name);
            ((TextView) driverContainer.findViewById(R.id.driverMobile)).setText(mOrderInfo.order.driver_mobile);
        }
    }

    // 接收支付结果事件
    public void onEventMainThread(PayResultEvent event) {
        // An error code of 0 counts as success; any other code shows a failure toast and leaves
        // the screen open.
        if (event.getErrCode() == 0) {
            skipToPayResult();
        } else {
            TS.SL("支付失败");
        }
    }

    // 跳转到支付结果页
    private void skipToPayResult() {
        // finish does not end this method; the bundle is still built and the success screen
        // opened.
        finish();
        Bundle bundle = new Bundle();
        int i;
        if (TextUtils.equals(mOrderType, ORDER_TYPE_CARPOOL)) {
            // Seats left are the minimum passengers minus those joined. Carpool uses the summed
            // joinNumbers and charter uses the server's joined_number; for example 4 - 3 sends 1,
            // and the result can be zero or negative.
            i = Integer.valueOf(mOrderInfo.order.minimum_passenger) - joinNumbers;
        } else {
            i = Integer.valueOf(mCharterOrderDetail.data.order.minimum_passenger) - Integer.valueOf(mCharterOrderDetail.data.order.joined_number);
        }
        bundle.putString(HawkUtils.PREF_ORDER_ID, mOrderId);
        bundle.putString(HawkUtils.PREF_ORDER_LEFT_SEAT, i + "");
        navigationActivity(PaySuccessActivity.class, bundle);
    }


}

/*
 * Loads one order's details from one of two backend APIs and shows them; the order type passed in
 * the launching intent picks the API. The screen shows the route, time and price, one row per
 * joined member with an avatar that can be zoomed, and, for type "1" orders, a first message in a
 * preview area with the rest in a section that expands and collapses. processLogic starts the
 * request, and the success callback fills the views and sets the shared fields leftSeat,
 * joinNumbers, mOrderInfo and orderTransform. The share methods later read leftSeat for the shared
 * title, and showTips hands orderTransform to JoinToCarpoolActivity once the user confirms a
 * notice dialog. The screen finishes itself whenever a FinishActivityEvent is posted on the
 * default EventBus.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.CarpoolOrderDetail;
import cn.seldarix.pony.data.carpool.model.OrderTransform;
import cn.seldarix.pony.data.charter.model.CharterOrderDetail;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;
import cn.seldarix.pony.utils.ZoomViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarpoolDetailActivity extends BaseActivity {

    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.carwordHead)
    View mCardWordHead;
    @BindView(R.id.resDatetime)
    TextView mResDateTime;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.resDepartPlace)
    TextView mDeparture;
    @BindView(R.id.resDestinationPlace)
    TextView mDestination;
    @BindView(R.id.singlePrice)
    TextView mSinglePrice;
    @BindView(R.id.orderJoinItems)
    LinearLayout mOrderJoinItems;
    @BindView(R.id.orderWords)
    LinearLayout mOrderWords;
    @BindView(R.id.membersNum)
    TextView mMemberNum;
    @BindView(R.id.leftSeat)
    TextView mLeftSeat;
    @BindView(R.id.seeMore)
    TextView mSeeMore;
    @BindView(R.id.enlargedImage)
    ImageView mEnlargedImage;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.preViewWords)
    LinearLayout preViewWordsLayout;

    /**
     * Response payload for type "1" orders. Only reqOrderDetail sets it, so it stays null on the
     * other path, and showTips reads it only when the type is "1".
     */
    private CarpoolOrderDetail.CarpoolOrderEntity mOrderInfo;
    /**
     * Seats still free: maximum passengers minus joinNumbers, computed after the member rows are
     * built. Every share title uses it, and it stays 0 until a response has been rendered.
     */
    private int leftSeat;
    /**
     * Holds whichever avatar Glide delivered last, from any row. Zoom lookups go through
     * drawableMap instead.
     */
    private GlideDrawable drawable;
    /**
     * Maps each member thumbnail to the drawable Glide loaded for it, so a tap zooms that member's
     * own avatar. A thumbnail gets an entry only once its load succeeds.
     */
    private Map<ImageView, Drawable> drawableMap;
    /**
     * Only the mask click handler reads it, and that handler checks for null first.
     */
    private PopupWindow popupWindow;
    private String mOrderId;
    /**
     * "1" selects reqOrderDetail and the message section; any other value selects the charter
     * request. The value is also forwarded to JoinToCarpoolActivity.
     */
    private String mOrderType;

    /**
     * Serializable summary of the order handed to JoinToCarpoolActivity. inflateCharterData2Ui
     * fills it for non-"1" orders, and showTips fills it for type "1".
     */
    private OrderTransform orderTransform;
    /**
     * Running total of passenger_number over all joined rows. It starts at 0 and each rendered row
     * adds to it.
     */
    private int joinNumbers;
    /**
     * Base link for shared pages. The share methods append the order id to it as an order_id query
     * parameter.
     */
    String shareUrl;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    /**
     * Routes a tapped share button to its platform by view id. Any id other than the four listed
     * does nothing.
     */
    public void setPopupWindowListener(View view) {
        switch (view.getId()) {
            case R.id.shareQQ:
                share2QQ();
                break;
            case R.id.shareWeiBo:
                share2WeiBo();
                break;
            case R.id.shareWxFriend:
                share2WxFriend();
                break;
            case R.id.shareWxMoment:
                share2WxMoment();
                break;
        }
    }

    /**
     * Shares a web page card to WeChat Moments. String.format puts leftSeat, as a String, into
     * share_message_title for the title; the card also carries the bundled default head image and
     * the link shareUrl?order_id=<id>. Of the four share paths, only this one reports both success
     * and failure with a toast.
     */
    private void share2WxMoment() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat + ""));
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_head));
        sp.setUrl(shareUrl + "?" + "order_id" + "=" + mOrderId);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TS.SL("分享完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                TS.SL("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechatMoments.share(sp);
    }

    /**
     * Weibo gets only the formatted title as plain text, with no image or link. A toast appears
     * only on error.
     */
    public void share2WeiBo() {


        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(String.format(getResources().getString(R.string.share_message_title), leftSeat + ""));

        // Despite the local's name, this holds the Sina Weibo platform from ShareSDK.
        Platform wechatMoments = ShareSDK.getPlatform(SinaWeibo.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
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
        wechatMoments.share(sp);
    }

    /**
     * Sends the same web page card as share2WxMoment, but to a WeChat chat. The listener ignores
     * every outcome, so the user gets no feedback.
     */
    private void share2WxFriend() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat + ""));
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_head));
        sp.setUrl(shareUrl + "?" + "order_id" + "=" + mOrderId);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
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
        wechat.share(sp);
    }

    /**
     * QQ gets the link through setTitleUrl rather than setUrl, and all of its callbacks are empty.
     */
    private void share2QQ() {

        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat + ""));
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_head));
        sp.setTitleUrl(shareUrl + "?" + "order_id" + "=" + mOrderId);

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

    /**
     * The mask is set to alpha 0 before it becomes visible, so no frame draws it opaque before the
     * 300 ms fade to 0.6 begins.
     */
    private void dimWindow() {
        mMask.setAlpha(0.0f);
        mMask.setVisibility(View.VISIBLE);
        mMask.animate().alpha(0.6f).setDuration(300).start();
    }

    /**
     * Starts a 300 ms fade back to alpha 0 and sets the mask GONE in the same call. dimWindow
     * resets the alpha to 0 before showing the mask again.
     */
    private void brightWindow() {
        mMask.animate().alpha(0.0f).setDuration(300).start();
        mMask.setVisibility(View.GONE);
    }


    @Override
    protected void processLogic() {
        super.processLogic();

        // Registering here lets onEventMainThread receive FinishActivityEvent. It happens before
        // the request, so an event posted while loading still closes the screen.
        EventBus.getDefault().register(this);
        // Created before any request is sent, so the Glide callbacks in either render path can
        // store into it.
        drawableMap = new HashMap<>();
        //分享相关
        ShareSDK.initSDK(mContext);
        orderTransform = new OrderTransform();
        // Both extras are keyed by HawkUtils constants. The type extra must be present, because
        // equals is called on it directly below.
        mOrderId = getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
        mOrderType = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TYPE);
        // "1" fetches through mCarPoolApi and also sends the type to the server; every other value
        // goes to mCharterApi.
        if (mOrderType.equals("1")) {
            reqOrderDetail(mOrderType);
        } else {
            reqCharterOrderDetail();
        }
    }

    private void reqCharterOrderDetail() {
        // The request runs on the io scheduler and delivers results on the main thread, which the
        // view updates in onSuccess require. Only onSuccess is overridden on the NetSubscriber.
        mCharterApi.charterOrderDetail(mOrderId, UserManager.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CharterOrderDetail>(mContext) {
                    @Override
                    protected void onSuccess(CharterOrderDetail data) {
                        inflateCharterData2Ui(data);
                    }
                });
    }

    /**
     * Renders a non-"1" order. orderTransform is rebuilt from the response first, so showTips can
     * forward it unchanged; then the labels and member rows are filled. The message header is
     * hidden at the end because this response carries no message list.
     */
    private void inflateCharterData2Ui(CharterOrderDetail data) {
        //将数据同步给另一个界面
        orderTransform = new OrderTransform();
        orderTransform.setOrderId(mOrderId);
        orderTransform.setTitle(data.data.order.car_type);//这里没有标题,而是车辆类型
        orderTransform.setDeparturePlace(data.data.order.departure);
        orderTransform.setDestinationPlace(data.data.order.destination);
        orderTransform.setDateTime(data.data.order.start_time);
        orderTransform.setMaxPassenger(data.data.order.maximum_passenger);
        orderTransform.setMiniPassenger(data.data.order.minimum_passenger);
        orderTransform.setmSinglePrice(data.data.order.price);

        mResDateTime.setText(DateUtils.convertStr2ShortWithWeek(data.data.order.start_time));
        mTitle.setText(data.data.order.car_type);
        mDeparture.setText(data.data.order.departure);
        mDestination.setText(data.data.order.destination);
        mSinglePrice.setText("¥" + data.data.order.price);
        // Clearing first stops rows from an earlier render piling up if this runs again.
        mOrderJoinItems.removeAllViews();
        // For each row: the male icon shows only when customer_sex is "男", otherwise the female
        // icon. The creator and visa badges appear only when their flag is "1". The phone number
        // goes through StringUtils.shelterPhoneNum before it is shown.
        for (CharterOrderDetail.CharterJoinItem orderJoinInfo : data.data.join_items) {
            View view = View.inflate(mContext, R.layout.include_item_join_members, null);
            ((TextView) view.findViewById(R.id.nickName)).setText(
                    orderJoinInfo.customer_name);
            if (orderJoinInfo.customer_sex.equals("男")) {
                ((ImageView) view.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);

            } else {
                ((ImageView) view.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
            }
            if (orderJoinInfo.is_beginner.equals("1")) {
                view.findViewById(R.id.isCreateMember).setVisibility(View.VISIBLE);
            }

            if (orderJoinInfo.l_visa.equals("1")) {
                view.findViewById(R.id.l_visa).setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.orderTime)).setText(orderJoinInfo.created_at);
            ((TextView) view.findViewById(R.id.contactPhone)).setText(StringUtils.shelterPhoneNum(orderJoinInfo.mobile));
            ((TextView) view.findViewById(R.id.takePeopels)).setText(orderJoinInfo.passenger_number + "位");

            // Declared final so the Glide listener and the click listener below capture the same
            // view, which also serves as the drawableMap key.
            final ImageView thumbnail = ((ImageView) view.findViewById(R.id.headPhoto));
            Glide.with(mContext).load(orderJoinInfo.customer_avatar)
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
                    .animate(R.anim.fab_open)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            // Returning false leaves Glide to show the error image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource,
                                                       String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {

                            // Stores the loaded avatar under its thumbnail so the click handler
                            // can zoom that exact image. Returning false below still lets Glide
                            // display it.
                            drawable = resource;
                            drawableMap.put(thumbnail, drawable);

                            return false;
                        }
                    }).into(thumbnail);

            (thumbnail).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mEnlargedImage.setBackgroundColor(Color.parseColor("#E0E8E8E8"));
                    ZoomViewHelper.zoomImageFromThumb(thumbnail, drawableMap.get(thumbnail),
                            mEnlargedImage, container);
                }
            });

            // passenger_number must be a numeric string. Integer.valueOf throws
            // NumberFormatException otherwise, which would stop the rendering partway through the
            // list.
            joinNumbers = Integer.valueOf(orderJoinInfo.passenger_number) + joinNumbers;

            mOrderJoinItems.addView(view);
        }

        // Example: maximum_passenger "4" with rows carrying 1 and 2 passengers gives joinNumbers 3
        // and leftSeat 1, shown as "剩余1位".
        leftSeat = Integer.valueOf(data.data.order.maximum_passenger) - joinNumbers;
        mLeftSeat.setText("剩余" + leftSeat + "位");
        // The join button is hidden when the user has already joined or when leftSeat is exactly
        // 0.
        if (data.data.order.is_joined.equals("1") || leftSeat == 0) {
            submit.setVisibility(View.GONE);
        }
        // The passenger total also travels to the next screen inside orderTransform.
        orderTransform.setmPeopleCounts(joinNumbers);
        mCardWordHead.setVisibility(View.GONE);
    }

    /**
     * Requests a type "1" order, sending the type string as the third argument of
     * carpoolOrderDetailV3. The threading is the same as in reqCharterOrderDetail.
     */
    private void reqOrderDetail(String type) {
        mCarPoolApi.carpoolOrderDetailV3(mOrderId, UserManager.getInstance().getUserId(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CarpoolOrderDetail>(mContext) {
                    @Override
                    protected void onSuccess(CarpoolOrderDetail data) {

                        // Kept in a field because showTips later copies the order from it into
                        // orderTransform.
                        mOrderInfo = data.data;
                        inflateData2Ui();
                    }
                });
    }

    /**
     * Shows a notice dialog titled "提示" with the visa_tips text. Only its submit button leads on,
     * opening JoinToCarpoolActivity with orderTransform and the order type in a Bundle.
     */
    private void showTips() {
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        View showView = View.inflate(mContext, R.layout.dialog_round_normal, null);
        TextView tv = (TextView) showView.findViewById(R.id.title);
        tv.setText("提示");
        roundDialog.setContentView(showView);
        // findViewById on the dialog can find the button only because setContentView ran just
        // above.
        View dialogButton = roundDialog.findViewById(R.id.submit);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Because of the isShowing check, a second tap after dismissal does nothing, so
                // the next screen starts only once.
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                    Bundle bundle = new Bundle();
                    if (mOrderType.equals("1")) {//需要从接口获取数据
                        // For type "1", orderTransform is still the empty one created in
                        // processLogic, so it is filled here from mOrderInfo, which must already
                        // have loaded.
                        orderTransform.setOrderId(mOrderId);
                        orderTransform.setTitle(mOrderInfo.order.title);
                        orderTransform.setDeparturePlace(mOrderInfo.order.departure);
                        orderTransform.setDestinationPlace(mOrderInfo.order.destination);
                        orderTransform.setDateTime(mOrderInfo.order.start_time);
                        orderTransform.setMaxPassenger(mOrderInfo.order.maximum_passenger);
                        orderTransform.setMiniPassenger(mOrderInfo.order.minimum_passenger);
                        orderTransform.setmSinglePrice(mOrderInfo.order.price);
                        orderTransform.setmPeopleCounts(joinNumbers);
                    }
                    // Both keys come from HawkUtils, so the receiving activity reads them with the
                    // same constants.
                    bundle.putSerializable(HawkUtils.PREF_TRANSFORM_ORDER, orderTransform);
                    bundle.putString(HawkUtils.PREF_ORDER_TYPE, mOrderType);
                    startActivity(JoinToCarpoolActivity.class, bundle, true);
                }
            }
        });
        ((TextView) roundDialog.findViewById(R.id.showContent)).setText(getResources().getString(R.string.visa_tips));
        roundDialog.show();
    }

    /**
     * Butter Knife wires all three ids to this one handler, and the switch picks the behaviour for
     * each id.
     */
    @OnClick({R.id.seeMoreWords, R.id.mask, R.id.submit})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.seeMoreWords:
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden section counts as collapsed and expands on tap.
                if (mOrderWords.isShown()) {
                    collapse(mOrderWords);
                    mSeeMore.setText("查看更多留言");
                    mSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_bottom, 0);
                } else {
                    expand(mOrderWords);
                    mSeeMore.setText("收起更多留言");
                    mSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_bottom_collapse, 0);
                }
                break;
            case R.id.mask:
                // popupWindow may never have been created, hence the null check before asking
                // whether it is showing.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
            case R.id.submit:
                showTips();
                break;
        }
    }

    /**
     * Animates a view open from almost no height to the height its content needs.
     */
    private void expand(final View v) {
        // Measuring with the parent's exact width and an unspecified height gives the height the
        // content needs at that width, before the view is visible.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // Setting the height to 1 pixel before the view becomes visible keeps it from showing at
        // full size for a frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // In-between frames scale the target height linearly. The last frame switches to
                // WRAP_CONTENT, so later content changes still resize the view instead of leaving
                // it fixed at the measured height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration is one millisecond per density-independent pixel: a 300 px target at
        // density 2.0 gives 150 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks a view from its current measured height to zero, then hides it.
     */
    private void collapse(final View v) {
        // The start point is the measured height from the last layout pass. The layout height
        // stays at its last computed value once the view is GONE, and expand overwrites it before
        // the next opening.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view becomes GONE instead of getting height 0, which also
                // makes isShown false for the next toggle in doClick.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Uses the same timing rule as expand: 480 px at density 3.0 gives 160 ms.
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    @Subscribe
    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    /**
     * Renders a type "1" order: the labels, member rows built the same way as in
     * inflateCharterData2Ui, the messages, and finally the member count and seats left.
     * orderTransform is not touched here; showTips fills it when needed.
     */
    private void inflateData2Ui() {
        //set basic info
        mResDateTime.setText(DateUtils.convertStr2ShortWithWeek(mOrderInfo.order.start_time));
        mTitle.setText(mOrderInfo.order.title);
        mDeparture.setText(mOrderInfo.order.departure);
        mDestination.setText(mOrderInfo.order.destination);
        mSinglePrice.setText("¥" + mOrderInfo.order.price);
        if (mOrderInfo.order.is_joined.equals("1")) {//如果加入,则拼车按钮不可见
            submit.setVisibility(View.GONE);
        }
        //set orderJoinItems
        mOrderJoinItems.removeAllViews();
        // Rows follow the same rules as the other path: gender icon, badges for flags equal to
        // "1", masked phone, a zoomable avatar, and passenger_number added to joinNumbers.
        for (CarpoolOrderDetail.CarpoolOrderJoinInfo orderJoinInfo : mOrderInfo.order_join_items) {
            View view = View.inflate(mContext, R.layout.include_item_join_members, null);
            ((TextView) view.findViewById(R.id.nickName)).setText(
                    orderJoinInfo.customer_name);

            if (orderJoinInfo.customer_sex.equals("男")) {//设置性别图标
                ((ImageView) view.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);

            } else {
                ((ImageView) view.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
            }

            if (orderJoinInfo.is_beginner.equals("1")) { // is create member
                view.findViewById(R.id.isCreateMember).setVisibility(View.VISIBLE);
            }

            if (orderJoinInfo.l_visa.equals("1")) {
                view.findViewById(R.id.l_visa).setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.orderTime)).setText(orderJoinInfo.created_at);
            ((TextView) view.findViewById(R.id.contactPhone)).setText(StringUtils.shelterPhoneNum(orderJoinInfo.mobile));
            ((TextView) view.findViewById(R.id.takePeopels)).setText(orderJoinInfo.passenger_number + "位");

            final ImageView thumbnail = ((ImageView) view.findViewById(R.id.headPhoto));
            Glide.with(mContext).load(orderJoinInfo.customer_avatar)
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
                    .animate(R.anim.fab_open)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource,
                                                       String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {

                            drawable = resource;
                            drawableMap.put(thumbnail, drawable);

                            return false;
                        }
                    }).into(thumbnail);

            (thumbnail).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mEnlargedImage.setBackgroundColor(Color.parseColor("#E0E8E8E8"));
                    ZoomViewHelper.zoomImageFromThumb(thumbnail, drawableMap.get(thumbnail),
                            mEnlargedImage, container);
                }
            });

            joinNumbers = Integer.valueOf(orderJoinInfo.passenger_number) + joinNumbers;

            mOrderJoinItems.addView(view);
        }

        //set orderWords
        mOrderWords.removeAllViews();
        // The first message goes into preViewWordsLayout through addPreWords, and messages from
        // index 1 on go into the collapsible mOrderWords. With three messages, that makes one
        // preview row and two collapsible rows.
        if (mOrderInfo.order_words.size() > 0) {
            addPreWords(mOrderInfo.order_words.get(0));
            for (int i = 1; i < mOrderInfo.order_words.size(); i++) {
                CarpoolOrderDetail.CarpoolOrderWords orderWords = mOrderInfo.order_words.get(i);
                View view = View.inflate(mContext, R.layout.include_item_join_comment, null);
                TextView nickName = ((TextView) view.findViewById(R.id.nickName));
                TextView comment = ((TextView) view.findViewById(R.id.comment));
                TextView orderTime = ((TextView) view.findViewById(R.id.orderTime));
                ImageView headPhoto = ((ImageView) view.findViewById(R.id.headPhoto));

                nickName.setText(orderWords.customer_name);
                comment.setText(orderWords.content);
                orderTime.setText(orderWords.created_at);

                // Message avatars get only an error image, with no placeholder and no tap-to-zoom.
                Glide.with(mContext).load(orderWords.customer_avatar)
                        .error(R.mipmap.ic_default_head)
                        .animate(R.anim.fab_open)
                        .centerCrop()
                        .into(headPhoto);

                mOrderWords.addView(view);
            }
        } else {
            // With no messages, only the message header view is hidden.
            mCardWordHead.setVisibility(View.GONE);
        }
        //set leftSeat
        mMemberNum.setText(mOrderInfo.order.maximum_passenger + "人拼");
        // Uses the same seat formula as the other path, but here the submit button depends only on
        // is_joined above, not on a zero seat count.
        leftSeat = Integer.valueOf(mOrderInfo.order.maximum_passenger) - joinNumbers;
        mLeftSeat.setText("剩余" + leftSeat + "位");
    }

    /**
     * Builds one message row like those in mOrderWords and inserts it at the top of
     * preViewWordsLayout.
     */
    private void addPreWords(CarpoolOrderDetail.CarpoolOrderWords orderWords) {
        View view = View.inflate(mContext, R.layout.include_item_join_comment, null);
        TextView nickName = ((TextView) view.findViewById(R.id.nickName));
        TextView comment = ((TextView) view.findViewById(R.id.comment));
        TextView orderTime = ((TextView) view.findViewById(R.id.orderTime));
        ImageView headPhoto = ((ImageView) view.findViewById(R.id.headPhoto));

        nickName.setText(orderWords.customer_name);
        comment.setText(orderWords.content);
        orderTime.setText(orderWords.created_at);

        Glide.with(mContext).load(orderWords.customer_avatar)
                .error(R.mipmap.ic_default_head)
                .animate(R.anim.fab_open)
                .centerCrop()
                .into(headPhoto);
        // If the layout already holds more than two children, the child at index 0 is removed
        // before the new row goes in there, so the count stays the same: 3 children become 2, then
        // 3 again. With 2 or fewer, the row is simply added.
        if(preViewWordsLayout.getChildCount()>2){
            preViewWordsLayout.removeViewAt(0);
        }
        preViewWordsLayout.addView(view,0);

    }

    /**
     * Supplies the toolbar title string to BaseActivity.
     */
    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.toolbar_carpool_detail);
    }

    /**
     * Layout used for this screen; it must contain every id bound above.
     */
    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_carpool_detail;
    }

}

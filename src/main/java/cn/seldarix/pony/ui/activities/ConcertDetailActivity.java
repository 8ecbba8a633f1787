/*
 * Displays the details of one item whose id and service type arrive as intent extras: initViews
 * picks one of five detail requests by service type, and each request's success callback,
 * delivered on the main thread, fills the text views, renders the HTML introduction with RichText
 * and loads the poster banner with Glide. Every loader stores the loaded record in
 * mSelectedConcert and its title, which the submit button and the share button later read, so both
 * depend on a request having succeeded first. Submit saves the record with Hawk and opens a
 * follow-up screen chosen by service type; the right app-bar button sends a WeChat mini-program
 * card; the chat button opens the Unicorn service screen. When the intent's tradable value is "2",
 * a phone-state listener times calls and reports each call's length to the server.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ConcertDetail;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.BitmapFormatUtil;
import cn.seldarix.pony.utils.OsUtils;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.hawk.Hawk;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

import java.io.InputStream;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConcertDetailActivity extends BaseActivity {
    @BindView(R.id.concertDate)
    TextView mConcertDate;

    @BindView(R.id.concertAddressInfo)
    TextView mConcertAddressInfo;

    @BindView(R.id.concertPrice)
    TextView mConcertPrice;

    @BindView(R.id.concertDesc)
    TextView mConcertDesc;

    @BindView(R.id.concertTitle)
    TextView mConcertTitle;

    @BindView(R.id.concertHeader)
    TextView mConcertHeader;

    @BindView(R.id.concertBanner)
    ImageView concertBanner;

    @BindView(R.id.concertAddress)
    TextView concertAddress;
    @BindView(R.id.tips)
    TextView txtTips;

    @BindView(R.id.venueContainer)
    LinearLayout venueContainer;
    @BindView(R.id.submit)
    TextView txtSubmit;

    @BindView(R.id.chat)
    TextView txtChat;

    /**
     * Item id from the intent; sent with every detail and consult request, embedded in the share
     * path, and passed on by submit for type "1".
     */
    String concertId;
    /**
     * Record from the last successful detail response; it stays null until one arrives, and while
     * null the submit button does nothing.
     */
    private ConcertDetail.DataBean mSelectedConcert;
    /**
     * Chooses the loader, the visible layout and the next screen: "1" to "4" pick specific
     * loaders, and any other value picks the general one.
     */
    private String serviceType;
    private RichTextConfig.RichTextConfigBuild richText;
    private String htmlContent;
    /**
     * Bytes of the latest loaded poster, written by drawableToBytes from the Glide success
     * callbacks.
     */
    private byte[] bannerBytes;
    /**
     * WeChat API handle created and registered in initViews; the share button sends through it.
     */
    private IWXAPI wxapi;

    private Drawable htmlDrawable;
    /**
     * Phone number taken from the general-activity loader; showCallPhone shows and dials it.
     */
    private String mPhone;


    /**
     * Telephony service obtained when the call listener is registered; it stays null when tradable
     * is not "2".
     */
    private TelephonyManager manager;

    boolean CALL_STATE_OFF_HOOK=false;


    /**
     * Wall-clock milliseconds recorded on the idle-to-off-hook transition and subtracted on the
     * off-hook-to-idle transition.
     */
    private long startTimeInMillis;
    /**
     * Intent extra; only the value "2" turns on call timing in initTelephonyManager.
     */
    private String tradable;
    /**
     * Title of the loaded record; used as the share card title and null before any load succeeds.
     */
    private String title;

    /**
     * Built once per activity with empty first and second values and handed unchanged to each chat
     * opening.
     */
    ConsultSource source=new ConsultSource("", "", "custom information string");
    /**
     * State of the most recent call-state callback, taken from the three TelephonyManager states.
     */
    private int mCurrentState;

    /**
     * ButterKnife binds this to both the chat and submit views; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.chat,R.id.submit})
    public void doClick(View view){
        switch (view.getId()){
            case R.id.submit:{
                // A tap while loading or after a failed request finds mSelectedConcert still null
                // and is ignored.
                if (mSelectedConcert == null) {
                    break;
                }
                // The whole record is persisted in Hawk under PREF_SELECT_CONCERT before either
                // screen starts; the bundles below carry only a few of its fields.
                Hawk.put(HawkUtils.PREF_SELECT_CONCERT,mSelectedConcert);
                // Type "1" is the only one whose next screen receives the id and venue; every
                // other type receives the price instead. The type is read from the intent under
                // PREF_SERVICE_TYPE_2 but passed on under PREF_SERVICE_TYPE_3.
                if (serviceType.equals("1")){
                    Bundle bundle=new Bundle();
                    bundle.putString(HawkUtils.CONCERT_ID,concertId);
                    bundle.putString(HawkUtils.PREF_SERVICE_TYPE_3,serviceType);
                    bundle.putString(HawkUtils.PREF_CONCERT_VENUE,mSelectedConcert.getVenue());
                    startActivity(ConcertAttributeActivity.class,bundle);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString(HawkUtils.PREF_SELECT_CONCERT_PRICE,mSelectedConcert.getPrice());
                    bundle.putString(HawkUtils.PREF_SERVICE_TYPE_3,serviceType);
                    startActivity(ConcertCreateActivity.class, bundle, true);
                }
                break;
            }
            case R.id.chat:{
                // Opens the Unicorn service screen with a fixed title and the source field; it
                // needs no loaded data, so it works before any detail arrives.
                Unicorn.openServiceActivity(mContext, "小马哥", source);
                break;
            }
        }
    }


    /**
     * Call tracking starts before the dialog, so the listener is already in place when the call
     * goes off-hook. ACTION_CALL dials without a further prompt and needs the CALL_PHONE
     * permission; without it the dialer opens with the number.
     */
    private void showCallPhone() {
        initTelephonyManager();
        // Both the prompt text and the dialed number use mPhone, which only getActivityDetail's
        // success callback fills.
        new MaterialDialog.Builder(this)
                .title(R.string.txt_prompt)
                .content("确定要拨打" + ":" + mPhone)
                .positiveText(R.string.button_confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = OsUtils.callIntent(ConcertDetailActivity.this, mPhone);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected AppBarAdapter getAppBarAdapter() {
        // WITH_RIGHT_BUTTON gives the bar a right button whose label and click handler come from
        // the overrides below; the title matches setNormalAppBarTitle.
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //小程序跳转
                        WXMiniProgramObject miniProgramObj=new WXMiniProgramObject();
                        miniProgramObj.webpageUrl="https://share.example";//低版本微信跳转的网页链接
                        miniProgramObj.userName="YOUR_MINI_PROGRAM_ID";//小程序原始id
                        // The page path carries the current concertId as its id parameter, so id
                        // 42 gives "pages/details/details?from=app&id=42"; concertId comes from
                        // the intent, while the title set below stays null until a detail load
                        // succeeds.
                        miniProgramObj.path="pages/details/details?from=app&id="+concertId;//小程序页面路径
                        miniProgramObj.miniprogramType=2;
                        WXMediaMessage msg=new WXMediaMessage();
                        msg.title=title;
                        msg.mediaObject=miniProgramObj;
                        // The thumbnail is the bundled logo drawable converted to bytes, not the
                        // downloaded banner held in bannerBytes.
                        msg.thumbData= BitmapFormatUtil.getInstance().Drawable2Bytes(getResources().getDrawable(R.mipmap.ic_about_us_logo));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // WXSceneSession sends the card to a chat the user picks, rather than to
                        // the timeline or favourites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // Each request gets its own transaction tag from the current time so
                        // responses can be told apart.
                        req.transaction=buildTransaction();
                        req.message=msg;
                        wxapi.sendReq(req);

                    }
                };
            }

            @Override
            public String getAppBarTitle() {
                return "详情";
            }

            @Override
            public String getAppRightButtonContent() {
                return "分享";
            }
        };
    }

    /**
     * Returns the current time in milliseconds as a decimal string; two shares started in the same
     * millisecond would carry the same tag.
     */
    private String buildTransaction(){
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The handle is created and registered with the same app id here, before any share click
        // can reach sendReq.
        wxapi= WXAPIFactory.createWXAPI(mContext,"YOUR_WX_APP_ID",false);
        wxapi.registerApp("YOUR_WX_APP_ID");

        // All three extras are read once here; concertId and serviceType feed every request and
        // button below, while tradable only decides whether calls are timed.
        concertId = getIntent().getStringExtra(HawkUtils.CONCERT_ID);
        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE_2);
        tradable = getIntent().getStringExtra(HawkUtils.PREF_TRADABLE);
        // Every type except "1" hides the tips, the venue container and the header, leaving the
        // venue and header views only for the concert layout.
        if (!serviceType.equals("1")){
            txtTips.setVisibility(View.GONE);
            venueContainer.setVisibility(View.GONE);
            mConcertHeader.setVisibility(View.GONE);
        }
        // Each case starts exactly one detail request and, apart from "1", relabels the submit
        // button before the response arrives; type "1" keeps the layout's label, which
        // setActivityStatus may later replace.
        switch (serviceType) {
            case "1": {
                getConcertDetail();
                break;
            }
            case "2": {
                //赛事
                getMarathonsDetail();
                txtSubmit.setText("立即报名");
                break;
            }
            case "3": {
                getGlovesDetail();
                txtSubmit.setText("立即预定");

                break;
            }
            case "4": {
                //定制旅程
                getCustomTripDetail();
                txtSubmit.setText("立即预定");
                break;
            }
            // Any value other than "1" to "4" loads a general activity; this is the only path that
            // sets mPhone and that hides price and submit for a tradable record.
            default: {
                getActivityDetail();
                txtSubmit.setText("立即预定");

                break;
            }
        }
    }



    /**
     * Registers a call-state listener only when the intent's tradable value is "2"; otherwise
     * nothing is registered and no call is timed. The previous state lives in Hawk under
     * CALL_STATE with default 0, which is CALL_STATE_IDLE, so it persists between callbacks and
     * across activity instances, while the start time lives only in this instance.
     */
    private void initTelephonyManager() {
        if (tradable!=null&&tradable.equals("2")){
            manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            PhoneStateListener listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Reading the stored state on every callback makes the persisted Hawk value,
                    // not the in-memory field, the reference point for each transition.
                    mOldState = Hawk.get(HawkUtils.CALL_STATE,0);

                    // A state outside these three leaves mCurrentState at its previous value.
                    if (state==TelephonyManager.CALL_STATE_IDLE){
                        mCurrentState=TelephonyManager.CALL_STATE_IDLE;
                    }else if (state==TelephonyManager.CALL_STATE_OFFHOOK){
                        mCurrentState=TelephonyManager.CALL_STATE_OFFHOOK;
                    }else if (state==TelephonyManager.CALL_STATE_RINGING){
                        mCurrentState=TelephonyManager.CALL_STATE_RINGING;
                    }
                    // Only two transitions are acted on and written back: idle to off-hook starts
                    // the timer, off-hook to idle ends it. Ringing is never written to Hawk, so
                    // after idle, ringing, off-hook the stored state is still idle and answering
                    // an incoming call also starts timing.
                    if (mOldState==TelephonyManager.CALL_STATE_IDLE&&mCurrentState==TelephonyManager.CALL_STATE_OFFHOOK){
                        // 接通电话  开始计时
                        Hawk.put(HawkUtils.CALL_STATE,mCurrentState);
                        System.out.println("接通");
                        startTimeInMillis = new Date().getTime();

                    }else if (mOldState==TelephonyManager.CALL_STATE_OFFHOOK&&mCurrentState==TelephonyManager.CALL_STATE_IDLE){
                        // 挂断 获取通话时长
                        System.out.println("挂断");
                        Hawk.put(HawkUtils.CALL_STATE,mCurrentState);
                       long endTimeInMillis = new Date().getTime();
                        // The duration is in milliseconds: off-hook at 1,000,000 and idle at
                        // 1,045,000 gives 45000, reported as the string "45000" with type "1".
                        long result=endTimeInMillis-startTimeInMillis;
                        callConsult("1",String.valueOf(result));
                    }

                }
            };

            // LISTEN_CALL_STATE limits callbacks to call-state changes; the listener object is
            // reachable only through the manager it is registered with.
            manager.listen(listener,PhoneStateListener.LISTEN_CALL_STATE);

        }

    }

    /**
     * Posts one consult record with the item id, a type code, the logged-in user's id and a
     * duration string, running the request on the io scheduler; the success body is empty, so a
     * successful response changes nothing on screen.
     */
    private void callConsult(String type, String duration) {
        activityService.activities_consult(concertId,type,UserManager.getInstance().getUserId(),duration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel bean) {

                    }
                });
    }

    /**
     * Loader for type "1": besides the fields every loader sets, it prefixes the date with a
     * label, shows the venue icon, subtitle and address, and applies the status rules in
     * setActivityStatus.
     */
    private void getConcertDetail() {
        activityService.activitiesDetail(concertId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertDetail>(mContext) {
                    @Override
                    protected void onSuccess(ConcertDetail concertDetail) {
                        ConcertDetail.DataBean concert = concertDetail.getData();
                        htmlContent = concert.getIntroduction();
                        mSelectedConcert = concert;
                        title = concert.getTitle();
                        mConcertTitle.setText(title);
                        // split(" ")[0] keeps only the text before the first space, so "A B" shows
                        // "A", while a value containing no space is shown whole.
                        mConcertDate.setText("日期: " + concert.getFirst_time().split(" ")[0]);
                        mConcertAddressInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_venue,0,0,0);
                        mConcertAddressInfo.setText(concert.getSubtitle());
                        mConcertPrice.setText(StringUtils.priceOrderHolder("¥" + concert.getPrice()));
                        concertAddress.setText(concert.getAddress());
                        // RichText.from parses the introduction HTML and into renders it into the
                        // description view; the builder is kept in richText and replaced on each
                        // load.
                        richText = RichText.from(htmlContent);
                        richText.into(mConcertDesc);
                        setActivityStatus(concert.getStatus());
                        // placeholder shows the loading image while the poster downloads and error
                        // shows it if the load fails; this loader is the only one that sets a
                        // placeholder.
                        Glide.with(mContext)
                                .load(concert.getPoster())
                                .centerCrop()
                                .error(R.mipmap.ic_banner_loading)
                                .placeholder(R.mipmap.ic_banner_loading)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide apply the error drawable as
                                        // it normally would.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // Banner bytes are refreshed on each successful poster
                                        // load, before the view is resized.
                                        drawableToBytes(resource);
                                        ViewGroup.LayoutParams layoutParams = concertBanner.getLayoutParams();
                                        // ScreenUtils derives the banner height from the poster's
                                        // intrinsic height and width and the window manager; the
                                        // int cast truncates a fractional result, so 412.9 becomes
                                        // 412.
                                        layoutParams.height = (int) ScreenUtils.getConcertDetailBannerHeight(resource.getIntrinsicHeight(), resource.getIntrinsicWidth(), (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                                        concertBanner.setLayoutParams(layoutParams);
                                        // Returning false lets Glide still place the drawable into
                                        // concertBanner after the height change.
                                        return false;
                                    }
                                })
                                .into(concertBanner);

                    }
                });
    }

    /**
     * Converts the drawable to a stream and then to a byte array through BitmapFormatUtil; each
     * call overwrites bannerBytes, so only the latest poster is kept.
     */
    private void drawableToBytes(GlideDrawable drawable) {
        InputStream stream = BitmapFormatUtil.getInstance().Drawable2InputStream(drawable);
        bannerBytes = BitmapFormatUtil.getInstance().InputStream2Bytes(stream);
    }

    /**
     * Only statuses "0" and "2" change the button: both disable it and set the submit_disable
     * colour, each with its own label; any other value, including "1", leaves the button as the
     * layout set it.
     */
    private void setActivityStatus(String status) {
        switch (status) {
            case "0": {
                txtSubmit.setEnabled(false);
                txtSubmit.setBackgroundColor(getResources().getColor(R.color.submit_disable));
                txtSubmit.setText("未开售");

                break;
            }
            case "2": {
                txtSubmit.setEnabled(false);
                txtSubmit.setText("已下架");
                txtSubmit.setBackgroundColor(getResources().getColor(R.color.submit_disable));
                break;
            }
        }
    }

    /**
     * Loader for type "2": shows the date without a label, joins city and subtitle with fixed
     * spacing, and sets the header text. Its Glide listener resizes the banner but does not call
     * drawableToBytes.
     */
    private void getMarathonsDetail() {
        activityService.marathonDetail(concertId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertDetail>(mContext) {
                    @Override
                    protected void onSuccess(ConcertDetail concertDetail) {
                        ConcertDetail.DataBean bean = concertDetail.getData();
                        mSelectedConcert = bean;
                        htmlContent = bean.getIntroduction().toString();
                        title = bean.getTitle();
                        mConcertTitle.setText(title);
                        mConcertDate.setText(bean.getFirst_time().split(" ")[0]);
                        mConcertAddressInfo.setText("比赛地点: " + bean.getCity() + "            " + "赛事: " + bean.getSubtitle());
                        mConcertPrice.setText(StringUtils.priceOrderHolder("¥" + bean.getPrice()));
                        mConcertHeader.setText("行程亮点:");
                        richText = RichText.from(htmlContent);
                        richText.into(mConcertDesc);
                        Glide.with(mContext)
                                .load(bean.getPoster())
                                .centerCrop()
                                .error(R.mipmap.ic_banner_loading)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        ViewGroup.LayoutParams layoutParams = concertBanner.getLayoutParams();
                                        layoutParams.height = (int) ScreenUtils.getConcertDetailBannerHeight(resource.getIntrinsicHeight(), resource.getIntrinsicWidth(), (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                                        concertBanner.setLayoutParams(layoutParams);
                                        return false;
                                    }
                                })
                                .into(concertBanner);

                    }
                });
    }

    /**
     * Loader for type "3": the same flow as the type "2" loader, but it shows country and subtitle
     * and stores banner bytes on each successful load.
     */
    private void getGlovesDetail() {
        activityService.golvesDetail(concertId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertDetail>(mContext) {
                    @Override
                    protected void onSuccess(ConcertDetail concertDetail) {
                        ConcertDetail.DataBean bean = concertDetail.getData();
                        mSelectedConcert = bean;
                        htmlContent = bean.getIntroduction().toString();
                        title = bean.getTitle();
                        mConcertTitle.setText(title);
                        mConcertDate.setText(bean.getFirst_time().split(" ")[0]);
                        mConcertAddressInfo.setText("地区: " + bean.getCountry() + "            " + "球场: " + bean.getSubtitle());
                        mConcertPrice.setText(StringUtils.priceOrderHolder("¥" + bean.getPrice()));
                        richText = RichText.from(htmlContent);
                        richText.into(mConcertDesc);
                        // error is set after the listener here; Glide's request builder applies
                        // these options whatever order they are called in.
                        Glide.with(mContext)
                                .load(bean.getPoster())
                                .centerCrop()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        drawableToBytes(resource);
                                        ViewGroup.LayoutParams layoutParams = concertBanner.getLayoutParams();
                                        layoutParams.height = (int) ScreenUtils.getConcertDetailBannerHeight(resource.getIntrinsicHeight(), resource.getIntrinsicWidth(), (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                                        concertBanner.setLayoutParams(layoutParams);

                                        return false;
                                    }
                                })
                                .error(R.mipmap.ic_banner_loading)
                                .into(concertBanner);
                    }
                });
    }

    /**
     * Loader for type "4": shows city and subtitle under region and destination labels; otherwise
     * it follows the type "3" flow.
     */
    private void getCustomTripDetail() {
        activityService.travelDetail(concertId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertDetail>(mContext) {
                    @Override
                    protected void onSuccess(ConcertDetail concertDetail) {
                        ConcertDetail.DataBean bean = concertDetail.getData();
                        htmlContent = bean.getIntroduction();
                        mSelectedConcert = bean;
                        title = bean.getTitle();
                        mConcertTitle.setText(title);
                        mConcertDate.setText(bean.getFirst_time().split(" ")[0]);
                        mConcertAddressInfo.setText("地区: " + bean.getCity() + "            " + "目的地: " + bean.getSubtitle());
                        mConcertPrice.setText(StringUtils.priceOrderHolder("¥" + bean.getPrice()));
                        richText = RichText.from(htmlContent);
                        richText.into(mConcertDesc);
                        Glide.with(mContext)
                                .load(bean.getPoster())
                                .centerCrop()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }
                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        drawableToBytes(resource);
                                        ViewGroup.LayoutParams layoutParams = concertBanner.getLayoutParams();
                                        layoutParams.height = (int) ScreenUtils.getConcertDetailBannerHeight(resource.getIntrinsicHeight(), resource.getIntrinsicWidth(), (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                                        concertBanner.setLayoutParams(layoutParams);
                                        return false;
                                    }
                                })
                                .error(R.mipmap.ic_banner_loading)
                                .into(concertBanner);
                    }
                });
    }

    /**
     * General loader: the only one that reads the phone number into mPhone and that always hides
     * the date; its layout branches on the record's own tradable value, which can differ from the
     * intent's tradable used by initTelephonyManager.
     */
    private void getActivityDetail() {
        activityService.activityDetail(concertId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertDetail>(mContext) {
                    @Override
                    protected void onSuccess(ConcertDetail concertDetail) {
                        ConcertDetail.DataBean bean = concertDetail.getData();
                        mPhone = bean.getPhone();
                        htmlContent = bean.getIntroduction();
                        mSelectedConcert = bean;
                        title = bean.getTitle();
                        mConcertTitle.setText(title);
                        mConcertDate.setVisibility(View.GONE);
                        // For tradable "2" the city is shown as an intro line and both price and
                        // submit are hidden, so no booking can start from this screen; any other
                        // value shows region and price.
                        if (bean.getTradable().equals("2")){
                            mConcertAddressInfo.setText("简介: " + bean.getCity());
                            mConcertPrice.setVisibility(View.GONE);
                            txtSubmit.setVisibility(View.GONE);

                        }else {
                            mConcertAddressInfo.setText("地区: " + bean.getCity());
                            mConcertPrice.setText(StringUtils.priceOrderHolder("¥" + bean.getPrice()));
                        }
                        richText = RichText.from(htmlContent);
                        richText.into(mConcertDesc);
                        Glide.with(mContext)
                                .load(bean.getPoster())
                                .centerCrop()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        drawableToBytes(resource);
                                        ViewGroup.LayoutParams layoutParams = concertBanner.getLayoutParams();
                                        layoutParams.height = (int) ScreenUtils.getConcertDetailBannerHeight(resource.getIntrinsicHeight(), resource.getIntrinsicWidth(), (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                                        concertBanner.setLayoutParams(layoutParams);
                                        return false;
                                    }
                                })
                                .error(R.mipmap.ic_banner_loading)
                                .into(concertBanner);
                    }
                });
    }
    /**
     * Last stored call state, refreshed from Hawk at the start of every call-state callback and
     * compared with mCurrentState to spot the two timed transitions.
     */
    private int mOldState;

    /**
     * Supplies the layout that holds every view id bound by the fields above.
     */
    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_concert_detail;
    }

    /**
     * Title for the plain app bar; the same text that getAppBarTitle returns in the adapter.
     */
    @Override
    protected String setNormalAppBarTitle() {
        return "详情";
    }

}

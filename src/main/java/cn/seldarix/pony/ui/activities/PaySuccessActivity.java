/*
 * Shows the result screen after a payment and lets the user share the order or open the order
 * list. initViews reads the order id and left-seat count from the launching intent, appends the
 * order id to the share link and decides whether the share buttons are shown. Clicks arrive at
 * doClick, which picks one of four share methods or leaves for the order list. Each share method
 * builds the parameters for one ShareSDK platform, with a title chosen by the left-seat count.
 * These methods read fields set in initViews, so they depend on it having run.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.TS;

import java.util.HashMap;

public class PaySuccessActivity extends BaseActivity {


    /**
     * Both come from intent extras in initViews; leftSeat stays a string and is parsed again each
     * time a share title is built.
     */
    String mOrderId, leftSeat;

    /**
     * Starts as the share_order_url resource and has the order id appended in initViews.
     */
    String shareUrl;

    @BindView(R.id.shareContainer)
    LinearLayout mShareContainer;
    @BindView(R.id.tips)
    TextView tips;

    @OnClick({R.id.myOrders, R.id.shareWxContact, R.id.shareWxMoment, R.id.shareWeiBo, R.id.shareQQ})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.shareWeiBo:
                share2WeiBo();
                break;
            case R.id.shareQQ:
                share2QQ();

                break;
            case R.id.shareWxMoment:
                share2WxMoment();

                break;
            case R.id.shareWxContact:

                share2WxFriend();
                break;
            // finish only marks this screen to close once the handler returns, so the order list
            // is still started from here.
            case R.id.myOrders:
                finish();
                startActivity(OrderListActivity.class);
                break;
        }
    }

    /**
     * Shares a web-page card to the WechatMoments platform, carrying the title, the
     * ic_default_head bitmap as its image and shareUrl as its link.
     */
    private void share2WxMoment() {
        Platform.ShareParams sp1 = new WechatMoments.ShareParams();
        sp1.setShareType(Platform.SHARE_WEBPAGE);
        // Title choice: leftSeat "3" parses to 3, so share_message_title is formatted with "3". A
        // count of "0" or less selects share_message_title1, which is used as is.
        if (Integer.valueOf(leftSeat) > 0) {
            sp1.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat));
        } else {
            sp1.setTitle(getResources().getString(R.string.share_message_title1));
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_default_head);
        sp1.setImageData(bitmap);
        // url仅在微信（包括好友和朋友圈）中使用
        sp1.setUrl(shareUrl);
        Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
        // Only the error and cancel callbacks do anything, each passing its label to TS.SL; a
        // completed share is ignored.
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
                TS.SL("onCancel");
            }
        });
        weibo.share(sp1);
    }


    /**
     * Unlike the other three share methods, this one sets only the title, with no share type,
     * image or link given to the SinaWeibo platform.
     */
    public void share2WeiBo() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        if (Integer.valueOf(leftSeat) > 0) {
            sp.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat));
        } else {
            sp.setTitle(getResources().getString(R.string.share_message_title1));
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

    /**
     * Same steps as share2WxMoment but aimed at the Wechat platform, and its listener ignores
     * every outcome.
     */
    private void share2WxFriend() {
        Platform.ShareParams sp1 = new Wechat.ShareParams();
        sp1.setShareType(Platform.SHARE_WEBPAGE);
        if (Integer.valueOf(leftSeat) > 0) {
            sp1.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat));
        } else {
            sp1.setTitle(getResources().getString(R.string.share_message_title1));
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_default_head);
        sp1.setImageData(bitmap);
        // url仅在微信（包括好友和朋友圈）中使用
        sp1.setUrl(shareUrl);
        Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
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
        weibo.share(sp1);
    }

    /**
     * Shares to the QQ platform, passing the link as the title URL rather than through setUrl and
     * setting no share type.
     */
    private void share2QQ() {
        QQ.ShareParams sp2 = new QQ.ShareParams();
        if (Integer.valueOf(leftSeat) > 0) {
            sp2.setTitle(String.format(getResources().getString(R.string.share_message_title), leftSeat));
        } else {
            sp2.setTitle(getResources().getString(R.string.share_message_title1));
        }

        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_default_head);
        sp2.setImageData(bitmap1);
        sp2.setTitleUrl(shareUrl);  // 标题的超链接

        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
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
        qzone.share(sp2);
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_pay_result);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_pay_success;
    }


    @Override
    protected void initViews() {
        // The base setup runs first; ShareSDK.initSDK is called here, so every share method relies
        // on initViews having run.
        super.initViews();
        shareUrl = getResources().getString(R.string.share_order_url);
        ShareSDK.initSDK(mContext);
        mOrderId = getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
        leftSeat = getIntent().getStringExtra(HawkUtils.PREF_ORDER_LEFT_SEAT);
        // Example: order id "42" makes shareUrl the share_order_url resource followed by
        // "?order_id=42".
        shareUrl = shareUrl + "?order_id=" + mOrderId;
        // A present left-seat extra shows the share buttons. Without it the tips label becomes
        // INVISIBLE, which hides it but keeps its space in the layout.
        if (leftSeat != null) {
            mShareContainer.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.INVISIBLE);
        }
    }
}

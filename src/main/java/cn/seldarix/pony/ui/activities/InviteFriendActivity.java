/*
 * Lets the signed-in user share an invite web page through three ShareSDK platforms: Wechat,
 * WechatMoments and QQ. processLogic initializes ShareSDK and builds shareUrl from the current
 * user id. Each click handler then fills that platform's ShareParams with the same title, image
 * and url and calls share. Only the WechatMoments share reports its outcome, through TS.SL.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.seldarix.pony.R;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.TS;

import java.util.HashMap;

public class InviteFriendActivity extends BaseActivity {

    /**
     * Set in processLogic and read by every share method, so the share methods rely on
     * processLogic having run before a click.
     */
    String shareUrl;

    @Override
    protected void processLogic() {
        super.processLogic();
        // initSDK runs before any of the getPlatform calls made by the share methods.
        ShareSDK.initSDK(mContext);
        // The user id is appended as the cid query value, so the shared link carries the id of the
        // user who sent it.
        shareUrl = "http://customer.pony.example/wap/invite.html?cid=" + UserManager.getInstance().getUserId();
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.label_invite_friends);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.avtivity_invite_friends;
    }

    /**
     * One handler serves three buttons. The view id picks the platform, and any other id does
     * nothing.
     */
    @OnClick({R.id.id_wx_friend, R.id.id_wx_moment, R.id.qq_friend})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.id_wx_friend:
                share2WxFriend();
                break;
            case R.id.id_wx_moment:
                share2WxMoment();
                break;
            case R.id.qq_friend:
                share2QQ();
                break;
        }
    }


    //分享到朋友圈
    private void share2WxMoment() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        // SHARE_WEBPAGE shares the post as a web page built from the title, image and url set
        // below.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("Hi，朋友，跨境出行，请使用小马跨境车，注册即送大礼包！");
        // The image is decoded from a bundled resource again on every share call.
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_head));
        sp.setUrl(shareUrl);

        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        // Completion and failure each pass a message to TS.SL, and a cancel is ignored.
        plat.setPlatformActionListener(new PlatformActionListener() {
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

        plat.share(sp);
    }

    //分享到微信好友
    private void share2WxFriend() {
        // Uses the same title, image and url as the Moments share, but sends to the Wechat
        // platform with a listener that ignores every outcome.
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("Hi，朋友，跨境出行，请使用小马跨境车，注册即送大礼包！");
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_head));
        sp.setUrl(shareUrl);

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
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
        plat.share(sp);
    }

    //分享到QQ
    private void share2QQ() {
        // The QQ parameters set no share type and add a title url alongside the url.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle("Hi，朋友，跨境出行，请使用小马跨境车，注册即送大礼包！");
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_head));
        sp.setTitleUrl(""); // 标题的超链接
        sp.setUrl(shareUrl);

        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.setPlatformActionListener(new PlatformActionListener(){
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
        plat.share(sp);
    }
}

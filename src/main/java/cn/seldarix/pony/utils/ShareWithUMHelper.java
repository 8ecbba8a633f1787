/*
 * A single shared instance turns a platform key and a content holder into a ShareSDK platform name
 * and share parameters, then shares them. Because the instance is static, every caller shares the
 * stored platform and params. setPlatformAdapter must run before share.
 */
package cn.seldarix.pony.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareWithUMHelper {
    private static ShareWithUMHelper ourInstance = new ShareWithUMHelper();
    public static final String WeChatMoments = "WeChatMoments";
    public static final String WeChatFriend = "WeChatFriend";
    public static final String SinaWeio = "SinaWeibo";
    public static final String QQFriend = "QQFriend";
    private String mPlatform;
    private Platform.ShareParams params;


    public static ShareWithUMHelper getInstance() {
        return ourInstance;
    }

    private ShareWithUMHelper() {
    }

    /**
     * A null platform string makes the switch throw NullPointerException. An unrecognised key
     * leaves the previous platform and params in place. The type argument is applied only for the
     * two WeChat targets.
     */
    public void setPlatformAdapter(String platform, int type, ShareContentHolder holder) {
        switch (platform) {
            case WeChatMoments:
                mPlatform = WechatMoments.NAME;
                params = new WechatMoments.ShareParams();
                params.setShareType(type);
                params.setTitle(holder.title);//分享标题
                params.setImageData(holder.imageData);
                params.setUrl(holder.url);
                break;
            case QQFriend:
                mPlatform = QQ.NAME;
                params = new QQ.ShareParams();
                params.setTitle(holder.title);//分享标题
                // QQ gets the link as the title URL, with no image or share type.
                params.setTitleUrl(holder.url);
                break;
            case SinaWeio:
                mPlatform = SinaWeibo.NAME;
                params = new SinaWeibo.ShareParams();
                // Weibo takes one text field, so title "Hi" and url "u" become "Hi u".
                params.setText(holder.title + " " + holder.url);
                break;
            case WeChatFriend:
                mPlatform = Wechat.NAME;
                params = new Wechat.ShareParams();
                params.setShareType(type);
                params.setTitle(holder.title);//分享标题
                params.setImageData(holder.imageData);
                params.setUrl(holder.url);
                break;
        }
    }

    public void share(PlatformActionListener listener) {
        // Uses the platform name and params stored by the latest setPlatformAdapter call, and
        // reports the result through the given listener.
        Platform platform = ShareSDK.getPlatform(mPlatform);
        platform.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        platform.share(params);
    }


    /**
     * Plain value bundle passed to setPlatformAdapter. Only title, url and imageData are read
     * there.
     */
    public static class ShareContentHolder {
        public String title, content, url, imageUrl;
        public Bitmap imageData;

        public ShareContentHolder(String title, String content, String url, String imageUrl,Bitmap imageData) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.imageUrl = imageUrl;
            this.imageData=imageData;

        }
    }

}

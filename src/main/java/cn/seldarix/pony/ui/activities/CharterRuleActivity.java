/*
 * Shows passenger rules for a region as HTML in a WebView, with the page title and region taken
 * from the launching intent. initViews starts the rules request for the region and then sets up
 * the WebView's settings and default zoom. The response arrives later on the main thread and is
 * loaded into the view as HTML text. processLogic sets a WebViewClient so links open inside the
 * same WebView.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.PassengerRules;
import cn.seldarix.pony.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 包车规则说明页面
 */
public class CharterRuleActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private String title;

    @Override
    protected void initViews() {
        super.initViews();
        // The region comes from the intent and is passed to the rules service as it is, so an
        // absent extra sends null.
        String region = getIntent().getStringExtra(HawkUtils.PREF_SELECT_REGIONS);
        // The request runs asynchronously, so starting it before the settings below are applied
        // still leaves them in place by the time the content is loaded.
        loadPassengerRulesContent(region);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        // Content is always reloaded rather than read from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The density chooses the default zoom below: 240 and 320 (DENSITY_XHIGH) give FAR, so
        // does DENSITY_TV, 160 gives MEDIUM, 120 gives CLOSE, and any other value, for example
        // 480, falls back to MEDIUM.
        int mDensity = metrics.densityDpi;

        // 按屏幕密度选择默认缩放
        if (mDensity == 240) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == 160) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else if (mDensity == 120) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == DisplayMetrics.DENSITY_TV) {

            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else {

            //其他密度都采用MEDIUM

            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        }
    }

    private void loadPassengerRulesContent(String region) {
        // The request is subscribed on the io scheduler and observed on the main thread, so
        // onSuccess can touch the WebView directly; error handling is left to NetSubscriber.
        PonyApplicationTinkerDelegate
                .getInstance().getAppComponent()
                .configService().passengerRules(region)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PassengerRules>(mContext) {
                    @Override
                    protected void onSuccess(PassengerRules passengerRules) {
                        String content = passengerRules.data.content;
                        // The rules arrive as HTML text rather than a URL, so they are loaded as
                        // data with a null base URL.
                        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Returning true after loadUrl keeps every clicked link inside this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;

            }
        });
    }

    @Override
    protected String setNormalAppBarTitle() {
        // The title is also stored in a field; it is null when the intent carries no title extra.
        title = getIntent().getStringExtra(HawkUtils.PREF_WEB_TITLE);
        return title;
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_h5_web_view;
    }

    /**
     * 供JS调用的原生接口
     */
    public class WxShareJavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WxShareJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Logs that the web page invoked this method
         */
        @JavascriptInterface
        public void invokeWeChat() {
            Log.e("invoke", "success");
        }
    }
}

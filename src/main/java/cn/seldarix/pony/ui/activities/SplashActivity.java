/*
 * Routes app start: the first launch goes to the guide screen, and later launches show a cached
 * splash image before moving on to the main screen after three seconds. If the cached splash data
 * asks for it, a web page with the ad link opens on top. The handler's pending launch is dropped
 * when the activity is destroyed.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.SplashActivityModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.AVLoginCallBack;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.LeanCloudContainer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash)
    ImageView splash;
    /**
     * Holds the delayed launch of MainActivity so onDestroy can cancel it.
     */
    Handler mHandler = new Handler();

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing flag means first launch; it is stored right away so every later start takes
        // the else branch.
        if (Hawk.get(HawkUtils.PREF_IS_FIRST_START_APP) == null) {
            Hawk.put(HawkUtils.PREF_IS_FIRST_START_APP, false);
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            SplashActivityModel splashActivityModel = Hawk.get(HawkUtils.PREF_SPLASH_MEDIA);
            if (splashActivityModel != null) {
                final String url = splashActivityModel.getData().getUrl();
                // The signature is the current time, so Glide treats each launch as a new key and
                // reloads the image instead of serving its cached copy.
                Glide.with(mContext).load(url).signature(new StringSignature("" + DateUtils.getCurrentTime())).into(splash);

                // Only the action value "2" opens the linked page; any other value just shows the
                // image.
                if (splashActivityModel.getData().getAction().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_WEB_TITLE, "广告");
                    bundle.putString(HawkUtils.PREF_WEB_URL, splashActivityModel.getData().getLink());
                    startActivity(WebViewActivity.class, bundle);
                }
            }

            // After 3000 ms opens MainActivity and finishes the splash, whether or not a splash
            // image was cached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes all pending callbacks so the delayed MainActivity launch does not fire after the
        // splash is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts a background LeanCloud login for the phone, passing null as the second argument, and
     * only logs whether it succeeded or failed.
     */
    private void avUserLogin(String phone) {
        LeanCloudContainer.getInstance().loginInBackground(phone, null, new AVLoginCallBack() {
            @Override
            public void success() {
                Log.e("AVException", "用户登陆成功");
            }

            @Override
            public void fail(String errorMsg) {
                Log.e("AVException", "用户登陆失败: " + errorMsg);
            }
        });
    }
}

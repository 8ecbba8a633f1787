/*
 * Shows four images for cross-border traffic services. Tapping one opens WebViewActivity with a
 * fixed title and a URL taken from string resources.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;

/**
 * 跨境流量业务
 */
public class CrossBorderTrafficActivity extends BaseActivity {

    /**
     * The four images are bound by id, and their only role here is to be click sources for
     * doClick.
     */
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_traffic_home;
    }


    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_cross_border_traffic);
    }


    /**
     * ButterKnife routes clicks on all four images here, and the case is chosen by the clicked
     * view's id. For example, a tap on iv3 opens the third title with url_traffic_3.
     */
    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    public void doClick(View view) {
        // A fresh bundle is built per click. An id not listed in the switch leaves it unused and
        // starts nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv1:
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "免费领卡");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_traffic_1));
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.iv2:
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "充值话费");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_traffic_2));
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.iv3:
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "账户查询");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_traffic_3));
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.iv4:
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "消费清单");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_traffic_4));
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }
}

/*
 * Shows a screen of four image tiles. A tap on any tile opens H5WebViewActivity with a fixed
 * Chinese title and a URL read from string resources. ButterKnife annotations bind the tiles and
 * wire their clicks to doClick. The layout and app bar text are supplied through BaseActivity
 * hooks.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;

public class TrafficHomeActivity extends BaseActivity{
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.iv3)
    ImageView iv3;
    @Bind(R.id.iv4)
    ImageView iv4;
    /**
     * One handler serves all four tiles, and the view id picks the title and the URL resource. For
     * example, a tap on iv3 sends its title with the url_traffic_3 string in a new bundle.
     */
    @OnClick({R.id.iv1,R.id.iv2,R.id.iv3,R.id.iv4})
    public void doClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv1:
                bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "免费领卡");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_traffic_1));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.iv2:
                bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "充值话费");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_traffic_2));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.iv3:
                bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "账户查询");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_traffic_3));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            case R.id.iv4:
                bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "消费清单");
                bundle.putString(HawkUtils.PREF_WEB_URL, mRes.getString(R.string.url_traffic_4));
                navigationActivity(H5WebViewActivity.class, bundle);
                break;
            // Ids outside the four bound tiles do nothing.
            default:
                break;
        }
    }
    /**
     * This is the layout handed to BaseActivity. It must contain iv1 to iv4, since the binder
     * requires all four.
     */
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_traffic_home;
    }

    @Override
    protected String setAppBarContent() {
        return "跨境流量";
    }
}

/*
 * Shows the order-success screen, supplying only its layout and app bar title to BaseActivity.
 */
package cn.seldarix.pony.ui.activities;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

public class CustomTravelOrderSuccessActivity extends BaseActivity {
    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_custom_travel_order_success;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "订购成功";
    }
}

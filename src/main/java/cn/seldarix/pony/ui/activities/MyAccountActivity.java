/*
 * Shows the account screen from the activity_my_account layout with a titled app bar, and opens
 * the recharge, coupon or allowance screen that matches the tapped view.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;

import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {


    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.label_my_account);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_account;
    }


    @OnClick({R.id.recharge, R.id.coupon, R.id.allowance})
    public void doClick(View view) {
        // Each id maps to exactly one target activity; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.recharge:
                navigationActivity(AccountInfoActivity.class);
                break;
            case R.id.coupon:
                navigationActivity(CouponListActivity.class);
                break;
            case R.id.allowance:
                navigationActivity(AllowanceActivity.class);
                break;
        }
    }
}

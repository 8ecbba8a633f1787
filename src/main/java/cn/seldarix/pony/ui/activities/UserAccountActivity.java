/*
 * A menu screen for the user's account. Each of its four rows opens another activity through
 * BaseActivity.startActivity, and the title and layout come from the two overrides.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;

import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

public class UserAccountActivity extends BaseActivity {
    /**
     * The recharge row opens AccountInfoActivity, not TopUpActivity. Ids outside the four bound
     * ones do nothing.
     */
    @OnClick({R.id.recharge, R.id.coupon, R.id.allowance,R.id.invoice})
    public void doClick(View view) {

        switch (view.getId()) {

            case R.id.recharge:
                startActivity(AccountInfoActivity.class);
                break;

            case R.id.coupon:
                startActivity(CouponListActivity.class);
                break;
            case R.id.allowance:
                startActivity(AllowanceActivity.class);
                break;

            case R.id.invoice:
                startActivity(InvoiceActivity.class);
                break;

            default:
                break;

        }

    }



    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_account);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_my_account;
    }
}

/*
 * Shows the activity_concert_pay_success layout and sends taps on txtCharter and txtCarpool to
 * OneWayCarActivity and LaunchCarpoolActivity.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;

import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

public class HotelPaySuccessActivity extends BaseActivity {

    /**
     * Adds nothing to BaseActivity's initViews; the override only calls super.
     */
    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_concert_pay_success;
    }

    /**
     * Both ids share this handler, so the case chosen by v.getId() decides which screen starts,
     * and any other id does nothing.
     */
    @OnClick({R.id.txtCharter, R.id.txtCarpool})
      public void doClick(View v) {
          switch (v.getId()) {
              case R.id.txtCharter:
                  startActivity(OneWayCarActivity.class);
                  break;
              case R.id.txtCarpool:
                  startActivity(LaunchCarpoolActivity.class);
                  break;
          }
      }
    @Override
    protected String setNormalAppBarTitle() {
        return "支付结果";
    }
}

/*
 * Shows a payment result screen that hides its tips text unless the service type extra is "1", and
 * offers two buttons that open the carpool or one-way car screens.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;

public class ConcertPaySuccessActivity extends BaseActivity {


    private String serviceType;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_concert_pay_success;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "支付结果";
    }

    @Override
    protected void initViews() {
        super.initViews();

        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE_3);

        // Calling equals on the literal makes a missing extra hide the tips instead of throwing.
        if (!"1".equals(serviceType))
            paySuccessTips.setVisibility(View.GONE);

    }

    /**
     * One handler serves both buttons, told apart by view id.
     */
    @OnClick({R.id.txtCarpool, R.id.txtCharter})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.txtCarpool:
                startActivity(LaunchCarpoolActivity.class);
                break;
            case R.id.txtCharter:
                startActivity(OneWayCarActivity.class);
                break;
        }
    }


    @BindView(R.id.text)
    TextView paySuccessTips;
}

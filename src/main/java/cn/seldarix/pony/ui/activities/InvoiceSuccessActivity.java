/*
 * Shows a static completion screen titled 开票完成 with layout avtivity_invite_success; processLogic
 * adds nothing beyond the base class's own step.
 */
package cn.seldarix.pony.ui.activities;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

/**
 * 开票成功后页面
 */

public class InvoiceSuccessActivity extends BaseActivity {

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "开票完成";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.avtivity_invite_success;
    }
}

/*
 * Screen that only supplies its layout; initViews just defers to BaseActivity, and no title
 * override is given.
 */
package cn.seldarix.pony.ui.activities;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

public class DatePickerActivity extends BaseActivity {
    @Override
    protected void initViews() {
        super.initViews();
    }
    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_date_picker;
    }



}

/*
 * Shows the day-charter introduction, whose submit button opens an order form chosen by region.
 * When MainActivity.area equals "2", HKDayCharterOrderActivity opens; otherwise
 * DayCharterOrderActivity opens.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;

import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

public class DayCharterIntroductionActivity extends BaseActivity {
    @Override
    protected void initViews() {
        super.initViews();

    }

    @OnClick({R.id.submit})
    public void doClick(View view) {
        if (view.getId() == R.id.submit) {
            // area is a static field read at click time, and calling equals on it requires it to
            // be non-null when submit is pressed.
            if (MainActivity.area.equals("2")){
                startActivity(HKDayCharterOrderActivity.class, true);
            } else {
                startActivity(DayCharterOrderActivity.class, true);
            }

        }
    }



    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_day_charter_introduction);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_day_charter_introduction;
    }
}

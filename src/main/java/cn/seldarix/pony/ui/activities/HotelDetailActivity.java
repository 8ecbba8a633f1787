/*
 * Screen with no logic of its own: it hands BaseActivity a layout resource and a fixed app-bar
 * title.
 */
package cn.seldarix.pony.ui.activities;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

public class HotelDetailActivity extends BaseActivity {

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.layout_header_hotel_detail;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "酒店详情";
    }
}

/*
 * Shows two tabs of carpool search results, one for each direction, in a ViewPager. initUIViews
 * attaches the pager adapter, links the tabs to it, and reads the filter, direction and nearby
 * orders from the intent. Each tab's SearchCarpoolFragment is built from those fields. The
 * intent's direction flag selects the first tab.
 */
package cn.seldarix.pony.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.carpool.model.FilterConditionModel;
import cn.seldarix.pony.data.carpool.model.NearCarpoolOrders;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragment.SearchCarpoolFragment;
import cn.seldarix.pony.ui.widget.TimePicker;

import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;

public class SearchCarpoolActivity extends BaseActivity {

    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private FilterConditionModel filterCondition;
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Position 0 is the trip to Hong Kong and position 1 is the trip to Shenzhen. ISHK2SZ
         * selects tab 1.
         */
        private final String[] TITLES = { "去香港", "去深圳" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The fields are read when each fragment is created, so filterCondition and nearOrders
            // must be set before the pager creates its pages.
            return SearchCarpoolFragment.newInstance(position,filterCondition,nearOrders);
        }


    }
    private DialogPlus mStartTimePicker;
    private TimePicker mTimePicker;

    @OnClick(R.id.back)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initUIViews() {
        super.initUIViews();
        mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabs.setupWithViewPager(mPager);

        // The pager does not create pages within setAdapter, so reading the extras after attaching
        // the adapter still comes before getItem runs.
        filterCondition = (FilterConditionModel) getIntent().getSerializableExtra(HawkUtils.PREF_SEARCH_CONDITION);
        ISHK2SZ = getIntent().getBooleanExtra(HawkUtils.PREF_ROUTE,false);
        nearOrders = getIntent().getParcelableArrayListExtra(HawkUtils.PREF_NEAR_ORDERS);
        // True opens on the Shenzhen tab (index 1), and false or a missing extra opens on the Hong
        // Kong tab (index 0).
        if(ISHK2SZ){
            mPager.setCurrentItem(1);
        }else{
            mPager.setCurrentItem(0);
        }

        // Each swing takes 800 ms, and REVERSE makes a repeat swing back rather than restart.
        route.setDuration(800);
        route.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Rotates from -20 to 20 degrees around the view's centre. The field initializer runs at
     * construction, before initUIViews configures it.
     */
    private RotateAnimation route = new RotateAnimation(-20f,20f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);

    @Override
    protected boolean isHasAppBar() {
        return false;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_search_carpool;
    }

    @Override
    protected String setAppBarContent() {
        return mRes.getString(R.string.toolbar_search);
    }
    /**
     * Set from the intent in initUIViews, with false as the default.
     */
    private boolean ISHK2SZ;
    private ArrayList<NearCarpoolOrders.NearCarpoolOrder>nearOrders;
}

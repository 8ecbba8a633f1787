/*
 * Shows carpool listings as two swipeable tabs, one per route direction, and opens the
 * launch-carpool screen from a button. initViews gives the ViewPager an adapter that builds a
 * CarpoolListFragment for each direction, then links the TabLayout to it so the tab labels come
 * from the adapter's page titles.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.CarpoolListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车列表
 */
public class CarpoolListActivity extends BaseActivity {

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_carpool_list);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_carpool_list;
    }

    @OnClick(R.id.txt_launch_carpool)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.txt_launch_carpool:
                // Any id not listed in the switch is ignored, so a new click target needs both a
                // case here and an @OnClick entry.
                startActivity(LaunchCarpoolActivity.class,true);
                break;
        }
    }

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.vp)
    ViewPager viewPager;

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's count and page titles.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(this.getSupportFragmentManager(), this));
        tabs.setupWithViewPager(viewPager);
    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles match routeDirection by index: position 0 gives the first title and TO_HK,
         * position 1 the second and TO_SZ, so the two lists must change together.
         */
        private String tabTitles[] = new String[]{"去香港", "去深圳"};
        private List<CarpoolListFragment.WAY> routeDirection = new ArrayList<>();

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            routeDirection.add(CarpoolListFragment.WAY.TO_HK);
            routeDirection.add(CarpoolListFragment.WAY.TO_SZ);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when it holds no fragment for that
            // position, and each call here creates a new instance for that direction.
            return CarpoolListFragment.newInstance(routeDirection.get(position));
        }

        @Override
        public int getCount() {
            // The count comes from routeDirection, so tabTitles needs at least as many entries or
            // getPageTitle goes out of bounds.
            return routeDirection.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}

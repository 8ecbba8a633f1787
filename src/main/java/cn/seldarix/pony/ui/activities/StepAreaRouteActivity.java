package cn.seldarix.pony.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.StepAreaRouteListFragment;

/**
 * Host of the bus v1 city lists: tab 0 lists the mainland cities with buses to Hong Kong, tab 1
 * the same cities for the way back. A tapped city opens SelectBusGoingDateActivity.
 */
public class StepAreaRouteActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initViews() {
        super.initViews();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return StepAreaRouteListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "去香港" : "回内地";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "巴士线路";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_step_area_route;
    }
}

package cn.seldarix.pony.ui.activities.airport;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.airport.AirportFarewellFragment;
import cn.seldarix.pony.ui.fragments.airport.AirportReceptionFragment;

/**
 * Two-tab screen for overseas airport orders, the twin of HKAirportOrderActivity: position 0 is
 * the pickup page and position 1 the drop-off page. An optional region id (String extra
 * HawkUtils.PREF_SELECT_REGIONS) scopes the airport lists of both pages.
 */
public class AirportOrderActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String regionId;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_airport_order_overseas;
    }

    @Override
    protected void initViews() {
        super.initViews();
        regionId = getIntent().getStringExtra(HawkUtils.PREF_SELECT_REGIONS);
        // The adapter must be set before setupWithViewPager, which takes the tab titles from it.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Null when the screen was opened without a region (from the home screen): the airport
     * picker then lists all overseas airports.
     */
    public String getRegionId() {
        return regionId;
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public String getAppBarTitle() {
                return "接送机";
            }

            @Override
            public String getAppRightButtonContent() {
                return "常见问题";
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "常见问题");
                        bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_rules_global));
                        startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new AirportReceptionFragment();
            } else {
                return new AirportFarewellFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "接机" : "送机";
        }
    }
}

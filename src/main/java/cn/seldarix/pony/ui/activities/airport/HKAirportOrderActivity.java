/*
 * Hosts the Hong Kong airport order screen, with two tabs for reception and farewell, and shows an
 * order tip fetched from the config service. initViews reads the region id from the launching
 * intent, attaches a two-page adapter to the ViewPager and links it to the TabLayout. It then
 * requests the tip text on an IO thread and updates the tip label on the main thread. The header's
 * back and rules views both send clicks to doClick.
 */
package cn.seldarix.pony.ui.activities.airport;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.OrderTips;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.airport.hk.HKAirportFarewellFragment;
import cn.seldarix.pony.ui.fragments.airport.hk.HKAirportReceptionFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HKAirportOrderActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.orderTips)
    TextView mOrderTips;

    private static String FRAGMENT_AIRPORT_RECEPTION = "FRAGMENT_LIST_VIEW";
    private static String FRAGMENT_AIRPORT_FAREWELL = "FRAGMENT_AIRPORT_FAREWELL";

    /**
     * Region id taken from the launching intent in initViews. It stays null until initViews runs,
     * or if the intent has no such extra.
     */
    private String regionId;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_airport_order;
    }

    /**
     * One handler serves both bound views and branches on the id of the clicked view. left_layout
     * closes the screen, and rules opens WebViewActivity with a fixed title and the URL from a
     * string resource.
     */
    @OnClick({R.id.left_layout, R.id.rules})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.rules:
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "常见问题");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_common_problem));
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        regionId = getIntent().getStringExtra(HawkUtils.PREF_SELECT_REGIONS);
        // The adapter must be set before setupWithViewPager, so the tabs are built from the
        // adapter's getPageTitle values. If the order were reversed, no tabs would appear until
        // the adapter changed.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        getOrderTips();
    }

    /**
     * Returns the value stored by initViews. It is null before initViews runs or when the intent
     * lacked the extra.
     */
    public String getRegionId() {
        return regionId;
    }

    /**
     * Supplies the two tab pages. Position 0 is reception, and every other position is farewell.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
         * fragment for the position, so a new instance here does not replace a page that is
         * already shown.
         */
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HKAirportReceptionFragment();
            } else {
                return new HKAirportFarewellFragment();
            }
        }

        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "接机" : "送机";
        }
    }

    /**
     * Subscribes on Schedulers.io() for the request and observes on the main thread, so onSuccess
     * may touch mOrderTips directly. The call passes "1" as the service expects it.
     */
    public void getOrderTips() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().orderTips("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderTips>(this) {
                    @Override
                    protected void onSuccess(OrderTips orderTips) {
                        // An empty tip string hides the label with GONE, so it takes no layout
                        // space. Any other text is shown as is.
                        if (orderTips.data.length()>0){
                            mOrderTips.setVisibility(View.VISIBLE);
                            mOrderTips.setText(orderTips.data);
                        }else{
                            mOrderTips.setVisibility(View.GONE);
                        }
                    }
                });
    }
}

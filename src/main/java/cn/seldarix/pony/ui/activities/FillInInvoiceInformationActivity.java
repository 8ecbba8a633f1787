/*
 * Screen for entering invoice details for the orders chosen earlier. It reads the checked orders
 * and their total amount from the intent, then sets up a two-tab pager linked to the tab strip.
 * Each tab is a separate fragment: one for ordinary VAT invoices and one for special VAT invoices.
 * Both fragments receive the same order list and amount.
 */
package cn.seldarix.pony.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.InvoiceModel;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.FillInAppropriativeInvoiceInfoFragment;
import cn.seldarix.pony.ui.fragments.FillInNormalInvoiceInfoFragment;

import java.util.ArrayList;

/**
 * describe:填写发票信息
 */

public class FillInInvoiceInformationActivity extends BaseActivity {
    private ArrayList<InvoiceModel.InvoiceEntity> checkedOrders;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    private String amount;

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_fill_in_invoice);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_fill_in_invoice;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These are read before the adapter is created because getItem passes them to each
        // fragment.
        checkedOrders = getIntent().getParcelableArrayListExtra(HawkUtils.PREF_CHECKED_ORDERS);
        amount = getIntent().getStringExtra(HawkUtils.PREF_CHECKED_INVOICES_AMOUNT);

        mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The tab strip takes its labels from the adapter's getPageTitle.
        mTabs.setupWithViewPager(mPager);

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order of titles matches getItem: position 0 is the ordinary invoice and position 1
         * is the special one. getCount is derived from this array, giving 2 pages.
         */
        private final String[] TITLES = {"增值税普通发票", "增值税专用发票"};

        MyPagerAdapter(FragmentManager fm) {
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

            // Any position other than 0 gets the special-invoice fragment.
            if (position == 0)
                return FillInNormalInvoiceInfoFragment.newInstance(checkedOrders, amount);
            else
                return FillInAppropriativeInvoiceInfoFragment.newInstance(checkedOrders, amount);


        }
    }
}

/*
 * Hosts a two-page ViewPager of bus order lists, one page per OrderStatusTab entry, with titles
 * taken from a matching string array. The pager adapter uses the child fragment manager, so its
 * pages belong to this fragment rather than to the activity.
 */
package cn.seldarix.pony.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListBusContainerFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    SimpleFragmentPagerAdapter adapter;

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_order_list_container;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The adapter is kept when the view is rebuilt on the same fragment instance, and it is
        // attached again to the new ViewPager below.
        if (adapter == null)
            adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getContext());
        // 已购票与待出票
        viewPager.setAdapter(adapter);

    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {"已购票", "待出票"};
        private List<OrderListBusFragment.OrderStatusTab> status = new ArrayList<>();
        private Context context;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            status.add(OrderListBusFragment.OrderStatusTab.ALREADY_SELL);
            status.add(OrderListBusFragment.OrderStatusTab.WAIT_SELL);
            this.context = context;
        }

        @Override
        public int getCount() {
            // The page count comes from the status list, so tabTitles needs at least as many
            // entries. Otherwise getPageTitle throws ArrayIndexOutOfBoundsException.
            return status.size();
        }

        @Override
        public Fragment getItem(int position) {
            return OrderListBusFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }
}

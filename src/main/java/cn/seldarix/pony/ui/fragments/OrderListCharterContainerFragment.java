/*
 * Hosts four OrderListCharterFragment tabs, one per order status, in a ViewPager linked to a
 * TabLayout. The pager adapter keeps the fragment instances in a list and swaps in whichever
 * instance the FragmentManager actually attaches. Selecting a page calls refresh on that tab's
 * instance, so each tab reloads when shown.
 */
package cn.seldarix.pony.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListCharterContainerFragment extends BaseFragment {
  @BindView(R.id.tabs)  TabLayout tabs;
  @BindView(R.id.viewpager) ViewPager viewPager;
  /**
   * Shared between initView and the page-change listener, which reads its fragment list.
   */
  SimpleFragmentPagerAdapter adapter;


  @Override protected int setFragmentLayoutResId() {
    return R.layout.fragment_order_list_container;
  }

  @Override protected void init() {
    super.init();

  }

  @Override protected void initView(View view, @Nullable Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);

    //TabLayout布局
    adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getContext());

    viewPager.setAdapter(adapter);
    //当前页面左右各保留4个页面，4页全部不被销毁
    viewPager.setOffscreenPageLimit(4);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        /*刷新当前选中的页面*/
        if(adapter != null && adapter.getFragments().size() > 0){
          ((OrderListCharterFragment)adapter.getFragments().get(position)).refresh();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // Tab labels come from getPageTitle. MODE_FIXED then shows all four tabs at once without
    // scrolling.
    tabs.setupWithViewPager(viewPager);
    tabs.setTabMode(TabLayout.MODE_FIXED);
  }

  public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles by position, in the same order as the fragments added in the constructor.
     */
    private String tabTitles[] = new String[] { "待付款", "待发车", "已完成", "已退款" };
    List<BaseFragment> fragments = new ArrayList<>();

    private Context context;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
      super(fm);
      fragments.add(OrderListCharterFragment.newInstance(OrderListCharterFragment.OrderStatusTab.WAITE_PAY));
      fragments.add(OrderListCharterFragment.newInstance(OrderListCharterFragment.OrderStatusTab.WAITE_START));
      fragments.add(OrderListCharterFragment.newInstance(OrderListCharterFragment.OrderStatusTab.COMPLETE));
      fragments.add(OrderListCharterFragment.newInstance(OrderListCharterFragment.OrderStatusTab.REFUND));
      this.context = context;
    }

    public List<BaseFragment> getFragments() {
      return fragments;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment is attached yet for the position.
     */
    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      // After a state restore, the FragmentManager hands back its own instance rather than the one
      // in the list. Storing it keeps refresh calls aimed at the fragment on screen.
      fragments.set(position, (BaseFragment) fragment);
      return fragment;
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }
  }

}

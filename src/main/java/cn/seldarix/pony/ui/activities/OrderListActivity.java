/*
 * Shows the user's orders under a four-segment app bar and swaps the fragment in R.id.container
 * when the checked segment changes. getAppBarAdapter returns a SEGMENT adapter whose
 * getSegmentHolder adds two empty click listeners and then calls initSegmentHolder.
 * initSegmentHolder appends the segment labels, creates the four list fragments and builds the
 * checked-change listener. The fragments are created once per initSegmentHolder call and reused on
 * every switch, so a list keeps its fragment instance between selections. Both lists are fields
 * that are appended to and never cleared, so a second getSegmentHolder call adds duplicate
 * entries.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.HotelOrderListFragment;
import cn.seldarix.pony.ui.fragments.OrderListActivityFragment;
import cn.seldarix.pony.ui.fragments.OrderListBusFragment;
import cn.seldarix.pony.ui.fragments.OrderListCharterContainerFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    /**
     * Segment labels in display order, which initSegmentHolder appends to; their position has to
     * match the child index tested in the checked-change listener.
     */
    List<String> segmentHolderTexts = new ArrayList<>();
    List<View.OnClickListener> segmentHolderClickListener = new ArrayList<>();
    private OrderListCharterContainerFragment fragment;
    private OrderListBusFragment orderListBusFragment;
    private HotelOrderListFragment hotelListFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Tags passed to replaceFragment so the fragment now in the container can be found by tag
     * through the fragment manager.
     */
    private String FRAGMENT_BUS_ORDER = "FRAGMENT_BUS_ORDER";
    private String FRAGMENT_CHARTER_ORDER = "FRAGMENT_CHARTER_ORDER";
    private String FRAGMENT_ACTIVITY_ORDER = "FRAGMENT_ACTIVITY_ORDER";
    private String FRAGMENT_HOTEL_ORDER = "FRAGMENT_HOTEL_ORDER";
    private OrderListActivityFragment orderListActivityFragment;




    @Override
    protected AppBarAdapter getAppBarAdapter() {
        return new AppBarAdapter(AppBarAdapter.AppBarType.SEGMENT) {
            @Override
            public AppBarAdapter.SegmentHolder getSegmentHolder() {
                segmentHolderClickListener.add(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                segmentHolderClickListener.add(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return initSegmentHolder();
            }
        };
    }

    public AppBarAdapter.SegmentHolder initSegmentHolder() {
        segmentHolderTexts.add("专车");
        segmentHolderTexts.add("巴士");
        segmentHolderTexts.add("服务");
        segmentHolderTexts.add("酒店");
        orderListBusFragment = orderListBusFragment.newInstance();
        hotelListFragment = HotelOrderListFragment.newInstance();
        fragment = new OrderListCharterContainerFragment();
        orderListActivityFragment = new OrderListActivityFragment();
        // Maps the checked radio button to a fragment by its position among the group's children:
        // child 0 is charter, 1 bus, 2 activity, and any other id falls through to hotel. For
        // example, checking the third button matches child index 2 and shows
        // orderListActivityFragment under FRAGMENT_ACTIVITY_ORDER.
        RadioGroup.OnCheckedChangeListener l = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == group.getChildAt(0).getId()) {
                    replaceFragment(fragment, FRAGMENT_CHARTER_ORDER);
                } else if (checkedId == group.getChildAt(1).getId()) {
                    replaceFragment(orderListBusFragment, FRAGMENT_BUS_ORDER);
                } else if (checkedId == group.getChildAt(2).getId()) {
                    replaceFragment(orderListActivityFragment, FRAGMENT_ACTIVITY_ORDER);
                } else {
                    replaceFragment(hotelListFragment, FRAGMENT_HOTEL_ORDER);
                }
            }
        };
        return new AppBarAdapter.SegmentHolder(4, 0, segmentHolderTexts, null, l);
    }

    /**
     * replace removes whatever fragment is in R.id.container before adding the new one under its
     * tag, and commit schedules the transaction instead of running it at once; there is no
     * addToBackStack call, so Back does not step through earlier segments.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_order_list;
    }
}

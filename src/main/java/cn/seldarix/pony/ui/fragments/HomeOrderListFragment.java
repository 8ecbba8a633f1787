/*
 * Hosts a segmented tab bar whose buttons swap order-list fragments into one container. initView
 * creates the child fragments up front and inflates one radio button per entry of types, giving
 * each a fresh view id. It then installs a checked-change listener that maps the checked button's
 * position to a fragment and tag, and commits a replace transaction. Checking the first button at
 * the end of initView fires that listener, so a list appears without any user action.
 * generateViewId hands out the button ids from a per-instance counter.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.segment.SegmentedGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class HomeOrderListFragment extends BaseFragment {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.segmentGroup)
    SegmentedGroup segmentGroup;
    /**
     * The child fragments are created once per initView and reused across tab switches, so each
     * replace puts the same instance back into the container.
     */
    private OrderListBusFragment orderListBusFragment;
    private HotelOrderListFragment hotelListFragment;
    private OrderListCharterContainerFragment fragment;
    private OrderListActivityFragment orderListActivityFragment;
    private String FRAGMENT_BUS_ORDER = "FRAGMENT_BUS_ORDER";
    private String FRAGMENT_CHARTER_ORDER = "FRAGMENT_CHARTER_ORDER";
    private String FRAGMENT_ACTIVITY_ORDER = "FRAGMENT_ACTIVITY_ORDER";
    private String FRAGMENT_HOTEL_ORDER = "FRAGMENT_HOTEL_ORDER";
    /**
     * Counter behind generateViewId; it starts at 1, so the first button gets id 1, the next 2,
     * and so on.
     */
    AtomicInteger sNextGeneratedId = new AtomicInteger(1);



    /**
     * Labels for the segmented buttons. The number and order of buttons follow this array, and the
     * listener identifies a button only by its index in segmentGroup.
     */
    String[] types = {
            "巴士"
    };
    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_home_order_list;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        orderListBusFragment = OrderListBusFragment.newInstance();
        hotelListFragment = HotelOrderListFragment.newInstance();
        fragment = new OrderListCharterContainerFragment();
        orderListActivityFragment = new OrderListActivityFragment();

        // Each label becomes a button with its own id, because RadioGroup reports the checked
        // button by id and the listener compares those ids.
        for (String type : types) {
            RadioButton btn = (RadioButton) View.inflate(getActivity(), R.layout.rbtn_app_bar_item, null);
            btn.setId(generateViewId());
            btn.setText(type);
            segmentGroup.addView(btn);
        }
        // Runs after the loop, so it sees every button that was added.
        segmentGroup.updateBackground();

        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
               // Ids are compared against the children by index rather than against stored ids.
               // The final else catches any id that the first three children do not match.
               if (checkedId == group.getChildAt(0).getId()) {
                   replaceFragment(orderListBusFragment, FRAGMENT_CHARTER_ORDER);
                } else if (checkedId == group.getChildAt(1).getId()) {
                   replaceFragment(orderListBusFragment, FRAGMENT_BUS_ORDER);
               } else if (checkedId == group.getChildAt(2).getId()) {
                    replaceFragment(orderListActivityFragment, FRAGMENT_ACTIVITY_ORDER);
                } else {
                   replaceFragment(hotelListFragment, FRAGMENT_HOTEL_ORDER);
               }
            }
        });
        ((RadioButton) segmentGroup.getChildAt(0)).setChecked(true);
    }
    private void replaceFragment(Fragment f, String tag) {
        // replace removes whatever fragment sits in the container and adds f under the given tag;
        // commit schedules the transaction rather than running it immediately.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, f, tag).commit();
    }
    /**
     * Lock-free counter. It reads the current value, computes the next one, and returns only if
     * compareAndSet confirms that no other thread advanced the counter in between; otherwise it
     * retries. Example: with the counter at 5 it returns 5 and stores 6; at 0x00FFFFFF it returns
     * that value and stores 1.
     */
    private int generateViewId() {
        while (true) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}

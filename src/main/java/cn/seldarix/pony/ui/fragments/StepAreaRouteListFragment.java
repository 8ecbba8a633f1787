/*
 * Shows a pull-to-refresh list of mainland cities that arrives in a single request, and turns a
 * tapped city into a route bundle that opens the date-selection screen. The tab index given to
 * newInstance sets the direction: index 0 runs from the tapped city to the data.city_hk city, and
 * any other index runs the other way. reqRouteList fetches the cities; onSuccess keeps the whole
 * response in mBusAllDate and passes the list to inflateListData, which fills the shared data list
 * and builds the adapter once. The page counter and isRefresh flag choose between replacing and
 * appending, but the request itself carries no page. Row clicks read mBusAllDate, so they depend
 * on a response having arrived first.
 */
package cn.seldarix.pony.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.SelectBusGoingDateActivity;
import cn.seldarix.pony.ui.activities.StepAreaRouteActivity;
import cn.seldarix.pony.ui.adapter.BusCitiesAdapter;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.ui.widget.expandable.ExpandableLinearLayout;
import cn.seldarix.pony.utils.StraightenOutData;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StepAreaRouteListFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the tab index and from which onCreate reads it
     * back.
     */
    private static String POSITION = "POSITION";
    /**
     * Tab index: 0 makes the tapped city the departure and city_hk the destination; any other
     * value swaps the two.
     */
    private int position;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private BusCitiesAdapter mListAdapter;

    /**
     * Backing list handed to the adapter by reference, so later clear/addAll calls followed by
     * notifyDataSetChanged update the shown rows in place.
     */
    private ArrayList<BusOpenedCityModel.Cities> data = new ArrayList<>();
    /**
     * True when the next response should replace data rather than be appended; reSetPage sets it
     * and the scroll loader clears it.
     */
    private boolean isRefresh = false;
    private boolean isHasMoreData;
    /**
     * Page number: reset to 1 on refresh and incremented by the scroll loader, but never sent with
     * the request.
     */
    private int currentPage;
    /**
     * Adapter position of the last visible row, updated in onScrolled and read by the scroll
     * loader's end-of-list test.
     */
    private int lastVisibleItem;
    /**
     * Latest full response; the row click handler reads city_hk and the address data from it.
     */
    private BusOpenedCityModel mBusAllDate;

    /**
     * The index travels in the arguments Bundle so it is restored when the system re-creates the
     * fragment.
     */
    public static Fragment newInstance(int position) {
        StepAreaRouteListFragment myFragment = new StepAreaRouteListFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, and this line
        // would then throw.
        position = getArguments().getInt(POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_step_area_list, null);
        // Binding must come before initRefreshView, which uses mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this, view);

        initRefreshView();

        return view;
    }

    /**
     * Prepares a full reload: page 1 and replace mode, so inflateListData clears data before
     * adding the new rows.
     */
    private void reSetPage() {
        currentPage = 1;
        isRefresh = true;
    }

    private void initRefreshView() {
        // The override does not call the parent's getItemOffsets and sets only the top, so left,
        // right and bottom keep whatever outRect arrived with.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // smaller top gap for the first item only
                outRect.top = 30;
                // Position 0 is the first adapter row: it gets a 10 px top offset, and every other
                // row gets 30.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 10;
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // reqRouteList only subscribes, so the flag below is set before onSuccess runs on the main
        // thread.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reSetPage();
                reqRouteList();
                // The cities come whole in one answer, not in pages, so no scroll load follows:
                // it would append the same list again.
                isHasMoreData = false;
            }
        });

        // A load fires only when isHasMoreData is true, the list has just stopped, and the last
        // visible row is exactly three short of the end, e.g. 20 items with row 17 the last
        // visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (isHasMoreData && mListAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 3) == mListAdapter.getItemCount()) {
                    isRefresh = false;
                    currentPage++;
                    reqRouteList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while row 0 is fully visible, so a downward drag
                // mid-list scrolls instead of refreshing; a result of -1 (no fully visible row)
                // also disables it.
                mRefreshLayout.setEnabled(((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() == 0);

                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
            }
        });

        // First load. isHasMoreData stays false (see onRefresh), so scroll loading stays off.
        reqRouteList();
    }

    /**
     * Network work runs on the io scheduler and callbacks on the main thread, so onSuccess can
     * touch views directly.
     */
    private void reqRouteList() {
        mBusService.getBusOpenedCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusOpenedCityModel>(getActivity()) {
                    @Override
                    protected void onSuccess(final BusOpenedCityModel busOpenedCityModel) {
                        // Stops the spinner for every successful load, whether it came from a pull
                        // or from the first load.
                        mRefreshLayout.setRefreshing(false);
                        // A back_enable value of "0" turns the flag off; any other string turns it
                        // on.
                        mOverAllConfig.setIsBackEnable(!busOpenedCityModel.data.back_enable.equals("0"));

                        // Stored before the rows are built, so every click handler reads this
                        // response.
                        mBusAllDate = busOpenedCityModel;
                        // An empty city list also turns scroll loading off.
                        if (busOpenedCityModel.data.city_mainland.size() == 0)
                            isHasMoreData = false;

                        inflateListData(busOpenedCityModel.data.city_mainland);
                    }
                });
    }

    /**
     * orgSize is taken before any clear, so in append mode it is the index of the first new row:
     * 10 existing rows plus 5 new gives orgSize 10, and the list scrolls to row 10.
     */
    private void inflateListData(List<BusOpenedCityModel.Cities> list) {
        int orgSize = data.size();

        if (isRefresh) {
            data.clear();
        }
        data.addAll(list);

        // The adapter is built once around data; later calls only notify it of the changed
        // contents.
        if (mListAdapter == null) {
            mListAdapter = new BusCitiesAdapter(
                    getActivity(),
                    data,
                    position,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Depends on each row view carrying its Cities item as its tag; any
                            // other tag makes this cast throw.
                            BusOpenedCityModel.Cities citiesTag = (BusOpenedCityModel.Cities) v.getTag();

                            String src_dest_Address = citiesTag.city_id;
                            String hk_Address = mBusAllDate.data.city_hk.city_id;
                            // Two address lists filtered by city id: one for the tapped city and
                            // one for the city_hk city.
                            ArrayList<BusOpenedCityModel.Address> busAddressRoutes = StraightenOutData.straightenBusFilterAddress(src_dest_Address, mBusAllDate.data);
                            ArrayList<BusOpenedCityModel.Address> hkBusAddressRoutes = StraightenOutData.straightenBusFilterAddress(hk_Address, mBusAllDate.data);

                            final Bundle bundle = new Bundle();
                            // Tab 0 puts the tapped city's addresses and id in the departure
                            // slots; the else branch swaps both the lists and the ids.
                            if (position == 0) {
                                bundle.putParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS, busAddressRoutes);
                                bundle.putParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS, hkBusAddressRoutes);

                                bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_ID, citiesTag.city_id);
                                bundle.putString(HawkUtils.PREF_BUS_DESTINATION_ID, mBusAllDate.data.city_hk.city_id);
                                bundle.putInt(HawkUtils.PREF_MODE_GOING_DATE, SelectBusGoingDateActivity.MODE_NORMAL);
                            } else {
                                bundle.putParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS, hkBusAddressRoutes);
                                bundle.putParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS, busAddressRoutes);

                                bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_ID, mBusAllDate.data.city_hk.city_id);
                                bundle.putString(HawkUtils.PREF_BUS_DESTINATION_ID, citiesTag.city_id);
                                bundle.putInt(HawkUtils.PREF_MODE_GOING_DATE, SelectBusGoingDateActivity.MODE_NORMAL);
                            }
                            // The tab index is passed on as well, so the next screen receives the
                            // direction.
                            bundle.putInt(HawkUtils.PREF_ROUTE_TAB_POSITION, position);

                            if (position == 0) {
                                // On tab 0, a package_valid of "0" opens the date screen at once;
                                // any other value expands the row to offer a package ticket or a
                                // normal ticket.
                                if (citiesTag.package_valid.equals("0")) {
                                    ((StepAreaRouteActivity)getActivity()).startActivity(SelectBusGoingDateActivity.class, bundle);
                                } else {
                                    ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) v.findViewById(R.id.expandableLayout);
                                    expandableLayout.toggle();

                                    View packageTicket = expandableLayout.findViewById(R.id.packageTicket);
                                    // Each toggle sets the listeners again, and setOnClickListener
                                    // replaces the previous one, so each button keeps a single
                                    // handler. Both handlers share the captured bundle and write
                                    // PREF_IS_PACKAGE_TICKET just before starting, so the button
                                    // tapped last decides the value.
                                    packageTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bundle.putString(HawkUtils.PREF_IS_PACKAGE_TICKET, "1");
                                            ((StepAreaRouteActivity)getActivity()).startActivity(SelectBusGoingDateActivity.class, bundle);
                                        }
                                    });

                                    View normalTicket = expandableLayout.findViewById(R.id.normalTicket);
                                    normalTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bundle.putString(HawkUtils.PREF_IS_PACKAGE_TICKET, "0");
                                            ((StepAreaRouteActivity)getActivity()).startActivity(SelectBusGoingDateActivity.class, bundle);
                                        }
                                    });
                                }
                            } else {
                               ((StepAreaRouteActivity)getActivity()).startActivity(SelectBusGoingDateActivity.class, bundle);
                            }
                        }
                    }
            );

        } else {
            mListAdapter.notifyDataSetChanged();
        }

        // In append mode the list scrolls to the first newly added row.
        if (!isRefresh) {
            mRecyclerView.smoothScrollToPosition(orgSize);

        }
        // Runs on every call, so the same adapter is re-attached even when it already exists.
        mRecyclerView.setAdapter(mListAdapter);
    }
}

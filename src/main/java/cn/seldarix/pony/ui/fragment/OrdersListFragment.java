/*
 * Shows one tab of the current user's orders. Position 0 loads charter orders through UserService
 * and every other position loads bus orders through BusService, requesting one page at a time by
 * currentPage. onCreateView binds the views and then calls initRefreshView, which sets up the
 * swipe refresh that reloads page 1, sets up the scroll listener that fetches the next page near
 * the end, and makes the first request. Each response arrives on the main thread and either
 * replaces or extends the list before creating or refreshing a single OrderListAdapter. Tapping a
 * row opens a detail screen through the hosting OrderListActivity.
 */
package cn.seldarix.pony.ui.fragment;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.data.bus.model.BusOrderResp;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.OrderListModel;
import cn.seldarix.pony.ui.activities.BusOrderDetailActivity;
import cn.seldarix.pony.ui.activities.OrderDetailActivity;
import cn.seldarix.pony.ui.activities.OrderListActivity;
import cn.seldarix.pony.ui.adapter.BusCitiesAdapter;
import cn.seldarix.pony.ui.adapter.OrderListAdapter;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdersListFragment extends BaseFragment {
    /**
     * Bundle key for the tab index passed to newInstance.
     */
    private static String POSITION = "POSITION";

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.nonOrders)
    TextView mNonOrders;
    private BusCitiesAdapter mListAdapter;

    /**
     * Read from the arguments in onCreate. 0 selects charter orders and any other value selects
     * bus orders; the value is also handed to the adapter.
     */
    private int position;

    /**
     * currentPage pages the request of this tab, charter or bus; it starts at 1.
     */
    private int currentPage = 1;
    /**
     * When true, the next successful response clears the list before adding its rows. reSetPage
     * sets it, and a scroll-triggered page load clears it.
     */
    private boolean isRefresh = false;
    /**
     * Last visible adapter position, updated on every scroll and compared against the item count
     * to decide when to load more.
     */
    private int lastVisibleItem;
    /**
     * Defaults to false, so scroll paging stays off until a swipe refresh sets it to true.
     */
    private boolean isHasMoreData;
    private BusOpenedCityModel mBusAllDate;
    private ArrayList<BusOpenedCityModel.Cities> data=new ArrayList<>();
    /**
     * One adapter serves both tabs. It holds references to both lists, and position decides which
     * list it shows.
     */
    OrderListAdapter mAdapter;

    ArrayList<OrderListModel.OrderListEntity> mDataSources = new ArrayList<>();

    /**
     * Putting position in the arguments lets a fragment recreated by the framework read the same
     * tab index again in onCreate.
     */
    public static Fragment newInstance(int position) {
        OrdersListFragment fragment = new OrdersListFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built through newInstance; otherwise
        // this line throws.
        position = getArguments().getInt(POSITION);
    }

    private void reSetPage() {
        this.currentPage = 1;
        this.isRefresh = true;
    }

    private void initRefreshView() {
        // Adds a 30px gap above each row except the one at adapter position 0.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 30;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                }

            }
        });

        // init refresh layout
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Pull-to-refresh restarts at page 1 and turns on scroll paging. The request is
        // asynchronous, so the flag is already set by the time the response arrives.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reSetPage();
                reqRouteList();
                isHasMoreData = true;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops exactly three rows short of the end. For
                // example, with 20 items and lastVisibleItem 17, 17 + 3 == 20, so currentPage goes
                // to 2 and is fetched and appended; stopping at 18 or 19 triggers nothing.
                if (isHasMoreData && mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 3 == mAdapter.getItemCount()) {
                        isRefresh = false;
                        currentPage++;
                        reqRouteList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward drag in mid-list scrolls instead of refreshing.
                mRefreshLayout.setEnabled(((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });

        // First load, made as soon as the views are bound; on a view made again it starts from
        // page 1 and replaces the rows kept from before.
        reSetPage();
        reqRouteList();
    }

    /**
     * Dispatches on the tab index to the matching endpoint, which uses the current currentPage and
     * isRefresh.
     */
    private void reqRouteList() {
        if (position == 0) {
            reqCharterOrders();
        } else {
            reqBusOrders();
        }
    }

    /**
     * Bus order rows, passed to the adapter by reference just like mDataSources.
     */
    ArrayList<BusOrderResp.DataBean> mBusDataSources = new ArrayList<>();

    private void reqBusOrders() {
        Observable<BusOrderResp> busOrderRespObservable = mBusService.busOrders(mUserInfo.getUserId(), currentPage + "");
        // The network call runs on the IO scheduler, and onSuccess runs on the main thread because
        // it touches views.
        busOrderRespObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusOrderResp>(getActivity()) {
                    @Override
                    protected void onSuccess(BusOrderResp o) {
                        mRefreshLayout.setRefreshing(false);
                        // With isRefresh true the response replaces the list; otherwise it is
                        // appended. isRefresh stays true after a refresh until the next
                        // scroll-triggered page load.
                        if (isRefresh)
                            mBusDataSources.clear();
                        mBusDataSources.addAll(o.getData());
                        // The adapter is built once per list view and holds both lists by
                        // reference, so later responses only need notifyDataSetChanged.
                        if (mAdapter == null || mRecyclerView.getAdapter() != mAdapter) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mAdapter = new OrderListAdapter(getActivity(), position,
                                    mDataSources,
                                    mBusDataSources,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            navigation2OrderDetailWithBus(v);
                                        }
                                    });
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reads the bus order the adapter stored as the clicked view's tag. The cast requires the
     * fragment to be hosted by OrderListActivity.
     */
    private void navigation2OrderDetailWithBus(View v) {
        BusOrderResp.DataBean tag = (BusOrderResp.DataBean) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putParcelable(HawkUtils.BUS_ORDER_DETAIL, tag);
        ((OrderListActivity) getActivity()).navigationActivity(BusOrderDetailActivity.class, bundle);
    }

    private void navigation2OrderDetail(View v) {
        OrderListModel.OrderListEntity model = (OrderListModel.OrderListEntity) v.getTag();
        Bundle bundle = new Bundle();
        // Only the types "1" and "2" are copied into the bundle, so any other type leaves the
        // order type unset. A null order_type throws here.
        if (model.order_type.equals("1")) {
            bundle.putString(HawkUtils.PREF_ORDER_TYPE, "1");
        } else if (model.order_type.equals("2")) {
            bundle.putString(HawkUtils.PREF_ORDER_TYPE, "2");
        }
        bundle.putString(HawkUtils.PREF_ORDER_ID, model.order_id);
        bundle.putString(HawkUtils.PREF_ORDER_STATUS, model.status);
        ((OrderListActivity) getActivity()).navigationActivity(OrderDetailActivity.class, bundle);
    }

    /**
     * Same flow as reqBusOrders, but for charter orders from UserService. It also handles a
     * response that fails to parse.
     */
    private void reqCharterOrders() {
        Observable<OrderListModel> orderList = mUserApi.getOrderList(mUserInfo.getUserId(), currentPage + "");
        orderList.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderListModel>(getActivity()) {
                    @Override
                    protected void onSuccess(OrderListModel o) {
                        mRefreshLayout.setRefreshing(false);
                        if (isRefresh)
                            mDataSources.clear();
                        mDataSources.addAll(o.data);

                        if (mAdapter == null || mRecyclerView.getAdapter() != mAdapter) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mAdapter = new OrderListAdapter(getActivity(), position,
                                    mDataSources,
                                    mBusDataSources,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            navigation2OrderDetail(v);
                                        }
                                    });
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onJsonParseException() {
                        mRefreshLayout.setRefreshing(false);
                        if (mDataSources.size() == 0) {
                            mNonOrders.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = View.inflate(getActivity(), R.layout.fragment_step_area_list, null);
        // Binding has to come before initRefreshView, which uses the bound fields straight away.
        ButterKnife.bind(OrdersListFragment.this, layout);

        // This runs each time a view is created, so every new RecyclerView gets its own decoration
        // and listeners and a fresh page-1 load.
        initRefreshView();
        return layout;
    }
}

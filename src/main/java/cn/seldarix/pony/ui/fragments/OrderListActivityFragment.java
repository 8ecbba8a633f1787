/*
 * Shows the current user's activity orders in a paged list with pull-to-refresh. Calling reSetPage
 * and then reqBusOrders reloads page 1 and replaces the list. Scrolling near the end raises
 * currentPage and appends the next page. Results arrive on the main thread, where onSuccess or
 * onError update the shared list, the paging flags and the empty-state text. Loads start on
 * resume, when the fragment becomes visible with its views bound, and on swipe refresh; tapping an
 * order opens its detail screen.
 */
package cn.seldarix.pony.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ActivityListOrder;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.OrderListActivityDetailActivity;
import cn.seldarix.pony.ui.adapter.ActivityOrderListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListActivityFragment extends BaseFragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.nonOrders)
    TextView txtNonOrders;

    private ActivityOrderListAdapter mAdapter;
    /**
     * Position of the last visible row. It is updated in onScrolled and read when scrolling stops,
     * to decide whether to load more.
     */
    private int lastVisibleItem;
    /**
     * True while the last page returned rows. An empty page stops further load-more until a
     * refresh or reload returns rows again.
     */
    private boolean isHasMoreData;
    private int currentPage = 1;
    /**
     * True for a reload from page 1, where success clears the list first. False for a load-more,
     * where success appends and failure rolls the page back.
     */
    private boolean isRefresh = false;
    private int mPage;

    /**
     * Collects rows across pages. Only a successful response while isRefresh is true clears it.
     */
    ArrayList<ActivityListOrder.ActivityListEntity> mBusDataSources = new ArrayList<>();

    public OrderListActivityFragment() {
    }

    public static OrderListActivityFragment newInstance() {
        OrderListActivityFragment fragment = new OrderListActivityFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every resume reloads from page 1 with isRefresh set, so the list is replaced
     * rather than extended.
     */
    @Override
    public void onResume() {
        super.onResume();
        reSetPage();
        reqBusOrders();
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the views are bound. The null check then skips
        // loading, and onResume still triggers a load.
        if (isVisibleToUser && mRefreshLayout != null) {
            reSetPage();
            reqBusOrders();
        }
    }

    /**
     * The spinner is turned on before the request and turned off in onSuccess or onError.
     */
    private void reqBusOrders() {
        // 查询活动订单
        mRefreshLayout.setRefreshing(true);
        // The page number is sent as a string. The call runs on the io scheduler, and its
        // callbacks run on the main thread, where touching the views is allowed.
        mBusService.activityOrders(UserManager.getInstance().getUserCId(), "" + currentPage)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<ActivityListOrder>(getActivity()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.setRefreshing(false);
                // A failed load-more rolls currentPage back. For example, a failure on page 3
                // leaves it at 2, so the next trigger asks for page 3 again. A failed refresh
                // stays at page 1.
                if (!isRefresh && currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            protected void onSuccess(ActivityListOrder tripOrder) {
                mRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    mBusDataSources.clear();
                }

                if (tripOrder.data.size() > 0) {
                    isHasMoreData = true;
                } else {
                    isHasMoreData = false;
                }
                mBusDataSources.addAll(tripOrder.data);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter is built once over the accumulated list; later pages only notify it.
                if (mAdapter == null || recyclerView.getAdapter() != mAdapter) {
                    mAdapter = new ActivityOrderListAdapter(mBusDataSources, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigation2OrderDetailWithBus(v);
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The empty-state text shows only when the accumulated list is empty, for example
                // after a refresh that returns no rows.
                if (mBusDataSources.size() == 0)
                    txtNonOrders.setVisibility(View.VISIBLE);
                else
                    txtNonOrders.setVisibility(View.GONE);

            }
        });
    }



    private void navigation2OrderDetailWithBus(View v) {
        // The cast requires the clicked view's tag to hold an ActivityListEntity or null. The
        // entity is handed to the detail screen as a Serializable extra.
        ActivityListOrder.ActivityListEntity activityListEntity = (ActivityListOrder.ActivityListEntity) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_ACTIVITY_ORDER_LIST, activityListEntity);
        ((BaseActivity) getActivity()).startActivity(OrderListActivityDetailActivity.class, bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 增加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a 30-pixel top gap except the row at position 0, so the list
                // starts flush with the top.
                outRect.top = 30;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reSetPage();
                reqBusOrders();
                // This is set after the request is issued. onSuccess runs later on the main thread
                // and overwrites it from the result, so in effect it reopens load-more only when
                // the request fails.
                isHasMoreData = true;
            }
        });

        // 加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page once scrolling stops with the last visible index at most 3
                // below the item count. With 20 items that means last visible index 17 or later.
                // Earlier stop positions do not trigger it.
                if (isHasMoreData && mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 3) >= mAdapter.getItemCount()) {
                    isRefresh = false;
                    currentPage++;
                    // 请求下一页订单
                    reqBusOrders();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward pull in mid-list scrolls instead of refreshing.
                mRefreshLayout.setEnabled(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }


    /**
     * Both assignments are needed. Resetting the page alone would append page 1 to the old rows,
     * and setting isRefresh alone would reload whatever page was current.
     */
    private void reSetPage() {
        currentPage = 1;
        isRefresh = true;
    }

    enum OrderStatusTab implements Serializable {
        @SerializedName("1")
        ALREADY_SELL,
        @SerializedName("2")
        WAIT_SELL,
    }
}

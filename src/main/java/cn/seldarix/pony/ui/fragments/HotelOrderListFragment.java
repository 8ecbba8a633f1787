/*
 * Shows the current user's hotel orders in a paged RecyclerView with pull-to-refresh and
 * load-more. Every load goes through reqHotelOrders, which is steered by two shared fields:
 * currentPage picks the page to request, and isRefresh decides whether a success clears the list
 * before appending. reSetPage starts over from page 1, the scroll listener advances a page when
 * the user nears the end, and onListRequestFailed rolls the page back when a load-more fails. The
 * adapter wraps mBusDataSources directly, so changes to that list appear after a notify.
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
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelOrderListResp;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.OrderListActivity;
import cn.seldarix.pony.ui.activities.hotels.HotelOrderDetailActivity;
import cn.seldarix.pony.ui.adapter.HotelOrderListAdapter;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelOrderListFragment extends BaseFragment {

    /**
     * Last visible adapter position. It is updated on every scroll and read when scrolling stops
     * to decide whether to load the next page.
     */
    private int lastVisibleItem;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.nonOrders)
   TextView txtNonOrders;

    private HotelOrderListAdapter mAdapter;

    /**
     * 当前为第几页
     */
    private int currentPage = 1;
    /**
     * True while the next success should replace the list instead of appending to it. reSetPage
     * sets it, and only load-more clears it.
     */
    private boolean isRefresh = false;
    /**
     * True when the latest page returned any rows. It gates load-more, so an empty page stops
     * further paging until a refresh.
     */
    private boolean isHasMoreData = false;
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    /**
     * Backing list shared with the adapter; it is cleared on refresh and appended to on each
     * successful page.
     */
    ArrayList<HotelOrderListResp.DataBean> mBusDataSources = new ArrayList<>();

    public static HotelOrderListFragment newInstance() {
        HotelOrderListFragment fragment = new HotelOrderListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches page 1 again and replaces the list.
        reSetPage();
        reqHotelOrders();
    }

    /**
     * mRefreshLayout is null until the views are bound, so a visibility hint that arrives earlier
     * skips the load; onResume fetches regardless.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRefreshLayout != null) {
            reSetPage();
            reqHotelOrders();
        }
    }

    enum OrderStatusTab implements Serializable {
        @SerializedName("1")
        ALREADY_SELL,
        @SerializedName("2")
        WAIT_SELL,
    }

    private void reqHotelOrders() {
        // The spinner starts before the request, and each outcome path (error, fail, success)
        // turns it off again.
        mRefreshLayout.setRefreshing(true);

        // The page number is sent as a string. subscribeOn runs the request on the io scheduler
        // and observeOn delivers the callbacks on the main thread, so the view updates in
        // onSuccess happen on the UI thread.
        hotelServices
                .hotelOrders(UserManager.getInstance().getUserCId(), "" + currentPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelOrderListResp>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors and server-reported failures both go to onListRequestFailed,
                        // which stops the spinner and undoes a load-more page increment.
                        super.onError(e);
                        onListRequestFailed();
                    }

                    @Override
                    protected void onFail(HotelOrderListResp hotelOrderListResp) {
                        super.onFail(hotelOrderListResp);
                        onListRequestFailed();
                    }

                    @Override
                    protected void onSuccess(HotelOrderListResp hotelOrderListResp) {
                        mRefreshLayout.setRefreshing(false);

                        // Example: after reSetPage, page 1 replaces the old rows; after a
                        // load-more, page 2's rows are appended below page 1's.
                        if (isRefresh) {
                            mBusDataSources.clear();
                        }

                        // Any non-empty page keeps paging enabled; an empty page turns it off.
                        if(hotelOrderListResp.getData().size() > 0){
                            isHasMoreData = true;
                        }else {
                            isHasMoreData = false;
                        }

                        mBusDataSources.addAll(hotelOrderListResp.getData());

                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is built once per list view and then notified of changes.
                        // Item clicks read their DataBean from the view tag.
                        if (mAdapter == null || recyclerView.getAdapter() != mAdapter) {
                            mAdapter = new HotelOrderListAdapter(mBusDataSources, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    navigation2OrderDetailWithBus(view);
                                }
                            });

                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // The empty message depends on the accumulated list, not only the latest
                        // page, so an empty page 3 still leaves earlier rows visible.
                        if (mBusDataSources.size() == 0) {
                            txtNonOrders.setVisibility(View.VISIBLE);
                        } else {
                            txtNonOrders.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void navigation2OrderDetailWithBus(View view) {
        // Expects the clicked view's tag to hold the order's DataBean, which is passed to the
        // detail screen as a Serializable extra.
        HotelOrderListResp.DataBean hotelOrderListResp = (HotelOrderListResp.DataBean) view.getTag();
        Bundle bund = new Bundle();
        bund.putSerializable(HawkUtils.HOTEL_ORDER_DETAIL, hotelOrderListResp);
        ((OrderListActivity) getActivity()).startActivity(HotelOrderDetailActivity.class, bund);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Replaces the decoration's offsets: every row gets a 30 px top gap except adapter
        // position 0, which gets none.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                //对第一个位置需要单独做处理
                outRect.top = 30;
                if (parent.getChildPosition(view) == 0)
                    outRect.top = 0;
            }
        });

        //绑定SwipeRefreshLayout刷新动画色彩资源
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isHasMoreData is set only after the request has started. The success callback
                // later overwrites it with the actual page result on the main thread.
                reSetPage();
                reqHotelOrders();
                isHasMoreData = true;
            }
        });

        //上拉加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with 10 items loaded, the next page loads when scrolling stops while
                // position 7 is the last visible one, because 7 + 3 == 10. The check is an exact
                // equality, not "at or past".
                if (isHasMoreData) {
                    if (mAdapter != null) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && lastVisibleItem + 3 == mAdapter.getItemCount()) {

                            isRefresh = false;
                            // currentPage is advanced before the request, so the request asks for
                            // the new page; onListRequestFailed undoes the increment if the load
                            // fails.
                            currentPage++;
                            reqHotelOrders();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is fully visible, so it
                // does not compete with scrolling in the middle of the list.
                mRefreshLayout.setEnabled(firstVisibleItem == 0);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Only resets the paging state; the actual clearing of rows happens in onSuccess when
     * isRefresh is true.
     */
    private void reSetPage() {
        currentPage = 1;
        isRefresh = true;
    }

    private void onListRequestFailed() {
        mRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls back. Example: if page 3 fails, currentPage returns to 2,
        // so the next scroll requests page 3 again; a failed refresh stays at page 1.
        if (!isRefresh && currentPage > 1) {
            currentPage--;
        }
    }
}

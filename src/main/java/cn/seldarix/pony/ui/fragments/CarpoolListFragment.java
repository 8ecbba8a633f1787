/*
 * Lists carpool orders for one direction, fetched page by page from the carpool service. The
 * direction comes from the arguments set by newInstance(WAY). onResume and pull-to-refresh go back
 * to page one, and stopping a scroll on the last row asks for the next page. Each result flows
 * from reqSearchResult into inflateListData, which replaces or appends to the shared data list.
 * Together, currentPage, isRefresh and isHasMoreData decide which page is requested and whether
 * further pages are fetched. Tapping a row opens CarpoolDetailActivity with that order's id and
 * type.
 */
package cn.seldarix.pony.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.CarpoolSearchResult;
import cn.seldarix.pony.data.carpool.model.NearCarpoolOrders;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.CarpoolDetailActivity;
import cn.seldarix.pony.ui.adapter.SearchCarpoolAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.utils.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarpoolListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    View emptyView;

    private SearchCarpoolAdapter mListAdapter;
    private ArrayList<NearCarpoolOrders.NearCarpoolOrder> data = new ArrayList<>();
    private int lastVisibleItem;
    /**
     * One-based page number sent to the service. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;

    /**
     * True while the pending result should replace the list, false when it should be appended.
     * Only reSetPage sets it, and only the load-more scroll path clears it.
     */
    private boolean isRefresh;
    private boolean isHasMoreData = true;
    private WAY way_direction;
    private static String ROUTE_DIRECTION = "ROUTE_DIRECTION";


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments set by newInstance(WAY); without them getArguments() is null and
        // this line throws.
        way_direction = (WAY) getArguments().getSerializable(ROUTE_DIRECTION);
        initRefreshView();
    }

    private void reSetPage() {
        currentPage = 1;
        isRefresh = true;
    }

    private void onListRequestFailed() {
        mRefreshLayout.setRefreshing(false);
        // Only a failed load-more gives its page back. If page 3 fails, currentPage drops to 2, so
        // the next scroll to the end asks for 3 again; a failed refresh stays on page 1.
        if (!isRefresh && currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page and replaces the list with it.
        reSetPage();
        isHasMoreData = true;
        reqSearchResult();
    }

    private void reqSearchResult() {
        mRefreshLayout.setRefreshing(true);
        // TO_HK is sent as "1" and any other direction as "0"; the page number and the remaining
        // values are all sent as strings.
        mCarPoolApi.searchCarpoolOrderV3(22.532431 +"",
                113.918549+"",
                DateUtils.getLong2Str(),
                way_direction.equals(WAY.TO_HK)?"1":"0",
                currentPage+"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CarpoolSearchResult>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onListRequestFailed();
                    }

                    @Override
                    protected void onFail(CarpoolSearchResult result) {
                        super.onFail(result);
                        onListRequestFailed();
                    }

                    @Override
                    protected void onSuccess(CarpoolSearchResult result) {
                        mRefreshLayout.setRefreshing(false);
                        // An empty page stops paging: the scroll listener asks for no more until a
                        // refresh or resume sets isHasMoreData back to true.
                        if (result.data.size() == 0)
                            isHasMoreData = false;
                        inflateListData(result.data);
                    }
                });
    }

    private void inflateListData(ArrayList<NearCarpoolOrders.NearCarpoolOrder> newData) {
        // Size taken before any clear, so a load-more scrolls to the first new row. With 10 rows
        // loaded and 10 more arriving, it scrolls to position 10.
        int dafaultPos = data.size();
        if (isRefresh)
            data.clear();
        data.addAll(newData);
        if (mListAdapter == null) {
            // The adapter is built once around the same data list, so later calls only need
            // notifyDataSetChanged.
            mListAdapter = new SearchCarpoolAdapter(getActivity(), data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the order from the clicked view's tag and passes its id and type to
                    // the detail screen.
                    NearCarpoolOrders.NearCarpoolOrder order = (NearCarpoolOrders.NearCarpoolOrder) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_ORDER_ID, order.order_id);
                    bundle.putString(HawkUtils.PREF_ORDER_TYPE, order.type);
                    ((BaseActivity) getActivity())
                            .startActivity(CarpoolDetailActivity.class, bundle,
                                    true);
                }
            });
        } else {
            mListAdapter.notifyDataSetChanged();
        }
        if (!isRefresh) {
            mRv.smoothScrollToPosition(dafaultPos);
        }

        if (data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        mRv.setAdapter(mListAdapter);
    }


    private void initRefreshView() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reSetPage();
                reqSearchResult();
                isHasMoreData = true;
            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a 30 px gap above it, except the first row, which gets 10 px.
                outRect.top = 30;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 10;
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView mRv, int newState) {
                super.onScrollStateChanged(mRv, newState);
                // Paging stops after an empty page, and a null adapter means no page has arrived
                // yet.
                if (isHasMoreData && mListAdapter != null) {
                    // load the next page once the last item is reached and scrolling stops
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mListAdapter.getItemCount()) {
                        // Reached when, for example, 20 rows are loaded and lastVisibleItem is 19,
                        // since 19 + 1 == 20. The result is then appended as the next page.
                        isRefresh = false;
                        currentPage++;
                        reqSearchResult();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView mRv, int dx, int dy) {
                super.onScrolled(mRv, dx, dy);
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward drag mid-list scrolls instead of refreshing. lastVisibleItem feeds the
                // load-more check above.
                mRefreshLayout.setEnabled(
                        ((LinearLayoutManager) mRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                lastVisibleItem = ((LinearLayoutManager) mRv.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }


    public static Fragment newInstance() {
        return null;
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_carpool_list;
    }

    /**
     * Stores the direction under ROUTE_DIRECTION, where onViewCreated reads it back.
     */
    public static CarpoolListFragment newInstance(WAY way) {
        Bundle args = new Bundle();
        args.putSerializable(ROUTE_DIRECTION, way);
        CarpoolListFragment fragment = new CarpoolListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public enum WAY implements Serializable {
        @SerializedName("1")
        TO_HK,
        @SerializedName("2")
        TO_SZ
    }
}

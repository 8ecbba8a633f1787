/*
 * Shows a paged, searchable list for one of four service types, chosen by a service type string in
 * the launching intent and optionally limited to a region. initViews sets the title and hint,
 * wires up search, pull-to-refresh and scroll-to-end paging, then loads page 1. Every load goes
 * through getList, which cancels any pending request and calls the request method for the service
 * type. The request methods share currentPage, isRefresh and mDataSources: a refresh or new search
 * restarts at page 1 and replaces the list, paging appends, and a failed page load steps
 * currentPage back.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ActivityService;
import cn.seldarix.pony.data.activities.ConcertList;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.adapter.ConcertListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConcertListActivity extends BaseActivity {

    /***************常规数据*****************/

    private ConcertListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Every page is appended to this one list, which the adapter is built with; a refresh or
     * search clears it first.
     */
    ArrayList<ConcertList.DataBean> mDataSources;

    /**
     * May be null, in which case requests send region id "0" and the right button's text is not
     * replaced with a region name.
     */
    private Regions.DataBean region;

    /**
     * 1-based page number sent with each request; it is incremented before a paging request and
     * decremented again if that request fails.
     */
    private int currentPage = 1;
    /**
     * True when the next successful result replaces the list instead of being appended; it also
     * decides whether a failure rolls currentPage back.
     */
    private boolean isRefresh = false;

    /**
     * Must be in the intent, because switching on a null String throws NullPointerException. Any
     * value other than "1" to "4" makes getList send no request.
     */
    private String serviceType;

    /**
     * Last visible adapter position as reported by findLastVisibleItemPosition in onScrolled; it
     * stays 0 until the first scroll.
     */
    private int lastVisibleItem;

    private String searchText = "";

    /**
     * Gates paging; it is reset to true on refresh or search and set false only when a concert
     * page comes back empty.
     */
    private boolean isHasMoreData = true;

    /**
     * The in-flight list request; paging is blocked while it is still subscribed.
     */
    private Subscription mListSubscription;

    /**
     * Shared by all four request chains. It sits after observeOn, so it runs on the main thread
     * and may touch views.
     */
    private final Action1<Throwable> mListErrorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            onListRequestFailed();
        }
    };

    /***************业务布局*****************/
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.nonOrders)
    TextView mNonOrders;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_concert_list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mDataSources = new ArrayList<>();

        region = (Regions.DataBean) getIntent().getSerializableExtra(HawkUtils.PREF_SELECT_REGIONS);
        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE_1);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
        rightButton.setCompoundDrawablePadding(22);
        if (region != null)
            rightButton.setText(region.getName());

        switch (serviceType) {

            case "1":
                appBarTitle.setText("演唱会");
                edtSearch.setHint("请输入艺人名字");
                break;
            case "2":
                appBarTitle.setText("马拉松");
                edtSearch.setHint("请输入马拉松名字");
                break;
            case "3":
                appBarTitle.setText("高尔夫");
                edtSearch.setHint("请输入球场名字");
                break;
            case "4":
                appBarTitle.setText("定制旅游");
                edtSearch.setHint("请输入关键字");
                break;

        }

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, so typing issues one request per keystroke, and getList
                // cancels the previous one so only the latest text's result is shown. Clearing the
                // field sends an empty search.
                searchText = editable.toString();
                // a new search starts again from the first page
                currentPage = 1;
                isRefresh = true;
                isHasMoreData = true;
                getList(searchText);
            }
        });

        // Adds gaps above rows: 30 pixels for every row except the first, which gets 10. The
        // override does not call super, so it replaces the parent class's offsets instead of
        // adding to them.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 30;

                if (parent.getChildPosition(view) == 0)
                    outRect.top = 10;
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;

                isRefresh = true;
                isHasMoreData = true;
                getList(searchText);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling stops with the last item visible
                // and no list request is pending.
                // For example, with 20 items this needs lastVisibleItem to be 19.
                if (isHasMoreData && (mListSubscription == null || mListSubscription.isUnsubscribed())) {
                    // mAdapter stays null until the first successful load, so no paging happens
                    // before that.
                    if (mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                        isRefresh = false;
                        // The page advances before the request, and onListRequestFailed rolls it
                        // back if the load fails, so the next scroll asks for the same page again.
                        currentPage++;
                        getList(searchText);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Initial load uses page 1 and an empty search with isRefresh still false, so the first
        // result is appended to the empty list.
        getList(searchText);

        loadInternationalRegions();
    }

    /**
     * Because the old subscription is cancelled first, a refresh or search replaces any pending
     * page load instead of racing it.
     */
    private void getList(String searchText) {
        if (mListSubscription != null)
            mListSubscription.unsubscribe();
        switch (serviceType) {
            case "1":
                reqConcertList(searchText);
                break;
            case "2":
                reqMarathonstList(searchText);
                break;
            case "3":
                reqGlovestList(searchText);
                break;
            case "4":
                reqCustomTripList(searchText);
                break;
        }
    }

    /**
     * Example: scrolling to page 3 sets currentPage to 3; if that load fails it returns to 2, so
     * the next scroll to the end requests page 3 again. After a failed refresh the page stays 1.
     */
    private void onListRequestFailed() {
        mRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            currentPage--;
        }
    }

    private void reqConcertList(String searchText) {
        // The region id defaults to "0" and the page number is sent as a decimal string. The call
        // runs on the io scheduler, and results arrive on the main thread.
        mListSubscription = activityService
                .listConcert(region != null ? region.getRegion_id() : "0", currentPage + "", searchText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(mListErrorAction)
                .subscribe(new NetSubscriber<ConcertList>(mContext) {
                    @Override
                    protected void onSuccess(ConcertList concertList) {
                        mRefreshLayout.setRefreshing(false);
                        // A refresh or search replaces the list, while paging keeps the rows
                        // already loaded.
                        if (isRefresh)
                            mDataSources.clear();

                        // An empty page ends paging until the next refresh or search. For example,
                        // if page 4 returns 0 items, scrolling to the end no longer requests page
                        // 5.
                        if (concertList.getData().size() > 0) {
                            isHasMoreData = true;
                        } else {
                            isHasMoreData = false;
                        }
                        mDataSources.addAll(concertList.getData());
                        if (mDataSources.size() == 0) {
                            mNonOrders.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNonOrders.setVisibility(View.GONE);
                        }
                        setAdapter();
                    }

                    // The override does nothing, so on a parse failure neither the refresh spinner
                    // nor currentPage is touched here.
                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }

    /**
     * Same flow as reqConcertList with listMarathons, except isHasMoreData is left untouched, so
     * for this type paging is held back only by a pending request.
     */
    private void reqMarathonstList(String searchText) {
        mListSubscription = activityService
                .listMarathons(region != null ? region.getRegion_id() : "0", currentPage + "", searchText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(mListErrorAction)
                .subscribe(new NetSubscriber<ConcertList>(mContext) {
                    @Override
                    protected void onSuccess(ConcertList concertList) {
                        mRefreshLayout.setRefreshing(false);
                        if (isRefresh)
                            mDataSources.clear();

                        mDataSources.addAll(concertList.getData());
                        if (mDataSources.size() == 0) {
                            mNonOrders.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNonOrders.setVisibility(View.GONE);
                        }
                        setAdapter();
                    }

                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }

    /**
     * Same flow as reqMarathonstList, calling listGolves.
     */
    private void reqGlovestList(String searchText) {
        mListSubscription = activityService
                .listGolves(region != null ? region.getRegion_id() : "0", currentPage + "", searchText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(mListErrorAction)
                .subscribe(new NetSubscriber<ConcertList>(mContext) {
                    @Override
                    protected void onSuccess(ConcertList concertList) {
                        mRefreshLayout.setRefreshing(false);
                        if (isRefresh)
                            mDataSources.clear();

                        mDataSources.addAll(concertList.getData());
                        if (mDataSources.size() == 0) {
                            mNonOrders.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNonOrders.setVisibility(View.GONE);
                        }
                        setAdapter();
                    }

                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }

    /**
     * Same flow as reqMarathonstList, calling listTRAVEL.
     */
    private void reqCustomTripList(String searchText) {
        mListSubscription = activityService
                .listTRAVEL(region != null ? region.getRegion_id() : "0", currentPage + "", searchText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(mListErrorAction)
                .subscribe(new NetSubscriber<ConcertList>(mContext) {
                    @Override
                    protected void onSuccess(ConcertList concertList) {
                        mRefreshLayout.setRefreshing(false);
                        if (isRefresh)
                            mDataSources.clear();

                        mDataSources.addAll(concertList.getData());
                        if (mDataSources.size() == 0) {
                            mNonOrders.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNonOrders.setVisibility(View.GONE);
                        }
                        setAdapter();
                    }

                    @Override
                    protected void onJsonParseException() {

                    }
                });
    }

    /**
     * The first call builds the adapter over mDataSources and attaches it. Later calls only run
     * notifyDataSetChanged after rows have changed in mDataSources, the list the adapter was
     * given.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new ConcertListAdapter(mContext, serviceType, mDataSources, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row view's tag must be its ConcertList.DataBean; its id and the service
                    // type are passed to ConcertDetailActivity in the bundle.
                    ConcertList.DataBean tag = (ConcertList.DataBean) v.getTag();
                    Bundle b = new Bundle();
                    b.putString(HawkUtils.CONCERT_ID, tag.getId());
                    b.putString(HawkUtils.PREF_SERVICE_TYPE_2, serviceType);
                    startActivity(ConcertDetailActivity.class, b);
                }
            });

            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        // The right button's click finishes this screen before opening SelectRegionActivity with
        // the service type, so this screen is not left in the back stack under the region picker.
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public String getAppRightButtonContent() {
                return "全部";
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        Bundle b = new Bundle();
                        b.putString(HawkUtils.PREF_SERVICE_TYPE, serviceType);
                        startActivity(SelectRegionActivity.class, b);
                    }
                };
            }
        };
    }

    /**
     * Fetches regions for the argument "3" and stores the whole response in Hawk under
     * PREF_REGIONS. getList does not cancel it, and it does not touch the list.
     */
    private void loadInternationalRegions() {
        PonyApplicationTinkerDelegate
                .getInstance()
                .getAppComponent()
                .configService()
                .regions("3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(this) {
                    @Override
                    protected void onSuccess(Regions regions) {
                        Hawk.put(HawkUtils.PREF_REGIONS, regions);
                    }
                });
    }

    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
}

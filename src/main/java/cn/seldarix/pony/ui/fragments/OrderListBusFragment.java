/*
 * Shows the logged-in user's bus orders, page by page, in a RecyclerView inside a
 * SwipeRefreshLayout. Every load goes through reqBusOrders, which starts on resume, when the
 * fragment becomes visible, on a pull-down, or when scrolling stops within three rows of the end.
 * reSetPage and the scroll listener set currentPage and isRefresh before each request, and the
 * success handler reads them to decide whether the page replaces or extends mBusDataSources.
 * isHasMoreData is set from each response and lastVisibleItem is set while scrolling; together
 * they decide whether another page is requested.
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
import cn.seldarix.pony.data.bus.model.BusOrderResp;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.BusOrderDetailActivity;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.adapter.BusOrderAdapter;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderListBusFragment extends BaseFragment {
  /**
   * OrderListBusFragment_ViewBinding assigns these three views and sets them back to null on
   * unbind, so they can be used only between binding and unbinding.
   */
  @BindView(R.id.rv) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.nonOrders) TextView txtNonOrders;
  public static final String ARG_PAGE = "ARG_PAGE";
  /**
   * One-based page number sent with each request. The scroll loader raises it, reSetPage puts it
   * back to 1, and a failed scroll load lowers it again.
   */
  private int currentPage = 1;
  /**
   * When true, the next successful response clears the list before adding rows. Only the scroll
   * loader sets it back to false.
   */
  private boolean isRefresh = false;
  /**
   * Starts false, so no scroll load can happen before a response with rows has arrived.
   */
  private boolean isHasMoreData;
  private int lastVisibleItem;

  public static OrderListBusFragment newInstance() {
    return new OrderListBusFragment();
  }

  enum OrderStatusTab implements Serializable {
    @SerializedName("1") ALREADY_SELL, @SerializedName("2") WAIT_SELL
  }

  private int mPage;
  private BusOrderAdapter mAdapter;
  /**
   * The adapter is built over this same list, so the list is cleared and filled in place and the
   * adapter is told through notifyDataSetChanged.
   */
  ArrayList<BusOrderResp.DataBean> mBusDataSources = new ArrayList<>();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * This flags the next response to replace the list instead of appending to it, and restarts
   * from page one.
   */
  @Override public void onResume() {
    super.onResume();
    reSetPage();

    reqBusOrders();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint can arrive before the views are bound. mRefreshLayout is then still null, and the
    // load is left to onResume.
    if (isVisibleToUser && mRefreshLayout != null) {
      reSetPage();
      reqBusOrders();
    }
  }

  /**
   * This requests currentPage, sent as a decimal string. The spinner is turned off when a response
   * or an error arrives.
   */
  private void reqBusOrders() {
    mRefreshLayout.setRefreshing(true);
    mBusService.busOrders(UserManager.getInstance().getUserId(), "" + currentPage)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            mRefreshLayout.setRefreshing(false);
            // Only a failed scroll load steps the page back, so the next scroll asks for the same
            // page again. If page 3 fails, currentPage goes back to 2 and the next trigger
            // requests 3.
            if (!isRefresh && currentPage > 1) {
              currentPage--;
            }
          }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new NetSubscriber<BusOrderResp>(getActivity()) {
          @Override protected void onSuccess(BusOrderResp resp) {
            mRefreshLayout.setRefreshing(false);
            if (isRefresh) {
              mBusDataSources.clear();
            }
            // An empty page turns scroll loading off until a later response has rows or a
            // pull-down sets the flag again.
            if (resp.getData().size() > 0) {
              isHasMoreData = true;
            } else {
              isHasMoreData = false;
            }
            mBusDataSources.addAll(resp.getData());
            recyclerView.setVisibility(View.VISIBLE);
            // One adapter is kept over the whole accumulated list and refreshed on each response.
            if (mAdapter == null || recyclerView.getAdapter() != mAdapter) {
              mAdapter = new BusOrderAdapter(mBusDataSources, new View.OnClickListener() {
                @Override public void onClick(View v) {
                  navigation2OrderDetailWithBus(v);
                }
              });
              recyclerView.setAdapter(mAdapter);
            } else {
              mAdapter.notifyDataSetChanged();
            }

            // The empty-state text depends on the accumulated list, not on this page, so an empty
            // later page keeps the earlier rows showing.
            if (mBusDataSources.size() == 0) {
              txtNonOrders.setVisibility(View.VISIBLE);
            } else {
              txtNonOrders.setVisibility(View.GONE);
            }
          }
        });
  }

  private void navigation2OrderDetailWithBus(View v) {
    BusOrderResp.DataBean data =
        (BusOrderResp.DataBean) v.getTag();
    Bundle bundle = new Bundle();
    bundle.putParcelable(HawkUtils.BUS_ORDER_DETAIL, data);
    ((MainActivity) getActivity()).startActivity(BusOrderDetailActivity.class, bundle);
  }

  @Override protected int setFragmentLayoutResId() {
    return R.layout.fragment_order_list;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
        LinearLayoutManager.VERTICAL) {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        // Every row but the first gets a 30-pixel gap above it. This override replaces the divider
        // decoration's own offsets.
        outRect.top = 30;
        if (parent.getChildPosition(view) == 0) {
          outRect.top = 0;
        }
      }
    });
    mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light, android.R.color.holo_orange_light,
        android.R.color.holo_green_light);
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        reSetPage();
        reqBusOrders();
        // Set after the request starts. A successful response then sets it from the page size, so
        // this value lasts only if the request fails.
        isHasMoreData = true;
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The next page loads when scrolling stops with the last visible row three or fewer before
        // the end: with 20 rows, at index 17 or later.
        if (isHasMoreData
            && mAdapter != null
            && newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem + 3 >= mAdapter.getItemCount()) {
          isRefresh = false;
          currentPage++;
          reqBusOrders();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Pull-to-refresh is enabled only while the first row is fully in view, so a downward drag
        // in the middle of the list scrolls instead of reloading.
        mRefreshLayout.setEnabled(
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()
                == 0);
        // Saved for onScrollStateChanged, which compares it with the item count when scrolling
        // stops.
        lastVisibleItem =
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
      }
    });
  }

  private void reSetPage() {
    currentPage = 1;
    isRefresh = true;
  }
}

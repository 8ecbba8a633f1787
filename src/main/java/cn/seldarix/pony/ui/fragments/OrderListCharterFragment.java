/*
 * Shows one status tab of the user's charter orders in a paged RecyclerView with pull-to-refresh;
 * the tab is the OrderStatusTab passed to newInstance. getOrderListByType does every load, sending
 * the user id, currentPage and the tab's status code. reSetPage and the scroll listener set
 * currentPage first, and a response for page 1 replaces the list while later pages extend it.
 * refresh loads page 1 only for a logged-in user, and runs on resume and when the container
 * selects this tab. On the pending-payment tab, a long press on a row opens a dialog whose click
 * deletes that order and reloads page 1.
 */
package cn.seldarix.pony.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.OrderListModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.DetailOrderActivity;
import cn.seldarix.pony.ui.adapter.OrderListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import cn.seldarix.pony.utils.TS;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListCharterFragment extends BaseFragment {
  /**
   * Assigned by OrderListCharterFragment_ViewBinding and cleared on unbind.
   */
  @BindView(R.id.rv) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.nonOrders) TextView txtNonOrders;

  private OrderListAdapter adapter;
  /**
   * Key under which newInstance stores the tab. onCreate and getOrderListByType read it back.
   */
  public static final String ARG_PAGE = "ARG_PAGE";
  private int lastVisibleItem;


  public static OrderListCharterFragment newInstance(OrderStatusTab type) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_PAGE, type);
    OrderListCharterFragment fragment = new OrderListCharterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * mType is the status code sent to the order-list request. Each SerializedName holds the same
   * number for Gson.
   */
  public enum OrderStatusTab implements Serializable {
    @SerializedName("1") WAITE_PAY(1),
    @SerializedName("2") WAITE_START(2),
    @SerializedName("3") COMPLETE(3),
    @SerializedName("4") REFUND(4);
    private final int mType;

    public int getType() {
      return mType;
    }

    OrderStatusTab(int type) {
      mType = type;
    }
  }

  /**
   * Set in onCreate. It is passed on to the detail screen and decides whether long-press delete is
   * offered.
   */
  private OrderStatusTab mPage;

  private int currentPage = 1;
  private boolean isRefresh = false;
  private boolean isHasMoreData = true;

  List<OrderListModel.OrderListEntity> orderListEntities = new ArrayList<>();

  public void refresh() {
    // Without a login nothing is requested, and the list keeps what it already shows.
    if (UserManager.getInstance().isLogin()) {
      reSetPage();
      getOrderListByType();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is null unless the fragment came from newInstance, so any other construction
    // fails here with a NullPointerException.
    mPage = (OrderStatusTab) getArguments().getSerializable(ARG_PAGE);
  }

  /**
   * On success, page 1 is reloaded and the dialog is closed. On failure, this code leaves the
   * dialog open.
   */
  private void deleteOrders(String orderId, final DialogPlus dialogPlus) {
    mCarPoolApi.deleteOrder(UserManager.getInstance().getUserId(), orderId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new NetSubscriber<BaseModel>(getActivity()) {
          @Override protected void onSuccess(BaseModel baseModel) {
            reSetPage();
            getOrderListByType();
            dialogPlus.dismiss();
          }
        });
  }

  @Override protected int setFragmentLayoutResId() {
    return R.layout.fragment_order_list;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light, android.R.color.holo_orange_light,
        android.R.color.holo_green_light);
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        reSetPage();
        getOrderListByType();
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scroll loading triggers when scrolling stops with the last visible row three or fewer
        // before the end: with 20 rows, at index 17 or later. It then bumps currentPage and reloads.
        if (isHasMoreData
            && adapter != null
            && newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem + 3 >= adapter.getItemCount()) {
          isRefresh = false;
          currentPage++;
          getOrderListByType();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Pull-to-refresh works only while the first row is fully visible, so dragging down in the
        // middle of the list scrolls rather than reloads.
        mRefreshLayout.setEnabled(
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()
                == 0);
        // Kept for the idle check above, which compares it with the adapter's item count.
        lastVisibleItem =
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
      }
    });
    // The scroll listener casts to LinearLayoutManager, so this must stay a LinearLayoutManager.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
        LinearLayoutManager.VERTICAL) {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        // Every row except the first gets 30 pixels of space above it, in place of the divider
        // decoration's own offsets.
        outRect.top = 30;
        if (parent.getChildPosition(view) == 0) {
          outRect.top = 0;
        }
      }
    });
    recyclerView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        TS.SL(((OrderListModel.OrderListEntity) v.getTag()).order_id + "");
        return true;
      }
    });
  }

  private void reSetPage() {
    currentPage = 1;
    isRefresh = true;
  }

  @Override public void onResume() {
    super.onResume();
    refresh();
  }

  /**
   * 按当前标签的订单状态拉取订单列表
   */
  private void getOrderListByType() {
    mRefreshLayout.setRefreshing(true);
    // The tab is read again from the arguments. With no tab, the status code sent is 0.
    OrderStatusTab type = (OrderStatusTab) getArguments().getSerializable(ARG_PAGE);
    userService.getV3OrderList(UserManager.getInstance().getUserId(), String.valueOf(currentPage), type != null ? String.valueOf(type.getType()) : "0")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new NetSubscriber<OrderListModel>(getActivity()) {
          @Override protected void onSuccess(OrderListModel models) {
            mRefreshLayout.setRefreshing(false);
            // The adapter holds a reference to this list, so the list is cleared and refilled in
            // place, never reassigned. The first page replaces every row; later pages are appended.
            if (currentPage == 1) {
              orderListEntities.clear();
            }
            orderListEntities.addAll(models.data);
            // The adapter is notified even when the list is empty, so rows from an earlier load do
            // not stay on screen after the list is cleared.
            if (orderListEntities.size() == 0) {
              txtNonOrders.setVisibility(View.VISIBLE);
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
            } else {
              txtNonOrders.setVisibility(View.GONE);
              // The adapter is created only once a response has rows. Until then the scroll
              // loader, which needs an adapter, stays off.
              if (adapter == null) {
                adapter = new OrderListAdapter(orderListEntities, new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    OrderListModel.OrderListEntity model =
                        (OrderListModel.OrderListEntity) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_ORDER_TYPE, model.order_type);
                    bundle.putString(HawkUtils.PREF_ORDER_ID, model.order_id);
                    // The tab travels to DetailOrderActivity along with the order type and id.
                    bundle.putSerializable(HawkUtils.PREF_ORDER_STATUS, mPage);
                    ((BaseActivity) getActivity()).startActivity(DetailOrderActivity.class,
                        bundle);
                  }
                });
                //长按删除待支付的订单
                if (mPage.equals(OrderStatusTab.WAITE_PAY)) {
                  // Attached once, when the adapter is created, and only for WAITE_PAY, since
                  // mPage is fixed by the arguments.
                  adapter.setOnItemLongClickListener(new View.OnLongClickListener() {
                    @Override public boolean onLongClick(View v) {
                      OrderListModel.OrderListEntity model =
                          (OrderListModel.OrderListEntity) v.getTag();
                      // The row's tag must be its OrderListEntity, as in the click handler above.
                      showDeLeDialog(model.order_id);
                      return true;
                    }
                  });
                }
                recyclerView.setAdapter(adapter);
              } else {
                adapter.notifyDataSetChanged();
              }
            }
          }
        });
  }

  private void showDeLeDialog(final String orderId) {
    View view = View.inflate(getActivity(), R.layout.layout_delete_order, null);
    ViewHolder viewHolder = new ViewHolder(view);
    final DialogPlus dialogPlus = DialogPlus.newDialog(getActivity())
        .setGravity(Gravity.CENTER)
        .setContentHolder(viewHolder)
        .create();
    // A click anywhere on the dialog's content view starts the delete for the order captured here.
    dialogPlus.getHolderView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        deleteOrders(orderId, dialogPlus);
      }
    });
    dialogPlus.show();
  }
}

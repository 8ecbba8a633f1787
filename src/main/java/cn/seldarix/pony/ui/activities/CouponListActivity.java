/*
 * Shows the current user's coupons in a pull-to-refresh list and, when opened from order creation,
 * lets the user pick one. processLogic reads the intent extras and sets up the list. onResume and
 * the refresh gesture both call reqCouponList, whose success callback refills mDataSources and
 * hands it to setAdapter. A picked coupon leaves the screen as a SelectCouponEvent posted on the
 * default EventBus, followed by finish. The app bar's right button opens the coupon rules page in
 * WebViewActivity.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.adapter.CouponListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.nonOrders)
    TextView mNonOrders;

    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    private int lastVisibleItem;

    CouponListAdapter mAdapter;
    int currentPage = 1;
    /**
     * Backing list for the adapter. reqCouponList clears and appends to it, and the adapter is
     * told about changes through notifyDataSetChanged.
     */
    ArrayList<CouponListModel.CouponListEntity> mDataSources = new ArrayList<>();

    private String type;
    private View inflate;

    /**
     * When true, the next successful load replaces the list instead of appending to it. It starts
     * true, and the refresh listener sets it true again.
     */
    private boolean isRefresh = true;
    /**
     * Coupon category from the intent. It is compared with COUPON_TYPE_CARPOOL and
     * COUPON_TYPE_CHARTER when building a request.
     */
    private int current_coupon_type;
    /**
     * True only when the caller passed PREF_ENTRY_CREATE_ORDER as true. It decides whether tapping
     * a coupon selects it.
     */
    private boolean booleanExtra;


    @Override
    protected void processLogic() {
        super.processLogic();

        // Both extras are read once here, before any request, because reqCouponList and the item
        // click handler depend on them.
        booleanExtra = getIntent().getBooleanExtra(HawkUtils.PREF_ENTRY_CREATE_ORDER, false);
        current_coupon_type = getIntent().getIntExtra(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, 0x02);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {

                // Every item gets 30 pixels of space above it except the first, which gets 10. For
                // example, positions 0, 1 and 2 get 10, 30 and 30.
                outRect.top = 30;
                int position = parent.getChildPosition(view);
                if (position == 0) {
                    outRect.top = 10;
                }
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // 设置下拉刷新进度条的颜色变化
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 为下拉刷新设置监听器，当下拉刷新被触发的时候回调
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down forces the next load to replace the list rather than add to it.
                currentPage = 1;
                isRefresh = true;
                reqCouponList();
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

            }
        });

    }

    private void reqCouponList() {
        // Maps the category to the code sent with the request: carpool gives "1" and charter gives
        // "2". Any other value leaves type as it already was.
        if (current_coupon_type == COUPON_TYPE_CARPOOL) { //拼车
            type = "1";
        } else if (current_coupon_type == COUPON_TYPE_CHARTER) { //包车
            type = "2";
        }

        // The request runs on an IO thread and the callbacks run on the main thread, which they
        // need because they change views.
        mUserApi.getCouponList(UserManager.getInstance().getUserId(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CouponListModel>(mContext) {
                    @Override
                    protected void onSuccess(CouponListModel couponListModel) {
                        // The spinner is stopped in both the success and the parse-failure paths,
                        // so a refresh does not stay spinning after either callback.
                        mRefreshLayout.setRefreshing(false);
                        if (isRefresh) {
                            mDataSources.clear();
                        }
                        mDataSources.addAll(couponListModel.data);
                        // The empty-state text is shown exactly when the list ends up empty, for
                        // example when a refresh clears the list and the response's data is empty.
                        if (mDataSources.size() == 0) {
                            mNonOrders.setVisibility(View.VISIBLE);
                        } else {
                            mNonOrders.setVisibility(View.GONE);
                        }
                        setAdapter();
                    }

                    @Override
                    protected void onJsonParseException() {
                        // On a parse failure the list and adapter keep their previous contents.
                        mRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void setAdapter() {
        // The adapter is built once, on the first successful load. Later loads only notify it,
        // because mDataSources is changed in place.
        if (null == mAdapter) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new CouponListAdapter(mContext, mDataSources, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside the order-creation flow a tap does nothing. Inside it, the tapped
                    // view's tag is sent as the selected coupon and the screen closes.
                    if (booleanExtra) {
                        EventBus.getDefault().post(new SelectCouponEvent((CouponListModel.CouponListEntity) view.getTag()));
                        finish();
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        // Loading here means the list is fetched on first display and again whenever the activity
        // returns to the foreground.
        super.onResume();
        reqCouponList();
    }


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {


            @Override
            public String getAppBarTitle() {
                return getResources().getString(R.string.txt_app_bar_title_coupon_list);
            }

            @Override
            public String getAppRightButtonContent() {
                return getResources().getString(R.string.txt_app_bar_title_coupon_rule);
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rules page is passed to WebViewActivity as a title and a URL taken
                        // from a string resource.
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "优惠券使用说明");
                        bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_coupon_rules));
                        startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };
    }

    /**
     * Values compared with the PREF_ENTRY_CREATE_ORDER_TYPE extra to choose the coupon type sent
     * with the request.
     */
    public static final int COUPON_TYPE_CARPOOL = 0x393; //拼车优惠券
    public static final int COUPON_TYPE_CHARTER = 0x394; //包车优惠券
}

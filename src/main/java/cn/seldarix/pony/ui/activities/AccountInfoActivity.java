/*
 * Account screen that shows the user's credit and a paged list of charge records. onResume reloads
 * page 1 each time. A scroll listener set up in processLogic asks for the next page when scrolling
 * stops near the end of the list. getChargeRecodes fetches one page and either replaces or extends
 * the shared data list, which the adapter displays. The flags loadMore and hasMore decide which of
 * those happens and whether paging stops.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.user.model.ChargesRecordModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.ReChargeAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountInfoActivity extends BaseActivity {

    @BindView(R.id.recharge)
    TextView reChargeView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.topUp)
    TextView mTopUp;
    @BindView(R.id.nonHasDetail)
    TextView mNonHasDetail;

    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned. It is created in processLogic, which must run before the first reply arrives.
     */
    private List<ChargesRecordModel.ChargesEntity> data;
    private ReChargeAdapter mAdapter;
    private int currentPage = 1;
    private int lastVisibleItem;

    /**
     * true means the next reply is appended rather than replacing the list. It stays true after a
     * page load until onResume resets it.
     */
    private boolean loadMore = false;
    /**
     * Set to false once a load-more reply comes back empty, which stops further page requests
     * until onResume.
     */
    private boolean hasMore = true;

    @Override
    protected void processLogic() {
        super.processLogic();
        data = new ArrayList<>();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //滚动停止且最后可见的item距列表末尾剩3个或更少时加载下一页
                if (hasMore && mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 3 >= mAdapter.getItemCount()) {
                    // Example: with 20 items loaded and the last visible position at 17, 17 + 3 =
                    // 20 meets getItemCount() of 20, so page 2 is requested in append mode.
                    currentPage++;
                    loadMore = true;
                    getChargeRecodes();
                }
            }

            /**
             * 在滑动事件中找到最后可见的一个item的position
             * 将其保存在成员变量lastVisibleItem中
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requires a LinearLayoutManager on the RecyclerView, or this cast throws.
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onResume() {
        // Every resume reloads from the first page as a fresh load.
        super.onResume();
        currentPage = 1;
        hasMore = true;
        loadMore = false;
        getChargeRecodes();
    }

    private void getChargeRecodes() {
        // Sends the stored user id and the page number as a string. The request runs on the io
        // thread and results are handled on the main thread.
        mUserApi.chargesRecord(UserManager.getInstance().getUserId(), "" + currentPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ChargesRecordModel>(mContext) {
                    @Override
                    protected void onSuccess(ChargesRecordModel model) {
                        // Credit is updated only when the server sends it, so a null keeps the
                        // previous text.
                        if (model.data.credit != null)
                            reChargeView.setText(model.data.credit);

                        if (!loadMore)
                            data.clear();

                        // An empty page while appending means the end of the list. currentPage
                        // goes back to the last page that had data, and hasMore stops further
                        // requests.
                        if (loadMore && model.data.charges_list.size() == 0) {
                            currentPage--;
                            hasMore = false;
                        }
                        data.addAll(model.data.charges_list);
                        // The empty-state text shows only when the whole list is empty, not merely
                        // the latest page.
                        if (data.size() == 0)
                            mNonHasDetail.setVisibility(View.VISIBLE);
                        else
                            mNonHasDetail.setVisibility(View.GONE);
                        // The adapter is created on the first reply and wraps data. Later replies
                        // only notify it, because data is changed in place.
                        if (mAdapter == null) {
                            mAdapter = new ReChargeAdapter(mContext, data);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick(R.id.topUp)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.topUp:
                startActivity(TopUpActivity.class);
                break;
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "我的账户";
    }
}

/*
 * Lists the current user's invoice history. Each time the screen resumes, it requests the records
 * through mUserApi on an IO thread and receives them on the main thread. Each result replaces the
 * contents of one shared list. The adapter is built on that list once and is only notified after
 * that, and an empty-state text is shown or hidden by the list size. Tapping a row whose status is
 * "0" opens InvoiceDetailActivity with that record.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.InvoicesHistoryModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.InvoiceHistoryListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开票历史
 */

public class InvoiceHistoryActivity extends BaseActivity {

    @BindView(R.id.txt_has_no_orders)
    TextView txtHasNoOrders;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    InvoiceHistoryListAdapter adapter;//开票记录适配器

    List<InvoicesHistoryModel.DataBean> dataSource;

    @Override
    protected void initViews() {
        super.initViews();
        // Created once here and only changed afterwards, because the adapter keeps this same list
        // reference.
        dataSource=new ArrayList<>();
        // Only getItemOffsets is overridden, and it does not call super, so spacing comes solely
        // from the values set below.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,RecyclerView.VERTICAL){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top=30;
                // Rows get a 30-pixel top gap, except the row at position 0, which gets 10.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 10;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the list reloads when returning from
        // another screen.
        getInvoiceHistory();
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "开票历史";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_invoice_history;
    }

    /**
     * 获取开票记录
     */
    public void getInvoiceHistory() {
        mUserApi.invoiceHistory(UserManager.getInstance().getUserCId()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<InvoicesHistoryModel>(mContext){

                    @Override
                    protected void onSuccess(InvoicesHistoryModel model) {
                        // Clearing and refilling instead of reassigning keeps the adapter's list
                        // in step with the new response.
                        dataSource.clear();
                        dataSource.addAll(model.getData());
                        if (adapter==null){
                            adapter=new InvoiceHistoryListAdapter(dataSource, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The clicked view's tag is cast to DataBean; a view tagged
                                    // with anything else would throw ClassCastException.
                                    InvoicesHistoryModel.DataBean item= (InvoicesHistoryModel.DataBean) v.getTag();
                                    // Taps on rows with any other status value do nothing.
                                    if (item.getStatus().equals("0")){
                                        //状态为0时跳到发票详情
                                        Bundle bundle=new Bundle();
                                        bundle.putSerializable(HawkUtils.PREF_INVOICE,item);
                                        startActivity(InvoiceDetailActivity.class,bundle);
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                        // The empty-list text is shown or hidden here.
                        if (dataSource.size()==0)
                            txtHasNoOrders.setVisibility(View.VISIBLE);
                        else
                            txtHasNoOrders.setVisibility(View.GONE);
                    }
                });

    }
}

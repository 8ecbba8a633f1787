/*
 * Shows the message-center list. Each time the screen resumes it fetches notices off the main
 * thread, refills one shared list, and hands that list to an adapter built on the first success.
 * Tapping an item opens its link in WebViewActivity. Each fetch also stores the notice count with
 * Hawk and shows or hides an empty-state label.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.NoticeMessageModel;
import cn.seldarix.pony.ui.adapter.NoticeMessageListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息中心
 */

public class NoticeMessageActivity extends BaseActivity {
    /**
     * Created on the first successful fetch and reused afterwards.
     */
    NoticeMessageListAdapter adapter;

    /**
     * The same list object the adapter reads. It is refilled in place rather than replaced, so
     * notifyDataSetChanged shows the new items.
     */
    List<NoticeMessageModel.DataBean> dataSource;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
        @BindView(R.id.txt_has_no_orders)
    TextView txtHasNoOrders;
    @Override
    protected void initViews() {
        super.initViews();
        // Must exist before the fetch callback runs, because onSuccess clears and fills it.
        dataSource=new ArrayList<>();
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "消息中心";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list and the stored count current when returning
        // from another screen.
        getNoticeMessage();
    }

    public void getNoticeMessage(){
        // The request runs on the IO scheduler and the callback on the main thread, since
        // onSuccess touches views.
        PonyApplicationTinkerDelegate.getInstance()
                .getAppComponent()
                .configService()
                .noticesMessage("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<NoticeMessageModel>(mContext) {
                    @Override
                    protected void onSuccess(NoticeMessageModel model) {
                        // Clearing first keeps a repeat fetch from appending duplicates; three
                        // notices fetched twice leave three items, not six.
                        dataSource.clear();
                        dataSource.addAll(model.getData().getList());
                        if(adapter==null){
                            adapter=new NoticeMessageListAdapter(dataSource, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tapped view's tag is expected to hold its DataBean,
                                    // which the adapter must set.
                                    NoticeMessageModel.DataBean dataBean = (NoticeMessageModel.DataBean) v.getTag();
                                    Bundle bundle=new Bundle();
                                    bundle.putString(HawkUtils.PREF_WEB_TITLE,dataBean.getTitle());
                                    bundle.putString(HawkUtils.PREF_WEB_URL,dataBean.getLink());
                                    startActivity(WebViewActivity.class,bundle);
                                }
                            });
                            mRecyclerView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                        // Stores the fetched count under the notice-count key; five notices store
                        // 5, and an empty list stores 0.
                        Hawk.put(HawkUtils.PREF_NOTICE_MESSAGE_COUNT,model.getData().getList().size());
                        // Shows the label only when the fetch returned no items.
                        if (NoticeMessageActivity.this.dataSource.size() == 0) {
                            txtHasNoOrders.setVisibility(View.VISIBLE);
                        } else {
                            txtHasNoOrders.setVisibility(View.GONE);
                        }
                    }
                });
    }
}

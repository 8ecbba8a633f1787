/*
 * Train list screen. It shows the layout's RecyclerView as a vertical list that is not reversed.
 * The adapter is built with no arguments, so any rows it shows come from the adapter itself.
 */
package cn.seldarix.pony.ui.activities.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.TrainListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

public class TrainListActivity extends BaseActivity {
    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_train_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((RecyclerView)findViewById(R.id.rv)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        ((RecyclerView)findViewById(R.id.rv)).setAdapter(new TrainListAdapter());
    }
}

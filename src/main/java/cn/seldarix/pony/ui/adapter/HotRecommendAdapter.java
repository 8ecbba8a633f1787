/*
 * Shows recommended activities as poster images only, from a list held by reference. The
 * WindowManager is passed to each HotRecommendVH when it is created. Taps go to one shared
 * listener, which reads the entry from the row's tag.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.RecommendActivity;
import cn.seldarix.pony.ui.adapter.vh.HotRecommendVH;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotRecommendAdapter extends RecyclerView.Adapter<HotRecommendVH> {
    private final Context context;
    private final List<RecommendActivity.DataBean> dataSource;
    private final LayoutInflater mLayoutInflater;
    private final View.OnClickListener onClickListener;
    private final WindowManager windowManager;

    public HotRecommendAdapter(Context context, List<RecommendActivity.DataBean> mRecommendedActivities,
                               View.OnClickListener onClickListener, WindowManager windowManager) {
        this.context = context;
        this.dataSource = mRecommendedActivities;
        this.onClickListener = onClickListener;
        // The inflater is built once from the context and reused for every holder.
        mLayoutInflater = LayoutInflater.from(context);
        this.windowManager = windowManager;
    }

    @Override
    public HotRecommendVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is given the WindowManager supplied to the adapter's constructor.
        return new HotRecommendVH(mLayoutInflater.inflate(R.layout.list_hot_recommend, parent, false), windowManager);

    }

    @Override
    public void onBindViewHolder(HotRecommendVH holder, int position) {
        final RecommendActivity.DataBean dataSourceEntity = dataSource.get(position);
        // The poster is center-cropped into the image view; if loading fails, the banner loading
        // image is shown.
        Glide.with(context).load(dataSourceEntity.getPoster()).centerCrop().error(R.mipmap.ic_banner_loading).into(holder.viewById);
        holder.itemView.setTag(dataSourceEntity);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }


}

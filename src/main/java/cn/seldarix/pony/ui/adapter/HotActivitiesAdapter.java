/*
 * Shows recommended activities as rows with a poster image, title, price and destination text,
 * reading entries by position from a list held by reference. onCreateViewHolder always builds a
 * HomeRecommendVH, which bindRecommendActivityView relies on when it casts the untyped holder.
 * Taps go to one shared listener, with the entry stored in the row's tag.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.RecommendActivity;
import cn.seldarix.pony.ui.adapter.vh.HomeRecommendVH;
import cn.seldarix.pony.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotActivitiesAdapter extends RecyclerView.Adapter {
    private final List<RecommendActivity.DataBean> dataSource;
    private final Context context;
    private final View.OnClickListener onClickListener;

    public HotActivitiesAdapter(Context context, List<RecommendActivity.DataBean> dataSource, View.OnClickListener onClickListener) {
        this.dataSource = dataSource;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return
                new HomeRecommendVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommended_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All binding work is done in bindRecommendActivityView.
        bindRecommendActivityView(holder, position);
    }

    private void bindRecommendActivityView(RecyclerView.ViewHolder holder, int position) {
        HomeRecommendVH mHolder = (HomeRecommendVH) holder;
        RecommendActivity.DataBean mDataEntity = dataSource.get(position);
        // Glide loads the poster asynchronously; if loading fails, the banner loading image is
        // shown instead.
        Glide.with(context).load(mDataEntity.getPoster()).error(R.mipmap.ic_banner_loading).into(mHolder.viewById);

        holder.itemView.setTag(mDataEntity);
        mHolder.title.setText(mDataEntity.getTitle());
        // The price is prefixed with the yuan sign before StringUtils.priceOrderHolder formats it;
        // a price of 99 is passed as "¥99".
        mHolder.price.setText(StringUtils.priceOrderHolder("¥" + mDataEntity.getPrice()));
        // Types "1" to "4" show the country after a region label, and any other type shows the
        // country alone. A null type throws NullPointerException in the String switch.
        switch (mDataEntity.getType()) {
            case "1":
                mHolder.destination.setText("地区: " + mDataEntity.getCountry());
                break;
            case "2":
                mHolder.destination.setText("地区: " + mDataEntity.getCountry());
                break;
            case "3":
                mHolder.destination.setText("地区: " + mDataEntity.getCountry());
                break;
            case "4":
                mHolder.destination.setText("地区: " + mDataEntity.getCountry());
                break;
            default:
                mHolder.destination.setText(mDataEntity.getCountry());
                break;
        }

        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}

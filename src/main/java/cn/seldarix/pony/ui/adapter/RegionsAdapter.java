/*
 * Binds region entries into rows of a caller-supplied layout, styled by a mode string fixed at
 * construction. Mode "0" gives the selected row an accent background, white text and a visible
 * arrow. Mode "1" shows a trailing arrow only for regions that have sub-entities and colors
 * selected text. Mode "2" removes any drawable and colors selected text. Each row's tag is its
 * region, for use by the shared click listener.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.adapter.vh.RegionsHolder;

import java.util.List;

public class RegionsAdapter extends RecyclerView.Adapter<RegionsHolder> {

    List<Regions.DataBean> regionsList;
    View.OnClickListener clickListener;
    int resId;
    private final String mType;

    /**
     * resId is inflated unchanged for every row, which lets one adapter serve several list styles
     * alongside mType.
     */
    public RegionsAdapter(List<Regions.DataBean> regionsList, @LayoutRes int resId, String mType, View.OnClickListener clickListener) {
        this.regionsList = regionsList;
        this.resId = resId;
        this.clickListener = clickListener;
        this.mType = mType;
    }

    @Override
    public RegionsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout params from the XML are discarded.
        View view = View.inflate(parent.getContext(), resId, null);
        return new RegionsHolder(view);
    }

    @Override
    public void onBindViewHolder(RegionsHolder holder, int position) {
        Context context = holder.txtRegions.getContext();
        Regions.DataBean dataBean = regionsList.get(position);
        holder.txtRegions.setText(dataBean.getName());
        holder.itemView.setTag(dataBean);
        holder.itemView.setOnClickListener(clickListener);

        // Each mode sets both the selected and the unselected styling, so a recycled holder never
        // keeps the highlight of the region it showed before. Any mode value other than "0", "1"
        // or "2" gets only text, tag and listener.
        if (mType.equals("0")) {
            if (dataBean.isSelected()) {
                holder.txtRegions.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                holder.txtRegions.setTextColor(context.getResources().getColor(android.R.color.white));
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.txtRegions.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                holder.txtRegions.setTextColor(context.getResources().getColor(R.color.grey500));
                holder.arrow.setVisibility(View.INVISIBLE);
            }
        }

        if (mType.equals("1")) {
            // An empty entities list means the region has no children, so no arrow is shown.
            // getEntities must not return null here.
            if (dataBean.getEntities().size() == 0) {
                holder.txtRegions.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.txtRegions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_iv_arrow, 0);
            }

            if (dataBean.isSelected()) {
                holder.txtRegions.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.txtRegions.setTextColor(context.getResources().getColor(R.color.black_deep));
            }
        }

        if (mType.equals("2")) {
            // In this mode the right-hand arrow is always cleared, whatever the region has.
            holder.txtRegions.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (dataBean.isSelected()) {
                holder.txtRegions.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.txtRegions.setTextColor(context.getResources().getColor(R.color.black_deep));
            }
        }
    }

    @Override
    public int getItemCount() {
        return regionsList.size();
    }

}

/*
 * Builds a list with a header row followed by recommended activities, or a header followed by a
 * single empty-state row. The header hosts a nested three-column grid of cooperation projects
 * driven by CooProjectHeaderAdapter. Picking a project marks it checked, clears the others and
 * reports its id through OnTypeChangeListener. Adapter positions are shifted by one for the
 * header. setEmptyViewEnable switches between the data rows and the empty row, and
 * setCooProjectDataList replaces the header's projects and redraws only position 0.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.AllActivity;
import cn.seldarix.pony.data.activities.CooProject;
import cn.seldarix.pony.ui.adapter.vh.HomeRecommendVH;
import cn.seldarix.pony.ui.impl.OnTypeChangeListener;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CooProjectListAdapter extends RecyclerView.Adapter {

    /**
     * These are view type constants; only their being distinct matters to the switch statements.
     */
    private static final int HEADER = 0x17e;
    private static final int NORMAL = 0x17f;
    private static final int EMPTY = 0x3d7;
    private final Context context;
    /**
     * This is the adapter's own copy of the header projects. The nested adapter reads this same
     * list, so it is cleared and refilled in place rather than replaced.
     */
    private final List<CooProject.DataBean> cooProjectDataList = new ArrayList<>();
    /**
     * The activity list is held by reference; adapter row i+1 shows element i.
     */
    private final List<AllActivity.DataBean> dataSource;
    private final LayoutInflater layoutInflate;
    private final View.OnClickListener onClickListener;
    private final OnTypeChangeListener onTypeChangeListener;

    private CooProjectHeaderAdapter cooProjectHeaderAdapter;

    private final int bannerImageHeight;

    /**
     * When true, the list shows only the header and the empty row and ignores dataSource.
     */
    private boolean emptyViewEnable = false;

    public CooProjectListAdapter(Context context, List<AllActivity.DataBean> dataSource,
                                 View.OnClickListener onClickListener, OnTypeChangeListener onTypeChangeListener) {
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bannerImageHeight = (int) ScreenUtils.getBannerImageHeight(systemService);
        this.context = context;
        this.dataSource = dataSource;
        this.layoutInflate = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
        this.onTypeChangeListener = onTypeChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                return new CpViewHolder(layoutInflate.inflate(R.layout.vh_header_coo_project,parent,false));
            case EMPTY:
               return new EmptyViewHolder(layoutInflate.inflate(R.layout.vh_header_empty_coo_project,parent,false));
            default:
                return new HomeRecommendVH(layoutInflate.inflate(R.layout.item_area_recommended_activities, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so each branch's cast matches the holder
        // that onCreateViewHolder made for that type.
        int type = getItemViewType(position);
        switch (type) {
            case HEADER:
                bindHeaderView(((CpViewHolder) holder));
                break;
            case EMPTY:
                bindHEmptyView(((EmptyViewHolder) holder));
                break;
            default:
               bindNormalView((HomeRecommendVH) holder, position);
                break;
        }
     }

    // Position 0 is the header; position 1 shows the empty view when enabled
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        if (emptyViewEnable && position == 1) {
            return EMPTY;
        }
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // With the empty view on there are exactly two rows, the header and the empty row.
        // Otherwise the count is the header plus one row per activity; for example, five
        // activities give six rows.
        if(emptyViewEnable){
            return 2;
        }else {
            return dataSource.size() + 1;
        }
    }

    public void setEmptyViewEnable(boolean emptyViewEnable) {
        this.emptyViewEnable = emptyViewEnable;
        // A full refresh is used because both the item count and the type at position 1 change.
        notifyDataSetChanged();
    }

    public void setCooProjectDataList(List<CooProject.DataBean> dataList) {
        cooProjectDataList.clear();
        cooProjectDataList.addAll(dataList);
        // Only the header at position 0 is redrawn, and bindHeaderView then shows the grid or the
        // loading view depending on whether the list is empty. Passing null throws from addAll.
        notifyItemChanged(0);
    }

    private void bindHEmptyView(final EmptyViewHolder holder) {
    }

    private void bindHeaderView(final CpViewHolder holder) {
        // An empty project list means the header is still waiting for data, so the loading view
        // takes the grid's place.
        if (cooProjectDataList.size() == 0) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.cooProject.setVisibility(View.GONE);
        } else {
            holder.loading.setVisibility(View.GONE);
            holder.cooProject.setVisibility(View.VISIBLE);
            // The nested adapter is created only on the first bind that has data, and each header
            // holder gets the layout manager and adapter once. Later binds only refresh the
            // existing adapter, which reads the shared list.
            if (cooProjectHeaderAdapter == null) {
                cooProjectHeaderAdapter = new CooProjectHeaderAdapter(cooProjectDataList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag was set by CooProjectHeaderAdapter on bind, so it is the tapped
                        // project.
                        CooProject.DataBean tag = (CooProject.DataBean) v.getTag();
                        // Every item whose id equals the tapped id is checked and all others are
                        // cleared, which gives single selection when ids are unique.
                        for (CooProject.DataBean dataBean : cooProjectDataList) {
                            if (dataBean.getId().equals(tag.getId())) {
                                dataBean.setCheck(true);
                            } else {
                                dataBean.setCheck(false);
                            }
                        }
                        cooProjectHeaderAdapter.notifyDataSetChanged();
                        // The listener is called after the grid redraw, with the tapped project's
                        // id.
                        onTypeChangeListener.onTypeChange(tag.getId());
                    }
                });
            }
            // Each attachment gets a new GridLayoutManager because one LayoutManager cannot serve
            // two RecyclerViews.
            if (holder.cooProject.getAdapter() != cooProjectHeaderAdapter) {
                holder.cooProject.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                holder.cooProject.setAdapter(cooProjectHeaderAdapter);
            } else {
                cooProjectHeaderAdapter.notifyDataSetChanged();
            }
        }

    }

    private void bindNormalView(HomeRecommendVH holder, int position) {
        // Subtracting one skips the header, so position 1 reads dataSource element 0.
        AllActivity.DataBean dataBean = dataSource.get(position - 1);
        Glide.with(context).load(dataBean.getPoster()).error(R.mipmap.ic_banner_loading).into(holder.viewById);
        holder.itemView.setTag(dataBean);
        holder.title.setText(dataBean.getTitle());
        // Tradable "2" hides the price; any other value shows it, formatted through
        // StringUtils.priceOrderHolder. getTradable must not be null.
        if (!dataBean.getTradable().equals("2")) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(StringUtils.priceOrderHolder("¥" + dataBean.getPrice()));
        } else {
            holder.price.setVisibility(View.GONE);
        }
        // Types "1" to "4" show the country with a region prefix, while "5" and any other value
        // show the city alone.
        switch (dataBean.getType()) {
            case "1":
                holder.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "2":
                holder.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "3":
                holder.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "4":
                holder.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "5":
                holder.destination.setText(dataBean.getCity());
                break;
            default:
                holder.destination.setText(dataBean.getCity());
        }
        // The shared listener identifies the activity from the tag set above.
        holder.itemView.setOnClickListener(onClickListener);
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView banner;
        public TextView concertTitle;
        public TextView concertAddressInfo;
        public TextView concertPrice;
        public TextView concertStatus;
        public TextView concertVenue;

        public NormalViewHolder(View itemView) {
            super(itemView);
            banner = (ImageView) itemView.findViewById(R.id.banner);
            concertTitle = (TextView) itemView.findViewById(R.id.concertTitle);
            concertAddressInfo = (TextView) itemView.findViewById(R.id.concertAddressInfo);
            concertPrice = (TextView) itemView.findViewById(R.id.concertPrice);
            concertStatus = (TextView) itemView.findViewById(R.id.concertStatus);
            concertVenue = (TextView) itemView.findViewById(R.id.concertVenue);
        }
    }

    /**
     * This is the header holder: cooProject is the nested grid, and loading is the placeholder
     * view shown until projects arrive.
     */
    private class CpViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView cooProject;
        public View loading;

        public CpViewHolder(View itemView) {
            super(itemView);
            cooProject = (RecyclerView) itemView.findViewById(R.id.cooProject);
            loading = itemView.findViewById(R.id.loadFacilities);
        }
    }

    private class EmptyViewHolder extends  RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Renders event listing cards. Each row gets a poster loaded by Glide into a banner whose height
 * is computed once from the screen, along with price, title, region, a caption line and a
 * sale-status label. The caption prefix depends on the category string given at construction, and
 * each item's numeric status code maps to a label. Each row's DataBean is attached as its tag, so
 * one shared click listener can tell which event was tapped.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ConcertList;
import cn.seldarix.pony.ui.adapter.vh.ConcertViewHolder;
import cn.seldarix.pony.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ConcertListAdapter extends RecyclerView.Adapter<ConcertViewHolder> {

    Context mContext;
    List<ConcertList.DataBean> listEntities;
    View.OnClickListener onClickListener;

    /**
     * This is the category code from the caller. "1" to "4" each pick a caption prefix, and any
     * other value hides the venue line.
     */
    private final String serverType;

    /**
     * Banner height in pixels, computed once in the constructor from the window and applied to
     * every row.
     */
    private final int bannerImageHeight;

    public ConcertListAdapter(Context context, String type, List<ConcertList.DataBean> listEntities, View.OnClickListener onClickListener) {
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bannerImageHeight = (int) ScreenUtils.getBannerImageHeight(systemService);
        this.mContext = context;
        this.listEntities = listEntities;
        this.onClickListener = onClickListener;
        serverType = type;
    }

    @Override
    public ConcertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_concert, parent, false);
        return new ConcertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConcertViewHolder holder, int position) {
        ConcertList.DataBean dataBean = listEntities.get(position);
        ViewGroup.LayoutParams layoutParams = holder.banner.getLayoutParams();
        // The height is rewritten on every bind, so recycled rows keep the screen-derived size
        // whatever the layout declares.
        layoutParams.height = bannerImageHeight;
        holder.banner.setLayoutParams(layoutParams);

        Glide.with(mContext).load(dataBean.getPoster())
                .centerCrop()
                .error(R.mipmap.ic_banner_loading)
                .placeholder(R.mipmap.ic_banner_loading)
                .error(R.mipmap.ic_banner_loading)
                .into(holder.banner);
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setTag(dataBean);
        holder.concertPrice.setText("¥" + dataBean.getPrice());
        // Cases "1" to "4" share the region line and differ only in the venue prefix: performance
        // venue, event, stadium or destination. A null type throws here because a String switch
        // calls hashCode.
        switch (serverType) {
            case "1":
                holder.concertAddressInfo.setText("地区: " + dataBean.getCountry());
                holder.concertVenue.setText("演出场馆: " + dataBean.getSubtitle());
                break;
            case "2":
                holder.concertAddressInfo.setText("地区: " + dataBean.getCountry());
                holder.concertVenue.setText("赛事: " + dataBean.getSubtitle());
                break;
            case "3":
                holder.concertAddressInfo.setText("地区: " + dataBean.getCountry());
                holder.concertVenue.setText("球场: " + dataBean.getSubtitle());
                break;
            case "4":
                holder.concertAddressInfo.setText("地区: " + dataBean.getCountry());
                holder.concertVenue.setText("目的地: " + dataBean.getSubtitle());
                break;
            default:
                holder.concertVenue.setVisibility(View.GONE);
        }

        // Status codes "0", "1" and "2" map to awaiting sale, on sale and sold out. equals is
        // called on getStatus, so it must not be null.
        if (dataBean.getStatus().equals("0")) {
            holder.concertStatus.setText("待发售");
        } else if (dataBean.getStatus().equals("1")) {
            holder.concertStatus.setText("售票中");
        } else if (dataBean.getStatus().equals("2")) {
            holder.concertStatus.setText("已售罄");
        }

        holder.concertTitle.setText(dataBean.getTitle());
    }

    @Override
    public int getItemCount() {
        return listEntities.size();
    }
}

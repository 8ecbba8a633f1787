/*
 * Binds a list of activity records to cards in a RecyclerView. Each card shows a poster banner, a
 * title, a price, a region, a venue line that depends on the activity type, and a sale status. The
 * banner height is computed once in the constructor from the window metrics, and every bound card
 * then uses that same height. Each card's root view carries its record as a tag and shares one
 * click listener, so the listener reads the tag to learn which record was tapped.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.AllActivity;
import cn.seldarix.pony.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {


    private final Context context;
    private final LayoutInflater layoutInflate;
    /**
     * Held by reference, and onBindViewHolder and getItemCount read it directly, so a caller that
     * changes the list must notify the adapter afterwards.
     */
    private final List<AllActivity.DataBean> dataSource;
    private final View.OnClickListener onClickListener;
    /**
     * banner图片高度
     */
    private final int bannerImageHeight;

    public ActivityListAdapter(Context context, List<AllActivity.DataBean> dataSource, View.OnClickListener onClickListener) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Computed here rather than on each bind, so the window lookup runs only once per adapter;
        // the int cast truncates any fractional pixel value.
        bannerImageHeight = (int) ScreenUtils.getBannerImageHeight(wm);
        this.context = context;
        this.dataSource = dataSource;
        this.layoutInflate = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout params resolve against
        // the RecyclerView without adding the view to it twice.
        return new ViewHolder(layoutInflate.inflate(R.layout.list_concert, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AllActivity.DataBean bean = dataSource.get(position);

        // The height is set again on every bind because a recycled holder keeps the params it was
        // last given; reusing the existing params object keeps the layout's width and margins.
        ViewGroup.LayoutParams layoutParams = holder.banner.getLayoutParams();
        layoutParams.height = bannerImageHeight;
        holder.banner.setLayoutParams(layoutParams);

        // Glide loads the poster into the banner with centre cropping, and shows the loading image
        // both while it fetches and when the load fails.
        Glide.with(context).load(bean.getPoster()).centerCrop().error(R.mipmap.ic_banner_loading)
                .placeholder(R.mipmap.ic_banner_loading).error(R.mipmap.ic_banner_loading).into(holder.banner);

        // Listener and tag are set on every bind because the holder may last have shown a
        // different record.
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setTag(bean);

        // The price is shown as given after a yuan sign, so a price of 380 renders as ¥380.
        holder.concertPrice.setText("¥" + bean.getPrice());

        // recycled views may have had the venue hidden by the default case
        holder.concertVenue.setVisibility(View.VISIBLE);
        // Types "1" to "4" prefix the region with 地区 and give the venue line its own label; any
        // other type shows the bare country and hides the venue line. getType must not return
        // null, since a string switch on null throws NullPointerException.
        switch (bean.getType()) {
            //演出会
            case "1":
                holder.concertAddressInfo.setText("地区: " + bean.getCountry());
                holder.concertVenue.setText("演出场馆: " + bean.getSubtitle());
                break;
            //马拉松
            case "2":
                holder.concertAddressInfo.setText("地区: " + bean.getCountry());
                holder.concertVenue.setText("赛事: " + bean.getSubtitle());
                break;
            //高尔夫
            case "3":
                holder.concertAddressInfo.setText("地区: " + bean.getCountry());
                holder.concertVenue.setText("球场: " + bean.getSubtitle());
                break;
            //定制游
            case "4":
                holder.concertAddressInfo.setText("地区: " + bean.getCountry());
                holder.concertVenue.setText("目的地: " + bean.getSubtitle());
                break;
            default:
                holder.concertAddressInfo.setText(bean.getCountry());
                holder.concertVenue.setVisibility(View.GONE);
        }

//        0：待发售  1:售票中 2:已售罄
        if (bean.getStatus().equals("0")) {
            // The status is compared with equals on the bean's value, so getStatus must not return
            // null.
            holder.concertStatus.setText("待发售");
        } else if (bean.getStatus().equals("1")) {
            holder.concertStatus.setText("售票中");
        } else if (bean.getStatus().equals("2")) {
            holder.concertStatus.setText("已售罄");
        }

        holder.concertTitle.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Looks up the six child views by id once per inflated item, so onBindViewHolder can set them
     * without repeating findViewById on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView banner;
        public TextView concertTitle;
        public TextView concertAddressInfo;
        public TextView concertPrice;
        public TextView concertStatus;
        public TextView concertVenue;

        public ViewHolder(View itemView) {
            super(itemView);

            banner = (ImageView) itemView.findViewById(R.id.banner);
            concertTitle = (TextView) itemView.findViewById(R.id.concertTitle);
            concertAddressInfo = (TextView) itemView.findViewById(R.id.concertAddressInfo);
            concertPrice = (TextView) itemView.findViewById(R.id.concertPrice);
            concertStatus = (TextView) itemView.findViewById(R.id.concertStatus);
            concertVenue = (TextView) itemView.findViewById(R.id.concertVenue);
        }
    }
}

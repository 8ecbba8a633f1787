/*
 * Builds the journey list from fixed row positions: 0 is a header of service buttons, 1 is a
 * travel-guide heading, and each later position is a guide row backed by tripSpotModels from index
 * 0. adapterType decides whether the Hong Kong or the Japan header layout is used. All header
 * buttons share one click listener passed in by the caller. Each guide row loads its picture with
 * Glide and opens the spot's link in WebViewActivity when tapped. The row count is ITEM_COUNTS
 * plus the number of spots, and the update methods can replace or raise ITEM_COUNTS.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.TripSpot;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentGuideLineVH;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentHeaderVH;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentJpHeaderVH;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentTripGuideLineHeaderVH;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JourneyFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows counted on top of the trip spots; the default 2 covers the header and the guide
     * heading.
     */
    private int ITEM_COUNTS = 2;
    private final LayoutInflater mLayoutInflater;
    /**
     * Must be a BaseActivity, because guide-row clicks cast it to one to start the web page.
     */
    private final Context mContext;

    public AdapterType adapterType = AdapterType.HongKong;
    private View.OnClickListener mHeaderClickListener;
    /**
     * Held by reference; its size is added in getItemCount, and each row n from 2 up reads index n
     * - 2.
     */
    private final List<TripSpot.TripSpotModel> tripSpotModels;
    private List<String> mGuideLineList;


    public JourneyFragmentAdapter(Context context, View.OnClickListener headerClickListener,
                                  List<TripSpot.TripSpotModel> tripSpotModels, AdapterType adapterType) {
        mContext = context;
        this.tripSpotModels = tripSpotModels;
        mLayoutInflater = LayoutInflater.from(context);
        this.adapterType = adapterType;
        this.mHeaderClickListener = headerClickListener;
    }

    public AdapterType getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(AdapterType adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values are the ItemViewType ordinals returned by getItemViewType, so both sides
        // stay in step even if the enum is reordered.
        if (viewType == ItemViewType.HEADER.ordinal()) {
            return setUpHeaderLayoutVH(parent);
        } else if (viewType == ItemViewType.HEADER_TRIP_GUIDE_lINE.ordinal()) {
            return new JourneyFragmentTripGuideLineHeaderVH(mLayoutInflater.inflate(R.layout.header_trip_guide_line, parent, false));
        } else {
            return new JourneyFragmentGuideLineVH(mLayoutInflater.inflate(R.layout.list_journey_guide_line, parent, false));
        }
    }

    /**
     * The layout is chosen when the holder is created, so the header cast in onBindViewHolder
     * relies on adapterType being the same at bind time as it was here.
     */
    private RecyclerView.ViewHolder setUpHeaderLayoutVH(ViewGroup parent) {
        if (adapterType == AdapterType.HongKong) {
            return new JourneyFragmentHeaderVH(mLayoutInflater.inflate(R.layout.header_journey_hk, parent, false));
        } else {
            return new JourneyFragmentJpHeaderVH(mLayoutInflater.inflate(R.layout.header_journey_jp, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Log.e("onBindViewHolder", position + "");

        if (position == 0) {
            if (adapterType.equals(AdapterType.HongKong)) {
                JourneyFragmentHeaderVH vh = (JourneyFragmentHeaderVH) holder;
                vh.txt_airport_service.setOnClickListener(mHeaderClickListener);
                vh.txt_car_singe_way.setOnClickListener(mHeaderClickListener);
                vh.txt_car_whole_day.setOnClickListener(mHeaderClickListener);
                vh.txt_carpool_stable_point.setOnClickListener(mHeaderClickListener);
                vh.txt_carpool_create_self.setOnClickListener(mHeaderClickListener);
                vh.txt_cross_border_bus.setOnClickListener(mHeaderClickListener);
            } else if (adapterType.equals(AdapterType.Japan)) {
                JourneyFragmentJpHeaderVH vh = (JourneyFragmentJpHeaderVH) holder;
                vh.txt_jp_airport_receive.setOnClickListener(mHeaderClickListener);
                vh.txt_jp_airport_farewell.setOnClickListener(mHeaderClickListener);
                vh.txt_jp_car_whole_day.setOnClickListener(mHeaderClickListener);
            }
        } else if (position > 1) {

            // Skips positions past the spot list. For example, ITEM_COUNTS 4 with 3 spots gives 7
            // rows: positions 2 to 4 read spots 0 to 2, and positions 5 and 6 get guide-row
            // holders that are left unbound.
            if (position - 2 < tripSpotModels.size()) {

                TripSpot.TripSpotModel tripSpotModel = tripSpotModels.get(position - 2);
                JourneyFragmentGuideLineVH vh = (JourneyFragmentGuideLineVH) holder;
                Glide.with(vh.spot.getContext()).load(tripSpotModel.url).centerCrop().error(
                        R.mipmap.ic_default_head).into(vh.spot);

                // The anonymous listener captures this row's spot, and a new one is set on every
                // bind, so a reused holder opens the link of the spot it now shows.
                vh.spot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "旅游攻略");
                        bundle.putString(HawkUtils.PREF_WEB_URL, tripSpotModel.link);
                        ((BaseActivity) mContext).startActivity(WebViewActivity.class,
                                                                bundle);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ItemViewType.HEADER.ordinal();
        } else if (position == 1) {
            return ItemViewType.HEADER_TRIP_GUIDE_lINE.ordinal();
        }
        return ItemViewType.TRIP_GUIDE_lINE.ordinal();
    }

    /**
     * Replaces the extra-row count outright, then redraws every row.
     */
    public void updateItemCount(int itemCount) {
        this.ITEM_COUNTS = itemCount;
        notifyDataSetChanged();
    }

    public void updateTravellingGuideLineList(List<String> guideLineList) {
        this.mGuideLineList = guideLineList;
        // Adds the list's size to the current count instead of replacing it, so two calls count
        // both lists.
        this.ITEM_COUNTS += guideLineList.size();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // For example, the default 2 with 4 spots gives 6 rows: the header, the guide heading and
        // spots 0 to 3.
        return ITEM_COUNTS + tripSpotModels.size();
    }

    /**
     * The SerializedName values only matter when Gson serializes the enum; the adapter itself uses
     * the ordinals 0, 1 and 2 as view types.
     */
    public enum ItemViewType {
        @SerializedName("1")
        HEADER, @SerializedName("2")
        HEADER_TRIP_GUIDE_lINE, @SerializedName("3")
        TRIP_GUIDE_lINE;
    }

    ;

    public enum AdapterType {
        @SerializedName("1")
        HongKong, @SerializedName("2")
        Japan;
    }

    ;
}

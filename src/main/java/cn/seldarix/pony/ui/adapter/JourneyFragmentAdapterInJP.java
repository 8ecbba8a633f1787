/*
 * Drives the Japan journey list. Position 0 is always the Japan header of service buttons,
 * position 1 is a guide heading, and later positions use the guide-row layout. Only the header is
 * bound, wiring its three buttons to the listener given at construction; the other rows show their
 * inflated layouts as they are. The row count is ITEM_COUNTS alone, set or raised through the
 * update methods, so the size of tripSpotModels does not change how many rows appear.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.TripSpot;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentGuideLineVH;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentJpHeaderVH;
import cn.seldarix.pony.ui.adapter.vh.JourneyFragmentTripGuideLineHeaderVH;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JourneyFragmentAdapterInJP extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Total row count; the default 2 shows just the header and the guide heading.
     */
    private int ITEM_COUNTS = 2;
    private final LayoutInflater mLayoutInflater;

    public AdapterType adapterType = AdapterType.HongKong;
    private View.OnClickListener mHeaderClickListener;
    private final List<TripSpot.TripSpotModel> tripSpotModels;
    private List<String> mGuideLineList;


    public JourneyFragmentAdapterInJP(Context context, View.OnClickListener headerClickListener,
                                      List<TripSpot.TripSpotModel> tripSpotModels) {
        this.tripSpotModels = tripSpotModels;
        mLayoutInflater = LayoutInflater.from(context);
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
        // View types are ItemViewType ordinals, matching the values getItemViewType returns.
        if (viewType == ItemViewType.HEADER.ordinal()) {
            return setUpHeaderLayoutVH(parent);
        } else if (viewType == ItemViewType.HEADER_TRIP_GUIDE_lINE.ordinal()) {
            return new JourneyFragmentTripGuideLineHeaderVH(mLayoutInflater.inflate(R.layout.header_trip_guide_line, parent, false));
        } else {
            return new JourneyFragmentGuideLineVH(mLayoutInflater.inflate(R.layout.list_journey_guide_line, parent, false));
        }
    }

    /**
     * Always inflates the Japan header, whatever adapterType holds.
     */
    private RecyclerView.ViewHolder setUpHeaderLayoutVH(ViewGroup parent) {
        return new JourneyFragmentJpHeaderVH(mLayoutInflater.inflate(R.layout.header_journey_jp, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Log.e("onBindViewHolder", position + "");

        // The cast holds because only position 0 gets view type HEADER, and setUpHeaderLayoutVH
        // always builds a JourneyFragmentJpHeaderVH for it.
        if (position == 0) {
            JourneyFragmentJpHeaderVH vh = (JourneyFragmentJpHeaderVH) holder;
            vh.txt_jp_airport_receive.setOnClickListener(mHeaderClickListener);
            vh.txt_jp_airport_farewell.setOnClickListener(mHeaderClickListener);
            vh.txt_jp_car_whole_day.setOnClickListener(mHeaderClickListener);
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
     * Replaces the total row count; e.g. 5 gives the header, the heading and three guide-row
     * layouts.
     */
    public void updateItemCount(int itemCount) {
        this.ITEM_COUNTS = itemCount;
        notifyDataSetChanged();
    }

    public void updateTravellingGuideLineList(List<String> guideLineList) {
        this.mGuideLineList = guideLineList;
        // Adds to the current count, so with the default 2, a list of 3 strings gives 5 rows.
        this.ITEM_COUNTS += guideLineList.size();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNTS;
    }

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

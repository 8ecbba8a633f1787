/*
 * Sets up the header of a hotel detail list once, when the holder is created. It attaches one
 * click listener to the header and to its guest, date, facilities and location areas. It caches
 * the text and loading views that binding code fills later. It also configures the image banner's
 * height, page transition and indicator drawables. The listener can tell the sources apart only by
 * the view it receives.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;

public class HotelDetailHeaderHolder extends RecyclerView.ViewHolder {
    public final ConvenientBanner<String> convenientBanner;
    public final View loading;
    public final TextView txtValueStartDate;
    public final TextView txtValueEndDate;
    public final TextView txtValueStartWeekDay;
    public final TextView txtValueEndWeekDay;
    public final TextView checkDay;
    public final TextView guestNum;
    public final TextView hotelName;
    public final TextView txtLocationAddress;
    public final View facilitiesPreviewContainer;
    public final View loadingFacilities;

    public HotelDetailHeaderHolder(View itemView, View.OnClickListener onHeaderClickListener, int bannerHeight) {
        super(itemView);
        View openLocation = itemView.findViewById(R.id.openLocation);

        // The root and the four inner areas share one listener. A click on a clickable inner area
        // is handled by that area rather than passed to the root.
        itemView.setOnClickListener(onHeaderClickListener);
        itemView.findViewById(R.id.guestContainer).setOnClickListener(onHeaderClickListener);
        itemView.findViewById(R.id.dateContainer).setOnClickListener(onHeaderClickListener);
        itemView.findViewById(R.id.facilitiesPreviewContainer).setOnClickListener(onHeaderClickListener);
        openLocation.setOnClickListener(onHeaderClickListener);

        guestNum = (TextView) itemView.findViewById(R.id.guestNum);
        hotelName = (TextView) itemView.findViewById(R.id.hotelName);
        txtLocationAddress = (TextView) itemView.findViewById(R.id.txtLocationAddress);
        facilitiesPreviewContainer = itemView.findViewById(R.id.facilitiesPreviewContainer);
        loadingFacilities = itemView.findViewById(R.id.loadFacilities);
        // The String type argument is not checked at runtime, so the banner's data type is the
        // caller's responsibility.
        convenientBanner = (ConvenientBanner<String>) itemView.findViewById(R.id.convenientBanner);
        // The banner fills the width, and its height is the caller-supplied bannerHeight in
        // pixels. LinearLayout params assume the banner's parent is a LinearLayout.
        convenientBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));
        convenientBanner.setPageTransformer(new AccordionTransformer());
        // The array lists the ic_page_indicator drawable before the ic_page_indicator_focused one.
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        loading = itemView.findViewById(R.id.hotLoading);
        txtValueStartDate = (TextView) itemView.findViewById(R.id.txtValueStartDate);
        txtValueEndDate = (TextView) itemView.findViewById(R.id.txtValueEndDate);
        txtValueStartWeekDay = (TextView) itemView.findViewById(R.id.txtValueStartWeekDay);
        txtValueEndWeekDay = (TextView) itemView.findViewById(R.id.txtValueEndWeekDay);
        checkDay = (TextView) itemView.findViewById(R.id.checkDay);
    }
}

/*
 * Wraps the room list adapter and puts one hotel header row before it, with no footers. The header
 * reads the hotel bean passed to the constructor and shows the banner gallery, dates, nights,
 * guest description, name, address and a facility preview. Binding also writes the formatted dates
 * back into that bean. Because of the header, every position of the wrapped adapter is shifted by
 * one, which is why the room adapter unwraps positions before resolving groups.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelFacility;
import cn.seldarix.pony.data.hotel.HotelSearchResult;
import cn.seldarix.pony.ui.adapter.vh.HotelDetailHeaderHolder;
import cn.seldarix.pony.ui.widget.banner.HotelDetailBannerNetworkImageHolderView;
import cn.seldarix.pony.ui.widget.banner.holder.CBViewHolderCreator;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.HotelUtils;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RoomsHeaderAdapter extends AbstractHeaderFooterWrapperAdapter<HotelDetailHeaderHolder, RoomsHeaderAdapter.FooterViewHolder> {

    /**
     * Forwarded to the header holder on creation; this adapter does not handle clicks itself.
     */
    private final View.OnClickListener mOnClickListener;
    private final HotelSearchResult.DataBean.HotelsBean hotelsBean;
    /**
     * Forwarded to the header holder to size the banner.
     */
    private final int bannerHeight;

    public RoomsHeaderAdapter(RecyclerView.Adapter wrappedAdapter, Context context,
                              final View.OnClickListener onClickListener, HotelSearchResult.DataBean.HotelsBean hotelsBean, int bannerHeight) {
        setAdapter(wrappedAdapter);
        mOnClickListener = onClickListener;
        this.hotelsBean = hotelsBean;
        this.bannerHeight = bannerHeight;
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    @Override
    public HotelDetailHeaderHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_hotel_detail, parent, false);
        return new HotelDetailHeaderHolder(v, mOnClickListener, bannerHeight);
    }

    @Override
    public void onBindHeaderItemViewHolder(HotelDetailHeaderHolder headerViewHolder, int headerPosition) {
        // The facility preview shows only after facilities have been loaded, with a spinner until
        // then; INVISIBLE keeps the header height stable.
        headerViewHolder.facilitiesPreviewContainer.setVisibility(hotelsBean.isGetFacilities() ? View.VISIBLE : View.INVISIBLE);
        headerViewHolder.loadingFacilities.setVisibility(hotelsBean.isGetFacilities() ? View.INVISIBLE : View.VISIBLE);
        headerViewHolder.guestNum.setText(hotelsBean.getGuestRoomsDesc());
        // At least two dates are required: index 0 is check-in and index 1 is check-out.
        List<Date> selectedDates = hotelsBean.getSelectedDates();
        Date startDate = selectedDates.get(0);
        Date endDate = selectedDates.get(1);
        String startDateValue = DateUtils.convert2HotelShowDate(startDate);
        String endDateValue = DateUtils.convert2HotelShowDate(endDate);
        String startWeek = DateUtils.getWeekOfDate(startDate);
        String endWeek = DateUtils.getWeekOfDate(endDate);

        // Binding stores the display strings back on the bean, so other code reading them sees
        // values only after the header has been bound.
        hotelsBean.setStartDateStr(startDateValue);
        hotelsBean.setEndDateStr(endDateValue);

        headerViewHolder.txtValueStartDate.setText(startDateValue);
        headerViewHolder.txtValueEndDate.setText(endDateValue);
        headerViewHolder.txtValueStartWeekDay.setText(startWeek);
        headerViewHolder.txtValueEndWeekDay.setText(endWeek);
        headerViewHolder.checkDay.setText("共" + hotelsBean.getCheckDay() + "晚");
        headerViewHolder.hotelName.setText(HotelUtils.removeHotelEnUsName(hotelsBean.getHotel_name()));
        if (hotelsBean.isGetFacilities()) {
            List<HotelFacility.DataBean> preViewFacilitys = hotelsBean.getPreViewFacilitys();
            int size = preViewFacilitys.size();
            for (int i = 0; i < size; i++) {
                HotelFacility.DataBean dataBean = preViewFacilitys.get(i);
                // Each preview slot is expected to be a `LinearLayout` with the icon at child 0
                // and the name at child 1. The facility count must not exceed the number of slots.
                LinearLayout item = (LinearLayout) ((ViewGroup) headerViewHolder.facilitiesPreviewContainer).getChildAt(i);
                ImageView iconItem = (ImageView) item.getChildAt(0);
                TextView nameItem = (TextView) item.getChildAt(1);
                nameItem.setText(dataBean.getName());
                Glide.with(headerViewHolder.facilitiesPreviewContainer.getContext())
                        .load(dataBean.getImage())
                        .centerCrop()
                        .error(R.mipmap.ic_loading_hotel_facilities)
                        .into(iconItem);
            }
            // For example, with 6 slots and 4 facilities, slot 4 is hidden and slot 5, the last
            // one, stays visible.
            if (size < ((ViewGroup) headerViewHolder.facilitiesPreviewContainer).getChildCount()) {
                // hide unused slots, keeping the last child visible
                for (int i = size; i < ((ViewGroup) headerViewHolder.facilitiesPreviewContainer).getChildCount(); i++) {
                    if (i == ((ViewGroup) headerViewHolder.facilitiesPreviewContainer).getChildCount() - 1) {
                        continue;
                    }
                    ((ViewGroup) headerViewHolder.facilitiesPreviewContainer).getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
        }
        headerViewHolder.txtLocationAddress.setText(hotelsBean.getAddress());

        // The gallery is used when it is non-empty; otherwise the banner gets a one-item list
        // holding the main image.
        headerViewHolder.convenientBanner.setPages(new CBViewHolderCreator<HotelDetailBannerNetworkImageHolderView>() {
            @Override
            public HotelDetailBannerNetworkImageHolderView createHolder() {
                return new HotelDetailBannerNetworkImageHolderView();
            }
        }, hotelsBean.getGallery() != null && hotelsBean.getGallery().size() > 0 ? hotelsBean.getGallery() :
                Arrays.asList(hotelsBean.getImage()));
        // Auto-scrolls the banner every 5000 ms; this is called on every header bind.
        headerViewHolder.convenientBanner.startTurning(5000);
    }

    @Override
    public int getFooterItemCount() {
        // With no footer items, the footer create and bind methods are not expected to be reached.
        return 0;
    }

    @Override
    public FooterViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int headerViewType) {
        return null;
    }

    @Override
    public void onBindFooterItemViewHolder(FooterViewHolder footerViewHolder, int footerPosition) {

    }

    /**
     * Only fills the footer type parameter of the wrapper adapter.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}

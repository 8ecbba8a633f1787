/*
 * Shows hotel search results, each row with a thumbnail, name, address, starting price and a
 * category label. The label comes from one starRating code shared by all rows, set at construction
 * or through setStarRating, not from the hotel itself. Taps go to one shared listener, with the
 * hotel entity stored in the row's tag.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelSearchResult;
import cn.seldarix.pony.ui.adapter.vh.HotelListHolder;
import cn.seldarix.pony.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotelListAdapter extends RecyclerView.Adapter<HotelListHolder> {
    private final Context mContext;
    private final View.OnClickListener onItemClickListener;
    private final List<HotelSearchResult.DataBean.HotelsBean> data;
    /**
     * Category code applied to every row and read on each bind.
     */
    private String starRating;

    public HotelListAdapter(Context context, List<HotelSearchResult.DataBean.HotelsBean> data,
                            View.OnClickListener onClickListener, String hotelType) {
        this.mContext = context;
        this.onItemClickListener = onClickListener;
        this.data = data;
        this.starRating = hotelType;
    }

    @Override
    public HotelListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hotel_list, parent, false);
        return new HotelListHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelListHolder holder, int position) {
        HotelSearchResult.DataBean.HotelsBean hotelsBean = data.get(position);
        holder.itemView.setOnClickListener(onItemClickListener);
        holder.itemView.setTag(hotelsBean);

        // Builds the starting-price text, which StringUtils.priceHolder then formats; a lowest
        // price of 300 becomes "¥300起".
        String priceFrom = "¥" + hotelsBean.getLowest_price() + "起";
        holder.price.setText(StringUtils.priceHolder(priceFrom));
        holder.hotelTitle.setText(hotelsBean.getHotel_name());
        holder.subTitle.setText(hotelsBean.getAddress());
        // Only "0", "2", "3", "4" and "5" set a label; others clear it. A null starRating throws
        // NullPointerException in the String switch.
        switch (starRating) {
            case "0":
                holder.type.setText("经济型");
                break;

            case "2":
                holder.type.setText("普通型");
                break;

            case "3":
                holder.type.setText("舒适型");
                break;

            case "4":
                holder.type.setText("高档型");
                break;

            case "5":
                holder.type.setText("豪华型");
                break;

            default:
                holder.type.setText("");
        }
        // Glide shows the loading image while the thumbnail downloads and the default hotel image
        // if the download fails; centerCrop fills the view.
        Glide.with(mContext).load(hotelsBean.getImage()).centerCrop()
                .placeholder(R.mipmap.ic_loading_210x210)
                .error(R.mipmap.ic_default_hotel_thumbnail)
                .into(holder.hotelThumbnail);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only rows bound after this call use the new code; rows already on screen change once the
     * adapter is notified and rebinds them.
     */
    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

}

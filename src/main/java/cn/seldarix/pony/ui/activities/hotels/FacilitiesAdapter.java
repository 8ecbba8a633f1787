/*
 * Shows hotel facilities as rows of an image and a name, one row per entry of the list given to
 * the constructor; each image is loaded with Glide and falls back to a placeholder icon when
 * loading fails.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.hotel.HotelFacility;

import com.bumptech.glide.Glide;

import java.util.List;

public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.FacilitiesViewHolder> {

    /**
     * The constructor keeps this reference rather than a copy, so changes made to the list by its
     * owner appear only after a notify call on this adapter.
     */
    private final List<HotelFacility.DataBean> datSource;

    public FacilitiesAdapter(List<HotelFacility.DataBean> datSource) {
        this.datSource = datSource;
    }

    @Override
    public FacilitiesViewHolder onCreateViewHolder(ViewGroup v, int type) {
        return new FacilitiesViewHolder(View.inflate(v.getContext(), R.layout.item_faciltes, null));
    }

    @Override
    public void onBindViewHolder(FacilitiesViewHolder holder, int position) {
        HotelFacility.DataBean bean = datSource.get(position);
        holder.txtPreView.setText(bean.getName());
        // Glide is tied to the image view's context, center-crops the picture and shows
        // ic_loading_hotel_facilities if the load fails.
        Glide.with(holder.imgPreView.getContext())
                .load(bean.getImage())
                .centerCrop()
                .error(R.mipmap.ic_loading_hotel_facilities)
                .into(holder.imgPreView);
    }

    @Override
    public int getItemCount() {
        return datSource.size();
    }

    class FacilitiesViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgPreView;

        private final TextView txtPreView;

        public FacilitiesViewHolder(View itemView) {
            super(itemView);

            imgPreView = (ImageView) itemView.findViewById(R.id.imgPreView);
            txtPreView = (TextView) itemView.findViewById(R.id.txtPreView);
        }
    }
}

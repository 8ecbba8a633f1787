/*
 * Shows carpool routes in a RecyclerView, one row per HuaTongBus.DataBean. addData replaces the
 * whole backing list and redraws, onCreateViewHolder inflates a row, and onBindViewHolder fills
 * its price, route and car-type text. The buy view of every row shares the one listener given to
 * the constructor and carries its row's bean as a tag, so that listener can tell which route was
 * tapped.
 */
package cn.seldarix.pony.ui.activities.carpool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.carpool.model.HuaTongBus;

import java.util.ArrayList;
import java.util.List;

public class CarpoolRouteAdapter extends RecyclerView.Adapter<CarpoolRouteAdapter.ViewHolder> {

    private final View.OnClickListener onClickListener;
    /**
     * Backing list for getItemCount and onBindViewHolder; it starts empty, so the list shows no
     * rows until addData is called.
     */
    private ArrayList<HuaTongBus.DataBean> dataSource = new ArrayList<>();

    public CarpoolRouteAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clears before adding, so each call replaces the rows instead of appending to them.
     */
    public void addData(List<HuaTongBus.DataBean> data) {
        dataSource.clear();
        dataSource.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carpool_routes, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HuaTongBus.DataBean bean = dataSource.get(position);
        // The price is shown as given with a yuan sign in front, for example a price of 120 shows
        // as "¥120".
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvDeparture.setText(bean.getDeparture_point() + "-" + bean.getDestination_point());
        holder.tvCarType.setText("车型:7座丰田阿尔法");
        // The tag is reset on every bind because holders are recycled across positions; without it
        // a recycled buy view would still report the previous row's bean.
        holder.tvBuy.setOnClickListener(onClickListener);
        holder.tvBuy.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvTime;
        TextView tvCarType;
        TextView tvDeparture;
        TextView tvBuy;

        /**
         * Looks up each child view once per holder so later binds only set text and tags.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = ((TextView) itemView.findViewById(R.id.price));
            tvTime = ((TextView) itemView.findViewById(R.id.time));
            tvDeparture = ((TextView) itemView.findViewById(R.id.departure));
            tvCarType = ((TextView) itemView.findViewById(R.id.carType));
            tvBuy = ((TextView) itemView.findViewById(R.id.buy));
        }
    }
}

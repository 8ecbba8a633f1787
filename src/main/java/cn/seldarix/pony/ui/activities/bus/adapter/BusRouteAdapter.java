/*
 * Shows a list of bus runs in a RecyclerView, one row per run, with the run's start time, a
 * yen-prefixed price and departure and destination names shared by every row. addData swaps in a
 * new list of runs and addBaseData supplies the route names. Each row's buy label carries its run
 * as the view tag, so the one listener passed to the constructor can tell which run was tapped.
 */
package cn.seldarix.pony.ui.activities.bus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusRuns;

import java.util.ArrayList;
import java.util.List;

public class BusRouteAdapter extends RecyclerView.Adapter<BusRouteAdapter.ViewHolder> {
    /**
     * Shared by all rows; it is set on each buy label, and the label's tag is that row's RunsBean.
     */
    private final View.OnClickListener onClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeparture;
        TextView tvDestination;
        TextView tvPrice;
        TextView tvTime;
        TextView tvBuy;


        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.price);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            tvDeparture = (TextView) itemView.findViewById(R.id.departure);
            tvDestination = (TextView) itemView.findViewById(R.id.destination);
            tvBuy = (TextView) itemView.findViewById(R.id.buy);
        }
    }
    private String departureId;
    private String destinationId;

    /**
     * Backing list for getItemCount and onBindViewHolder; addData replaces its contents rather
     * than appending.
     */
    private ArrayList<BusRuns.DataBean.RunsBean> dataSource = new ArrayList<>();
    private String departure;
    private String destination;
    private String ticketPlace;

    public BusRouteAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clears before adding, so each call replaces the rows instead of extending them; an empty
     * list leaves the adapter with no rows.
     */
    public void addData(List<BusRuns.DataBean.RunsBean> dataBeans) {
        dataSource.clear();
        dataSource.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Route names are kept once on the adapter, not per run, and no refresh is requested here, so
     * rows already on screen keep their old text until they are bound again.
     */
    public void addBaseData(String depatureId, String destinationId, String departure, String destination, String ticketPlace) {
        this.departureId = depatureId;
        this.destinationId = destinationId;
        this.departure = departure;
        this.destination = destination;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_bus_routes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BusRuns.DataBean.RunsBean runsBean = dataSource.get(position);
        holder.tvTime.setText(runsBean.getStart_time());

        holder.tvPrice.setText("¥" + runsBean.getPrices());
        holder.tvDeparture.setText(departure);
        holder.tvDestination.setText(destination);

        holder.tvTime.setText(runsBean.getStart_time());
        holder.tvBuy.setOnClickListener(onClickListener);
        // Set on every bind because holders are recycled; without it a reused row would hand the
        // listener the run it showed before.
        holder.tvBuy.setTag(runsBean);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}

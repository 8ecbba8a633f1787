/*
 * Binds bus route search results to rows. Each row shows departure and destination points, the
 * price in whole yuan, the departure time, a vehicle-type label and, for chartered routes, the
 * package name. Each row is tagged with its route and shares one click listener.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusRouteInfoModel;
import cn.seldarix.pony.ui.adapter.vh.BusRouteHolder;

import java.util.List;

public class BusConditionFilterResultAdapter extends RecyclerView.Adapter {

    private final List<BusRouteInfoModel.DataBean> mAddress;
    private final Context context;
    private final View.OnClickListener mOnClickListener;

    public BusConditionFilterResultAdapter(Context context, List<BusRouteInfoModel.DataBean> address, View.OnClickListener onClickListener) {
        this.context = context;
        this.mAddress = address;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.list_bus_route_result, parent, false);
        // Each new row gets the selector drawable as its background, which replaces any background
        // set in the layout.
        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_menu_normal));

        return new BusRouteHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //路线
        final BusRouteInfoModel.DataBean routeModel = mAddress.get(position);
        BusRouteHolder busRouteHolder = (BusRouteHolder) holder;

        busRouteHolder.depature.setText(routeModel.getDeparture_point());
        busRouteHolder.destination.setText(routeModel.getDestination_point());
        //价格
        final double price = Double.valueOf(routeModel.getPrice());
        busRouteHolder.price.setText((int) price + "元");
        //发车时间
        busRouteHolder.schedule_time.setText(routeModel.getTime());
        busRouteHolder.itemView.setTag(routeModel);

        busRouteHolder.itemView.setOnClickListener(mOnClickListener);
        //路线样式
        if (routeModel.getType().equals("1")) {
            busRouteHolder.type.setText("巴士");
        } else {
            busRouteHolder.type.setText("商务车");
        }

        //是否是包车
        if (routeModel.getPack().equals("1")) {
            busRouteHolder.packageTicketDetail.setVisibility(View.VISIBLE);
            busRouteHolder.packageTicketDetail.setText("(" + routeModel.getPack_name() + ")");
        } else {
            busRouteHolder.packageTicketDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mAddress.size();
    }
}

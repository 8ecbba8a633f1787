/*
 * Renders nearby carpool search results: title, poster name with a gender icon, route, start time
 * with weekday, price, distance, seat status and avatar. Passenger counts arrive as strings and
 * are parsed to pick the status styling and to compute the seats left. Each row carries its order
 * as the view tag for the shared click listener.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.carpool.model.NearCarpoolOrders;
import cn.seldarix.pony.ui.adapter.vh.SearchCarpoolHolder;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.OsUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SearchCarpoolAdapter extends RecyclerView.Adapter<SearchCarpoolHolder> {

    private final Context mContext;
    private final View.OnClickListener onItemClickListener;
    private final ArrayList<NearCarpoolOrders.NearCarpoolOrder> data;
    public SearchCarpoolAdapter(Context mContext, @NonNull ArrayList<NearCarpoolOrders.NearCarpoolOrder> mData, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.onItemClickListener = clickListener;
        this.data = mData;
    }

    @Override
    public SearchCarpoolHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_carpool_search_result, parent, false);
        return new SearchCarpoolHolder(view);
    }



    @Override
    public void onBindViewHolder(SearchCarpoolHolder holder, int position) {
        NearCarpoolOrders.NearCarpoolOrder curData = data.get(position);

        // Type "2" orders show a fixed label instead of their own title and hide the member count.
        // The else branch restores visibility so that a recycled row does not stay hidden.
        if (curData.type != null && curData.type.equals("2")) {
            holder.title.setText("包车拼座");
            holder.membersNum.setVisibility(View.GONE);
        } else {
            holder.title.setText(curData.title);
            holder.membersNum.setVisibility(View.VISIBLE);
        }

        holder.nickName.setText(curData.name);
        holder.departurePlace.setText(curData.departure);
        holder.resDestinationPlace.setText(curData.destination);
        holder.resDatetime.setText(DateUtils.convertStr2ShortWithWeek(curData.start_time));

        holder.price.setText("¥" + curData.price);
        // OsUtils.filterDistances formats the raw distance before the prefix is added.
        holder.distance.setText("距我" + OsUtils.filterDistances(curData.distance));

        // sex "0" selects the female icon. Null or any other value shows the male icon.
        if (curData.sex != null && curData.sex.equals("0")) {
            holder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gender_female, 0);
        } else {
            holder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gender_male, 0);
        }

        // Once joined_number reaches minimum_passenger, the row gets the orange background and the
        // waiting-to-depart label; otherwise it gets green styling and an empty status. For
        // example, minimum 3 with 3 joined is orange, and with 2 joined is green. The two
        // conditions are complementary, so exactly one branch runs. All passenger counts must be
        // numeric strings.
        if (Integer.valueOf(curData.minimum_passenger) <= Integer.valueOf(curData.joined_number)) {
            holder.leftNum.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_solid_light_orange_bigger_radius));
            holder.status.setTextColor(mContext.getResources().getColor(R.color.lightOrange));
            holder.status.setText("待发车");
        } else if (Integer.valueOf(curData.minimum_passenger) > Integer.valueOf(curData.joined_number)) {
            holder.leftNum.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_solid_carbeen_green_bigger_radius));
            holder.status.setTextColor(mContext.getResources().getColor(R.color.caribbean_green));
            holder.status.setText("");
        }

        // Seats left are maximum minus joined, so a maximum of 4 with 1 joined shows 3.
        holder.leftNum.setText("剩余" + (Integer.valueOf(curData.maximum_passenger) - Integer.valueOf(curData.joined_number)) + "位");

        Glide.with(mContext).load(curData.avatar).centerCrop().error(R.mipmap.ic_default_head).into(holder.headPhoto);

        holder.itemView.setTag(curData);
        holder.itemView.setOnClickListener(onItemClickListener);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}

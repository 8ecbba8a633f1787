/*
 * Shows city names from a string array, one row per element, each bound to a CityHolder's text
 * view. One shared click listener is attached to every row, and the city string is stored as the
 * row's tag, so the listener reads the tapped city from the clicked view.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.vh.CityHolder;

public class CityAdapter extends RecyclerView.Adapter<CityHolder> {

    private final Context mContext;
    private final String[] mCityArrays;
    private final View.OnClickListener mOnClickListener;

    public CityAdapter(Context context, View.OnClickListener onClickListener, String[] cityArrays) {
        this.mContext = context;
        this.mCityArrays = cityArrays;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_enable_charter_citys, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        holder.cityTextView.setText(mCityArrays[position]);
        holder.itemView.setOnClickListener(mOnClickListener);
        // The tag is reset on every bind because holders are recycled; otherwise a reused row
        // would report the previous city.
        holder.itemView.setTag(mCityArrays[position]);
    }

    @Override
    public int getItemCount() {
        return mCityArrays.length;
    }

}

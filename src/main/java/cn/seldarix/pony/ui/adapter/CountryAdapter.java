package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.Regions;

import java.util.List;

/**
 * Countries of one continent, shown as name tiles. The adapter keeps the caller's list, so the
 * caller refills it in place and calls notifyDataSetChanged. Each tile carries its
 * Regions.DataBean as tag for the shared click listener.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {

    private final Context mContext;
    private final List<Regions.DataBean> mCountries;
    private final View.OnClickListener mOnClickListener;

    public CountryAdapter(Context context, List<Regions.DataBean> countries, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mCountries = countries;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_country, parent, false);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        Regions.DataBean country = mCountries.get(position);
        holder.name.setText(country.getName());
        holder.itemView.setTag(country);
        holder.itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CountryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.countryName);
        }
    }
}

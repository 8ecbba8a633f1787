/*
 * Shows map search results, given as AMap PoiItem objects, as rows with a title line and a detail
 * snippet. The PoiItem is tagged on the address text view, while the click listener is attached to
 * the row's root view.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.vh.AmapAutoTextAddressHolder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class AmapAutoTextAddressAdapter extends RecyclerView.Adapter<AmapAutoTextAddressHolder> {

    private final View.OnClickListener onItemClickListener;
    private final ArrayList<PoiItem> data;
    private final Context mContext;

    public AmapAutoTextAddressAdapter(Context context, ArrayList<PoiItem> data, View.OnClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.data = data;
    }

    @Override
    public AmapAutoTextAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_amp_auto_text_address, parent, false);
        return new AmapAutoTextAddressHolder(view);

    }

    @Override
    public void onBindViewHolder(AmapAutoTextAddressHolder holder, int position) {
        // The PoiItem is stored on the address child view, not on the row, so a click handler that
        // receives the row view has to read the tag from that child.
        holder.getAddress().setTag(data.get(position));
        holder.getAddress().setText(data.get(position).getTitle());
        holder.getDetailAddress().setText(data.get(position).getSnippet());
        // Every row shares the one listener given to the constructor, and it is set again on each
        // bind.
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

/*
 * RecyclerView adapter that lists AMap PoiItem results as rows showing a place title and its
 * snippet. Every row shares one click listener passed in by the caller. Each row's PoiItem is
 * stored as a tag so the chosen place can be recovered.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.holder.SZCustomerAddressHolder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class SZCustomerAddressAdapter extends RecyclerView.Adapter<SZCustomerAddressHolder> {
    private final ArrayList<PoiItem> data;
    private final Context mContext;
    private final View.OnClickListener onItemClickListener;

    public SZCustomerAddressAdapter(Context context,ArrayList<PoiItem> data,View.OnClickListener onClickListener) {
        this.mContext = context;
        this.onItemClickListener = onClickListener;
        this.data = data;
    }

    @Override
    public SZCustomerAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row layout's params without
        // adding the row to the parent.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_sz_customer_address,parent,false);
        SZCustomerAddressHolder holder = new SZCustomerAddressHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SZCustomerAddressHolder holder, int position) {
        // The tag sits on the address text view, not on itemView, and itemView is the view the
        // listener receives. The listener therefore has to reach that child to read the tag.
        holder.getAddress().setTag(data.get(position));
        holder.getAddress().setText(data.get(position).getTitle());
        holder.getDetailAddress().setText(data.get(position).getSnippet());
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

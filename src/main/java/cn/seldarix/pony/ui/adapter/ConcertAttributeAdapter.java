/*
 * Lists the selectable time slots of a concert. Each DataBean's time string is split into a date
 * part and a time part for two text views, and the row background reflects the bean's selected
 * flag. The bean itself becomes the row tag, so the shared click listener receives the whole item.
 * Selection is read from the bean on every bind, so changing the flags and notifying the adapter
 * redraws the highlight.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ConcertAttributeItem;
import cn.seldarix.pony.ui.adapter.vh.ConcertAttributeHolder;

import java.util.List;

public class ConcertAttributeAdapter extends RecyclerView.Adapter<ConcertAttributeHolder> {
    private final Context mContext;
    private final List<ConcertAttributeItem.DataBean> data;
    private View.OnClickListener onClickListener;

    public ConcertAttributeAdapter(Context context, List<ConcertAttributeItem.DataBean> data, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public ConcertAttributeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_concert_time_range, parent, false);
        return new ConcertAttributeHolder(view);
    }

    @Override
    public void onBindViewHolder(ConcertAttributeHolder holder, int position) {
        ConcertAttributeItem.DataBean bean = data.get(position);
        // The string must contain a space: text before the first space goes to date and text up to
        // the next space goes to time. Without a space, split[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] split = bean.getTime().split(" ");
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setTag(bean);
        holder.date.setText(split[0]);
        holder.time.setText(split[1]);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (bean.isSelected()) {
            holder.itemView.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.shape_list_item_selected));
        } else {
            holder.itemView.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.shape_list_item_normal));

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

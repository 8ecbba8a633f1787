/*
 * Binds notice messages (title, content, creation time) into RecyclerView rows, reading each one
 * from the caller's list by position. Only messages with a non-empty link respond to taps. Each
 * such row carries its message as the view tag, so the one shared click listener can tell which
 * notice was tapped.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.NoticeMessageModel;
import cn.seldarix.pony.ui.adapter.vh.NoticeMessageHolder;

import java.util.List;

public class NoticeMessageListAdapter extends RecyclerView.Adapter<NoticeMessageHolder> {

    /**
     * The list is kept as given rather than copied, and getItemCount reads its size live, so the
     * caller must notify the adapter after changing it.
     */
    private final List<NoticeMessageModel.DataBean> data;
    private final View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public NoticeMessageListAdapter(List<NoticeMessageModel.DataBean> data, View.OnClickListener onClickListener) {
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public NoticeMessageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_notice_message, viewGroup, false);
        return new NoticeMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeMessageHolder holder, int position) {

        NoticeMessageModel.DataBean dataBean = data.get(position);
        holder.txtNoticeMessageTitle.setText(dataBean.getTitle());
        holder.txtNoticeMessageContent.setText(dataBean.getContent());
        holder.txtNoticeMessageDate.setText(dataBean.getCreated_at());

        // 只有带链接的消息才响应点击
        if (!TextUtils.isEmpty(dataBean.getLink())){
            // Both branches set the tag and listener because holders are recycled. Without the
            // else branch, a row that once showed a linked notice would keep its old tag and stay
            // clickable for a notice with no link.
            holder.itemView.setTag(dataBean);
            holder.itemView.setOnClickListener(onClickListener);
        } else {
            holder.itemView.setTag(null);
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onLongClickListener){
        this.onLongClickListener = onLongClickListener;
    }

}

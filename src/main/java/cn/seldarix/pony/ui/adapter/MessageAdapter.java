/*
 * Lists chat conversations, with each one's driver name as the title and its last message as the
 * subtitle. The adapter keeps its own list, which is filled only through addMessage; each call
 * swaps in a new set of conversations and redraws the list.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private final List<AVIMConversation> data = new ArrayList<>();

    /**
     * Clears before adding, so each call replaces the shown list with the given conversations
     * instead of appending to it.
     */
    public void addMessage(List<AVIMConversation> conversations) {
        data.clear();
        data.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_message, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AVIMConversation conversation = data.get(position);
        // The driver_info attribute is read as a fastjson JSONObject, and its driver_name entry
        // gives the title.
        JSONObject attribute = (JSONObject) conversation.getAttribute("driver_info");
        holder.title.setText(attribute.get("driver_name").toString());
        AVIMMessage lastMsg = conversation.getLastMessage();
        // Shows an empty subtitle when the conversation has no last message.
        holder.subTitle.setText(lastMsg != null ? lastMsg.getContent() : "");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView subTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
        }
    }
}

/*
 * Row holder for a notice message list that exposes title, content and date text views, filled by
 * ButterKnife from the annotated ids.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class NoticeMessageHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_notice_message_title)
    public TextView txtNoticeMessageTitle;
    @BindView(R.id.txt_notice_message_content)
    public TextView txtNoticeMessageContent;
    @BindView(R.id.txt_notice_message_date)
    public TextView txtNoticeMessageDate;

    public NoticeMessageHolder(View itemView) {
        super(itemView);
        // The bind must follow super. The unbinder it returns is not kept, so these views stay
        // referenced for as long as the holder lives.
        ButterKnife.bind(this, itemView);
    }
}

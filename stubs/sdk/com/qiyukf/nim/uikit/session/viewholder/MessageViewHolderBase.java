// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): base of a
// chat message row: inflates the row's layout once, then shows the message bound to it.
package com.qiyukf.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.basesdk.common.util.ToastUtil;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public abstract class MessageViewHolderBase {
    protected Context context;
    protected View view;
    protected IMMessage message;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void refreshView();

    /** Whether the row sits in a chat bubble. */
    protected abstract boolean shouldShowBubble();

    /** Whether the row is centred rather than on the sender's side. */
    protected abstract boolean isContentCentered();

    /** Shows the message in this row, making the row's view on first use. */
    public View bind(Context context, IMMessage message, ViewGroup parent) {
        if (view == null) {
            this.context = context;
            ToastUtil.init(context);
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            initViews();
        }
        this.message = message;
        refreshView();
        return view;
    }
}

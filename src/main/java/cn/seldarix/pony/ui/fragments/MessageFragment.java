/*
 * Fragment for the message tab. doClick opens the customer-service SDK's chat screen with a fixed
 * ConsultSource for one entry, and NoticeMessageActivity for the message-center entry. Two chat
 * helpers each open a LeanCloud IM client, create a conversation with one listed member and send
 * one text message. Each of those steps starts only inside the callback of the step before. The
 * lifecycle hooks mostly hand off to BaseFragment.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.chatkit.LCChatKit;
import cn.seldarix.pony.R;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.NoticeMessageActivity;
import cn.seldarix.pony.ui.base.BaseFragment;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.KfMessage)
    RelativeLayout KfMessage;
    /**
     * Built once per fragment instance and reused for every customer-service launch from doClick.
     */
    ConsultSource source = new ConsultSource("", "", "custom information string");


    /**
     * Both ids share this handler. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.KfMessage, R.id.messageCenter})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.KfMessage:
                Unicorn.openServiceActivity(getActivity(), "小马哥", source);
                break;
            // This branch works only while the host activity is a MainActivity; any other host
            // makes the cast throw ClassCastException.
            case R.id.messageCenter:
                ((MainActivity) getActivity()).startActivity(NoticeMessageActivity.class);
                break;
        }
    }

    /**
     * Opens a client under a fixed id rather than the stored user's id. A failed open is logged,
     * but a failed conversation creation or a failed send returns without a trace.
     */
    private void sendMessageFromYltcaaaToYltc55134() {
        AVIMClient tom = AVIMClient.getInstance("yltcaaa");
        // tom 用自己的名字打开连接
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e != null) {
                    Log.e("LeanCloud", e.getMessage());
                    return;
                }
                List<String> members = new ArrayList<String>();
                members.add("yltc55134");
                // The arguments are the member list, the conversation name and null attributes.
                // The message can only be sent once this callback delivers the conversation.
                avimClient.createConversation(members, "xxxx", null, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(final AVIMConversation avimConversation, AVIMException e) {
                        if (e != null) return;
                        // 创建成功，则发起聊天
                        AVIMTextMessage msg = new AVIMTextMessage();
                        msg.setText("你们在哪儿？");
                        avimConversation.sendMessage(msg, new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException e) {
                                if (e == null) {
                                    Log.e("LeanCloud", "发送成功！");
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * The client id is "yltc" followed by the stored user's id, so a stored user must exist before
     * this is called. Open, creation and send failures are logged, as is a successful send.
     */
    public void sendMessageToJerryFromTom() {
        String userId = UserManager.getInstance().getStorageUser().getUserId();
        // Conversation creation is nested inside this callback because it needs the opened
        // AVIMClient that the callback delivers.
        LCChatKit.getInstance().open("yltc" + userId, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    List<String> members = new ArrayList<String>();
                    members.add("yltc7");
                    avimClient.createConversation(members, "yltc7 && yltc55134", null, new AVIMConversationCreatedCallback() {
                        @Override
                        public void done(final AVIMConversation conversation, AVIMException e) {
                            if (e == null) {
                                // 创建成功，则发起聊天
                                AVIMTextMessage msg = new AVIMTextMessage();
                                msg.setText("你们在哪儿？");
                                conversation.sendMessage(msg, new AVIMConversationCallback() {
                                    @Override
                                    public void done(AVIMException e) {
                                        if (e == null) {
                                            Log.e("LeanCloud", "发送成功！");
                                        } else {
                                            Log.e("LeanCloud", "send message failed", e);
                                        }
                                    }
                                });
                            } else {
                                Log.e("LeanCloud", "create conversation failed", e);
                            }
                        }
                    });
                } else {
                    Log.e("LeanCloud", "open client failed", e);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show and hide transactions, not on pause, and only the hide
        // transition prints.
        if (hidden) {
            System.out.println("不可见");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The returned layout must contain the KfMessage and messageCenter ids, because the view
     * binding requires both.
     */
    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }
}

// Stand-in for LeanCloud IM (not served on Maven Central): a conversation kept in memory; sent
// messages are stored and the last one is returned.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversation {

    private final List<String> members;
    private final String name;
    private final Map<String, Object> attributes = new HashMap<>();
    private final List<AVIMMessage> messages = new ArrayList<>();

    AVIMConversation(List<String> members, String name, Map<String, Object> attributes) {
        this.members = members;
        this.name = name;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public synchronized AVIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        synchronized (this) {
            messages.add(message);
        }
        if (callback != null) {
            callback.done(null);
        }
    }
}

// Stand-in for LeanCloud IM (not served on Maven Central): clients open locally and answer with
// success; conversations and their messages are kept in memory.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();

    private final String clientId;
    private final List<AVIMConversation> conversations = new ArrayList<>();
    private boolean opened;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    /** One client per id. */
    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    public void open(AVIMClientCallback callback) {
        opened = true;
        if (callback != null) {
            callback.done(this, null);
        }
    }

    /** Creates a conversation of this client and the members; fails while the client is not open. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   AVIMConversationCreatedCallback callback) {
        if (!opened) {
            callback.done(null, new AVIMException("client " + clientId + " is not open"));
            return;
        }
        List<String> all = new ArrayList<>(members);
        if (!all.contains(clientId)) {
            all.add(clientId);
        }
        AVIMConversation conversation = new AVIMConversation(all, name, attributes);
        synchronized (conversations) {
            conversations.add(conversation);
        }
        callback.done(conversation, null);
    }
}

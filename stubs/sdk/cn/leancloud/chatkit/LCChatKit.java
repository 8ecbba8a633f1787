// Stand-in for LeanCloud ChatKit (not served on Maven Central): open() opens the IM stand-in's
// client of that id.
package cn.leancloud.chatkit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public class LCChatKit {

    private static final LCChatKit INSTANCE = new LCChatKit();

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void open(String clientId, AVIMClientCallback callback) {
        AVIMClient.getInstance(clientId).open(callback);
    }
}

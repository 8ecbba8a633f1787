// Stand-in for LeanCloud IM (not served on Maven Central): base of the app's message handlers;
// messages only arrive from the real service, so the stand-in never calls it.
package com.avos.avoscloud.im.v2;

public abstract class AVIMMessageHandler {

    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}

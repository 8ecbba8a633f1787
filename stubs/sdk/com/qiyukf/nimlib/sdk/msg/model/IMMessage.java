// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): one message
// of a chat session, with its attachment.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class IMMessage {
    private final String sessionId;
    private final MsgAttachment attachment;

    public IMMessage(String sessionId, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }
}

// Stand-in for LeanCloud IM (not served on Maven Central): a message with its text content.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    protected String content;

    public String getContent() {
        return content;
    }
}

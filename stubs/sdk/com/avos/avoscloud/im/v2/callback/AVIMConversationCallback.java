// Stand-in for LeanCloud IM (not served on Maven Central): told when the message was sent (e is null) or not.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}

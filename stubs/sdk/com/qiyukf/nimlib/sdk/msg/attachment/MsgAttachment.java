// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the content
// of a message that is not plain text.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}

/*
 * Carries the text of a received SMS, returned unchanged by getContent.
 */
package cn.seldarix.pony.event;

public class OnReceiveVerifyCodeSms {
    private final String content;

    public String getContent() {
        return content;
    }

    public OnReceiveVerifyCodeSms(String content) {
        this.content = content;
    }
}

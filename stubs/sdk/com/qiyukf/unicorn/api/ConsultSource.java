// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): where a chat
// was opened from; the chat screen shows its page title (the page address and extra information
// are not kept).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String title;

    public ConsultSource(String uri, String title, String custom) {
        this.title = title;
    }
}

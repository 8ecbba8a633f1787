// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): where a chat
// was opened from (page address, page title, free-form extra information).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}

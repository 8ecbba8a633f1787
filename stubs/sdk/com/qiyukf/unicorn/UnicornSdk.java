// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): holds the
// SDK's options and its session manager.
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.api.YSFOptions;

public final class UnicornSdk {
    private static final YSFOptions OPTIONS = new YSFOptions();
    private static final SessionManager SESSION_MANAGER = new SessionManager();

    private UnicornSdk() {
    }

    public static YSFOptions getOptions() {
        return OPTIONS;
    }

    public static SessionManager getSessionManager() {
        return SESSION_MANAGER;
    }
}

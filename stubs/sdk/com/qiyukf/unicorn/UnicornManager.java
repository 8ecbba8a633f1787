// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): app-wide SDK
// state; here the app's own evaluation handler, which would replace the SDK's evaluation dialog:
// none is set, so the dialog is used.
package com.qiyukf.unicorn;

public final class UnicornManager {
    private static final UnicornManager INSTANCE = new UnicornManager();

    public interface CustomEvaluation {
    }

    private UnicornManager() {
    }

    public static UnicornManager getInstance() {
        return INSTANCE;
    }

    public CustomEvaluation getCustomEvaluation() {
        return null;
    }
}

// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): app-wide SDK
// state; here the app's own evaluation handler, which replaces the SDK's evaluation dialog when
// set.
package com.qiyukf.unicorn;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public final class UnicornManager {
    private static final UnicornManager INSTANCE = new UnicornManager();

    private CustomEvaluation customEvaluation;

    public interface CustomEvaluation {
        void onEvaluate(IMMessage message);
    }

    private UnicornManager() {
    }

    public static UnicornManager getInstance() {
        return INSTANCE;
    }

    public CustomEvaluation getCustomEvaluation() {
        return customEvaluation;
    }

    public void setCustomEvaluation(CustomEvaluation customEvaluation) {
        this.customEvaluation = customEvaluation;
    }
}

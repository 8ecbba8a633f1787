// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the chat
// sessions' services; here only the evaluation.
package com.qiyukf.unicorn;

public class SessionManager {
    private final EvaluationManager evaluationManager = new EvaluationManager();

    public EvaluationManager getEvaluationManager() {
        return evaluationManager;
    }
}

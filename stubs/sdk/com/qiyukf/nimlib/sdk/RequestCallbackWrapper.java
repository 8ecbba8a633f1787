// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): callback of
// an SDK request, with its result code (200 = success), result and error.
package com.qiyukf.nimlib.sdk;

public abstract class RequestCallbackWrapper {
    public abstract void onResult(int code, Object result, Throwable exception);
}

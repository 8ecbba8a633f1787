// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the SDK's
// options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    /** Null keeps the SDK's default look. */
    public UICustomization uiCustomization;
}

// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): look of the
// chat screen set by the app.
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** 0 dark title bar, 1 light title bar. */
    public int titleBarStyle;
    /** Colour of tip texts; 0 keeps the layout's. */
    public int tipsTextColor;
    /** Size of tip texts in sp; 0 or less keeps the layout's. */
    public float tipsTextSize;
}

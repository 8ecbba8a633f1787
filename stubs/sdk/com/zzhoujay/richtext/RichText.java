// Stand-in for RichText (com.zzhoujay.richtext, not served on Maven Central): entry point that
// takes an HTML text and hands back the builder that renders it into a TextView.
package com.zzhoujay.richtext;

public class RichText {

    private RichText() {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}

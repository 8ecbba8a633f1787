// Stand-in for RichText (com.zzhoujay.richtext, not served on Maven Central): renders HTML into
// a TextView with android.text.Html, links clickable.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichTextConfig {

    private RichTextConfig() {
    }

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public void into(TextView textView) {
            textView.setText(source == null ? "" : Html.fromHtml(source));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}

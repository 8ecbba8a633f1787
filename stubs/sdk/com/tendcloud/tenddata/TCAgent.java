// Stand-in for TalkingData (not served on Maven Central): records the names of the pages started,
// in order, in STARTED_PAGES; nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCAgent {

    public static final List<String> STARTED_PAGES = Collections.synchronizedList(new ArrayList<String>());

    public static void onPageStart(Context context, String pageName) {
        STARTED_PAGES.add(pageName);
    }
}

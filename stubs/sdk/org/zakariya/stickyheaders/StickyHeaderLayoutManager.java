// Stand-in for StickyHeaders (org.zakariya.stickyheaders, not served on Maven Central): lays
// the rows of a SectioningAdapter out as a vertical list (headers scroll with their section).
package org.zakariya.stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context.
        super((Context) null);
    }
}

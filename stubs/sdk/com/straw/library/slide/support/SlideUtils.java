// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): makes the row container that a list's adapter inflates a row into.
package com.straw.library.slide.support;

import android.view.ViewGroup;

public final class SlideUtils {

    private SlideUtils() {
    }

    /** A full-width row container tied to the list's supporter (which may still be null). */
    public static SlideSupportLayout createSlideLayout(SlideImplSupporter supporter, ViewGroup parent) {
        SlideSupportLayout layout = new SlideSupportLayout(parent.getContext(), supporter);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}

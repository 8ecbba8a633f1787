// Stand-in for the slide library's missing parts (com.rendaza.library.slide, not served on Maven
// Central): told when a row of a slide-supporting list opens or closes.
package com.rendaza.library.slide.handler;

import com.rendaza.library.slide.support.SlideSupportLayout;

public interface SlideHandler {
    void onSlideStateChanged(SlideSupportLayout layout, boolean slided);
}

// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): told when a row of a slide-supporting list opens or closes.
package com.straw.library.slide.handler;

import com.straw.library.slide.support.SlideSupportLayout;

public interface SlideHandler {
    void onSlideStateChanged(SlideSupportLayout layout, boolean slided);
}

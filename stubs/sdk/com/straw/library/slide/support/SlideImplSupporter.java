// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): what a row's SlideSupportLayout needs from its list: the slide mode, and a place to
// report that it opened or closed (so only one row stays open).
package com.straw.library.slide.support;

public interface SlideImplSupporter {
    SlideMode getSlideMode();

    void onSlideStateChanged(SlideSupportLayout layout, boolean slided);
}

// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): the contract of a list whose rows slide open.
package com.straw.library.slide.support;

import android.view.ViewGroup;

import com.straw.library.slide.handler.SlideHandler;

public interface SlideSupporter {
    SlideSupportLayout createSlideLayout(ViewGroup container);

    /** Closes the open row, if any. */
    void cancelCurrentSlide(boolean needAnim);

    /** Whether a row is open. */
    boolean isSlided();

    SlideMode getSlideMode();

    void setSlideMode(SlideMode slideMode);

    void setSlideHandler(SlideHandler slideHandler);
}

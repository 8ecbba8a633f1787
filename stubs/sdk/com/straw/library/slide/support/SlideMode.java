// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): which way a row may slide. LEFT moves the content left to show the menu on the right,
// RIGHT moves it right to show the menu on the left.
package com.straw.library.slide.support;

public enum SlideMode {
    NONE, LEFT, RIGHT, BOTH;

    boolean allowsLeft() {
        return this == LEFT || this == BOTH;
    }

    boolean allowsRight() {
        return this == RIGHT || this == BOTH;
    }
}

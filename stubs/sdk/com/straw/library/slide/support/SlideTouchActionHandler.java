// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): the list side of sliding rows. It keeps the slide mode (app:slideMode: 0 none,
// 1 left, 2 right, 3 both; left by default), keeps at most one row open, and closes the open row
// when a touch starts anywhere but on that row's menu.
package com.straw.library.slide.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.straw.library.slide.handler.SlideHandler;

public class SlideTouchActionHandler implements SlideImplSupporter {
    private SlideMode slideMode = SlideMode.LEFT;
    private SlideHandler slideHandler;
    private SlideSupportLayout current;

    public static class HandleResult {
        private final boolean handled;
        private final boolean result;

        HandleResult(boolean handled, boolean result) {
            this.handled = handled;
            this.result = result;
        }

        /** Whether the list should skip its own intercept logic. */
        public boolean isHandled() {
            return handled;
        }

        /** What the list's onInterceptTouchEvent returns when handled. */
        public boolean getResult() {
            return result;
        }
    }

    public SlideTouchActionHandler(Context context, AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("slideMode".equals(attrs.getAttributeName(i))) {
                    int value = attrs.getAttributeIntValue(i, SlideMode.LEFT.ordinal());
                    if (value >= 0 && value < SlideMode.values().length) {
                        slideMode = SlideMode.values()[value];
                    }
                }
            }
        }
    }

    public HandleResult handleInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && current != null
                && !current.isOnMenu(ev.getRawX(), ev.getRawY())) {
            cancelCurrentSlide(true);
            return new HandleResult(true, true);
        }
        return new HandleResult(false, false);
    }

    @Override
    public void onSlideStateChanged(SlideSupportLayout layout, boolean slided) {
        if (slided) {
            if (current != null && current != layout) {
                current.close(true);
            }
            current = layout;
        } else if (current == layout) {
            current = null;
        }
        if (slideHandler != null) {
            slideHandler.onSlideStateChanged(layout, slided);
        }
    }

    public void cancelCurrentSlide(boolean needAnim) {
        if (current != null) {
            current.close(needAnim);
        }
    }

    public boolean isSlided() {
        return current != null;
    }

    @Override
    public SlideMode getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(SlideMode slideMode) {
        this.slideMode = slideMode;
        cancelCurrentSlide(false);
    }

    public void setSlideHandler(SlideHandler slideHandler) {
        this.slideHandler = slideHandler;
    }
}

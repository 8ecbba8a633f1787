/*
 * Lets the rows of an ExpandableListView slide open by handing every slide operation and the touch
 * intercept decision to one SlideTouchActionHandler, built from the view's XML attributes. The
 * SlideSupporter methods forward straight to that handler. setAdapter gives the same handler to
 * any SlideAdapter subclass, so the slide layouts the adapter builds share state with the list. On
 * each intercepted touch, the handler decides first, and the list's normal logic runs only when
 * the handler declines.
 */
package com.straw.library.slide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.straw.library.slide.handler.SlideHandler;
import com.straw.library.slide.support.SlideImplSupporter;
import com.straw.library.slide.support.SlideMode;
import com.straw.library.slide.support.SlideSupportLayout;
import com.straw.library.slide.support.SlideSupporter;
import com.straw.library.slide.support.SlideTouchActionHandler;
import com.straw.library.slide.support.SlideUtils;

public class SlideSupportExpandableListView extends ExpandableListView implements SlideSupporter {

    private SlideTouchActionHandler mActionHandler;

    public SlideSupportExpandableListView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public SlideSupportExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public SlideSupportExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * All three constructors call this, so the handler exists before any other method can reach
     * it; attrs is null when the view is built in code.
     */
    private void initLayout(Context context, AttributeSet attrs) {
        mActionHandler = new SlideTouchActionHandler(context, attrs);
    }

    @Override
    public SlideSupportLayout createSlideLayout(ViewGroup container) {
        return SlideUtils.createSlideLayout(mActionHandler, container);
    }

    @Override
    public void cancelCurrentSlide(boolean needAnim) {
        mActionHandler.cancelCurrentSlide(needAnim);
    }

    @Override
    public boolean isSlided() {
        return mActionHandler.isSlided();
    }

    @Override
    public SlideMode getSlideMode() {
        return mActionHandler.getSlideMode();
    }

    @Override
    public void setSlideMode(SlideMode slideMode) {
        mActionHandler.setSlideMode(slideMode);
    }

    @Override
    public void setSlideHandler(SlideHandler slideHandler) {
        mActionHandler.setSlideHandler(slideHandler);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Only SlideAdapter subclasses receive the handler; any other adapter is still set, but it
        // has no route to the slide machinery.
        if (adapter instanceof SlideAdapter) {
            SlideAdapter wrapAdapter = (SlideAdapter) adapter;
            wrapAdapter.setSlideSupporter(mActionHandler);
        }
        super.setAdapter(adapter);
    }

    /**
     * Base for adapters whose group or child views should slide; mSlideSupporter stays null until
     * the adapter is passed to this view's setAdapter.
     */
    public abstract static class SlideAdapter extends BaseExpandableListAdapter {

        private SlideImplSupporter mSlideSupporter;

        /**
         * Private, but the enclosing view can still call it, so setAdapter is the only place that
         * wires the supporter in.
         */
        private void setSlideSupporter(SlideImplSupporter slideSupporter) {
            mSlideSupporter = slideSupporter;
        }

        /**
         * Call this from getGroupView or getChildView only after the adapter has been attached,
         * because before that the supporter is still null.
         */
        protected SlideSupportLayout createSlideLayout(ViewGroup parent) {                   // 提供给子类Adapter创建。
            return SlideUtils.createSlideLayout(mSlideSupporter, parent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A handled result means the handler has chosen the return value itself; otherwise
        // ExpandableListView's own interception decides, so ordinary scrolling keeps working.
        SlideTouchActionHandler.HandleResult handleResult = mActionHandler.handleInterceptTouchEvent(ev);
        if (handleResult.isHandled()) {
            return handleResult.getResult();
        }
        return super.onInterceptTouchEvent(ev);
    }
}

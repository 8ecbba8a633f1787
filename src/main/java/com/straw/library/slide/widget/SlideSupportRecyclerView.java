/*
 * Adds slidable rows to RecyclerView by forwarding each SlideSupporter call, and the intercept
 * decision, to a single SlideTouchActionHandler created from the view's attributes. setAdapter
 * hands that handler to any SlideAdapter, whose createSlideLayout then builds row containers bound
 * to it, so the list and its rows share one slide state. Construction also installs a
 * LinearLayoutManager, which lays rows out vertically by default.
 */
package com.straw.library.slide.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.straw.library.slide.handler.SlideHandler;
import com.straw.library.slide.support.SlideImplSupporter;
import com.straw.library.slide.support.SlideMode;
import com.straw.library.slide.support.SlideSupportLayout;
import com.straw.library.slide.support.SlideSupporter;
import com.straw.library.slide.support.SlideTouchActionHandler;
import com.straw.library.slide.support.SlideUtils;

public class SlideSupportRecyclerView extends RecyclerView implements SlideSupporter {

    private SlideTouchActionHandler mActionHandler;

    public SlideSupportRecyclerView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public SlideSupportRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public SlideSupportRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * Runs from every constructor; attrs is null for the single-argument one.
     */
    private void initLayout(Context context, AttributeSet attrs) {
        mActionHandler = new SlideTouchActionHandler(context, attrs);
        // Installed here so the list lays out rows without any further setup; a later
        // setLayoutManager call replaces it.
        setLayoutManager(new LinearLayoutManager(context));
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
    public void setAdapter(Adapter adapter) {
        // The handler is passed in before super.setAdapter, so an adapter that is not a
        // SlideAdapter is accepted but never linked.
        if (adapter instanceof SlideAdapter) {
            SlideAdapter wrapAdapter = (SlideAdapter) adapter;
            wrapAdapter.setSlideSupporter(mActionHandler);
        }
        super.setAdapter(adapter);
    }

    /**
     * Generic over the caller's ViewHolder type; subclasses call createSlideLayout inside
     * onCreateViewHolder to wrap their row content.
     */
    public abstract static class SlideAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

        private SlideImplSupporter mSlideSupporter;

        /**
         * Reachable only from the enclosing view, so attaching the adapter through setAdapter is
         * the only way to set the supporter.
         */
        private void setSlideSupporter(SlideImplSupporter slideSupporter) {
            mSlideSupporter = slideSupporter;
        }

        /**
         * Returns a layout tied to this list's handler; if the adapter was never attached, the
         * supporter passed on is null.
         */
        protected SlideSupportLayout createSlideLayout(ViewGroup parent) {
            return SlideUtils.createSlideLayout(mSlideSupporter, parent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the handler marks the event handled, its own result is returned; otherwise
        // RecyclerView's default interception applies.
        SlideTouchActionHandler.HandleResult handleResult = mActionHandler.handleInterceptTouchEvent(ev);
        if (handleResult.isHandled()) {
            return handleResult.getResult();
        }
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Puts a full-size ViewPager and a bottom row of dot images in a RelativeLayout. setPages installs
 * an adapter that asks the holder creator for a fresh holder per page; setPages and
 * setPageIndicator both rebuild the dots, so either may be called first. Page selection updates
 * the dots. Auto-turning is one Runnable that re-posts itself on the view's queue: startTurning, a
 * finger lifting and reattaching each remove any pending copy and post a new one a full interval
 * ahead, while a finger down or detaching removes it.
 */
package cn.seldarix.pony.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.seldarix.pony.ui.widget.banner.holder.CBViewHolderCreator;
import cn.seldarix.pony.ui.widget.banner.holder.Holder;
import cn.seldarix.pony.ui.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages made by a {@link CBViewHolderCreator} from a data list, with a row
 * of page dots at the bottom. After {@link #startTurning} it moves to the next page at that
 * interval, from the last page back to the first; a finger on the banner pauses it. A tap on the
 * banner goes to the {@link OnItemClickListener} with the page shown (the banner detects it itself:
 * page transformers may disable the pages).
 *
 * @param <T> the data of one page
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    /**
     * Index 0 is the dot of other pages, index 1 the dot of the page shown.
     */
    private int[] indicatorRes;
    private OnItemClickListener onItemClickListener;
    private long turningInterval;
    /**
     * Set by startTurning and not cleared in this class; it decides whether touch-up and reattach
     * restart the timer.
     */
    private boolean turning;
    private final GestureDetector tapDetector;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            // With fewer than two pages the task stops re-posting; a later touch-up or reattach
            // starts it again.
            if (!turning || count < 2) {
                return;
            }
            // Wraps after the last page and jumps there without scrolling: with 3 pages, page 2
            // goes to 0 directly, while pages 0 and 1 slide forward.
            int next = (viewPager.getCurrentItem() + 1) % count;
            viewPager.setCurrentItem(next, next != 0);
            // Re-posts itself, so turning continues until the task is removed.
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Gives the pager a unique id, which the platform needs to save and restore its state.
        viewPager.setId(ViewCompat.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorContainer, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null && !data.isEmpty()) {
                    // Reports the page the pager shows, which is also the data index since the
                    // adapter maps positions one to one.
                    onItemClickListener.onItemClick(viewPager.getCurrentItem());
                }
                return true;
            }
        });
    }

    /**
     * Builds one page per item of data.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        // The list is kept as given, not copied; null gives an empty banner.
        this.data = data == null ? new ArrayList<T>() : data;
        // A new adapter makes the pager rebuild all its pages.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicators();
        return this;
    }

    /**
     * @param res two drawables: a page's dot, and the dot of the page shown
     */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        this.indicatorRes = res;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Turns to the next page every interval milliseconds. Calling it again restarts the timer.
     */
    public ConvenientBanner<T> startTurning(long interval) {
        turningInterval = interval;
        turning = true;
        // Removing first keeps a repeated call from running two chains at once.
        removeCallbacks(turnTask);
        postDelayed(turnTask, interval);
        return this;
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        // No dots without both drawables or with fewer than two pages.
        if (indicatorRes == null || indicatorRes.length < 2 || data.size() < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        // Marks the current page, since no page change event fires for it.
        updateIndicators(viewPager.getCurrentItem());
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(indicatorRes[i == selected ? 1 : 0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every event before the pages do, so taps are caught even when a transformer
        // disables the pages; its result is ignored and the event still goes on to the children.
        tapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pauses turning while a finger is down.
            removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (turning) {
                removeCallbacks(turnTask);
                // After the finger lifts, the next turn waits a full interval.
                postDelayed(turnTask, turningInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a banner that was turning before it was detached.
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting while off-screen; turning stays true for reattach.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 truncates to 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own holder, since a holder keeps the view it created.
            Holder<T> holder = holderCreator.createHolder();
            View page = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), position, data.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

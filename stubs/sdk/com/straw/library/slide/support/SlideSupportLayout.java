// Stand-in for the slide library's missing parts (com.straw.library.slide, not served on Maven
// Central): a row container whose first child is the row's content and whose further children
// are menus lying under it (the second on the right edge, the third on the left edge). A
// horizontal drag moves the content aside to show a menu; released past half the menu's width it
// stays open, else it closes.
package com.straw.library.slide.support;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideSupportLayout extends FrameLayout {
    private final SlideImplSupporter supporter;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean slided;

    public SlideSupportLayout(Context context, SlideImplSupporter supporter) {
        super(context);
        this.supporter = supporter;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The content (child 0) is drawn, and so touched, above the menus.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return childCount - 1 - i;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int index = indexOfChild(child);
        if (index > 0) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.gravity = (index == 1 ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
        }
    }

    public boolean isSlided() {
        return slided;
    }

    private SlideMode mode() {
        return supporter != null ? supporter.getSlideMode() : SlideMode.LEFT;
    }

    private float minTranslation() {
        return mode().allowsLeft() && getChildCount() > 1 ? -getChildAt(1).getWidth() : 0;
    }

    private float maxTranslation() {
        return mode().allowsRight() && getChildCount() > 2 ? getChildAt(2).getWidth() : 0;
    }

    /** Whether a screen point lies on a menu that the open content uncovers. */
    public boolean isOnMenu(float rawX, float rawY) {
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int[] at = new int[2];
            menu.getLocationOnScreen(at);
            if (rawX >= at[0] && rawX < at[0] + menu.getWidth() && rawY >= at[1] && rawY < at[1] + menu.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /** Moves the content back over the menus. */
    public void close(boolean needAnim) {
        moveContentTo(0, needAnim);
    }

    private void moveContentTo(float translation, boolean needAnim) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        content.animate().cancel();
        if (needAnim) {
            content.animate().translationX(translation).setDuration(200).start();
        } else {
            content.setTranslationX(translation);
        }
        boolean nowSlided = translation != 0;
        if (nowSlided != slided) {
            slided = nowSlided;
            if (supporter != null) {
                supporter.onSlideStateChanged(this, slided);
            }
        }
    }

    private void trackDrag(MotionEvent ev) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && (minTranslation() < 0 || maxTranslation() > 0)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    content.setTranslationX(Math.max(minTranslation(), Math.min(maxTranslation(), startTranslation + dx)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = dragging;
        trackDrag(ev);
        if (!dragging) {
            // Taking the down event keeps the gesture coming here, so a drag can still start.
            return super.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        if (!wasDragging) {
            // A drag is no click: drop the pressed state the down event set.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            float t = getChildAt(0).getTranslationX();
            float target = t < minTranslation() / 2 ? minTranslation() : t > maxTranslation() / 2 ? maxTranslation() : 0;
            moveContentTo(target, true);
        }
        return true;
    }
}

/*
 * Callback pair that reports a scroll direction change.
 */
package cn.seldarix.pony.ui.widget.fab;

public interface ScrollDirectionListener {
    void onScrollDown();
    void onScrollUp();
}

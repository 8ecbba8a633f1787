// Stand-in for BottomBar (com.roughike:bottom-bar, not served on Maven Central): told which tab
// became selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}

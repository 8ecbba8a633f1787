/*
 * Builds a tab row, a hairline and a content frame; setDropDownMenu fills them, stacking the
 * caller's content, a dim mask and a frame of per-tab menu views in that order, so each later
 * layer draws over the earlier one. Tapping a tab calls switchMenu. It first resets everything
 * through closeMenu, then shows that tab's menu, the mask and a highlighted label, unless that
 * same menu was already showing. currentTabPosition records the last tapped tab for setTabText.
 * setDropDownMenu must run before any tab can be tapped, since the mask and the menu frame are
 * only attached there.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Filter bar over a content view: a row of tabs; tapping a tab drops its menu view down over the
 * content behind a dim mask, tapping it again, another tab or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * Stays -1 until a tab is tapped. closeMenu leaves it alone, so after the menu closes it still
     * points at the last tapped tab.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        // The bar is a fixed 44dp high; for example, at density 3 it is 132 px.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // At least 1 px, so the divider still shows when density is below 1 and the cast alone
        // would give 0.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        maskView = new View(context);
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });

        // Created here but only attached inside containerView by setDropDownMenu. Each child is
        // one tab's menu, at the same index as its tab.
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
    }

    /**
     * @param tabTexts   one text per tab
     * @param popupViews the menu of each tab, in the same order
     * @param contentView the view the menus drop over
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tabs and menus are paired by index, so with unequal counts switchMenu would look up a
        // menu that does not exist.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        // Clearing all three lets this method run again: the mask and the menu frame are detached
        // along with the old content and re-added below.
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            // setTabText appends the same arrow, so every label keeps one form.
            tab.setText(tabTexts.get(i) + " ▾");
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the content and before the menus, so it dims the content while staying under
        // the open menu. A tap on it closes the menu.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new set of tabs has no tapped tab yet.
        currentTabPosition = -1;
    }

    /**
     * Sets the text of the tab whose menu is open (or was opened last).
     */
    public void setTabText(String text) {
        // Does nothing before any tab is tapped, since the index is then -1.
        if (currentTabPosition >= 0 && currentTabPosition < tabMenuView.getChildCount()) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text + " ▾");
        }
    }

    public void closeMenu() {
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(GONE);
        }
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(COLOR_NORMAL);
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

    private void switchMenu(int position) {
        // True only when this very tab's menu is showing. For example, with menu 1 open, tapping
        // tab 2 gives false, so menu 1 closes and menu 2 opens. Tapping tab 2 again gives true,
        // and everything stays closed.
        boolean wasOpen = popupMenuViews.getVisibility() == VISIBLE
                && popupMenuViews.getChildAt(position).getVisibility() == VISIBLE;
        closeMenu();
        // Recorded even when the tap closes the menu, so setTabText still targets this tab.
        currentTabPosition = position;
        if (wasOpen) {
            return;
        }
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        ((TextView) tabMenuView.getChildAt(position)).setTextColor(COLOR_SELECTED);
    }
}

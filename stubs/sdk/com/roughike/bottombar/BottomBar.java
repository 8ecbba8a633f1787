// Stand-in for BottomBar (com.roughike:bottom-bar, not served on Maven Central): a row of tabs
// read from the XML resource named by app:bb_tabXmlResource (<tabs><tab id="@+id/.."
// icon="@drawable/.." title=".."/></tabs>); a tap selects a tab and tells the listener its id.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tabs XML named in its attributes during construction and adds one equal-width tab per
 * tab element. It then selects the first tab without telling any listener. Taps go through select,
 * which recolours every tab and notifies the listener only when the selected tab changed.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int activeTabColor = Color.BLACK;
    private int inActiveTabColor = Color.GRAY;
    private BottomBarTab currentTab;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int tabXmlResource = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("bb_tabXmlResource".equals(name)) {
                    tabXmlResource = attrs.getAttributeResourceValue(i, 0);
                } else if ("bb_activeTabColor".equals(name)) {
                    activeTabColor = readColor(attrs, i, activeTabColor);
                } else if ("bb_inActiveTabColor".equals(name)) {
                    inActiveTabColor = readColor(attrs, i, inActiveTabColor);
                }
            }
        }
        if (tabXmlResource != 0) {
            setItems(tabXmlResource);
        }
    }

    private int readColor(AttributeSet attrs, int index, int fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? getResources().getColor(res) : attrs.getAttributeIntValue(index, fallback);
    }

    /** Replaces the tabs with those of a tabs XML resource; the first tab becomes selected. */
    private void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTab = null;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) {
                    continue;
                }
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                CharSequence title = titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(null, "title");
                // Only id, icon and title are read here; the library also takes per-tab attributes
                // such as activeColor, inActiveColor and barColorWhenSelected, which this stub
                // ignores.
                addTab(new BottomBarTab(getContext(), parser.getAttributeResourceValue(null, "id", View.NO_ID),
                        parser.getAttributeResourceValue(null, "icon", 0), title));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the tabs resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            select(tabs.get(0), false);
        }
    }

    private void addTab(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab, true);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void select(BottomBarTab tab, boolean notify) {
        boolean changed = tab != currentTab;
        currentTab = tab;
        updateColors();
        if (changed && notify && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    private void updateColors() {
        for (BottomBarTab t : tabs) {
            t.setColors(t == currentTab, activeTabColor, inActiveTabColor);
        }
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateColors();
    }

    /** The tab with that id, or null. */
    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    /** Like the library, the listener is called at once with the tab that is selected now. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentTab != null) {
            listener.onTabSelected(currentTab.getId());
        }
    }
}

// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): one entry of
// the chat screen's title-bar menu (see the app's own ActionMenu in this package).
package com.qiyukf.unicorn.ui.actionmenu;

import android.content.Context;
import android.text.TextUtils;

public class ActionMenuItem {

    public enum Type {
        /** A plain entry. */
        NORMAL,
        /** An entry whose title is cut short. */
        SHORT_TITLE,
        /** The service evaluation entry. */
        EVALUATION
    }

    private final Type type;
    private final int titleResId;
    private final int lightIconResId;
    private final int darkIconResId;
    private String title;
    private boolean enabled = true;

    public ActionMenuItem(Type type, int titleResId, int lightIconResId, int darkIconResId) {
        this.type = type;
        this.titleResId = titleResId;
        this.lightIconResId = lightIconResId;
        this.darkIconResId = darkIconResId;
    }

    /** Reads the title from its resource. */
    public void init(Context context) {
        if (TextUtils.isEmpty(title) && titleResId != 0) {
            title = context.getString(titleResId);
        }
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getLightIconResId() {
        return lightIconResId;
    }

    public int getDarkIconResId() {
        return darkIconResId;
    }

    /** The entries here have resource icons only. */
    public String getIconUrl() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ActionMenuItem)) {
            return false;
        }
        ActionMenuItem other = (ActionMenuItem) o;
        return type == other.type && titleResId == other.titleResId && lightIconResId == other.lightIconResId
                && darkIconResId == other.darkIconResId && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + titleResId;
    }
}

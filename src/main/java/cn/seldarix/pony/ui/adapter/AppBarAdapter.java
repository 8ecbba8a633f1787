/*
 * Describes how an app bar is configured: a type chosen from four layouts, plus a title, a right
 * button and a segment setting. The base getters return empty strings or null, so a caller gets no
 * title, button or segment unless a subclass overrides them. SegmentHolder carries the settings
 * for a segmented radio-button bar: the button count, the button texts, one click listener per
 * button, the default checked position and a checked-change listener for the whole group.
 */
package cn.seldarix.pony.ui.adapter;

import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppBarAdapter {

    /**
     * Package-private, so classes in this package can read or replace the type directly as well as
     * through the getter.
     */
    AppBarType appBarType;

    public AppBarType getAppBarType() {
        return appBarType;
    }

    public AppBarAdapter(AppBarType appBarType) {
        this.appBarType = appBarType;
    }

    /**
     * Returns empty text; the right-button content getters below also return empty text, and the
     * listener and segment getters return null.
     */
    public String getAppBarTitle() {
        return "";
    }

    public String getAppRightButtonContent() {
        return "";
    }

    public View.OnClickListener getRightButtonClickListener() {
        return null;
    }

    public String getRightButtonContent() {
        return "";
    }

    public SegmentHolder getSegmentHolder() {
        return null;
    }

    public static class SegmentHolder {

        /**
         * The count is stored apart from the two lists, and nothing here checks that it matches
         * their sizes.
         */
        public int radioButtonCount;
        public List<String> radioButtonTexts;
        public List<View.OnClickListener> radioButtonClickListener;
        /**
         * Stays at index 0, the first button, unless the five-argument constructor or the setter
         * changes it.
         */
        private int defaultCheckedButtonPosition = 0;
        private RadioGroup.OnCheckedChangeListener onSegmentCheckedChangeListener;

        public SegmentHolder(int radioButtonCount, int defaultCheckedButtonPosition, List<String> radioButtonTexts, List<View.OnClickListener> radioButtonClickListener, RadioGroup.OnCheckedChangeListener onSegmentCheckedChangeListener) {
            this.defaultCheckedButtonPosition = defaultCheckedButtonPosition;
            this.radioButtonCount = radioButtonCount;
            this.radioButtonTexts = radioButtonTexts;
            this.onSegmentCheckedChangeListener = onSegmentCheckedChangeListener;
            this.radioButtonClickListener = radioButtonClickListener;
        }

        /**
         * Leaves the checked-change listener null and the default position at 0; the listener can
         * be added later through setOnSegmentCheckedChangeListener.
         */
        public SegmentHolder(int radioButtonCount, List<String> radioButtonTexts, List<View.OnClickListener> radioButtonClickListener) {
            this.radioButtonCount = radioButtonCount;
            this.radioButtonTexts = radioButtonTexts;
            this.radioButtonClickListener = radioButtonClickListener;
        }

        public void setOnSegmentCheckedChangeListener(RadioGroup.OnCheckedChangeListener onSegmentCheckedChangeListener) {
            this.onSegmentCheckedChangeListener = onSegmentCheckedChangeListener;
        }

        public List<View.OnClickListener> getRadioButtonClickListener() {
            return radioButtonClickListener;
        }

        public void setRadioButtonClickListener(List<View.OnClickListener> radioButtonClickListener) {
            this.radioButtonClickListener = radioButtonClickListener;
        }

        public List<String> getRadioButtonTexts() {
            return radioButtonTexts;
        }

        public void setRadioButtonTexts(List<String> radioButtonTexts) {
            this.radioButtonTexts = radioButtonTexts;
        }

        public int getRadioButtonCount() {
            return radioButtonCount;
        }

        public void setRadioButtonCount(int radioButtonCount) {
            this.radioButtonCount = radioButtonCount;
        }

        public RadioGroup.OnCheckedChangeListener getOnSegmentCheckedChangeListener() {
            return onSegmentCheckedChangeListener;
        }

        public int getDefaultCheckedButtonPosition() {
            return defaultCheckedButtonPosition;
        }

        public void setDefaultCheckedButtonPosition(int defaultCheckedButtonPosition) {
            this.defaultCheckedButtonPosition = defaultCheckedButtonPosition;
        }
    }

    /**
     * The SerializedName values let Gson map the JSON strings "1" to "4" to these constants; for
     * example, "3" becomes WITH_RIGHT_BUTTON.
     */
    public enum AppBarType {

        @SerializedName("1")
        NORMAL,
        @SerializedName("2")
        SEGMENT,
        @SerializedName("3")
        WITH_RIGHT_BUTTON,
        @SerializedName("4")
        SEGMENT_WITH_RIGHT_BUTTON
    }
}

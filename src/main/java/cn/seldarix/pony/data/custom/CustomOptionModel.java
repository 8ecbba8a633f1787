/*
 * Holds one option's text together with a selected flag; both are mutable, so a caller can toggle
 * the flag or change the text on an existing instance instead of replacing it.
 */
package cn.seldarix.pony.data.custom;

public class CustomOptionModel {

    private String options;
    private boolean isSelected;

    public CustomOptionModel(String options, boolean isSelected) {
        this.options = options;
        this.isSelected = isSelected;
    }

    public String getOptions() {
        return options;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

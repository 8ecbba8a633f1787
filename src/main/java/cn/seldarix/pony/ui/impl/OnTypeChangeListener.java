/*
 * Callback that receives a new type value as a string.
 */
package cn.seldarix.pony.ui.impl;

public interface OnTypeChangeListener {
    void onTypeChange(String type);
}

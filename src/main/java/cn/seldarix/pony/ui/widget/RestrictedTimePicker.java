/*
 * Declares an empty class with no fields or methods.
 */
package cn.seldarix.pony.ui.widget;

public class RestrictedTimePicker {
}

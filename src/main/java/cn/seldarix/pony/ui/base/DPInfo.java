/*
 * Plain mutable holder of twelve public boolean flags and two public strings, with no logic.
 */
package cn.seldarix.pony.ui.base;

public class DPInfo {
    public boolean isDecorT, isDecorR, isDecorL, isDecorBG, isDecorTL, isDecorTR, isDeferred, isHoliday, isWeekend, isToday, isSolarTerms, isFestival;
    public String strF, strG;
}

/*
 * Carries a day-charter city and an AreaSelectActivity.ENTRY, plus a flag for the HK case; the
 * entry is final, while the city and flag can be changed after construction.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;

public class DayCharterCitySelectedCityEvent {

    /**
     * Defaults to false, and only setHKSelected changes it, so a sender that never calls it
     * reports no HK selection.
     */
    boolean isHKSelected=false;
    DayCharterEnableCitiesModel.DayCharterEnableCities mCity;
    private final AreaSelectActivity.ENTRY mEntry;

    public boolean isHKSelected() {
        return isHKSelected;
    }

    public void setHKSelected(boolean bjhk) {
        isHKSelected = bjhk;
    }

    public DayCharterCitySelectedCityEvent(DayCharterEnableCitiesModel.DayCharterEnableCities mCity, AreaSelectActivity.ENTRY mEntry) {
        this.mCity = mCity;
        this.mEntry = mEntry;
    }

    public AreaSelectActivity.ENTRY getEntry() {
        return mEntry;
    }

    public DayCharterEnableCitiesModel.DayCharterEnableCities getCity() {
        return mCity;
    }


    /**
     * Replaces the city given to the constructor, so a receiver reads whatever value was set last.
     */
    public void setCity(DayCharterEnableCitiesModel.DayCharterEnableCities mCity) {
        this.mCity = mCity;
    }
}

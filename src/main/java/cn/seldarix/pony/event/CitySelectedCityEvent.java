/*
 * Carries a selected Regions.DataBean together with an AreaSelectActivity.ENTRY value, so a
 * receiver can tell which entry a selection belongs to.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;

public class CitySelectedCityEvent {
    private final Regions.DataBean dataBean;
    private final AreaSelectActivity.ENTRY mEntry;
    DayCharterEnableCitiesModel.DayCharterEnableCities mCity;

    public Regions.DataBean getDataBean() {
        return dataBean;
    }

    public AreaSelectActivity.ENTRY getEntry() {
        return mEntry;
    }

    /**
     * Both final fields are set only here, and there are no setters.
     */
    public CitySelectedCityEvent(Regions.DataBean dataBean, AreaSelectActivity.ENTRY mEntry) {
        this.dataBean = dataBean;
        this.mEntry = mEntry;
    }
}

/*
 * Carries an address picked from an AMap search: a display string and its PoiItem, both final,
 * plus flags and a day-charter city that the sender may set before posting.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;

import com.amap.api.services.core.PoiItem;

public class OnAmapAddressSelectedEvent {
    private final PoiItem item;
    private final String result;
    /**
     * isSelectedHK is explicitly false; the other three flags take Java's default of false, so any
     * flag left unset reads false.
     */
    private boolean isSelectedHK=false;
    private boolean isSelectedSz;
    private boolean isMacao;
    /**
     * Stays null until setDayCharterEnableCities is called.
     */
    private DayCharterEnableCitiesModel.DayCharterEnableCities dayCharterEnableCities;
    private boolean isPoint;

    public boolean isPoint() {
        return isPoint;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public boolean isMacao() {
        return isMacao;
    }

    public void setMacao(boolean macao) {
        isMacao = macao;
    }

    public DayCharterEnableCitiesModel.DayCharterEnableCities getDayCharterEnableCities() {
        return dayCharterEnableCities;
    }

    public boolean isSelectedHK() {
        return isSelectedHK;
    }

    public void setSelectedHK(boolean selectedHK) {
        isSelectedHK = selectedHK;
    }

    public boolean isSelectedSz() {
        return isSelectedSz;
    }

    public void setSelectedSz(boolean selectedSz) {
        isSelectedSz = selectedSz;
    }

    /**
     * The addressName argument is stored as result and returned by getResult.
     */
    public OnAmapAddressSelectedEvent(String addressName, PoiItem item) {
        result = addressName;
        this.item = item;
    }

    /**
     * Only this constructor sets isPoint; the two-argument form leaves it false unless setPoint is
     * called later.
     */
    public OnAmapAddressSelectedEvent(String addressName, PoiItem item, boolean isPoint) {
        this.item = item;
        result = addressName;
        this.isPoint = isPoint;
    }

    public PoiItem getItem() {
        return item;
    }

    public String getResult() {
        return result;
    }

    public void setDayCharterEnableCities(DayCharterEnableCitiesModel.DayCharterEnableCities selectCity) {
        this.dayCharterEnableCities=selectCity;
    }
}

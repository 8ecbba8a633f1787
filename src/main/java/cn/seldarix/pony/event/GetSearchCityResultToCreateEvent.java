/*
 * Carries a result string and its PoiItem, plus the address text that was searched for; all three
 * are final and set only in the constructor.
 */
package cn.seldarix.pony.event;

import com.amap.api.services.core.PoiItem;

public class GetSearchCityResultToCreateEvent {
    private final String result;
    private final PoiItem item;
    private final String mSearchAddress;

    public GetSearchCityResultToCreateEvent(String result, PoiItem item, String mSearchAddress) {
        this.result = result;
        this.item = item;
        this.mSearchAddress = mSearchAddress;
    }

    public String getSearchAddress() {
        return mSearchAddress;
    }

    public PoiItem getItem() {
        return item;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Carries a search result string together with its PoiItem; both are final, fixed at construction
 * and exposed read-only.
 */
package cn.seldarix.pony.event;

import com.amap.api.services.core.PoiItem;

public class GetSearchCityResultEvent {
    private final String result;
    private final PoiItem item;

    public GetSearchCityResultEvent(String result, PoiItem item) {
        this.result = result;
        this.item = item;
    }

    public PoiItem getItem() {
        return item;
    }

    public String getResult() {
        return result;
    }
}

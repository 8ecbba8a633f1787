/*
 * Carries one Google Maps autocomplete result together with a city name string; both are final and
 * set by the constructor.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;

public class GetAddressDetailEvent {
    private final GoogleMapAutoText.ResultsBean data;
    private final String cityName;

    public String getCityName() {
        return cityName;
    }

    public GetAddressDetailEvent(GoogleMapAutoText.ResultsBean data, String cityName) {
        this.data = data;
        this.cityName = cityName;
    }

    public GoogleMapAutoText.ResultsBean getData() {
        return data;
    }
}

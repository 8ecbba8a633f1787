/*
 * Carries one OpenedCityModel.Cities value, set once in the constructor and read back unchanged
 * through getCity.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.charter.model.OpenedCityModel;

public class ChangeDepartureCitySearchEvent {
    private final OpenedCityModel.Cities city;

    public ChangeDepartureCitySearchEvent(OpenedCityModel.Cities city) {
        this.city = city;
    }

    public OpenedCityModel.Cities getCity() {
        return city;
    }
}

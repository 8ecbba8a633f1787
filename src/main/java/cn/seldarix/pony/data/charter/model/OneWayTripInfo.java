/*
 * Holds the departure and destination cities of a one-way trip and decides whether the pair is
 * allowed. The rule is that exactly one end must be a city whose id is "2" or "22". getArea then
 * takes the area id from that matching end.
 */
package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;

public class OneWayTripInfo {
    DayCharterEnableCitiesModel.DayCharterEnableCities departure;
    DayCharterEnableCitiesModel.DayCharterEnableCities destination;
    private String area;

    public DayCharterEnableCitiesModel.DayCharterEnableCities getDeparture() {
        return departure;
    }

    public void setDeparture(DayCharterEnableCitiesModel.DayCharterEnableCities departure) {
        this.departure = departure;
    }

    public DayCharterEnableCitiesModel.DayCharterEnableCities getDestination() {
        return destination;
    }

    public void setDestination(DayCharterEnableCitiesModel.DayCharterEnableCities destination) {
        this.destination = destination;
    }

    /**
     * Returns true while either end is still null, false when both ends match isHkOrMacao or
     * neither does, and true when exactly one does. Example: ids "2" and "5" give true; "2" and
     * "22" give false.
     */
    public boolean isSuitTripRule() {
        if (departure == null || destination == null) {
            return true;
        }

        if (isHkOrMacao(departure) && isHkOrMacao(destination)) {
            return false;
        }

        if (isHkOrMacao(departure) || isHkOrMacao(destination)) {
            return true;
        }

        return false;
    }

    public boolean isHkOrMacao(DayCharterEnableCitiesModel.DayCharterEnableCities city) {

        // Compares city_id with equals, so a null city or null city_id throws
        // NullPointerException.
        return (city.getCity_id().equals("2") || city.getCity_id().equals("22"));
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Needs a non-null departure, and also a non-null destination when departure does not match;
     * it reads only departure and destination.
     */
    public String getArea() {

        if (isHkOrMacao(departure)) {
            return departure.getArea_id();
        }

        return destination.getArea_id();
    }
}

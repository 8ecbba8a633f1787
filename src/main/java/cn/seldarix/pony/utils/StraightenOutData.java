package cn.seldarix.pony.utils;

import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;

import java.util.ArrayList;

/**
 * Sorts the flat address list of the bus cities answer out by city.
 */
public class StraightenOutData {

    /**
     * The boarding addresses of one city, in the answer's order, as fresh unselected copies (the
     * filter screens mark their own selection on them). Empty when the city has none.
     */
    public static ArrayList<BusOpenedCityModel.Address> straightenBusFilterAddress(String cityId, BusOpenedCityModel.DataBean data) {
        ArrayList<BusOpenedCityModel.Address> result = new ArrayList<>();
        if (cityId == null || data == null || data.address == null) {
            return result;
        }
        for (BusOpenedCityModel.Address address : data.address) {
            if (cityId.equals(address.city_id)) {
                result.add(new BusOpenedCityModel.Address(address.id, address.name, address.city_id, false));
            }
        }
        return result;
    }
}

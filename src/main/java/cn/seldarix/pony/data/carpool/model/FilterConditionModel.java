/*
 * Immutable, serializable set of search filter values: a departure id, a Hong Kong address, the
 * current district and a start time, all fixed by the constructor and read back unchanged.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.ConfigModel;

import java.io.Serializable;

public class FilterConditionModel implements Serializable {
    private final ConfigModel.HKAddress addressInfo;
    private final String startTime;
    private final String mCurrentDistrict;
    private final String departureId;

    /**
     * Arguments come in a different order from the field declarations: the id, then the address,
     * the district and finally the start time.
     */
    public FilterConditionModel(String departureId,ConfigModel.HKAddress addressInfo, String mCurrentDistrict, String startTime) {
        this.departureId = departureId;
        this.addressInfo = addressInfo;
        this.mCurrentDistrict = mCurrentDistrict;
        this.startTime = startTime;
    }

    public ConfigModel.HKAddress getAddressInfo() {
        return addressInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getmCurrentDistrict() {
        return mCurrentDistrict;
    }

    public String getDepartureId() {
        return departureId;
    }
}

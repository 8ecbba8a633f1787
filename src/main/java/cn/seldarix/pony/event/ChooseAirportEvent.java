/*
 * Carries one AirportsBean from the lettered airport list, fixed at construction and returned
 * unchanged by getDataBean.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.airport.AirportListWithLetter;

public class ChooseAirportEvent {
    private final AirportListWithLetter.DataBean.AirportsBean dataBean;

    public ChooseAirportEvent(AirportListWithLetter.DataBean.AirportsBean dataBean) {
        this.dataBean = dataBean;
    }

    public AirportListWithLetter.DataBean.AirportsBean getDataBean() {
        return dataBean;
    }
}

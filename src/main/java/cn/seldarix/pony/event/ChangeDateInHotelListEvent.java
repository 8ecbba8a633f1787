/*
 * Carries one list of dates, fixed at construction and exposed through a single getter.
 */
package cn.seldarix.pony.event;

import java.util.Date;
import java.util.List;

public class ChangeDateInHotelListEvent {
    private final List<Date> dates;

    public ChangeDateInHotelListEvent(List<Date> dates) {
        this.dates = dates;
    }

    public List<Date> getDates() {
        return dates;
    }
}

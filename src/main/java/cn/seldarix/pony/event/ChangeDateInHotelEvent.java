/*
 * Immutable carrier for a changed hotel stay: a list of dates, a day count, and start and end date
 * strings, all set once in the constructor and read back through getters.
 */
package cn.seldarix.pony.event;

import java.util.Date;
import java.util.List;

public class ChangeDateInHotelEvent {
    private final List<Date> dates;
    private final int checkDays;
    private final String startDate;
    private final String endDate;

    public ChangeDateInHotelEvent(List<Date> dates, int checkDays, String startDate, String endDate) {
        // The list reference is stored as passed, not copied.
        this.dates = dates;
        this.checkDays = checkDays;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public List<Date> getDates() {
        return dates;
    }

    public int getCheckDays() {
        return checkDays;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}

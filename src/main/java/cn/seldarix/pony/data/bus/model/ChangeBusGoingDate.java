package cn.seldarix.pony.data.bus.model;

import java.util.Date;

/**
 * Event: the departure date picked for a bus trip.
 */
public class ChangeBusGoingDate {
    private Date date;

    public ChangeBusGoingDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}

package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Activity ticket orders of the customer, one page (BusService.activityOrders).
 */
public class ActivityListOrder extends BaseModel {
    public List<ActivityListEntity> data;

    /**
     * One order. Serializable: the order list hands it to the detail screen in a Bundle.
     * type is the activity kind and ticket_type the seat class ("1" to "3").
     */
    public static class ActivityListEntity implements Serializable {
        private String type;
        private String title;
        private String subtitle;
        private String country;
        private String city;
        private String start_time;
        private String ticket_type;
        private String number;
        private String amount;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTicket_type() {
            return ticket_type;
        }

        public String getNumber() {
            return number;
        }

        public String getAmount() {
            return amount;
        }
    }
}

/*
 * Wraps the customer's hotel orders in the answer's data field, each entry a flat, read-only
 * record of one booking: the hotel, the stay, the price and the contact who booked. Every value is
 * text with a getter only, so nothing in the class can change an order once it is built.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Hotel orders of the customer (HotelServices.hotelOrders).
 */
public class HotelOrderListResp extends BaseModel {
    /**
     * Never assigned in this class, so it stays null unless the answer fills it; check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. Serializable: the list hands it to the detail screen in a Bundle.
     */
    public static class DataBean implements Serializable {
        private String order_no;
        /**
         * A status code as text; the class gives it no meaning, so compare it with equals against
         * the strings the answer sends.
         */
        private String status;
        private String name;
        private String name_cn;
        private String bed_type;
        private String check_in_date;
        private String check_out_date;
        private String rooms_num;
        /**
         * Text, not a number; parse it before summing or comparing amounts.
         */
        private String amount;
        private String family_name;
        private String given_name;
        private String mobile;
        private String email;

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getBed_type() {
            return bed_type;
        }

        public String getCheck_in_date() {
            return check_in_date;
        }

        public String getCheck_out_date() {
            return check_out_date;
        }

        public String getRooms_num() {
            return rooms_num;
        }

        public String getAmount() {
            return amount;
        }

        public String getFamily_name() {
            return family_name;
        }

        public String getGiven_name() {
            return given_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}

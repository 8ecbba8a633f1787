/*
 * Response envelope for one order's detail. data bundles the order itself, a list of order_words
 * entries and a list of join_items entries. Each entry type carries its own customer name, sex and
 * avatar fields.
 */
package cn.seldarix.pony.data.base;

import java.util.List;

public class OrderListDetail extends BaseModel {

    public OrderListDetailModelEntity data;

    /**
     * Gson leaves a list null when its key is missing from the JSON, so callers should null-check
     * order_words and join_items before iterating.
     */
    public class OrderListDetailModelEntity {
        public OrderListDetailModel order;

        public List<OrderWords> order_words;

        public List<OrderJoinItem> join_items;
    }

    /**
     * Every value is a String, including price, joined_number, the passenger minimum and maximum,
     * and child_seat_num. Parse them before arithmetic or comparison, and expect null for any key
     * the JSON lacks.
     */
    public class OrderListDetailModel {
        public String cid;

        public String did;

        public String title;

        public String name;

        public String sex;

        public String start_time;

        public String departure;

        public String destination;

        public String custom_name;

        public String minimum_passenger;

        public String maximum_passenger;

        public String price;

        public String way_point;

        public String beginner_id;

        public String joined_number;

        public String allow_join;

        public String is_joined;

        public String message_words;

        public String driver_name;

        public String driver_mobile;

        public String car_type_id;

        public String car_type;


        public String apts_id;

        public String drts_id;

        public String child_seat_num;
    }

    public class OrderWords {

        public String c_id;

        public String content;

        public String created_at;

        public String customer_name;

        public String customer_sex;

        public String customer_avatar;
    }

    public class OrderJoinItem {
        public String c_id;

        public String customer_name;

        public String customer_sex;

        public String customer_avatar;

        public String mobile;

        public String created_at;

        public String passenger_number;

        public String is_beginner;

        public String l_visa;
    }
}

/*
 * Response model for a charter order's details: data wraps the order itself, a status string and a
 * list of join items, one per customer entry on the order. Every value is a string as received;
 * the inner classes are non-static, so each instance holds a hidden reference to its enclosing
 * CharterOrderDetail.
 */
package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * 包车单详情
 */
public class CharterOrderDetail extends BaseModel {
    /**
     * Null until something assigns it, and join_items inside may also be null, so readers should
     * check both.
     */
    public CharterOrderEntity data;

    public class CharterOrderEntity {
        public CharterOrder order;
        public String status;
        public List<CharterJoinItem> join_items;
    }

    public class CharterJoinItem {
        public String c_id;
        public String customer_name;
        public String customer_avatar;
        public String customer_sex;
        public String passenger_number;
        public String l_visa;
        public String is_beginner;
        public String mobile;
        public String created_at;
    }

    /**
     * Prices, passenger counts and limits are strings here, so any arithmetic on them needs
     * parsing first.
     */
    public class CharterOrder {
        public String beginner_id;
        public String price;
        public String sex;
        public String start_time;
        public String car_type;
        public String car_type_id;
        public String departure;
        public String destination;
        public String driver_mobile;
        public String name;
        public String driver_name;
        public String is_joined;
        public String joined_number;
        public String minimum_passenger;
        public String maximum_passenger;
        public String custom_name;


    }
}

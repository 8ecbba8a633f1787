/*
 * Reply of both order list calls; each entry describes one order with its route, start time,
 * passenger counts, car type, price and status, plus a name, sex and avatar, all as strings.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class OrderListModel extends BaseModel {


    public List<OrderListEntity> data;


    public class OrderListEntity {

        public String order_type;

        /**
         * Coordinates arrive as strings, so callers parse them before any numeric use.
         */
        public String latitude;

        public String beginner_id;
        public String drts_id;
        public String longitude;
        public String order_id;
        public String name;
        public String sex;
        public String avatar;


        public String title;
        public String joined_number;
        public String minimum_passenger;
        public String maximum_passenger;
        public String status;
        public String departure;
        public String destination;
        public String start_time;
        public String car_type;
        public String apts_id;
        public String price;
    }
}

/*
 * Response model for a carpool order detail call: data wraps the order's main info, a status
 * string, the messages left on the order and the customers who joined it, all as Strings sent by
 * the server.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class CarpoolOrderDetail extends BaseModel {

    public CarpoolOrderEntity data;


    /**
     * The nested classes are not static, so building one in code needs an enclosing
     * CarpoolOrderDetail instance; data, order and both lists stay null when the response leaves
     * them out.
     */
    public class CarpoolOrderEntity {

        public CarpoolOrderInfo order;

        public String status;
        public List<CarpoolOrderWords> order_words;

        public List<CarpoolOrderJoinInfo> order_join_items;

    }

    public class CarpoolOrderInfo {
        public String title;
        public String start_time;
        public String departure;
        public String destination;
        public String driver_name;
        public String maximum_passenger;
        public String minimum_passenger;
        public String price;
        public String is_joined;// 1 已参与
        public String driver_mobile;
    }

    public class CarpoolOrderWords {
        public String c_id;
        public String customer_name;
        public String customer_avatar;
        public String created_at;
        public String content;
        public String customer_sex;
    }

    public class CarpoolOrderJoinInfo {
        public String c_id;
        public String customer_name;
        public String mobile;
        public String customer_sex;
        public String l_visa;// 签证有效日期
        public String is_beginner;//1 是
        public String passenger_number;// 人数
        public String customer_avatar;
        public String created_at;
    }

}

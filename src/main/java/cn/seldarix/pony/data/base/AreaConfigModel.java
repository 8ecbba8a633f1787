/*
 * Response envelope for one area's configuration: BaseModel's code and msg, plus one
 * AreaConfigEntity in data. Every entity field is a String, including fees, passenger counts, time
 * limits and working times. Any caller that computes with them must parse them and handle a null
 * or non-numeric value itself.
 */
package cn.seldarix.pony.data.base;

public class AreaConfigModel extends BaseModel {

    public AreaConfigEntity data;

    /**
     * Static, so Gson or code can create it without an enclosing AreaConfigModel instance, unlike
     * the inner entity classes used elsewhere in this package.
     */
    public static class AreaConfigEntity {
        public String area_id;
        public String language_code;
        public String area_code;
        public String min_carpool_passenger;
        public String rush_begin;
        public String rush_time_fee;
        public String child_seat_fee;
        public String extra_fee;
        public String working_time;
        public String none_working_time_fee;
        public String free_child_seat_num;
        public String car_pool_pay_tips;
        public String car_charter_pay_tips;
        public String drts_pay_tips;
        public String apts_pay_tips;
        public String car_charter_order_time_limit;
        public String driver_dispatch_time_limit;
        public String car_pool_order_time_limit;
        public String over_distance_fee;
        public String name;
        public String tel_code;
        public String rush_end;
        public String created_at;
        public String updated_at;
        public String is_delete;

    }
}

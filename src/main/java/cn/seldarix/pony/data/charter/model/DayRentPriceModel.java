package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Prices of a day rental on the mainland for every car type (CharterService).
 */
public class DayRentPriceModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: AirportReceptionReqBO keeps it and goes to the confirm screen in a Bundle.
     * none_working_time_fee is "0" inside working hours.
     */
    public static class DataBean implements Serializable {
        private String rush_hour_fee;
        private String none_working_time_fee;
        private String extra_fee;
        private String child_seat_fee;
        private String over_distance_fee;
        private List<PriceListBean> price_list;

        public String getRush_hour_fee() {
            return rush_hour_fee;
        }

        public String getNone_working_time_fee() {
            return none_working_time_fee;
        }

        public String getExtra_fee() {
            return extra_fee;
        }

        public String getChild_seat_fee() {
            return child_seat_fee;
        }

        public String getOver_distance_fee() {
            return over_distance_fee;
        }

        public List<PriceListBean> getPrice_list() {
            return price_list;
        }

        /**
         * Price of one car type; drts_id is the service id sent with the order.
         */
        public static class PriceListBean implements Serializable, Comparable<PriceListBean> {
            private String drts_id;
            private String type_id;
            private String name;
            private String desc;
            private String img;
            private String seat_count;
            private String price;
            private String trade_fee;

            public String getDrts_id() {
                return drts_id;
            }

            public String getType_id() {
                return type_id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getSeat_count() {
                return seat_count;
            }

            public String getPrice() {
                return price;
            }

            public String getTrade_fee() {
                return trade_fee;
            }

            /**
             * Cheapest first: the screens sort the cars with this order and preselect the first one that
             * seats every passenger.
             */
            @Override
            public int compareTo(PriceListBean other) {
                return StringUtils.comparePrices(price, other.price);
            }
        }
    }
}

package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

/**
 * Answer to a hotel order (HotelServices.order): the new order's id.
 */
public class OrderSuccessModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}

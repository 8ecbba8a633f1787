/*
 * Holds the answer of the hotel detail call as a list of guest entries, each giving a name and the
 * adult and child counts; no field has a setter, so values only arrive by filling the object from
 * the answer.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Guests of a hotel order (HotelServices.hotelDetail).
 */
public class HotelOrderDetail extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One guest entry; adult_num and children_num are counts kept as text, so parse them before
     * any arithmetic and expect null when the answer leaves them out.
     */
    public static class DataBean {
        private String family_name;
        private String given_name;
        private String adult_num;
        private String children_num;

        public String getFamily_name() {
            return family_name;
        }

        public String getGiven_name() {
            return given_name;
        }

        public String getAdult_num() {
            return adult_num;
        }

        public String getChildren_num() {
            return children_num;
        }
    }
}

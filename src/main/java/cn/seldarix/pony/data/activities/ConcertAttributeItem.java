package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Sessions of one concert with their seat prices (ActivityService.itemsConcert).
 */
public class ConcertAttributeItem extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One session. Serializable: the chosen session goes to the order screen in a Bundle.
     * A price of "0" means that seat class is not sold. selected is only kept on the client.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String time;
        private String inner_seat_price;
        private String outer_seat_price;
        private String outer_stand_price;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getInner_seat_price() {
            return inner_seat_price;
        }

        public String getOuter_seat_price() {
            return outer_seat_price;
        }

        public String getOuter_stand_price() {
            return outer_stand_price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * Holds one page of activities as a data list whose entries carry text fields behind getters;
 * there are no setters, so each entry is read as received.
 */
package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * One page of activities of a kind (concerts, marathons, golf, travel) or the hot ones.
 */
public class ConcertList extends BaseModel {
    /**
     * Null when the reply has no data list; nothing here creates an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * type is kept on each entry, so a page of hot activities can give the kind of every
         * entry.
         */
        private String type;
        private String title;
        private String subtitle;
        private String country;
        private String poster;
        private String price;
        private String status;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCountry() {
            return country;
        }

        public String getPoster() {
            return poster;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }
    }
}

/*
 * Holds the home page recommendations as a list of read-only text beans, with fewer fields than
 * the ConcertList entries: no subtitle and no status.
 */
package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Activities recommended on the home page (ConfigService.recommendActivity).
 */
public class RecommendActivity extends BaseModel {
    /**
     * Null when the reply has no data list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type;
        private String title;
        private String country;
        private String poster;
        /**
         * price is text as sent, and any formatting is left to the reader.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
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
    }
}

/*
 * Holds one page of a region's activities as the reply's data list; every field is text and can
 * only be read, through getters.
 */
package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * All activities of a region, one page (ConfigService.allActivity).
 */
public class AllActivity extends BaseModel {
    /**
     * Stays null if the reply has no data list, since nothing in this class creates one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * tradable "2" means the activity is not sold in the app; status is kept as text.
     */
    public static class DataBean {
        private String type;
        private String title;
        private String subtitle;
        private String country;
        private String city;
        /**
         * poster is an image reference kept as text; the class sets no rule on its size or format.
         */
        private String poster;
        private String price;
        private String status;
        /**
         * tradable is a plain string, so the "2" rule needs an exact text match.
         */
        private String tradable;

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

        public String getCity() {
            return city;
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

        public String getTradable() {
            return tradable;
        }
    }
}

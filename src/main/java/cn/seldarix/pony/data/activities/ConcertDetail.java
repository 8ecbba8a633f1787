/*
 * Wraps the detail of a single activity as one data object rather than a list. The nested bean
 * keeps every value as text behind getters only, so a reply is read through this class and never
 * edited.
 */
package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

/**
 * Detail of one activity; all five detail calls of ActivityService answer with it.
 */
public class ConcertDetail extends BaseModel {
    /**
     * One object, not a list; a reply without data leaves it null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * stock is the number of tickets left as text; first_time is "yyyy-MM-dd HH:mm:ss".
     */
    public static class DataBean {
        private String id;
        private String title;
        private String subtitle;
        private String country;
        private String city;
        private String venue;
        private String address;
        private String poster;
        /**
         * thumb_poster is a second image reference next to poster, and both are kept as text.
         */
        private String thumb_poster;
        private String price;
        /**
         * Kept as text, so any check on the count has to parse it first, and a value that is not a
         * number fails that parsing.
         */
        private String stock;
        private String status;
        private String tradable;
        /**
         * Only the first time is held here, as one string with both the date and the clock time;
         * the separate sessions come from ConcertAttributeItem, each with its own time.
         */
        private String first_time;
        private String phone;
        /**
         * introduction is the free text describing the activity, kept as received.
         */
        private String introduction;

        public String getId() {
            return id;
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

        public String getVenue() {
            return venue;
        }

        public String getAddress() {
            return address;
        }

        public String getPoster() {
            return poster;
        }

        public String getThumb_poster() {
            return thumb_poster;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getStatus() {
            return status;
        }

        public String getTradable() {
            return tradable;
        }

        public String getFirst_time() {
            return first_time;
        }

        public String getPhone() {
            return phone;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}

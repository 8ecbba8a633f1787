/*
 * Response model carrying one passenger-rule record: title, content, country id and timestamps,
 * all as plain strings.
 */
package cn.seldarix.pony.data.config;

import cn.seldarix.pony.data.base.BaseModel;

public class PassengerRules extends BaseModel {

    public PassengerModel data;

    public static class PassengerModel {
        public String id;
        public String title;
        public String content;
        public String country_id;
        public String created_at;
        public String updated_at;
    }

}
